/*
 * Records where an image sits on screen (left and top in screen pixels, plus width and height) so
 * the values can travel between screens inside a Parcel. fromView measures a real ImageView, and
 * otherwise uses a fixed fallback box. The Parcel constructor must read the four ints in exactly
 * the order writeToParcel writes them.
 */
package com.evnotra.ivfassist.ui.other.imagebrower;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import app.util.DensityUtil;

public class ImageLocation implements Parcelable {
    int left;
    int top;
    int width;
    int height;

    public ImageLocation() {
    }

    /**
     * Fills all four fields from either the view or the fallback, so callers always get a usable
     * object even for a null view.
     */
    public static ImageLocation fromView(ImageView view) {
        ImageLocation imageLocation = new ImageLocation();
        if (view != null) {
            int[] location = new int[2];
            // getLocationOnScreen fills the array with absolute screen coordinates (x, then y),
            // not coordinates relative to the parent.
            view.getLocationOnScreen(location);
            imageLocation.left = location[0];
            imageLocation.top = location[1];
            imageLocation.width = view.getWidth();
            imageLocation.height = view.getHeight();
        } else {
            // Without a source view, fall back to a small square at the screen centre
            imageLocation.left = DensityUtil.getScreenWidth() / 2;
            imageLocation.top = DensityUtil.getScreenHeight() / 2;
            imageLocation.width = DensityUtil.dip2px(20.0f);
            imageLocation.height = DensityUtil.dip2px(20.0f);
        }
        return imageLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is top, left, width, height, and the Parcel constructor below relies on
        // that same order.
        dest.writeInt(this.top);
        dest.writeInt(this.left);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected ImageLocation(Parcel in) {
        this.top = in.readInt();
        this.left = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<ImageLocation> CREATOR = new Parcelable.Creator<ImageLocation>() {
        @Override
        public ImageLocation createFromParcel(Parcel source) {
            return new ImageLocation(source);
        }

        @Override
        public ImageLocation[] newArray(int size) {
            return new ImageLocation[size];
        }
    };
}
