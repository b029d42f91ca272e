package cn.com.androidlib.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON through fastjson. Malformed text throws com.alibaba.fastjson.JSONException.
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Reads a JSON array of clazz objects; null or empty text gives null.
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
