package com.talbelia.fastdev.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson conversions shared by the app.
 */
public class GsonHelper {

    private static final Gson GSON = new Gson();

    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Parses with the parameterized type List&lt;cls&gt;, so the elements come back as cls.
     */
    public static <T> List<T> changeGsonToList(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
