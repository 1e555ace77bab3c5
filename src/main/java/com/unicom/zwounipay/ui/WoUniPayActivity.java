/*
 * Shows a dialog-styled payment screen for the WoUniPayInfo passed in the launching intent, runs a
 * two-step SMS-code order, and reports the result by a broadcast limited to this app's package.
 * onCreate builds the views, reads the extras and binds them. If no usercode is given, the user
 * types a phone number and the first button press validates it and requests the code; otherwise
 * the code is requested at once. The button's current text decides which step a click performs.
 * Success, request failure, the close button and the back key each send one broadcast and finish
 * the activity.
 */
package com.unicom.zwounipay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.zwounipay.R;
import com.unicom.zwounipay.util.DebugLog;
import com.unicom.zwounipay.util.DensityUtil;
import com.unicom.zwounipay.util.PhoneValidator;
import com.unicom.zwounipay.model.entity.WoUniPayInfo;
import com.unicom.zwounipay.model.request.SendSmsCodeReq;
import com.unicom.zwounipay.model.request.SmsCodeOrderReq;
import com.unicom.zwounipay.model.response.BaseRes;
import com.unicom.zwounipay.model.response.CommonMessageRes;
import com.unicom.zwounipay.network.NetworkStatus;
import com.unicom.zwounipay.network.RequestCallBack;
import com.unicom.zwounipay.widget.CustomProgressDialog;
import com.unicom.zwounipay.widget.CustomToast;

public class WoUniPayActivity extends Activity implements View.OnClickListener {

    private Button mOrderBtn;
    private LinearLayout mPhoneLayout;
    private LinearLayout mCodeLayout;
    private TextView mNameTv;
    private TextView mPriceTv;
    private TextView mServicePhoneTv;
    private EditText mPhoneEdit;
    private EditText mCodeEdit;

    /**
     * Null until readIntent runs; it is shared by both requests, and setUsercode changes it in
     * place, so later requests and the success broadcast carry the entered phone.
     */
    private WoUniPayInfo payInfo;
    /**
     * Gates only showMessage toasts; failures are still broadcast whatever its value.
     */
    private boolean showToast = true;

