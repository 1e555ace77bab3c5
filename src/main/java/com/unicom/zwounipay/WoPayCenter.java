/*
 * Runs a billing order or unsubscription for the host activity and reports the outcome to one
 * ResultCallback. go2Order validates the info, stores its client id, asks the server for the auth
 * type, then orders either with a carrier sign-in token or through WoUniPayActivity, whose result
 * comes back as a broadcast to payReceiver. go2QuitOrder validates and sends a single unsubscribe
 * request. Set the callback before starting; with none set, results are dropped. The host must
 * call onDestory to unregister the receiver.
 */
package com.unicom.zwounipay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.neusoft.wocap.sdk.UniAuthService;
import com.unicom.zwounipay.config.PayConfig;
import com.unicom.zwounipay.config.PayDefaults;
import com.unicom.zwounipay.delegate.ResultCallback;
import com.unicom.zwounipay.model.entity.BaseBean;
import com.unicom.zwounipay.model.entity.QuitOrderInfo;
import com.unicom.zwounipay.model.entity.WoUniPayInfo;
import com.unicom.zwounipay.model.request.GetAuthentyTypeReq;
import com.unicom.zwounipay.model.request.OrderSdkUniAuthReq;
import com.unicom.zwounipay.model.request.QuitOrderReq;
import com.unicom.zwounipay.model.response.AuthTypeRes;
import com.unicom.zwounipay.model.response.BaseRes;
import com.unicom.zwounipay.model.response.CommonMessageRes;
import com.unicom.zwounipay.network.NetworkStatus;
import com.unicom.zwounipay.network.RequestCallBack;
import com.unicom.zwounipay.ui.WoUniPayActivity;

/**
 * Entry point of the SDK for one screen: orders (by carrier sign-in token, or by SMS code through
 * WoUniPayActivity) and unsubscriptions, each ending in the result callback.
 */
public class WoPayCenter {
    /**
     * Each action name is also the extra key carrying its payload.
     */
    private static final String ACTION_SUCCESS = "wounipay_action_success";
    private static final String ACTION_FAILURE = "wounipay_action_failure";
    /** authtype that asks for the carrier sign-in token; any other goes the SMS way **/
    private static final String AUTH_TYPE_TOKEN = "2";

    private Activity activity;
    private ResultCallback resultCallback;
    /**
     * Null until the first SMS order; registered at most once and released by onDestory.
     */
    private BroadcastReceiver payReceiver;

    public WoPayCenter(Activity activity) {
        this.activity = activity;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void go2Order(final WoUniPayInfo info) {
        // Invalid info fails at once with the generic failure code and the missing-params text; no
        // request is sent.
        if (!PayConfig.isValidPayInfo(info)) {
            onFailure(NetworkStatus.STATUS_FAIL.getCode(), activity.getString(R.string.missing_params));
            return;
        }
        // The requests sign with PayDefaults.clientid.
        PayDefaults.clientid = info.getClientid();
        new GetAuthentyTypeReq(info.getPaycode()).request(new RequestCallBack<AuthTypeRes>() {
            @Override
            public void onSuccess(AuthTypeRes response) {
                // authtype "2" takes the token route; any other value, including null, takes the
                // SMS route.
                if (AUTH_TYPE_TOKEN.equals(response.getAuthtype())) {
                    orderByToken(info);
                } else {
                    orderBySms(info);
                }
            }

            @Override
            public void onFail(BaseRes response) {
                onFailure(response.getCode(), response.getWrongmessage());
            }
        });
    }

    private void orderByToken(final WoUniPayInfo info) {
        // Needs WoPayManager.init to have run, since its context is passed here.
        UniAuthService.getToken(WoPayManager.getContext(), info.getPageStyle(), info.getVerticalStyle(),
                new UniAuthService.TokenListener() {
                    @Override
                    public void onToken(String token) {
                        // Without a token (no carrier sign-in) the order falls back to the SMS code.
                        if (TextUtils.isEmpty(token)) {
                            orderBySms(info);
                            return;
                        }
                        new OrderSdkUniAuthReq(info, token).request(resultOf(info));
                    }
                });
    }

    /**
     * The receiver is registered before the activity starts so its result broadcast has a
     * listener.
     */
    private void orderBySms(WoUniPayInfo info) {
        registerPayReceiver();
        WoUniPayActivity.start(activity, info);
    }

    /**
     * The activity parameter supplies only the error text; the field is not used here.
     */
    public void go2QuitOrder(Activity activity, final QuitOrderInfo info) {
        if (!PayConfig.isValidQuitInfo(info)) {
            onFailure(NetworkStatus.STATUS_FAIL.getCode(), activity.getString(R.string.missing_params));
            return;
        }
        new QuitOrderReq(info).request(resultOf(info));
    }

    /** Reports a request's answer for the given order to the result callback. */
    private RequestCallBack<CommonMessageRes> resultOf(final BaseBean info) {
        // Shared by the token order and the unsubscribe; success passes back the same info object
        // that was sent.
        return new RequestCallBack<CommonMessageRes>() {
            @Override
            public void onSuccess(CommonMessageRes response) {
                if (resultCallback != null)
                    resultCallback.success(info);
            }

            @Override
            public void onFail(BaseRes response) {
                onFailure(response.getCode(), response.getWrongmessage());
            }
        };
    }

    /** Lets go of the result receiver; the host calls it from its onDestroy. */
    public void onDestory() {
        // Calling it again, or before any SMS order, does nothing because payReceiver is null.
        if (payReceiver != null) {
            activity.unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    private void registerPayReceiver() {
        // Repeat SMS orders reuse the registered receiver, so one broadcast is not reported twice.
        if (payReceiver != null)
            return;
        // WoUniPayActivity reports through sendBroadcast, restricted to this package; the extra key
        // is the action name.
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Success carries the WoUniPayInfo; failure carries a BaseRes whose code and
                // message go to onFailure.
                if (ACTION_SUCCESS.equals(intent.getAction())) {
                    WoUniPayInfo info = (WoUniPayInfo) intent.getSerializableExtra(ACTION_SUCCESS);
                    if (resultCallback != null)
                        resultCallback.success(info);
                } else if (ACTION_FAILURE.equals(intent.getAction())) {
                    BaseRes res = (BaseRes) intent.getSerializableExtra(ACTION_FAILURE);
                    onFailure(res.getCode(), res.getWrongmessage());
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SUCCESS);
        filter.addAction(ACTION_FAILURE);
        // From API 33 the not-exported flag keeps other apps' broadcasts from reaching this
        // receiver; older releases register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(payReceiver, filter);
        }
    }

    /**
     * Every failure path goes through here, so a missing callback silently drops it.
     */
    private void onFailure(String code, String message) {
        if (resultCallback != null)
            resultCallback.failure(code, message);
    }
}
