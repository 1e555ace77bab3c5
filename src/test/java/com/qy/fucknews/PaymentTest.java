/*
 * Drives the membership order from Discover through the SMS pay screen against the stub server.
 * Pay.open clicks zazhi_read, picks a tier in the dialog, waits for the intent Discover starts and
 * builds the pay screen from it. Pay.typePhone and Pay.order fill that screen's fields and press
 * btn_order. Results are read from the latest toast and from Reservoir, where a kept tier leaves
 * the key wogoldKey or woplatinum. Pay.explore is static and replaced by each open, so a test
 * reads it only after its own open call.
 */
package com.qy.fucknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.anupcowkur.reservoir.Reservoir;
import com.google.gson.Gson;
import com.qy.fucknews.activity.BrandActivity;
import com.qy.fucknews.activity.ExploreActivity;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.utils.UserUtil;
import com.unicom.zwounipay.ui.WoUniPayActivity;
import com.unicom.zwounipay.util.DesCrypto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Memberships: Discover's gold/platinum order through the SMS pay screen, its cancel, and BrandActivity's unsubscription. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The phone whose SMS code the stub server can report back through smsCode.
     */
    private static final String PHONE = "13800000001";
    /**
     * The toast shown when the server refuses an order for lack of funds.
     */
    private static final String UNPAID = "订购失败: 余额不足";

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void goldWithTheStoredPhoneIsRefusedUnpaid() throws Exception {
        UserUtil.updateUser(user(PHONE));
        Activity pay = Pay.open(R.id.wogold);
        // The stored phone is the user code: the code is asked for at once.
        TestSupport.waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back from the server, so the order sends the code that was issued for
        // this phone.
        Pay.order(pay, TestSupport.server().smsCode(PHONE));
        TestSupport.waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        // A refused order still closes the pay screen.
        assertTrue(pay.isFinishing());
        assertFalse(Reservoir.contains("wogoldKey"));
    }

    @Test
    public void platinumWithATypedPhoneIsRefusedUnpaid() throws Exception {
        // With no stored phone, the pay screen waits for one to be typed before it sends a code.
        UserUtil.updateUser(user(null));
        Activity pay = Pay.open(R.id.woplatium);
        // Eight digits are not accepted as a phone number; a toast asks for a correct one, and no
        // code is sent yet.
        Pay.typePhone(pay, "12345678");
        TestSupport.waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        Pay.typePhone(pay, PHONE);
        TestSupport.waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        Pay.order(pay, TestSupport.server().smsCode(PHONE));
        TestSupport.waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Reservoir.contains("woplatinum"));
    }

    @Test
    public void backAndCloseReportTheCancel() throws Exception {
        UserUtil.updateUser(user(PHONE));
        Activity pay = Pay.open(R.id.wogold);
        // The intent is kept so that a second pay screen for the same order can be built once the
        // first one is finishing.
        Intent again = pay.getIntent();
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitFor(() -> "用户取消订购".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());

        // Cleared so the second wait cannot be met by the toast from the first cancel.
        ShadowToast.reset();
        Activity second = Robolectric.buildActivity(WoUniPayActivity.class, again).setup().get();
        second.findViewById(com.unicom.zwounipay.R.id.btn_close).performClick();
        TestSupport.waitFor(() -> "用户取消订购".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(second.isFinishing());
    }

    @Test
    public void unsubscribeReachesTheBillingServer() throws Exception {
        UserUtil.updateUser(user(PHONE));
        // A stored order id and tier key give the unsubscribe an order to send to the billing
        // server.
        Reservoir.put("wogoldOrderId", "gkjy0123456789abcdef");
        Reservoir.put("wogoldKey", 1L);
        Activity brand = Robolectric.buildActivity(BrandActivity.class,
                new Intent().putExtra("info_type", "wogold")).setup().get();
        brand.findViewById(R.id.tuiding).performClick();
        // The server reports no order to cancel, so the tier key must still be there.
        TestSupport.waitFor(() -> "无订购关系, 无法退订 (no order to unsubscribe)".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Reservoir.contains("wogoldKey"));
    }

    @Test
    public void aPaidOrderKeepsTheTierAndOpensBrand() throws Exception {
        // The order endpoint answers with success codes in both code and innercode; ex.close ends
        // the exchange once the body is written.
        TestSupport.server().override("/smscharge/rest/openread/thirdfee/ordersms/", ex -> {
            byte[] body = "{\"code\":\"0000\",\"innercode\":\"0000\",\"wrongmessage\":\"\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        UserUtil.updateUser(user(PHONE));
        Activity pay = Pay.open(R.id.woplatium);
        // Any code works because the overridden endpoint sends the same reply whatever it
        // receives.
        Pay.order(pay, "000000");
        TestSupport.waitFor(() -> "订购成功".equals(ShadowToast.getTextOfLatestToast()));
        // Brand is started from Discover, not from the pay screen, so the intent is taken from
        // Pay.explore.
        Intent brand = shadowOf(Pay.explore).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("woplatinum", brand.getStringExtra("info_type"));
        assertTrue(Reservoir.contains("woplatinum"));
    }

    @Test
    public void corruptCipherTextDecryptsToNull() {
        // 4 bytes, not a whole DES block: the cipher fails and no string comes back.
        assertNull(DesCrypto.decryptString("00112233", "key"));
    }

    /**
     * A null phone leaves the field out of the JSON, so the parsed user has no phone.
     */
    private static User user(String phone) {
        String json = phone == null ? "{\"id\":1,\"pass\":\"abc123\"}"
                : "{\"id\":1,\"phone\":\"" + phone + "\",\"pass\":\"abc123\"}";
        return new Gson().fromJson(json, User.class);
    }

    /** The steps from Discover to the SMS pay screen that the tests share. */
    private static final class Pay {
        /**
         * The Discover activity built by the latest open; open overwrites it on each call.
         */
        static Activity explore;

        /** Discover -> zazhi_read -> the tier in the dialog; returns the SMS pay screen the pay center started. */
        static Activity open(int tier) {
            explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
            explore.findViewById(R.id.zazhi_read).performClick();
            ShadowDialog.getLatestDialog().findViewById(tier).performClick();
            // The pay screen starts only after the pay center answers, hence the wait; peek leaves
            // the intent for the get below.
            TestSupport.waitFor(() -> shadowOf(explore).peekNextStartedActivity() != null);
            Intent intent = shadowOf(explore).getNextStartedActivity();
            assertEquals(WoUniPayActivity.class.getName(), intent.getComponent().getClassName());
            return Robolectric.buildActivity(WoUniPayActivity.class, intent).setup().get();
        }

        /**
         * The same btn_order submits a typed phone here and, in order, a typed code.
         */
        static void typePhone(Activity pay, String phone) {
            ((EditText) pay.findViewById(com.unicom.zwounipay.R.id.et_phone_num)).setText(phone);
            pay.findViewById(com.unicom.zwounipay.R.id.btn_order).performClick();
        }

        static void order(Activity pay, String code) {
            ((EditText) pay.findViewById(com.unicom.zwounipay.R.id.et_code)).setText(code);
            pay.findViewById(com.unicom.zwounipay.R.id.btn_order).performClick();
        }
    }
}
