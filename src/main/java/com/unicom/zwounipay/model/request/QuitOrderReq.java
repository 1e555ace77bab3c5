/*
 * Builds a signed POST that cancels an order by user code, using a QuitOrderInfo validated once in
 * the constructor. Its path writes "11" directly rather than calling getSource. When the info is
 * valid, the constructor also overwrites the global PayDefaults.clientid, which later requests
 * read through getClientid.
 */
package com.unicom.zwounipay.model.request;

import android.text.TextUtils;

import com.unicom.zwounipay.config.PayConfig;
import com.unicom.zwounipay.config.PayDefaults;
import com.unicom.zwounipay.model.entity.QuitOrderInfo;
import com.unicom.zwounipay.network.RequestType;

import java.util.HashMap;

public class QuitOrderReq extends BaseReq {
    private QuitOrderInfo quitOrderInfo;
    private boolean isParamsRegular;

    public QuitOrderReq(QuitOrderInfo info) {
        this.quitOrderInfo = info;
        this.isParamsRegular = PayConfig.isValidQuitInfo(info);

        if (isParamsRegular) {
            setKey(info.getKey());
            // This static write happens before generUrl runs, so the client id in the path and in
            // the passcode digest both come from this info. It also stays in effect for every
            // request built afterwards.
            PayDefaults.clientid = info.getClientid();
        }
    }

    @Override
    protected String generUrl() {
        if (!isParamsRegular)
            return null;

        StringBuilder builder = new StringBuilder(PayConfig.THIRDFEE_URL);
        return builder.append("quitorderbyusercode")
            .append("/")
            .append("11")
            .append("/")
            .append(quitOrderInfo.getUsercode())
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
            params.put("usercode", quitOrderInfo.getUsercode());
            params.put("orderid", quitOrderInfo.getOrderid());
            params.put("ordertype", quitOrderInfo.getOrdertype());
            params.put("paytype", String.valueOf(quitOrderInfo.getPaytype()));
            params.put("paycode", quitOrderInfo.getPaycode());

            // The qq field is always in the body, as an empty string when the info has none,
            // unlike the optional productdesc of the order requests.
            if (!TextUtils.isEmpty(quitOrderInfo.getQq())) {
                params.put("qq", quitOrderInfo.getQq());
            }
            else {
                params.put("qq", "");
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
