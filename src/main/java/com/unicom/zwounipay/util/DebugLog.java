/*
 * Logging hooks whose bodies are empty, so calls to them produce no output.
 */
package com.unicom.zwounipay.util;

public class DebugLog {

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarn(String tag, String msg) {
    }

}
