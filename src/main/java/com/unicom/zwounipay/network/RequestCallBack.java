/*
 * Receives the outcome of a NetHelper request, with T naming the class the response is parsed
 * into.
 */
package com.unicom.zwounipay.network;

import com.unicom.zwounipay.model.response.BaseRes;

import java.lang.reflect.ParameterizedType;

/**
 * <p>填充解析的Entity类</p>
 */
public abstract class RequestCallBack<T extends BaseRes> {
    private Class<T> entityClass;

    protected RequestCallBack() {
        // Reads T from the direct superclass's type argument, so only a concrete subclass such as
        // new RequestCallBack<BaseRes>(){} works; a raw or generic subclass makes this cast throw.
        entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Class<T> getTClass() {
        return entityClass;
    }

    public void onStart() {

    }

    public void onLoadPictureSuccess(byte[] picBytes) {
    }

    public void onProgress(long currentBytes, long totalBytes, int percentage) {

    }

    public abstract void onSuccess(T response);

    public abstract void onFail(BaseRes response);
}
