/*
 * Extends Glide's RequestOptions so that every option method returns ImageRequestOptions for
 * chaining. Each static factory that takes arguments builds a fresh instance and applies one
 * setting, so the caller owns the result and may change it. The parameterless crop, fit, transform
 * and animation factories instead share one instance per kind, kept in the static fields. The
 * instance overrides call the parent method and cast its result. That result is this object or,
 * once autoClone is on, a clone, and both have this runtime class because cloning keeps the class.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.b.h0;
import androidx.annotation.Nullable;
import b.b.j_2;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ImageRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    /**
     * Cached shared instances, built on first request and finished with autoClone(); later calls return
     * the same object to every caller.
     */
    public static ImageRequestOptions noTransformationOptions;

    /**
     * Set by circleCropOf on its first call.
     */
    public static ImageRequestOptions circleCropOptions;

    /**
     * Set by centerInsideOf on its first call.
     */
    public static ImageRequestOptions centerInsideOptions;

    /**
     * Set by noAnimation on its first call.
     */
    public static ImageRequestOptions noAnimationOptions;

    /**
     * Set by fitCenterOf on its first call.
     */
    public static ImageRequestOptions fitCenterOptions;

    /**
     * Set by centerCropOf on its first call.
     */
    public static ImageRequestOptions centerCropOptions;

    /**
     * Starts with Glide's default options, which the factories below build on.
     */
    public ImageRequestOptions() {
    }

    @h0
    @j_2
    public static ImageRequestOptions diskCacheStrategyOf(@h0 com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // A new object on each call, unlike the cached factories, so no other caller sees later
        // changes to it.
        return (new ImageRequestOptions()).diskCacheStrategy(strategy);
    }

    @h0
    @j_2
    public static ImageRequestOptions formatOf(@h0 com.bumptech.glide.load.DecodeFormat format) {
        return (new ImageRequestOptions()).format(format);
    }

    @h0
    @j_2
    public static ImageRequestOptions downsampleOf(@h0 DownsampleStrategy strategy) {
        return (new ImageRequestOptions()).downsample(strategy);
    }

    @h0
    @j_2
    public static ImageRequestOptions errorOf(@DrawableRes int errorRes) {
        // Shows this drawable resource when the load fails.
        return (new ImageRequestOptions()).error(errorRes);
    }

    @h0
    @j_2
    public static ImageRequestOptions errorOf(@Nullable Drawable errorDrawable) {
        return (new ImageRequestOptions()).error(errorDrawable);
    }

    @h0
    @j_2
    public static ImageRequestOptions bitmapTransformOf(@h0 Transformation<Bitmap> transformation) {
        // Registers the transformation as required rather than optional (compare optionalTransform
        // below).
        return (new ImageRequestOptions()).transform(transformation);
    }

    @h0
    @j_2
    public static ImageRequestOptions priorityOf(@h0 Priority priority) {
        return (new ImageRequestOptions()).priority(priority);
    }

    @h0
    @j_2
    public static ImageRequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            // The option is set before autoClone, so the stored object both carries the option and
            // is locked. A caller that adds options later gets a copy, and the shared object stays
            // as it is.
            noTransformationOptions = (new ImageRequestOptions()).dontTransform().autoClone();
        }

        return noTransformationOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions signatureOf(@h0 com.bumptech.glide.load.Key key) {
        return (new ImageRequestOptions()).signature(key);
    }

    @h0
    @j_2
    public static ImageRequestOptions circleCropOf() {
        if (circleCropOptions == null) {
            circleCropOptions = (new ImageRequestOptions()).circleCrop().autoClone();
        }

        return circleCropOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = (new ImageRequestOptions()).dontAnimate().autoClone();
        }

        return noAnimationOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions timeoutOf(@IntRange(from = 0L) int value) {
        // Glide takes the timeout in milliseconds.
        return (new ImageRequestOptions()).timeout(value);
    }

    @h0
    @j_2
    public static ImageRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        // Glide rejects values outside 0 to 1 with IllegalArgumentException; 0.5 asks for half the
        // target size.
        return (new ImageRequestOptions()).sizeMultiplier(sizeMultiplier);
    }

    @h0
    @j_2
    public static ImageRequestOptions overrideOf(@IntRange(from = 0L) int size) {
        // A single value is passed to override(int), which takes one size.
        return (new ImageRequestOptions()).override(size);
    }

    @h0
    @j_2
    public static ImageRequestOptions overrideOf(@IntRange(from = 0L) int width,
                                                 @IntRange(from = 0L) int height) {
        // Fixes the decoded width and height in pixels instead of using the target's size, for
        // example 200 by 100.
        return (new ImageRequestOptions()).override(width, height);
    }

    @h0
    @j_2
    public static ImageRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        // true keeps this load out of the memory cache; disk caching is set separately.
        return (new ImageRequestOptions()).skipMemoryCache(skipMemoryCache);
    }

    @h0
    @j_2
    public static ImageRequestOptions centerCropOf() {
        if (centerCropOptions == null) {
            centerCropOptions = (new ImageRequestOptions()).centerCrop().autoClone();
        }

        return centerCropOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions fitCenterOf() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new ImageRequestOptions()).fitCenter().autoClone();
        }

        return fitCenterOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions placeholderOf(@DrawableRes int resourceId) {
        return (new ImageRequestOptions()).placeholder(resourceId);
    }

    @h0
    @j_2
    public static ImageRequestOptions placeholderOf(@Nullable Drawable drawable) {
        return (new ImageRequestOptions()).placeholder(drawable);
    }

    @h0
    @j_2
    public static <T> ImageRequestOptions optionOf(@h0 Option<T> key, @h0 T value) {
        // Stores a typed Option value, for options that have no method of their own.
        return (new ImageRequestOptions()).set(key, value);
    }

    @h0
    @j_2
    public static ImageRequestOptions compressFormatOf(@h0 Bitmap.CompressFormat format) {
        // Chooses the format Glide uses when it writes transformed bitmaps to the disk cache.
        return (new ImageRequestOptions()).encodeFormat(format);
    }

    @h0
    @j_2
    public static ImageRequestOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) int value) {
        // Quality from 0 to 100, used together with that format.
        return (new ImageRequestOptions()).encodeQuality(value);
    }

    @h0
    @j_2
    public static ImageRequestOptions frameOf(@IntRange(from = 0L) long value) {
        // For video sources, the time in microseconds of the frame to decode.
        return (new ImageRequestOptions()).frame(value);
    }

    @h0
    @j_2
    public static ImageRequestOptions decodeOf(@h0 Class<?> resourceClass) {
        // Limits decoding to the given resource class.
        return (new ImageRequestOptions()).decode(resourceClass);
    }

    @h0
    @j_2
    public static ImageRequestOptions centerInsideOf() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new ImageRequestOptions()).centerInside().autoClone();
        }

        return centerInsideOptions;
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean value) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions encodeFormat(@h0 Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int value) {
        return (ImageRequestOptions) super.encodeQuality(value);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        // Shown while the load runs.
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions fallback(@DrawableRes int resourceId) {
        // Shown when the model is null, in place of the error drawable.
        return (ImageRequestOptions) super.fallback(resourceId);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions fallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions dontTransform() {
        // Removes transformations set earlier, including the defaults a view would add.
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions format(@h0 com.bumptech.glide.load.DecodeFormat format) {
        // Preferred bitmap config for decoding, such as PREFER_RGB_565.
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions frame(@IntRange(from = 0L) long value) {
        return (ImageRequestOptions) super.frame(value);
    }

    @Override
    @h0
    public final ImageRequestOptions lock() {
        // After lock, further changes throw IllegalStateException; if autoClone was enabled, they
        // go to a copy instead.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions onlyRetrieveFromCache(boolean value) {
        // true makes the load succeed only from cache, never from the source.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(value);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions optionalCenterCrop() {
        // The optional variants skip the transformation when it cannot apply to the loaded
        // resource type.
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions optionalTransform(@h0 Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @h0
    @j_2
    public final <T> ImageRequestOptions optionalTransform(@h0 Class<T> resourceClass, @h0 Transformation<T> transformation) {
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions override(int size) {
        // Uses size for both width and height.
        return (ImageRequestOptions) super.override(size);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions error(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions error(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions apply(@h0 com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Copies the settings the other options object has set onto this one, replacing matching
        // values here.
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    @h0
    public final ImageRequestOptions autoClone() {
        // Locks this object and makes later option calls work on a clone; the cached factories
        // rely on this to keep their shared objects unchanged.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions priority(@h0 Priority priority) {
        // Orders this load relative to other pending loads.
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions centerInside() {
        // Like fitCenter, but never scales up a smaller image.
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    @h0
    @j_2
    public final <T> ImageRequestOptions set(@h0 Option<T> option, @h0 T value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions circleCrop() {
        // Crops to a circle after center cropping.
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions signature(@h0 com.bumptech.glide.load.Key signature) {
        // Mixed into the cache key, so a changed key makes Glide treat the image as new.
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @j_2
    public final ImageRequestOptions clone() {
        // The copy is unlocked and has autoClone off, even when it comes from a shared cached
        // instance, so it can be changed in place.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions decode(@h0 Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        // Used when loading drawable resources such as placeholders.
        return (ImageRequestOptions) super.theme(theme);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware bitmap configs.
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions timeout(@IntRange(from = 0L) int timeout) {
        return (ImageRequestOptions) super.timeout(timeout);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions diskCacheStrategy(@h0 com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Chooses which data Glide writes to and reads from its disk cache.
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions transform(@h0 Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions centerCrop() {
        // Scales the image to fill the target and crops the overflow.
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    @h0
    @j_2
    public final <T> ImageRequestOptions transform(@h0 Class<T> resourceClass, @h0 Transformation<T> transformation) {
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions fitCenter() {
        // Scales the image to fit inside the target while keeping the aspect ratio.
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    @SafeVarargs
    @h0
    @j_2
    public final ImageRequestOptions transform(@h0 Transformation<Bitmap>... transformations) {
        // Applies all the given transformations together, in argument order.
        return (ImageRequestOptions) super.transform(transformations);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions downsample(@h0 DownsampleStrategy strategy) {
        // Decides how the source is scaled down to the requested size while decoding.
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions useAnimationPool(boolean value) {
        return (ImageRequestOptions) super.useAnimationPool(value);
    }
}
