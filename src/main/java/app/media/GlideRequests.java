/*
 * Glide request manager that hands out GlideRequest builders and keeps its stored options as
 * GlideOptions. The load overloads, asDrawable and asBitmap cast their results to GlideRequest.
 * Those casts hold because the base manager builds its builders through as, which is overridden
 * here to create GlideRequest.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * Lifecycle ties this manager's requests to the host, and the tree node links it to the
     * managers of nested fragments.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    /**
     * Loads through the drawable path, giving a builder whose resource class is Drawable.
     */
    @Override
    public GlideRequest load(Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public GlideRequest load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public GlideRequest load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public GlideRequest load(File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    public GlideRequest load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public GlideRequest load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest load(URL url) {
        return (GlideRequest) super.load(url);
    }

    @Override
    public GlideRequest load(byte[] model) {
        return (GlideRequest) super.load(model);
    }

    /**
     * Ensures super.setRequestOptions only receives GlideOptions. Any other RequestOptions is
     * first copied onto a fresh GlideOptions through apply.
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    @Override
    public GlideRequest as(Class resourceClass) {
        // Uses the glide and context fields inherited from RequestManager and passes this manager
        // as the owner.
        return new GlideRequest(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest asBitmap() {
        // Builds through as with the Bitmap class, so the cast matches what as returns here.
        return (GlideRequest) super.asBitmap();
    }

}
