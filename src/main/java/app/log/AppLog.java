package app.log;

import com.orhanobut.logger.Logger;

/**
 * The app's log, handed on to Logger (set up by XApp).
 */
public final class AppLog {

    private AppLog() {
    }

    public static void e(String message) {
        Logger.e(message);
    }
}
