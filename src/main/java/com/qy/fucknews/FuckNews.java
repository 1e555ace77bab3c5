/*
 * Application subclass that sets up image loading, two Retrofit service clients and a 10 MB
 * Reservoir disk cache at startup. If a user is cached under "userData", it logs that user in
 * again in the background: a "200" reply refreshes the stored user through UserUtil, and any other
 * code deletes the cached record. Static getters expose the single instance and both services,
 * which are set only once onCreate has run.
 */
package com.qy.fucknews;

import android.app.Application;
import android.content.Context;

import com.anupcowkur.reservoir.Reservoir;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.utils.UserUtil;
import com.squareup.okhttp.OkHttpClient;
import com.unicom.zwounipay.WoPayManager;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FuckNews extends Application {

    private RestDataApi restDataApi;
    private NewsApi api;
    private static FuckNews fuckNews;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so this set-up happens ahead of all other
        // initialisation.
        WoPayManager.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before initApi, so getInstance and the two service getters work
        // from here on.
        fuckNews = this;
        Fresco.initialize(this);
        initApi();
        try {
            // The cache is 1024*1024*10 = 10,485,760 bytes. A failure is only printed, and the
            // Reservoir read below then ends in its own catch.
            Reservoir.init(this, 1024 * 1024 * 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Reservoir.contains("userData")) {
                User user = Reservoir.get("userData", User.class);
                // login calls restDataApi, so initApi must already have run.
                login(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void login(User user) {
        // The request runs on the IO scheduler and its result is handled on the main thread. The
        // empty error handler drops failures and leaves the cached user in place.
        restDataApi.login(user.getPhone(), user.getPass()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(userResultDataVo -> {
            try {
                if ("200".equals(userResultDataVo.getCode())) {
                    UserUtil.updateUser(userResultDataVo.getData());
                } else {
                    // Any code other than "200", null included, clears the saved credentials, so
                    // the next start skips auto-login.
                    Reservoir.delete("userData");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, throwable -> {
        });
    }

    public static FuckNews getInstance() {
        return fuckNews;
    }

    public static NewsApi getApi() {
        return getInstance().api;
    }

    public static RestDataApi getRestDataApi() {
        return getInstance().restDataApi;
    }

    private void initApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BuildConfig.API_URL)
                .build();
        // This client uses the default Gson converter and Retrofit's default HTTP client.
        api = retrofit.create(NewsApi.class);

        OkHttpClient okHttpClient = new OkHttpClient();
        // Dates are parsed with a numeric zone offset, as in the pattern shown.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        restDataApi = new Retrofit.Builder()
                .baseUrl(BuildConfig.REST_API_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build().create(RestDataApi.class);

    }
}
