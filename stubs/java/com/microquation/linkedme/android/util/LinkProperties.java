// Stand-in for the LinkedME deep-link SDK (not served by any registry): the link data an opened activity receives.
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkProperties implements Parcelable {
    private final String h5Url;

    private LinkProperties(Parcel in) {
        h5Url = in.readString();
    }

    public String getH5Url() {
        return h5Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(h5Url);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
