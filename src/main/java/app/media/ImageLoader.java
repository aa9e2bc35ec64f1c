package app.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import b.b.h0;
import b.b.i0;
import b.b.x0;

import d.b.a.f_2;
import d.b.a.g_2;

import java.io.File;

/**
 * Static pass-through: every method forwards its arguments to the f_2 method of matching purpose
 * and adds no logic of its own.
 */
public final class ImageLoader {

    @h0
    public static f_2 getRequestManager(@h0 Context context) {
        return f_2.d(context);
    }

    @i0
    public static File getImageCacheDir(@h0 Context context) {
        return f_2.k(context);
    }

    @i0
    public static File getImageCacheDirFor(@h0 Context context, @h0 String cacheName) {
        return f_2.l(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @x0
    public static void initGlide(@h0 Context context, @h0 g_2 builder) {
        f_2.p(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @x0
    public static void registerRequestManager(f_2 requestManager) {
        f_2.q(requestManager);
    }

    @SuppressLint("VisibleForTests")
    @x0
    public static void tearDownGlide() {
        f_2.x();
    }

    /**
     * The with* methods cast the returned object to ImageRequests and throw ClassCastException if
     * another type comes back.
     */
    @h0
    public static ImageRequests withActivity(@h0 Activity activity) {
        return (ImageRequests) f_2.B(activity);
    }


    @Deprecated
    @h0
    public static ImageRequests withFragment(@h0 Fragment fragment) {
        return (ImageRequests) f_2.C(fragment);
    }

    @h0
    public static ImageRequests withContext(@h0 Context context) {
        return (ImageRequests) f_2.D(context);
    }

    @h0
    public static ImageRequests withView(@h0 View view) {
        return (ImageRequests) f_2.E(view);
    }

    @h0
    public static ImageRequests withSupportFragment(@h0 androidx.fragment.app.Fragment fragment) {
        return (ImageRequests) f_2.F(fragment);
    }

    @h0
    public static ImageRequests withFragmentActivity(@h0 b.o.b.d_2 fragmentActivity) {
        return (ImageRequests) f_2.G(fragmentActivity);
    }


}
