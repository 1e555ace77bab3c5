/*
 * Retrofit endpoints returning RxJava Observables: a paged news query filtered by type and tag, a
 * uuid login, and marking a news item read.
 */
package com.qy.fucknews;

import com.qy.fucknews.bean.News;
import com.qy.fucknews.bean.User;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface NewsApi {


    @GET("/api/newsQuery")
    Observable<List<News>> newsQuery(@Query("type") int type, @Query("tag") String tag, @Query("page") int page);

    @POST("/api/login")
    Observable<User> login(@Query("uuid") String uuid);


    @POST("/api/readNews")
    Observable<Integer> readNews(@Query("uuid") String uuid, @Query("newsId") Long newsId);
}
