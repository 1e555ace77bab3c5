/*
 * Shows a login web page in a WebView and watches its navigations: ordinary links load in place,
 * while a URL containing the login path is read for a username and password from its query string.
 * These go to the REST login call on an IO thread. On a 200 code the returned user is stored
 * through UserUtil. After any login response the activity injects a back key event from a
 * background thread to leave the page. Pages with certificate errors are not loaded.
 */
package com.qy.fucknews.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qy.fucknews.FuckNews;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.utils.UserUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignHtmlActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    WebView webview=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html5);
        webview=(WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Any URL without the login path is loaded by this same WebView and reported
                    // as handled, so no other app is asked to open it.
                    if (!url.contains("login/in")) {
                        view.loadUrl(url);
                        return true;
                    }
                    // 从登录地址的查询参数中取出用户名和密码
                    String[] slices = url.split("\\?")[1].split("&");
                    // Expects name=value pairs in the order username then password, e.g.
                    // ...?u=alice&p=pw gives username alice and password pw. Values are not
                    // URL-decoded, and a missing query or pair throws and is caught below.
                    String username = slices[0].split("=")[1];
                    String password = slices[1].split("=")[1];
                    // The request runs on the IO scheduler and the result is handled on the main
                    // thread, where the Toasts are shown and the user is saved.
                    FuckNews.getRestDataApi().login(username, password)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultVo -> {
                                try {
                                    if ("200".equals(resultVo.getCode())) {
                                        Toast.makeText(SignHtmlActivity.this, "用户信息保存中", Toast.LENGTH_SHORT).show();
                                        User user = resultVo.getData();
                                        UserUtil.updateUser(user);
                                        Toast.makeText(SignHtmlActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Reached for every response, including non-200 codes, so the page
                                // is left whether or not login succeeded; on a request error the
                                // page stays open.
                                onBack();
                            }, error -> Toast.makeText(SignHtmlActivity.this, "登录失败", Toast.LENGTH_SHORT).show());
                }catch (Exception e){
                    Log.e(e.getMessage(), e.getMessage(), e);
                    e.printStackTrace();
                }
                // Login URLs are always reported as handled, so the WebView itself never navigates
                // to them.
                return true;
            }

            public void onBack(){
                // Runs the shell input command off the main thread to press back; failures are
                // only logged.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Runtime.getRuntime().exec("input keyevent " + KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            Log.e("Exception when onBack", e.toString());
                        }
                    }
                }.start();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses any page whose certificate fails checking instead of loading
                // it anyway.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

        });

        webview.loadUrl("http://203.0.113.10:8187/login");
    }

    @Override
    protected void onPause() {
        // Forwarded so the WebView pauses and resumes with the activity; the null check covers a
        // WebView that was never assigned.
        if(webview!=null) {
            webview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webview!=null) {
            webview.onResume();
        }
    }



    @Override
    public void onRefresh() {
        // The refresh callback only runs ButterKnife binding and does not reload the page.
        ButterKnife.bind(this);
    }
}
