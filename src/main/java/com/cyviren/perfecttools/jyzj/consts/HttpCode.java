/*
 * Holds numeric result and post codes; HTTP_SUCCESS equals HTTP_POST_CODE_ONE and HTTP_FAIL equals
 * HTTP_POST_CODE_FOUR, so the two groups' values overlap.
 */
package com.cyviren.perfecttools.jyzj.consts;

public class HttpCode {
    public static final int HTTP_SUCCESS = 1;
    public static final int HTTP_FAIL = 4;

    public static final int HTTP_POST_CODE_ONE = 1;
    public static final int HTTP_POST_CODE_TWO = 2;
    public static final int HTTP_POST_CODE_THREE = 3;
    public static final int HTTP_POST_CODE_FOUR = 4;
}
