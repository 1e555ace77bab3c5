/*
 * Subclasses Gson's TypeToken to capture List<News> for deserializing, and keeps the
 * TeacherActivity passed in.
 */
package com.qy.fucknews.activity;

import com.google.gson.reflect.TypeToken;
import com.qy.fucknews.bean.News;

import java.util.List;

class NewsListTypeToken extends TypeToken<List<News>> {
    final TeacherActivity teacherActivity;

    NewsListTypeToken(TeacherActivity teacherActivity) {
        this.teacherActivity = teacherActivity;
    }
}
