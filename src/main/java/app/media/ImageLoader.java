/*
 * Gives the app one static entry point to Glide. It covers the singleton, its photo cache
 * directories, setup and teardown for tests, and request managers scoped to an activity, fragment,
 * context or view. Each with method casts the RequestManager that Glide returns to ImageRequests,
 * so callers get the app's own request type.
 */
package app.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import b.b.h0;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static pass-through: every method forwards its arguments to the Glide method of matching purpose
 * and adds no logic of its own.
 */
public final class ImageLoader {

    @h0
    public static Glide getGlide(@h0 Context context) {
        // Glide.get builds the singleton on first use, so the first call may do the setup work.
        return Glide.get(context);
    }

    @Nullable
    public static File getImageCacheDir(@h0 Context context) {
        // May return null when Glide cannot obtain the cache directory.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getImageCacheDirFor(@h0 Context context, @h0 String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@h0 Context context, @h0 GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        Glide.tearDown();
    }

    @h0
    public static ImageRequests withActivity(@h0 Activity activity) {
        // Requests made through this manager follow the activity's lifecycle.
        return (ImageRequests) Glide.with(activity);
    }


    @Deprecated
    @h0
    public static ImageRequests withFragment(@h0 Fragment fragment) {
        return (ImageRequests) Glide.with(fragment);
    }

    @h0
    public static ImageRequests withContext(@h0 Context context) {
        return (ImageRequests) Glide.with(context);
    }

    @h0
    public static ImageRequests withView(@h0 View view) {
        // Glide finds the fragment or activity that hosts the view and scopes requests to it.
        return (ImageRequests) Glide.with(view);
    }

    @h0
    public static ImageRequests withSupportFragment(@h0 androidx.fragment.app.Fragment fragment) {
        return (ImageRequests) Glide.with(fragment);
    }

    @h0
    public static ImageRequests withFragmentActivity(@h0 androidx.fragment.app.FragmentActivity fragmentActivity) {
        return (ImageRequests) Glide.with(fragmentActivity);
    }


}
