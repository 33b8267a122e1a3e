package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap sizes: sample sizes for decoding and scaling to a side.
 */
public abstract class ImageSizeUtil {

    /**
     * The inSampleSize that brings the decoded image within maxNumOfPixels pixels and, unless it is
     * -1, keeps its shorter side at least minSideLength. Powers of two up to 8, then multiples of 8.
     * The options must hold the image's outWidth and outHeight.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = minSideLength == -1 ? 128
                : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /** The bitmap scaled to the given width, keeping its aspect ratio. */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width, boolean recycle) {
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return scale(bitmap, width, height, recycle);
    }

    /** The bitmap scaled to the given height, keeping its aspect ratio. */
    public static Bitmap scaleToHeight(Bitmap bitmap, int height, boolean recycle) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * (float) height / bitmap.getHeight()));
        return scale(bitmap, width, height, recycle);
    }

    private static Bitmap scale(Bitmap bitmap, int width, int height, boolean recycle) {
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
