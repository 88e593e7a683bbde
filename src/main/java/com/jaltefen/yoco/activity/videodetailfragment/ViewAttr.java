/*
 * Holds a view's width, height and x/y offsets as ints and can cross process or Bundle boundaries
 * as a Parcelable. writeToParcel writes the four fields in a fixed order and the Parcel
 * constructor reads them back in that same order.
 */
package com.jaltefen.yoco.activity.videodetailfragment;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewAttr implements Parcelable {

    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    public ViewAttr() {
    }

    /**
     * Reads in the same order writeToParcel writes (width, height, offsetX, offsetY); reordering
     * either side swaps the values.
     */
    protected ViewAttr(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.offsetX = in.readInt();
        this.offsetY = in.readInt();
    }

    /**
     * CREATOR is the static factory Android looks up to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<ViewAttr> CREATOR = new Creator<ViewAttr>() {
        @Override
        public ViewAttr createFromParcel(Parcel in) {
            return new ViewAttr(in);
        }

        @Override
        public ViewAttr[] newArray(int size) {
            return new ViewAttr[size];
        }
    };

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.offsetX);
        dest.writeInt(this.offsetY);
    }
}
