package com.qy.fucknews.vo;

/**
 * The REST server's answer: code "200" on success, a message otherwise, and the data.
 */
public class ResultDataVo<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
