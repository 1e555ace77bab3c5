package com.qy.fucknews.bean;

import java.io.Serializable;

/**
 * One story as the servers send it and the cache keeps it. It travels between screens as the
 * "news" extra, so it is Serializable.
 */
public class News implements Serializable {
    public Long id;
    public String title;
    public String subTitle;
    public String content;
    public String faceImage;
    public String source;
    public String date;
    public int type;
    public String tag;
    public Integer fee;

    public News() {
    }

    public News(String title, String subTitle, String content, String faceImage, String source, String date) {
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.faceImage = faceImage;
        this.source = source;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public int getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public Integer getFee() {
        return fee;
    }
}
