package app.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.b.h0;
import b.b.i0;
import b.b.j_2;
import b.b.q;
import b.b.r;
import b.b.z;

import d.b.a.l;
import d.b.a.u.i_2;
import d.b.a.u.m;
import d.b.a.u.q.c.n;

/**
 * Typed options: each override calls super and casts the result, so chained calls keep this type.
 * The factory methods always start from a new instance.
 */
public final class ImageRequestOptions extends d.b.a.y.g_2 implements Cloneable {

    /**
     * Cached shared instances, built on first request and finished with b(); later calls return
     * the same object to every caller.
     */
    public static ImageRequestOptions noTransformationOptions;

    public static ImageRequestOptions dontAnimateOptions;

    public static ImageRequestOptions defaultOptions;

    public static ImageRequestOptions noAnimationOptions;

    public static ImageRequestOptions fitCenterOptions;

    public static ImageRequestOptions centerCropOptions;

    public ImageRequestOptions() {
    }

    /**
     * Factories that take a parameter always build a new instance; only the no-argument factories
     * are cached.
     */
    @h0
    @j_2
    public static ImageRequestOptions diskCacheStrategyOf(@h0 d.b.a.u.o.i_2 strategy) {
        return (new ImageRequestOptions()).n(strategy);
    }

    @h0
    @j_2
    public static ImageRequestOptions decodeTypeOf(@h0 d.b.a.u.b_2 decodeType) {
        return (new ImageRequestOptions()).G(decodeType);
    }

    @h0
    @j_2
    public static ImageRequestOptions downsampleOf(@h0 n strategy) {
        return (new ImageRequestOptions()).r(strategy);
    }

    @h0
    @j_2
    public static ImageRequestOptions errorOf(@q int errorRes) {
        return (new ImageRequestOptions()).H0(errorRes);
    }

    @h0
    @j_2
    public static ImageRequestOptions errorOf(@i0 Drawable errorDrawable) {
        return (new ImageRequestOptions()).I0(errorDrawable);
    }

    @h0
    @j_2
    public static ImageRequestOptions bitmapTransformOf(@h0 m<Bitmap> transformation) {
        return (new ImageRequestOptions()).a1(transformation);
    }

    @h0
    @j_2
    public static ImageRequestOptions priorityOf(@h0 l priority) {
        return (new ImageRequestOptions()).L0(priority);
    }

