package com.evnotra.ivfassist.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.File;

/**
 * Loads images into views with Universal Image Loader: {@code getInstance().load(x)}, then the
 * images for loading, failure and no source, an optional size and processor, then {@code into}.
 * A source may be a URL, a local path or File, or a drawable resource id. The loader is set up on
 * first use.
 */
public class ImageLoader {

    private static ImageLoader instance;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public Request load(Object source) {
        return new Request(toUri(source));
    }

    /**
     * Shows url in view, with defaultRes while it loads and when it fails; 0 for none.
     */
    public void display(String url, int defaultRes, ImageView view) {
        load(url).placeholder(defaultRes).error(defaultRes).into(view);
    }

    public void displayImage(String url, int defaultRes, ImageView view) {
        display(url, defaultRes, view);
    }

    private static String toUri(Object source) {
        if (source == null) {
            return null;
        }
        if (source instanceof Integer) {
            return "drawable://" + source;
        }
        if (source instanceof File) {
            return "file://" + ((File) source).getAbsolutePath();
        }
        String uri = source.toString();
        return uri.startsWith("/") ? "file://" + uri : uri;
    }

    public static com.nostra13.universalimageloader.core.ImageLoader getLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    public static class Request {
        private final String uri;
        private final DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        private ImageSize size;

        Request(String uri) {
            this.uri = uri;
        }

        public Request placeholder(int res) {
            options.showImageOnLoading(res);
            return this;
        }

        public Request loadingImage(int res) {
            return placeholder(res);
        }

        public Request error(int res) {
            options.showImageOnFail(res);
            return this;
        }

        public Request failImage(int res) {
            return error(res);
        }

        /**
         * The image shown when there is no source at all.
         */
        public Request emptyImage(int res) {
            options.showImageForEmptyUri(res);
            return this;
        }

        public Request fallback(int res) {
            return emptyImage(res);
        }

        public Request size(int width, int height) {
            size = new ImageSize(width, height);
            return this;
        }

        /**
         * Changes the loaded bitmap before it is shown.
         */
        public Request process(BitmapProcessor processor) {
            options.postProcessor(processor);
            return this;
        }

        public void into(ImageView view) {
            into(view, null);
        }

        public void into(ImageView view, ImageLoadingListener listener) {
            getLoader(view.getContext()).displayImage(TextUtils.isEmpty(uri) ? null : uri,
                    new ImageViewAware(view), options.build(), size, listener, null);
        }
    }
}
