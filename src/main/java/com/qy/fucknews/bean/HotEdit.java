/*
 * Holds a hot-list entry (id, title, subtitle and cover image address) and moves it through a
 * Parcel. The Parcel constructor reads the fields in the order writeToParcel writes them: id,
 * title, subTitle, faceImage.
 */
package com.qy.fucknews.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotEdit implements Parcelable {
    public long id;
    public String title;
    public String subTitle;
    public String faceImage = "";

    /**
     * A field added to one side must be added to the other at the same position, or every later
     * read gets the wrong value.
     */
    public HotEdit(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.faceImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.id);
        out.writeString(this.title);
        out.writeString(this.subTitle);
        out.writeString(this.faceImage);
    }

    public static final Parcelable.Creator<HotEdit> CREATOR = new Parcelable.Creator<HotEdit>() {
        @Override
        public HotEdit createFromParcel(Parcel in) {
            return new HotEdit(in);
        }

        @Override
        public HotEdit[] newArray(int size) {
            return new HotEdit[size];
        }
    };

    public HotEdit() {
       
    }

    @Override
    public int describeContents() {
        return 0;
    }



}
