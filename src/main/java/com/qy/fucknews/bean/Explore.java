/*
 * Carries one entry of the explore list: an id, title, body text, cover image address, download
 * address, picture addresses and a numeric type. An entry can be built empty and filled through
 * public fields or chained setters, built from a News item, or rebuilt from a Parcel written by
 * writeToParcel, which is how it travels as an Intent extra.
 */
package com.qy.fucknews.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Explore implements Parcelable {
    public long id = 0L;
    public String title = "";
    public String content = "";
    public String faceImage = "";
    public String downloadUrl = "";
    public String[] pics = new String[0];
    public int type;
    private News news;

    /**
     * Fields are read in exactly the order writeToParcel writes them: id, title, content,
     * faceImage, type, downloadUrl, pics. Changing one side without the other shifts every later
     * value. The news reference is not written to the parcel, so a copy read back has news null.
     */
    public Explore(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.faceImage = in.readString();
        this.type = in.readInt();
        this.downloadUrl = in.readString();
        this.pics = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.id);
        out.writeString(this.title);
        out.writeString(this.content);
        out.writeString(this.faceImage);
        out.writeInt(this.type);
        out.writeString(this.downloadUrl);
        out.writeStringArray(this.pics);
    }

    public static final Parcelable.Creator<Explore> CREATOR = new Parcelable.Creator<Explore>() {
        @Override
        public Explore createFromParcel(Parcel source) {
            return new Explore(source);
        }

        @Override
        public Explore[] newArray(int size) {
            return new Explore[size];
        }
    };



    public Explore() {
    }

    // News of type 4 maps to type 2, everything else to type 1
    public Explore(News news) {
        this.id = news.getId();
        this.title = news.getTitle();
        this.content = news.getContent();
        this.faceImage = news.getFaceImage();
        // For example, a News of type 4 becomes type 2, which ExploreFragment.jumpToNewsDetails
        // does not open; a News of type 1 or 3 becomes type 1, which it does open.
        if(news.getType()==4)this.type = 2;else this.type = 1;
        this.downloadUrl = news.getSource();
        // pics is reset to an empty array, so an entry built from a News never carries a picture
        // list.
        this.pics = new String[0];
        this.news = news;
    }

    public long getId() {
        return id;
    }

    /**
     * Each setter returns this so that calls can be chained, as in new
     * Explore().setId(1).setType(1).
     */
    public Explore setId(long id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Explore setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public Explore setContent(String content) {
        this.content = content;
        return this;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public Explore setFaceImage(String faceImage) {
        this.faceImage = faceImage;
        return this;
    }

    public int getType() {
        return type;
    }

    public Explore setType(int type) {
        this.type = type;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Explore setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String[] getPics() {
        return pics;
    }

    public Explore setPics(String[] pics) {
        this.pics = pics;
        return this;
    }

    public News getNews() {
        return news;
    }

    public Explore setNews(News news) {
        this.news = news;
        return this;
    }

    public static Parcelable.Creator<Explore> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
