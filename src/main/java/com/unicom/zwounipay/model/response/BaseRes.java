/*
 * Common fields of a billing server answer; WoPayCenter passes code and wrongmessage to the
 * failure callback, and Serializable lets an instance ride as a broadcast extra.
 */
package com.unicom.zwounipay.model.response;

import java.io.Serializable;

/**
 * Fields every billing server answer carries; travels in the failure broadcast as an extra.
 */
public class BaseRes implements Serializable {

    private String code;

    /**
     * Carried with the answer but not read by WoPayCenter.
     */
    private String innercode;

    private String wrongmessage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInnercode() {
        return innercode;
    }

    public void setInnercode(String innercode) {
        this.innercode = innercode;
    }

    public String getWrongmessage() {
        return wrongmessage;
    }

    public void setWrongmessage(String wrongmessage) {
        this.wrongmessage = wrongmessage;
    }
}
