/*
 * Builds a signed POST that places an order confirmed by an SMS code. It uses the same path layout
 * as the token order, under ordersms, and the same body fields, with smscode in place of token.
 * The constructor validates the pay info once and sets the key for the passcode only when the info
 * passes.
 */
package com.unicom.zwounipay.model.request;

import android.text.TextUtils;

import com.unicom.zwounipay.config.PayConfig;
import com.unicom.zwounipay.model.entity.WoUniPayInfo;
import com.unicom.zwounipay.network.RequestType;

import java.util.HashMap;

public class SmsCodeOrderReq extends BaseReq {
    private String smsCode;
    private WoUniPayInfo woUniPayInfo;
    private boolean isParamsRegular;

    public SmsCodeOrderReq(String smsCode, WoUniPayInfo info) {
        this.smsCode = smsCode;
        this.woUniPayInfo = info;
        this.isParamsRegular = PayConfig.isValidPayInfo(info);
        if (isParamsRegular)
            setKey(info.getKey());
    }

    @Override
    protected String generUrl() {
        // An empty SMS code or invalid info yields a null URL, so request() sends nothing and no
        // callback fires.
        if (!isParamsRegular || TextUtils.isEmpty(smsCode))
            return null;

        StringBuilder builder = new StringBuilder(PayConfig.THIRDFEE_URL);
        return builder.append("ordersms")
            .append("/")
            .append(getSource())
            .append("/")
            .append(woUniPayInfo.getUsercode())
            .append("/")
            .append(getTimestamp())
            .append("/")
            .append(getClientid())
            .append("/")
            .append(getKeyversion())
            .append("/")
            .append(getPasscode())
            .toString();
    }

    @Override
    protected HashMap<String, String> getParams() {
        if (isParamsRegular) {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", woUniPayInfo.getUsercode());
            // The code is sent as given; generUrl only checks that it is not empty.
            params.put("smscode", smsCode);
            params.put("myid", woUniPayInfo.getMyid());
            params.put("paytype", String.valueOf(woUniPayInfo.getPaytype()));
            params.put("appid", woUniPayInfo.getAppid());
            params.put("paycode", woUniPayInfo.getPaycode());
            params.put("ordertype", woUniPayInfo.getOrdertype());
            params.put("orderid", woUniPayInfo.getOrderid());
            // productdesc is left out entirely when the trade name is empty.
            if (!TextUtils.isEmpty(woUniPayInfo.getTradeName()))
                params.put("productdesc", woUniPayInfo.getTradeName());
            return params;
        }
        return null;
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.POST;
    }
}
