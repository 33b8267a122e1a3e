package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Builder whose chained methods return GlideRequest instead of the base type. Each cast holds only
 * when the superclass returns a GlideRequest instance, such as this builder or a copy of it.
 */
public class GlideRequest extends RequestBuilder implements Cloneable {

    /**
     * Package-private, so builders are created by GlideRequests.as inside this package.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class modelClass, Context context) {
        super(glide, requestManager, modelClass, context);
    }

    @Override
    public GlideRequest k0(Transformation transformation) {
        return (GlideRequest) super.k0(transformation);
    }

    @Override
    public GlideRequest o0(Transformation... transformation) {
        return (GlideRequest) super.o0(transformation);
    }

    @Override
    public GlideRequest p0(boolean isTransformationAllowed) {
        return (GlideRequest) super.p0(isTransformationAllowed);
    }

    @Override
    public GlideRequest q0(RequestListener requestListener) {
        return (GlideRequest) super.q0(requestListener);
    }

    @Override
    public GlideRequest apply(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
        return (GlideRequest) super.apply(requestOptions);
    }

    @Override
    public GlideRequest c() {
        return (GlideRequest) super.c();
    }

    /**
     * Not an override: withD, withH, withFormat, withX and withJ0 delegate under new names and
     * only narrow the result type.
     */
    public GlideRequest withD() {
        return (GlideRequest) super.d();
    }

    /**
     * Copies keep this type, so a cloned builder can still use the methods declared here.
     */
    @Override
    public GlideRequest clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    public GlideRequest withH() {
        return (GlideRequest) super.h();
    }

    @Override
    public GlideRequest downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public GlideRequest j(int resourceId) {
        return (GlideRequest) super.j(resourceId);
    }

    @Override
    public GlideRequest k(Drawable drawable) {
        return (GlideRequest) super.k(drawable);
    }

    /**
     * Because format itself is not overridden, a call to format still returns the superclass's
     * declared type.
     */
    public GlideRequest withFormat(DecodeFormat decodeFormat) {
        return (GlideRequest) super.format(decodeFormat);
    }

    @Override
    public GlideRequest D0(RequestListener requestListener) {
        return (GlideRequest) super.D0(requestListener);
    }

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

    /**
     * Catch-all overload. The typed overloads are chosen at compile time when the argument's
     * static type matches one of them.
     */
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

    @Override
    public GlideRequest R() {
        return (GlideRequest) super.R();
    }

    @Override
    public GlideRequest S() {
        return (GlideRequest) super.S();
    }

    @Override
    public GlideRequest T() {
        return (GlideRequest) super.T();
    }

    @Override
    public GlideRequest U() {
        return (GlideRequest) super.U();
    }

    public GlideRequest withX(int size) {
        return (GlideRequest) super.X(size);
    }

    @Override
    public GlideRequest override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public GlideRequest Z(int size) {
        return (GlideRequest) super.Z(size);
    }

    @Override
    public GlideRequest a0(Drawable drawable) {
        return (GlideRequest) super.a0(drawable);
    }

    @Override
    public GlideRequest priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public GlideRequest signature(Key key) {
        return (GlideRequest) super.signature(key);
    }

    @Override
    public GlideRequest sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequest i0(boolean isCacheable) {
        return (GlideRequest) super.i0(isCacheable);
    }

    public GlideRequest withJ0(int placeholderId) {
        return (GlideRequest) super.j0(placeholderId);
    }

}
