/*
 * Retrofit endpoints whose responses arrive wrapped in ResultDataVo inside an RxJava Observable,
 * covering news paging, ordering, rule checks and phone-based login. Most parameters are
 * substituted into URL path segments, while the two POST methods send phone and pass as a
 * form-encoded body.
 */
package com.qy.fucknews;

import com.qy.fucknews.bean.News;
import com.qy.fucknews.bean.User;
import com.qy.fucknews.vo.ResultDataVo;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface RestDataApi {

    /**
     * Path values replace the matching braces by name; for example type 1, pageSize 20, pageNo 1
     * requests /rest/news/recent/1/20/1.
     */
    @GET("/rest/news/recent/{type}/{pageSize}/{pageNo}")
    Observable<ResultDataVo<List<News>>> recentNews(@Path("type") Integer type, @Path("pageSize") Integer pageSize, @Path("pageNo") Integer pageNo);

    @GET("/rest/news/top/{pageSize}/{pageNo}")
    Observable<ResultDataVo<List<News>>> topNews(@Path("pageSize") Integer pageSize, @Path("pageNo") Integer pageNo);


    /**
     * ResultDataVo is used raw here, so the payload type is not declared and callers receive it
     * untyped.
     */
    @GET("/user/order/{userId}/{newsId}")
    Observable<ResultDataVo> order(@Path("userId") Long userId, @Path("newsId") Long newsId);

    @GET("/order/off/{phone}")
    Observable<ResultDataVo> offOrder(@Path("phone") String phone);


    @GET("/rest/user/order/rule/{userId}/{elementId}")
    Observable<ResultDataVo<Boolean>> rule(@Path("userId") Long userId, @Path("elementId") Long elementId);

    /**
     * Overloads order(Long, Long); Java selects this version when it is called with two Strings.
     */
    @FormUrlEncoded
    @POST("/order")
    Observable<ResultDataVo> order(@Field("phone") String phone, @Field("pass") String pass);

    @FormUrlEncoded
    @POST("/login/pin")
    Observable<ResultDataVo<User>> login(@Field("phone") String phone, @Field("pass") String pass);
}