    /**
     * The extra keys must match those read in readIntent; this path always passes true for
     * isShowToast, which is also readIntent's default.
     */
    public static void start(Context context, WoUniPayInfo entity) {
        Intent intent = new Intent(context, WoUniPayActivity.class);
        intent.putExtra("WoUniPayInfoBean", entity);
        intent.putExtra("isShowToast", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//注意：一定要写在setContentView()之前
        // The theme is set before setContentView so that its styles apply when the layout is
        // inflated.
        setTheme(R.style.WoUniPayDialogStyle);
        setContentView(R.layout.activity_wounioay);
        // Order matters: bindData writes into the views found by initViews and reads the payInfo
        // loaded by readIntent.
        initViews();
        readIntent();
        bindData();
    }
    private void initViews() {
        ImageButton closeBtn = (ImageButton) findViewById(R.id.btn_close);
        mOrderBtn = (Button) findViewById(R.id.btn_order);
        mPhoneLayout = (LinearLayout) findViewById(R.id.ll_phone_num);
        mCodeLayout = (LinearLayout) findViewById(R.id.ll_code);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mPriceTv = (TextView) findViewById(R.id.tv_price);
        mServicePhoneTv = (TextView) findViewById(R.id.tv_ser_phone);
        mPhoneEdit = (EditText) findViewById(R.id.et_phone_num);
        mCodeEdit = (EditText) findViewById(R.id.et_code);
        closeBtn.setOnClickListener(this);
        mOrderBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_close) {//关闭
            cancelOrder();
        } else if(v.getId() == R.id.btn_order) {//订购
            // The step is chosen by comparing the button text with the label bindData sets when no
            // usercode exists; any other text, such as the label set after the code is sent,
            // submits the code, so the two literals must stay in sync.
            if(TextUtils.equals("\u83b7\u53d6\u9a8c\u8bc1\u7801", mOrderBtn.getText().toString())) {
                String phone = mPhoneEdit.getText().toString().trim();
                // The phone number is only checked in this mode; a valid one becomes the usercode.
                // When a usercode is supplied, no phone is entered.
                if(!TextUtils.isEmpty(phone) && PhoneValidator.isValidPhone(phone)) {
                    payInfo.setUsercode(phone);
                    requestSmsCode();
                } else {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                }
            } else {
                // An empty code is rejected locally and no request is sent.
                String smsCode = mCodeEdit.getText().toString().trim();
                if(TextUtils.isEmpty(smsCode)) {
                    showMessage("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                } else {
                    placeOrder(smsCode);
                }
            }
        }
    }
    private void readIntent() {
        Intent data = getIntent();
        // This yields null when the extra is missing, a case bindData handles.
        payInfo = (WoUniPayInfo)data.getSerializableExtra("WoUniPayInfoBean");
        showToast = data.getBooleanExtra("isShowToast", true);
    }
    private void bindData() {
        // Missing pay info is reported as a failure and the activity finishes; onCreate still
        // returns normally with the views left unbound.
        if(payInfo == null) {
            BaseRes entity = new BaseRes();
            entity.setCode(NetworkStatus.STATUS_FAIL.getCode());
            entity.setWrongmessage(getString(R.string.missing_params));
            sendFailureBroadcast(entity);
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The dialog is as wide as the screen less 60dp; for example, a 1080-pixel-wide screen
        // where 60dp becomes 180px gives a 900px window.
        layoutParams.width = dm.widthPixels - DensityUtil.dip2px(this, 60.0F);
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        mNameTv.setText(payInfo.getTradeName());
        mPriceTv.setText(payInfo.getPrice());
        mServicePhoneTv.setText(payInfo.getServicePhone());
        // With no usercode the phone field is shown for the user to fill in first; with one the
        // phone row is hidden and the code is requested straight away.
        if(TextUtils.isEmpty(payInfo.getUsercode())) {
            mPhoneLayout.setVisibility(View.VISIBLE);
            mOrderBtn.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            mPhoneEdit.setEnabled(true);
            mPhoneEdit.requestFocus();
        } else {
            mPhoneLayout.setVisibility(View.GONE);
            mOrderBtn.setText("\u786e\u8ba4\u8bdd\u8d39\u652f\u4ed8");
            mCodeEdit.requestFocus();
            requestSmsCode();
        }
    }
    //获取验证码
    private void requestSmsCode() {
        // A new dialog is made for each request and held in a final local so the callback can
        // dismiss it.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("\u52a0\u8f7d\u4e2d...");
        progressDialog.show();
        new SendSmsCodeReq(payInfo).request(new RequestCallBack<CommonMessageRes>() {
            @Override
            public void onSuccess(CommonMessageRes baseRes) {
                // The callback's type makes the answer parse as a CommonMessageRes.
                onCodeSent((CommonMessageRes) baseRes);
            }
            // Switching the label here makes the next press of the order button go to placeOrder
            // instead of requesting another code.
            public void onCodeSent(CommonMessageRes res) {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showMessage("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
                mOrderBtn.setText("\u786e\u8ba4\u8bdd\u8d39\u652f\u4ed8");
            }
            @Override
            public void onFail(final BaseRes baseRes) {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed code request ends the screen; there is no retry path.
                sendFailureBroadcast(baseRes);
            }
        });
    }
    //订购
    private void placeOrder(String smsCode) {
        final CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("\u8ba2\u8d2d\u4e2d...");
        progressDialog.show();
        new SmsCodeOrderReq(smsCode, payInfo).request(new RequestCallBack<CommonMessageRes>() {
            @Override
            public void onSuccess(CommonMessageRes baseRes) {
                onOrderPlaced((CommonMessageRes) baseRes);
            }
            public void onOrderPlaced(CommonMessageRes res) {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The broadcast carries payInfo, including any usercode taken from the phone
                // field.
                sendSuccessBroadcast(payInfo);
            }
            @Override
            public void onFail(final BaseRes baseRes) {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                sendFailureBroadcast(baseRes);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and treated like the close button, so the caller always
        // receives a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelOrder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void cancelOrder() {
        BaseRes entity = new BaseRes();
        // The fixed code "9991" distinguishes a user cancel from request failures, whose BaseRes
        // comes from the request callback.
        entity.setCode("9991");
        entity.setWrongmessage("\u7528\u6237\u53d6\u6d88\u8ba2\u8d2d");
        sendFailureBroadcast(entity);
    }
    //发送广播
    private void sendSuccessBroadcast(WoUniPayInfo entity) {
        DebugLog.logInfo("payflow", "sendBroadcast - success");
        Intent intent = new Intent("wounipay_action_success");
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        intent.putExtra("wounipay_action_success", entity);
        sendBroadcast(intent);
        // Finishing right after broadcasting means each outcome closes the screen exactly where it
        // is reported.
        finish();
    }
    private void sendFailureBroadcast(BaseRes entity) {
        DebugLog.logInfo("payflow", "sendBroadcast - failure");
        Intent intent = new Intent("wounipay_action_failure");
        intent.setPackage(getPackageName());
        intent.putExtra("wounipay_action_failure", entity);
        sendBroadcast(intent);
        finish();
    }
    private void showMessage(String message) {
        if(showToast) {
            // The message goes through the main-looper handler, so the toast is shown on the main
            // thread whichever thread calls showMessage.
            Message msg = Message.obtain();
            msg.what = 1000;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages tagged 1000 are handled, and empty text is skipped.
            if (msg.what == 1000) {
                String message = (String) msg.obj;
                if(!TextUtils.isEmpty(message)) {
                    CustomToast.showToast(WoUniPayActivity.this, message, Toast.LENGTH_SHORT);
                }
            }
        }
    };
}
