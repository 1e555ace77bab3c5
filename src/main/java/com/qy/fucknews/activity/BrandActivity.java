/*
 * Shows a subscription page in a WebView chosen by the "info_type" intent extra and lets the user
 * cancel that subscription through WoPayCenter. onCreate maps the extra to a toolbar title and a
 * page, and keeps it in infoType, which both the cancel-view click handler and the shared
 * resultCallback read later. A tap needs a stored "userData" record for the phone number, builds a
 * QuitOrderInfo from resources plus a cached order id, and hands it to WoPayCenter. The callback
 * shows the outcome and, after a successful cancel, deletes a Reservoir entry.
 */
package com.qy.fucknews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anupcowkur.reservoir.Reservoir;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.User;
import com.unicom.zwounipay.WoPayCenter;
import com.unicom.zwounipay.delegate.ResultCallback;
import com.unicom.zwounipay.model.entity.BaseBean;
import com.unicom.zwounipay.model.entity.QuitOrderInfo;
import com.unicom.zwounipay.model.entity.WoUniPayInfo;
import com.unicom.zwounipay.widget.CustomToast;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BrandActivity extends SwipeBackActivity {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	/**
	 * Set in onCreate from the intent and read by the click handler and resultCallback; equals is
	 * called on it with no null check, so the extra must be present.
	 */
	String infoType;
	private WoPayCenter woPayCenter;
	/**
	 * Receives both order and cancel results, told apart by the runtime type of the BaseBean; it
	 * is attached to woPayCenter only when the cancel view is tapped.
	 */
	private ResultCallback resultCallback = new ResultCallback() {
		@Override
		public void success(BaseBean baseBean) {
			if (baseBean instanceof WoUniPayInfo) {
				CustomToast.showToast(BrandActivity.this, "订购成功", Toast.LENGTH_SHORT);
			} else if (baseBean instanceof QuitOrderInfo) {
				CustomToast.showToast(BrandActivity.this, "退订成功", Toast.LENGTH_SHORT);
				// Reservoir calls can throw, so the delete is wrapped; a failed delete is only
				// logged, after the success toast has already been shown.
				try {
					if (infoType.equals("wogold")) {
						Reservoir.delete("wogoldKey");
					} else if (infoType.endsWith("woplatinum")) {
						Reservoir.delete("woplatinum");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void failure(String code, String message) {
			CustomToast.showToast(BrandActivity.this, message, Toast.LENGTH_SHORT);
			Log.e("ERRO", "failure - code:" + code + ",message:" + message);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand);
		ButterKnife.bind(this);
		woPayCenter = new WoPayCenter(this);
		TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		TextView tuiding = (TextView) findViewById(R.id.tuiding);
		WebView webView = (WebView) findViewById(R.id.web_brand);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		Intent intent = getIntent();
		infoType = intent.getStringExtra("info_type");
		// An info_type outside these six values leaves the title unset and loads no page, but the
		// cancel view is still wired up below.
		if (infoType.equals("byt")) {
			tvTitle.setText("半月谈");
			webView.loadUrl("http://wap.cmread.com/m/l/n.jsp?nid=410456421&vt=3&cm=M33R0001");
		} else if (infoType.equals("ssqt")) {
			tvTitle.setText("食尚七天");
			webView.loadUrl("http://wap.cmread.com/m/l/n.jsp?nid=601781712&vt=3&cm=M33R0002");
		} else if (infoType.equals("jpkc")) {
			tvTitle.setText("交大昂立精品课程包");
			webView.loadUrl("http://m.miguxue.com/p/month_details.jsp?nid=607534");
		} else if (infoType.equals("wogold")) {
			tvTitle.setText("半月谈黄金会员");
			webView.loadUrl("http://wyd.astarbook.com/index.php?column=1");
		} else if (infoType.equals("woplatinum")) {
			tvTitle.setText("半月谈铂金会员");
			webView.loadUrl("http://wyd.astarbook.com/index.php?column=3");
		} else if (infoType.equals("bytgame")) {
			tvTitle.setText("半月谈运营商专区");
			webView.loadUrl("http://tc.fanxingzw.com/sjlpdMember");
		}
		tuiding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stays empty only until the stored user is read; a failed read sends nothing.
				String phone = "";
				// A missing "userData" record or a failed read both show the login tip and return
				// before any request is built.
				try {
					if (Reservoir.contains("userData")) {
						phone = Reservoir.get("userData", User.class).getPhone();
					} else {
						Toast.makeText(BrandActivity.this, R.string.login_tip, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(BrandActivity.this, R.string.login_tip, Toast.LENGTH_SHORT).show();
					return;
				}
				// The callback is set on every tap, just before the request, so the result of
				// go2QuitOrder reaches resultCallback.
				woPayCenter.setResultCallback(resultCallback);
				QuitOrderInfo quitOrderInfo = new QuitOrderInfo();
				quitOrderInfo.setUsercode(phone);
				quitOrderInfo.setClientid(getString(R.string.wo_clientid));
				quitOrderInfo.setKey(getString(R.string.wo_auth_key));
				quitOrderInfo.setKeyversion(getString(R.string.wo_key_version));
				quitOrderInfo.setOrdertype(getString(R.string.wo_order_type));
				quitOrderInfo.setPaytype(getResources().getInteger(R.integer.wo_pay_type));
				// Only the two membership types get an order id and pay code; for any other type,
				// or if reading the cached id throws, those fields stay unset and the request is
				// still sent.
				try {
					if (infoType.equals("wogold")) {
						quitOrderInfo.setOrderid(Reservoir.get("wogoldOrderId", String.class));
						quitOrderInfo.setPaycode(getString(R.string.wo_pay_code10));
					} else if (infoType.endsWith("woplatinum")) {
						quitOrderInfo.setOrderid(Reservoir.get("woplatinumOrderId", String.class));
						quitOrderInfo.setPaycode(getString(R.string.wo_pay_code15));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				woPayCenter.go2QuitOrder(BrandActivity.this, quitOrderInfo);
			}
		});
	}
}
