/*
 * Shared, mutable defaults kept in static fields; keyVersion starts at "1" and the others start
 * unset.
 */
package com.unicom.zwounipay.config;

public class PayDefaults {
    public static String value = null;
    public static String clientid;
    public static String keyVersion = "1";
}
