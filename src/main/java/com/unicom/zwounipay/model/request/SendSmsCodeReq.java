/*
 * Builds a signed GET that asks for an SMS verification code for the pay info given to the
 * constructor. The path carries only source, timestamp, client id, key version and passcode. The
 * user code, pay code, product type, charge unit type and operation type go in as parameters,
 * which NetHelper.doGet composes into the URL.
 */
package com.unicom.zwounipay.model.request;

import android.text.TextUtils;

import com.unicom.zwounipay.config.PayConfig;
import com.unicom.zwounipay.model.entity.WoUniPayInfo;
import com.unicom.zwounipay.network.RequestType;

import java.util.HashMap;

public class SendSmsCodeReq extends BaseReq {
    private WoUniPayInfo woUniPayInfo;
    private boolean isParamsRegular;

    public SendSmsCodeReq(WoUniPayInfo info) {
        this.woUniPayInfo = info;
        this.isParamsRegular = PayConfig.isValidPayInfo(info);
        if (isParamsRegular)
            setKey(info.getKey());
    }

    @Override
    protected String generUrl() {
        if (!isParamsRegular)
            return null;

        StringBuilder builder = new StringBuilder(PayConfig.THIRDFEE_URL);
        return builder.append("sendsmscode")
            .append("/")
            .append(getSource())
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
    protected RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    protected HashMap<String, String> getParams() {
        if (isParamsRegular) {
            HashMap<String, String> params = new HashMap<>();
            params.put("usercode", woUniPayInfo.getUsercode());
            params.put("paycode", woUniPayInfo.getPaycode());
            params.put("producttype", orderType2ProductType(woUniPayInfo.getOrdertype()));
            // The pay type is sent under the name chargeunittype here, while the order requests
            // send it as paytype.
            params.put("chargeunittype", String.valueOf(woUniPayInfo.getPaytype()));
            params.put("optype", woUniPayInfo.getOptype());
            return params;
        }
        return null;
    }

    /**
     * Maps order type "3" to product type "1" and every other value, including null, to "2"; for
     * example "1" gives "2".
     */
    private String orderType2ProductType(String orderType) {
        return TextUtils.equals("3", orderType)
            ? "1" : "2";
    }
}
