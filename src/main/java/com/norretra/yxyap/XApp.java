package com.norretra.yxyap;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

import app.ui.common.VideoPlayer;
import cn.jzvd.JZVideoPlayer;

public final class XApp extends Application {

    public static final Companion companion = new Companion();

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // the local database (tables from assets/litepal.xml), the log and the video engine
        LitePal.initialize(this);
        Logger.clearLogAdapters(); // one adapter, however often an Application is created (tests)
        Logger.addLogAdapter(new AndroidLogAdapter());
        JZVideoPlayer.setMediaInterface(new VideoPlayer());
    }

    public static final class Companion {
        /** The application context, for code that has no context of its own. */
        public final Context getContext() {
            return context;
        }
    }
}
