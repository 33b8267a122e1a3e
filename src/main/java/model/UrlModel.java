package model;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/**
 * An image address with the HTTP headers to send with it, for IVFGlideModule's OkHttp loader.
 */
public class UrlModel extends GlideUrl {

    public UrlModel(String url) {
        super(url);
    }

    public UrlModel(String url, Headers headers) {
        super(url, headers);
    }

    public String getUrlString() {
        return toStringUrl();
    }
}
