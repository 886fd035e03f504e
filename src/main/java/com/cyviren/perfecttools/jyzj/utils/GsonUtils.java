/*
 * Deserializes a JSON string into the given class with a new Gson instance each call; malformed
 * JSON raises JsonSyntaxException.
 */
package com.cyviren.perfecttools.jyzj.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return new Gson().fromJson(gsonString, cls);
    }
}
