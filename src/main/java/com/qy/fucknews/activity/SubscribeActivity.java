/*
 * Builds a subscription address from the caller's phone and fee extras, loads it in a
 * JavaScript-enabled WebView, and lets a pull-down reload it. A pull starts the spinner and
 * onRefresh reloads the page. The WebViewClient's onPageFinished stops the spinner, so every load
 * ends it, whether it was the first load or a reload.
 */
package com.qy.fucknews.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qy.fucknews.R;

/**
 * Shows the subscription page for the "phone" and "fee" extras; a pull reloads it.
 */
public class SubscribeActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        // The toolbar, WebView and refresh layout all come from this bind, so it must run before
        // any of them is touched.
        ButterKnife.bind(this);

        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText("订阅");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        swipeRefreshLayout.setOnRefreshListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The extras are joined as given, without URL encoding; a missing extra turns into the
        // text null in the address.
        mWebView.loadUrl("http://203.0.113.10:8187/subscribe?phone=" + getIntent().getStringExtra("phone")
                + "&fee=" + getIntent().getStringExtra("fee"));
    }

    @Override
    public void onRefresh() {
        mWebView.reload();
    }
}
