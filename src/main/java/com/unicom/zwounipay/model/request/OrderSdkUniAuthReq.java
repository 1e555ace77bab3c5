/*
 * Builds a signed POST that places an order with a token. The constructor validates the pay info
 * once through PayConfig and sets the key for the passcode only if the info passes. The path
 * carries source, user code, timestamp, client id, key version and passcode. The JSON body carries
 * the order fields plus the token.
 */
package com.unicom.zwounipay.model.request;

import android.text.TextUtils;

import com.unicom.zwounipay.config.PayConfig;
import com.unicom.zwounipay.model.entity.WoUniPayInfo;
import com.unicom.zwounipay.network.RequestType;

import java.util.HashMap;

public class OrderSdkUniAuthReq extends BaseReq {
    private WoUniPayInfo woUniPayInfo;
    private String token;
    private boolean isParamsRegular;

    public OrderSdkUniAuthReq(WoUniPayInfo info, String token) {
        this.woUniPayInfo = info;
        this.token = token;
        this.isParamsRegular = PayConfig.isValidPayInfo(info);
        if (isParamsRegular)
            setKey(info.getKey());
    }

    @Override
    protected String generUrl() {
        // A null URL makes BaseReq.request send nothing, so invalid info or an empty token drops
        // the request without any callback.
        if (!isParamsRegular || TextUtils.isEmpty(token))
            return null;

        StringBuilder builder = new StringBuilder(PayConfig.THIRDFEE_URL);
        return builder.append("orderSdk")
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
            params.put("token", token);
            params.put("myid", woUniPayInfo.getMyid());
            params.put("paytype", String.valueOf(woUniPayInfo.getPaytype()));
            params.put("appid", woUniPayInfo.getAppid());
            params.put("paycode", woUniPayInfo.getPaycode());
            params.put("ordertype", woUniPayInfo.getOrdertype());
            params.put("orderid", woUniPayInfo.getOrderid());
            // The product description is added only when a trade name is present; otherwise the
            // key is absent from the body rather than sent empty.
            if (!TextUtils.isEmpty(woUniPayInfo.getTradeName())) {
                params.put("productdesc", woUniPayInfo.getTradeName());
            }
            return params;
        }

        return null;
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.POST;
    }
}
