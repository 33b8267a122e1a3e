/*
 * Glide request options whose setters return GlideOptions instead of the base RequestOptions, so
 * option chains keep this type. Each method delegates to the superclass and only narrows the
 * return type; GlideRequests relies on that type when it stores options.
 */
package app.media;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Cloneable together with the clone override lets a configured options object be copied and still
 * be a GlideOptions.
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public GlideOptions decode(Class resourceClass) {
        // The cast relies on the superclass returning this object or a copy with the same runtime
        // class.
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
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    /**
     * Optional variants skip resource types that have no matching transformation instead of
     * failing, unlike centerCrop and circleCrop below.
     */
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions override(int width, int height) {
        // Sets a fixed target size in pixels, used instead of the size of the view being loaded
        // into.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideOptions placeholder(Drawable placeholderDrawable) {
        return (GlideOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Stores one typed option value; repeated calls with the same option keep the last value.
     */
    @Override
    public GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Scales the loaded size by this factor; Glide expects a value from 0 to 1.
     */
    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * GlideRequests.setRequestOptions uses this to copy any other RequestOptions onto a fresh GlideOptions.
     */
    @Override
    public GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public GlideOptions clone() {
        // Object-level copying keeps the runtime class, so the cast succeeds and copies keep the
        // narrowed return types.
        return (GlideOptions) super.clone();
    }

}
