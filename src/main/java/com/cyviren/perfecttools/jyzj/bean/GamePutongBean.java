/*
 * Adds nothing to BaseBean; it carries exactly the inherited fields and toString.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

@SuppressWarnings("serial")
public class GamePutongBean extends BaseBean{
}
