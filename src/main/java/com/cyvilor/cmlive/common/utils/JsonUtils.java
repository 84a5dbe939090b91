/*
 * Converts objects to JSON text and back through one Gson instance shared by the whole process.
 */
package com.cyvilor.cmlive.common.utils;

import com.google.gson.Gson;

public class JsonUtils {

    /**
     * 单例gson
     */
    private static class GsonHolder {
        /**
         * Built once, when getGson first touches GsonHolder, by the JVM's class initialization
         * without explicit locking.
         */
        private static final Gson gson = new Gson();
    }

    public static com.google.gson.Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * 转换成json，使用统一的gson,不新创建
     *
     * @return string
     */
    public static String toJson2(Object object) {
        return getGson().toJson(object);
    }

    /**
     * json转换对象
     */
    public static <T> T fromJson2(String json, Class<T> type) {
        return getGson().fromJson(json, type);
    }
}
