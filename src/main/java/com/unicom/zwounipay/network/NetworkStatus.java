package com.unicom.zwounipay.network;

/**
 * Outcome of one exchange with the billing server: the code the server sends for success, and the
 * code and text used when nothing usable came back.
 */
public enum NetworkStatus {
    STATUS_SUCCESS("0000", "\u8bf7\u6c42\u672a\u6210\u529f"), //请求未成功
    STATUS_FAIL("9999", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"); //网络异常，请稍后重试

    private String code;
    private String responseStr;

    NetworkStatus(String code, String responseStr) {
        this.code = code;
        this.responseStr = responseStr;
    }

    public String getCode() {
        return code;
    }

    public String getResponseStr() {
        return responseStr;
    }
}
