/*
 * Subclasses Glide's RequestOptions so each setter used here returns GlideOptions instead of
 * RequestOptions, which keeps chained calls typed. Each override only delegates to the superclass
 * and casts what it returns. GlideRequest and GlideRequests keep their options as this type, so
 * their own setters can call these methods directly.
 */
package com.valreto.nasim.platform;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

// Narrows the return types of RequestOptions so calls can be chained as GlideOptions
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions sizeMultiplier(float value) {
        // The cast relies on the superclass returning either this instance or a copy made through
        // clone, and clone keeps the GlideOptions runtime class. If a superclass method returned a
        // plain RequestOptions, this cast would throw ClassCastException.
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions useAnimationPool(boolean value) {
        return (GlideOptions) super.useAnimationPool(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy value) {
        return (GlideOptions) super.diskCacheStrategy(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions priority(@NonNull Priority value) {
        return (GlideOptions) super.priority(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions placeholder(int id) {
        // Takes a drawable resource id that is shown while the image loads.
        return (GlideOptions) super.placeholder(id);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions skipMemoryCache(boolean value) {
        return (GlideOptions) super.skipMemoryCache(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions override(int width, int height) {
        // Width and height set the pixel size the image is loaded at, in place of the target
        // view's size.
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions signature(@NonNull Key value) {
        return (GlideOptions) super.signature(value);
    }

    @CheckResult
    @Override
    public final GlideOptions clone() {
        // The copy carries every setting, so changing it leaves this object as it was.
        return (GlideOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions decode(@NonNull Class<?> value) {
        return (GlideOptions) super.decode(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions downsample(@NonNull DownsampleStrategy value) {
        return (GlideOptions) super.downsample(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions transform(@NonNull Transformation<Bitmap> value) {
        return (GlideOptions) super.transform(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions apply(@NonNull RequestOptions options) {
        // Merges the settings of the given options into this one and returns this type.
        // GlideRequest and GlideRequests use this to turn plain RequestOptions into GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @NonNull
    @Override
    public final GlideOptions lock() {
        // Once locked, setters on this object throw IllegalStateException unless autoClone was
        // used.
        return (GlideOptions) super.lock();
    }

    @NonNull
    @Override
    public final GlideOptions autoClone() {
        // Locks the options and makes later setters work on a clone, so this instance stays
        // unchanged.
        return (GlideOptions) super.autoClone();
    }
}
