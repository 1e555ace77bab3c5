/*
 * HTTP method a billing request is sent with.
 */
package com.unicom.zwounipay.network;

public enum RequestType {
    GET, POST
}
