package app.core;

import android.app.Application;
import android.content.Context;

/**
 * No-op component helpers: always hand out the shared {@link Dispatcher} and report components as disabled.
 */
public final class ComponentsKt {
    /**
     * Not meant to be instantiated; constructing it always throws AssertionError.
     */
    public ComponentsKt() {
        throw new AssertionError();
    }

    /**
     * Ignores the application and always returns the single shared Dispatcher.
     */
    public static Dispatcher getDispatcher(Application application) {
        return Dispatcher.INSTANCE;
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
