/*
 * Sends HTTP requests through one lazily created OkHttp client with 60-second timeouts and
 * delivers results on the main thread. GET parameters are composed into the URL, and POST
 * parameters become a JSON body. Each request is tagged with its URL so it can be cancelled by
 * tag. Every finished call goes through onCallBack, which parses the body into the callback's
 * class and calls onSuccess only when the parsed code equals the success code. Every other outcome
 * reaches onFail through processFail with a fresh BaseRes, and cancelled calls get neither
 * onSuccess nor onFail.
 */
package com.unicom.zwounipay.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.zwounipay.json.JsonHelper;
import com.unicom.zwounipay.model.response.BaseRes;
import com.unicom.zwounipay.util.DebugLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetHelper {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile NetHelper mInstance;
    private static final byte LOCK[] = new byte[0];
    private OkHttpClient mOkHttpClient;
    private Handler mHandler;
    private final String TAG = this.getClass().getSimpleName();

    private NetHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    public static NetHelper getInstance() {
        if (mInstance == null) {
            synchronized (LOCK) {
                if (mInstance == null)
                    mInstance = new NetHelper();
            }
        }
        return mInstance;
    }

    public <T extends BaseRes> void doGet(String url, HashMap<String, String> params, RequestCallBack<T> requestCallback) {
        url = new UrlDecorator(url).composeParams(params);
        // The tag is the URL after the GET parameters were added, so cancelRequestWithTag must be
        // given that full URL.
        Request.Builder builder = new Request.Builder().tag(url).url(url);
        DebugLog.logInfo(TAG, "Get-url:" + url);
        Request request = builder.build();
        // onStart runs on the calling thread before the call is queued; onSuccess and onFail later
        // run on the main looper.
        if (requestCallback != null)
            requestCallback.onStart();
        doRequest(request, requestCallback);
    }

    public <T extends BaseRes> void doPost(String url, HashMap<String, String> params, RequestCallBack<T> requestCallback) {
        Request.Builder builder = new Request.Builder().tag(url).url(url);
        DebugLog.logInfo(TAG, "Post-url:" + url);
        // Without params no body is set, and OkHttp's builder keeps its default GET method.
        if (params != null) {
            MediaType type = MediaType.parse("application/json");
            String bodyString = new Gson().toJson(params);
            builder.post(RequestBody.create(type, bodyString));
            DebugLog.logInfo(TAG, "Post-json -- :" + bodyString);
        }
        Request request = builder.build();
        if (requestCallback != null)
            requestCallback.onStart();
        doRequest(request, requestCallback);
    }

    private <T extends BaseRes> void doRequest(Request request, final RequestCallBack<T> requestCallback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    onCallBack(NetworkStatus.STATUS_FAIL, null, requestCallback);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (!call.isCanceled()) {
                    // A missing or empty body counts as a failure whatever the HTTP status; the
                    // HTTP status code itself is never checked.
                    if (response.body() != null) {
                        String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            DebugLog.logInfo(TAG, "response -- :" + responseStr);
                            onCallBack(NetworkStatus.STATUS_SUCCESS, responseStr, requestCallback);
                        }
                        else {
                            onCallBack(NetworkStatus.STATUS_FAIL, null, requestCallback);
                        }
                    }
                    else {
                        onCallBack(NetworkStatus.STATUS_FAIL, null, requestCallback);
                    }
                }
                else {
                    // Closing the unread response releases its connection.
                    response.close();
                }
            }
        });
    }

    private <T extends BaseRes> void onCallBack(final NetworkStatus status, final String responseStr, final RequestCallBack<T> callBack) {
        if (callBack != null) {
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    String code = NetworkStatus.STATUS_FAIL.getCode();
                    if (status == NetworkStatus.STATUS_SUCCESS) {
                        try {
                            // Any exception in this block, including one from parsing, ends in the
                            // catch below and reports the fail code with the generic failure
                            // message.
                            BaseRes res = JsonHelper.parse(responseStr, callBack.getTClass());
                            if (TextUtils.equals(res.getCode(), NetworkStatus.STATUS_SUCCESS.getCode())) {
                                callBack.onSuccess((T) res);
                            }
                            else {

                                // The code falls back to the generic fail code when the response
                                // has none, and the inner code falls back to that code; e.g. code
                                // "" with innercode "7" gives the fail code and innerCode "7".
                                if (!TextUtils.isEmpty(res.getCode()))
                                    code = res.getCode();

                                String innerCode = code;
                                if (!TextUtils.isEmpty(res.getInnercode()))
                                    innerCode = res.getInnercode();

                                final String ERROR_MSG = "message";
                                try {
                                    // The error text comes from the raw JSON "message" field. It
                                    // falls back to the status text when that field is missing or
                                    // empty, or when the body is not a JSON object.
                                    JSONObject obj = new JSONObject(responseStr);
                                    if (obj.has(ERROR_MSG) && !TextUtils.isEmpty(obj.getString(ERROR_MSG)))
                                        res.setWrongmessage(obj.getString(ERROR_MSG));
                                    else
                                        res.setWrongmessage(status.getResponseStr());
                                } catch (JSONException e) {
                                    res.setWrongmessage(status.getResponseStr());
                                    e.printStackTrace();
                                }

                                processFail(code, innerCode, res.getWrongmessage(), callBack);
                            }
                        } catch (Exception e) {
                            processFail(code, code, NetworkStatus.STATUS_FAIL.getResponseStr(), callBack);

                            e.printStackTrace();
                        }
                    }
                    else {
                        processFail(code, code, status.getResponseStr(), callBack);
                    }
                }
            });
        }
    }

    /**
     * onFail always receives a plain BaseRes with only code, inner code and message set, never the
     * parsed subclass.
     */
    private <T extends BaseRes> void processFail(String code, String innerCode, String message, RequestCallBack<T> requestCallBack) {
        BaseRes res = new BaseRes();
        res.setCode(code);
        res.setInnercode(innerCode);
        res.setWrongmessage(message);
        requestCallBack.onFail(res);
    }

    public void cancelAllRequests() {
        if (mOkHttpClient != null) {
            // Both queued and running calls are cancelled, and their callbacks then skip onSuccess
            // and onFail.
            for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                call.cancel();
            }

            for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                call.cancel();
            }
        }
    }

    public void cancelRequestWithTag(Object tag) {
        if (mOkHttpClient != null && tag != null) {
            for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                // The tag is the URL set by doGet or doPost, compared with equals.
                if (call.request().tag().equals(tag))
                    call.cancel();
            }

            for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                if (call.request().tag().equals(tag))
                    call.cancel();
            }
        }
    }
}
