package com.unicom.zwounipay.model.response;

/**
 * Answer of getAuthAndAntuFillInfo: the common fields and the auth type.
 */
public class AuthTypeRes extends BaseRes {

    private String authtype;

    public String getAuthtype() {
        return authtype;
    }
}
