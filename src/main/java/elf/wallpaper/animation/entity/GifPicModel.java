/*
 * One GIF frame: the picture's file path and when the entry was made. Equality is identity, so two
 * entries with the same path stay distinct rows.
 */
package elf.wallpaper.animation.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GifPicModel implements Parcelable {
    private final String path;
    private final long time;

    public GifPicModel(String path, long time) {
        this.path = path;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(time);
    }

    public static final Creator<GifPicModel> CREATOR = new Creator<GifPicModel>() {
        @Override
        public GifPicModel createFromParcel(Parcel in) {
            return new GifPicModel(in.readString(), in.readLong());
        }

        @Override
        public GifPicModel[] newArray(int size) {
            return new GifPicModel[size];
        }
    };
}