    @h0
    @j_2
    public static ImageRequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = (new ImageRequestOptions()).E().b();
        }

        return noTransformationOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions signatureOf(@h0 d.b.a.u.g_2 key) {
        return (new ImageRequestOptions()).R0(key);
    }

    @h0
    @j_2
    public static ImageRequestOptions dontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = (new ImageRequestOptions()).f().b();
        }

        return dontAnimateOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = (new ImageRequestOptions()).h().b();
        }

        return noAnimationOptions;
    }

    /**
     * The annotation requires 0 or more; the value is passed through without checking it here.
     */
    @h0
    @j_2
    public static ImageRequestOptions timeoutOf(@z(from = 0L) int value) {
        return (new ImageRequestOptions()).Y0(value);
    }

    @h0
    @j_2
    public static ImageRequestOptions sizeMultiplierOf(@r(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        // The annotation gives the range 0.0 to 1.0; no check is made here.
        return (new ImageRequestOptions()).T0(sizeMultiplier);
    }

    @h0
    @j_2
    public static ImageRequestOptions overrideOf(@z(from = 0L) int width) {
        // A single value is passed to D0, which takes one size.
        return (new ImageRequestOptions()).D0(width);
    }

    @h0
    @j_2
    public static ImageRequestOptions overrideOf(@z(from = 0L) int width,
                                                 @z(from = 0L) int height) {
        return (new ImageRequestOptions()).E0(width, height);
    }

    @h0
    @j_2
    public static ImageRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return (new ImageRequestOptions()).V0(skipMemoryCache);
    }

    @h0
    @j_2
    public static ImageRequestOptions centerCropOf() {
        if (centerCropOptions == null) {
            centerCropOptions = (new ImageRequestOptions()).p().b();
        }

        return centerCropOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions fitCenterOf() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new ImageRequestOptions()).q().b();
        }

        return fitCenterOptions;
    }

    @h0
    @j_2
    public static ImageRequestOptions placeholderOf(@q int resourceId) {
        return (new ImageRequestOptions()).y(resourceId);
    }

    @h0
    @j_2
    public static ImageRequestOptions placeholderOf(@i0 Drawable drawable) {
        return (new ImageRequestOptions()).z(drawable);
    }

    @h0
    @j_2
    public static <T> ImageRequestOptions optionOf(@h0 i_2<T> key, @h0 T value) {
        return (new ImageRequestOptions()).Q0(key, value);
    }

    @h0
    @j_2
    public static ImageRequestOptions compressFormatOf(@h0 Bitmap.CompressFormat format) {
        return (new ImageRequestOptions()).u(format);
    }

    @h0
    @j_2
    public static ImageRequestOptions bitmapOf(@z(from = 0L, to = 100L) int value) {
        // The annotation limits the value to 0 to 100; it is forwarded unchecked.
        return (new ImageRequestOptions()).w(value);
    }

    @h0
    @j_2
    public static ImageRequestOptions durationOf(@z(from = 0L) long value) {
        return (new ImageRequestOptions()).I(value);
    }

    @h0
    @j_2
    public static ImageRequestOptions decodeOf(@h0 Class<?> resourceClass) {
        return (new ImageRequestOptions()).k(resourceClass);
    }

    @h0
    @j_2
    public static ImageRequestOptions defaultOptionsOf() {
        if (defaultOptions == null) {
            defaultOptions = (new ImageRequestOptions()).d().b();
        }

        return defaultOptions;
    }

    /**
     * The overrides below only narrow the return type by casting super's result; all behaviour
     * stays in the superclass.
     */
    @Override
    @h0
    @j_2
    public final ImageRequestOptions h1(boolean value) {
        return (ImageRequestOptions) super.h1(value);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions u(@h0 Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.u(format);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions w(@z(from = 0L, to = 100L) int value) {
        return (ImageRequestOptions) super.w(value);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions y(@q int resourceId) {
        return (ImageRequestOptions) super.y(resourceId);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions z(@i0 Drawable drawable) {
        return (ImageRequestOptions) super.z(drawable);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions C(@q int resourceId) {
        return (ImageRequestOptions) super.C(resourceId);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions D(@i0 Drawable drawable) {
        return (ImageRequestOptions) super.D(drawable);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions E() {
        return (ImageRequestOptions) super.E();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions G(@h0 d.b.a.u.b_2 format) {
        return (ImageRequestOptions) super.G(format);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions I(@z(from = 0L) long value) {
        return (ImageRequestOptions) super.I(value);
    }

    @Override
    @h0
    public final ImageRequestOptions q0() {
        return (ImageRequestOptions) super.q0();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions t0(boolean value) {
        return (ImageRequestOptions) super.t0(value);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions v0() {
        return (ImageRequestOptions) super.v0();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions w0() {
        return (ImageRequestOptions) super.w0();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions x0() {
        return (ImageRequestOptions) super.x0();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions y0() {
        return (ImageRequestOptions) super.y0();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions A0(@h0 m<Bitmap> transformation) {
        return (ImageRequestOptions) super.A0(transformation);
    }

    @Override
    @h0
    @j_2
    public final <T> ImageRequestOptions C0(@h0 Class<T> resourceClass, @h0 m<T> transformation) {
        return (ImageRequestOptions) super.C0(resourceClass, transformation);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions D0(int size) {
        return (ImageRequestOptions) super.D0(size);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions E0(int width, int height) {
        return (ImageRequestOptions) super.E0(width, height);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions H0(@q int resourceId) {
        return (ImageRequestOptions) super.H0(resourceId);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions I0(@i0 Drawable drawable) {
        return (ImageRequestOptions) super.I0(drawable);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions a(@h0 d.b.a.y.g_2 options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    @h0
    public final ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions L0(@h0 l priority) {
        return (ImageRequestOptions) super.L0(priority);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions d() {
        return (ImageRequestOptions) super.d();
    }

    @Override
    @h0
    @j_2
    public final <T> ImageRequestOptions Q0(@h0 i_2<T> option, @h0 T value) {
        return (ImageRequestOptions) super.Q0(option, value);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions f() {
        return (ImageRequestOptions) super.f();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions R0(@h0 d.b.a.u.g_2 signature) {
        return (ImageRequestOptions) super.R0(signature);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions T0(@r(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        return (ImageRequestOptions) super.T0(sizeMultiplier);
    }

    @Override
    @j_2
    public final ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions V0(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.V0(skipMemoryCache);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions k(@h0 Class<?> resourceClass) {
        return (ImageRequestOptions) super.k(resourceClass);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions X0(@i0 Resources.Theme theme) {
        return (ImageRequestOptions) super.X0(theme);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions Y0(@z(from = 0L) int timeout) {
        return (ImageRequestOptions) super.Y0(timeout);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions n(@h0 d.b.a.u.o.i_2 strategy) {
        return (ImageRequestOptions) super.n(strategy);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions a1(@h0 m<Bitmap> transformation) {
        return (ImageRequestOptions) super.a1(transformation);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions p() {
        return (ImageRequestOptions) super.p();
    }

    @Override
    @h0
    @j_2
    public final <T> ImageRequestOptions d1(@h0 Class<T> resourceClass, @h0 m<T> transformation) {
        return (ImageRequestOptions) super.d1(resourceClass, transformation);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions q() {
        return (ImageRequestOptions) super.q();
    }

    @Override
    @SafeVarargs
    @h0
    @j_2
    public final ImageRequestOptions f1(@h0 m<Bitmap>... transformations) {
        return (ImageRequestOptions) super.f1(transformations);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions r(@h0 n strategy) {
        return (ImageRequestOptions) super.r(strategy);
    }

    @Override
    @h0
    @j_2
    public final ImageRequestOptions g1(boolean value) {
        return (ImageRequestOptions) super.g1(value);
    }
}
