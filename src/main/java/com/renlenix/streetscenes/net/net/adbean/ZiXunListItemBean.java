/*
 * Holds a title and a content string and lets Android pass the pair between components as a
 * Parcelable. writeToParcel writes the two strings, and CREATOR rebuilds an instance from a Parcel
 * through the protected constructor.
 */
package com.renlenix.streetscenes.net.net.adbean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZiXunListItemBean implements Parcelable {
    private String title;
    private String content;

    public ZiXunListItemBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. If the two reads were swapped,
     * the content would land in title and the title in content.
     */
    protected ZiXunListItemBean(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<ZiXunListItemBean> CREATOR = new Creator<ZiXunListItemBean>() {
        @Override
        public ZiXunListItemBean createFromParcel(Parcel in) {
            return new ZiXunListItemBean(in);
        }

        @Override
        public ZiXunListItemBean[] newArray(int size) {
            return new ZiXunListItemBean[size];
        }
    };
}
