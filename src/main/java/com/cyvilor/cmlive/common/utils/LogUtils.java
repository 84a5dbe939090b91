/*
 * Logging entry points whose info and error bodies are empty, so d, which forwards to logInfo,
 * prints nothing.
 */
package com.cyvilor.cmlive.common.utils;

public class LogUtils {

    public static void logInfo(String msg) {
    }

    public static void logError(String msg) {
    }

    public static void d(String msg) {
        logInfo(msg);
    }
}
