/*
 * Base for the payment requests. A subclass supplies the URL, the HTTP method and the parameters,
 * and request() hands them to the shared NetHelper: POST goes to doPost, anything else to doGet.
 * The timestamp is fixed once at construction. The passcode is an MD5 digest of that timestamp,
 * the client id, the key version and the key, so a subclass must call setKey before the URL is
 * built.
 */
package com.unicom.zwounipay.model.request;

import android.text.TextUtils;

import com.unicom.zwounipay.config.PayDefaults;
import com.unicom.zwounipay.network.NetHelper;
import com.unicom.zwounipay.network.RequestCallBack;
import com.unicom.zwounipay.network.RequestType;
import com.unicom.zwounipay.model.response.BaseRes;
import com.unicom.zwounipay.util.DateFormatter;
import com.unicom.zwounipay.util.DebugLog;
import com.unicom.zwounipay.util.Md5Utils;

import java.util.Date;
import java.util.HashMap;

public abstract class BaseReq {
    private String key;

    private String timestamp;

    public BaseReq() {
        timestamp = DateFormatter.format2(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss");
    }

    protected abstract HashMap<String, String> getParams();
    protected abstract String generUrl();
    protected abstract RequestType getRequestType();

    public <T extends BaseRes> void request(RequestCallBack<T> requestCallback) {
        String url = generUrl();
        // An empty or null URL, which subclasses return for invalid input, means nothing is sent
        // and the callback gets no call at all, not even onStart.
        if (!TextUtils.isEmpty(url)) {
            NetHelper netHelper = NetHelper.getInstance();
            if (getRequestType() == RequestType.POST)
                netHelper.doPost(url, getParams(), requestCallback);
            else
                netHelper.doGet(url, getParams(), requestCallback);
        }
    }

    /**
     * timestamp+clientid+keyversion+key
     */
    protected String getPasscode() {
        DebugLog.logInfo("jordan", timestamp + "," + getClientid() + "," + getKeyversion());
        // The timestamp, client id and key version here must match the path segments, because the
        // path carries the same getTimestamp(), getClientid() and getKeyversion() values alongside
        // this digest.
        return Md5Utils.md5Digest(timestamp + getClientid() + getKeyversion() + key);
    }

    protected void setKey(String key) {
        this.key = key;
    }

    protected String getTimestamp() {
        return timestamp;
    }

    protected String getClientid() {
        return PayDefaults.clientid;
    }

    protected String getKeyversion() {
        return PayDefaults.keyVersion;
    }

    protected String getSource() {
        return "11";
    }
}
