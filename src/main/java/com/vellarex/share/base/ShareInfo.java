/*
 * Bundles content to share (title, summary, link, an image as bitmap, local path or URL, and copy
 * text) and can cross Android components as a Parcelable. Instances come only from the Builder,
 * mostly through three factories. Each factory replaces an empty title with a fixed default, and
 * they differ in which image and text fields they fill. The Parcel constructor must read fields in
 * the order writeToParcel writes them.
 */
package com.vellarex.share.base;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ShareInfo implements Parcelable {
    private final Bitmap imageBitmap;
    private final String imageLocalPath;
    private final String imageUrl;
    private final String title;
    private final String summary;
    private final String url;
    private final String name;
    private final String copyStr;
    private final String defaultText;
    private String typeForMobClick;

    /**
     * Copies each builder field, so later builder calls don't change a built object.
     */
    private ShareInfo(Builder builder) {
        imageBitmap = builder.imageBitmap;
        imageLocalPath = builder.imageLocalPath;
        imageUrl = builder.imageUrl;
        title = builder.title;
        summary = builder.summary;
        url = builder.url;
        name = builder.name;
        copyStr = builder.copyStr;
        defaultText=builder.defaultText;
        typeForMobClick=builder.typeForMobClick;
    }

    /**
     * Reads the bitmap, then nine strings from imageLocalPath to typeForMobClick; any change of
     * order shifts later values into the wrong fields.
     */
    protected ShareInfo(Parcel in) {
        imageBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        imageLocalPath = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        summary = in.readString();
        url = in.readString();
        name = in.readString();
        copyStr = in.readString();
        defaultText=in.readString();
        typeForMobClick=in.readString();
    }

    public Bitmap getImageBP() {
        return imageBitmap;
    }
    public String getDefaultText() {
        return defaultText;
    }
    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCopyStr() {
        return copyStr;
    }

    public String getTypeForMobClick() {
        return typeForMobClick;
    }

    /**
     * Page share with an image URL and no bitmap. defaultText is one space, and since copyStr()
     * runs after url(), the copy text equals userProject_url.
     */
    public static ShareInfo createJSInfo(String title, String img_url, String userProject_url, String descirption,String mobClickStr) {
        title = TextUtils.isEmpty(title)?"星河":title;
        return new Builder()
                .title(title)
                .url(userProject_url)
                .defaultText(" ")
                .summary(descirption)
                .imageUrl(img_url)
                .copyStr()
                .typeForMobClick(mobClickStr)
                .build();

    }

    /**
     * Bitmap share with single-space summary and default text. Copy text is title, a space, then
     * url, built after the default title is applied: title "T" with url "u" gives "T u", and a
     * null url gives "T null".
     */
    public static ShareInfo createInfo(String url, String title,Bitmap bitmap,String mobClickStr) {
        title = TextUtils.isEmpty(title)?"来自星河平台Android客户端":title;
        return new Builder()
                .title(title)
                .url(url)
                .defaultText(" ")
                .summary(" ")
                .imageBP(bitmap)
                .copyStr(title+" "+url)
                .typeForMobClick(mobClickStr)
                .build();
    }
    /**
     * Sets both imageUrl and bitmap, uses description for summary and default text, and leaves
     * typeForMobClick null.
     */
    public static ShareInfo createProjectInfo(String url, String title, final String description,String img_url,Bitmap bitmap) {
        title = TextUtils.isEmpty(title)?"来自星河平台Android客户端":title;
        return new Builder()
                .title(title)
                .url(url)
                .defaultText(description)
                .summary(description)
                .imageUrl(img_url)
                .imageBP(bitmap)
                .copyStr(title+" "+url)
                .build();
    }


    /**
     * Every field starts null; each setter returns this for chaining, and a later call overwrites
     * an earlier one.
     */
    public static class Builder {
        private Bitmap imageBitmap = null;
        private String imageLocalPath = null;
        private String imageUrl = null;
        private String title = null;
        private String summary = null;
        private String url = null;
        private String name = null;
        private String copyStr = null;
        private String defaultText=null;
        private String typeForMobClick=null;
        /**
         * Fills the bitmap read by getImageBP; imageLocalPath stays as it was.
         */
        public Builder imageBP(Bitmap imageLocalPath){
            this.imageBitmap=imageLocalPath;
            return this;
        }

        public Builder imageLocalPath(String imageLocalPath) {
            this.imageLocalPath = imageLocalPath;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder summary(String val) {
            summary = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        /**
         * Captures url as it is now: called before url() it copies null, and a later url() call
         * doesn't update it.
         */
        public Builder copyStr() {
            copyStr = url;
            return this;
        }

        public Builder copyStr(String val) {
            copyStr = val;
            return this;
        }
        public Builder defaultText(String val) {
            defaultText = val;
            return this;
        }
        public Builder typeForMobClick(String val) {
            typeForMobClick = val;
            return this;
        }
        public ShareInfo build() {
            return new ShareInfo(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null bitmap is written as null and read back as null.
        dest.writeParcelable(imageBitmap, flags);
        dest.writeString(imageLocalPath);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(copyStr);
        dest.writeString(defaultText);
        dest.writeString(typeForMobClick);
    }

    /**
     * Rebuilds instances through the Parcel constructor, as Android's Parcelable contract
     * requires.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
