package app.media;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Re-declares the chained setters with a GlideOptions return type, so call chains keep this type
 * without casts at the call site. Each cast holds only when the superclass returns a GlideOptions
 * instance, such as this object or a copy of it; anything else throws ClassCastException.
 */
public final class GlideOptions extends app.media.RequestOptions implements Cloneable {

    @Override
    public GlideOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions j(int resourceId) {
        return (GlideOptions) super.j(resourceId);
    }

    @Override
    public GlideOptions k(Drawable drawable) {
        return (GlideOptions) super.k(drawable);
    }

    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @Override
    public GlideOptions S() {
        return (GlideOptions) super.S();
    }

    @Override
    public GlideOptions T() {
        return (GlideOptions) super.T();
    }

    @Override
    public GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions Z(int size) {
        return (GlideOptions) super.Z(size);
    }

    @Override
    public GlideOptions a0(Drawable placeholderDrawable) {
        return (GlideOptions) super.a0(placeholderDrawable);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions i0(boolean isCacheable) {
        return (GlideOptions) super.i0(isCacheable);
    }

    @Override
    public GlideOptions k0(Transformation transformation) {
        return (GlideOptions) super.k0(transformation);
    }

    @Override
    public GlideOptions p0(boolean isTransformationAllowed) {
        return (GlideOptions) super.p0(isTransformationAllowed);
    }

    /**
     * GlideRequests.u uses this to copy any other RequestOptions onto a fresh GlideOptions.
     */
    @Override
    public GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    /**
     * Clones keep this type, so a copy can go on chaining the setters declared here.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

}
