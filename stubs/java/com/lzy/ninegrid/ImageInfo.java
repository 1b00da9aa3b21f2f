// Stand-in for NineGridView 0.2.x (not served here): one picture of a grid (thumbnail, big image, and the app's type).
package com.lzy.ninegrid;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int type;

    public ImageInfo() {
    }

    protected ImageInfo(Parcel in) {
        thumbnailUrl = in.readString();
        bigImageUrl = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailUrl);
        dest.writeString(bigImageUrl);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
