/*
 * Builds a GET request that looks up information for one pay code, with the pay code as the last
 * path segment and no parameters.
 */
package com.unicom.zwounipay.model.request;

import com.unicom.zwounipay.config.PayConfig;
import com.unicom.zwounipay.network.RequestType;

import java.util.HashMap;

public class GetAuthentyTypeReq extends BaseReq {

    private String paycode;

    public GetAuthentyTypeReq(String paycode) {
        this.paycode = paycode;
    }

    @Override
    protected String generUrl() {
        StringBuilder builder = new StringBuilder(PayConfig.THIRDFEE_URL);
        // No timestamp or passcode goes into this path, so the request is unsigned and the
        // constructor sets no key.
        return builder.append("getAuthAndAntuFillInfo")
            .append("/")
            .append("11")
            .append("/")
            .append(paycode)
            .toString();
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    protected HashMap getParams() {
        return null;
    }
}
