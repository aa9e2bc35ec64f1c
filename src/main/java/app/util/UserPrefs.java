/*
 * Reads the stored user name and token through a PreferenceDelegate built on each call, with an
 * empty string as the default.
 */
package app.util;

import app.util2.PreferenceDelegate;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.Nullable;

public final class UserPrefs {

    public static final UserPrefs INSTANCE = new UserPrefs();

    @Nullable
    public final String getUserName() {
        PreferenceDelegate<String> userName = new PreferenceDelegate<String>("USER_NAME", "");
        KProperty property = delegates[0];
        // An empty stored name yields ""; otherwise the delegate is read a second time for the
        // returned value.
        return userName.getValue(null, property).length() == 0 ? "" : userName.getValue(null, property);
    }

    @Nullable
    public final String getUserToken() {
        PreferenceDelegate<String> userToken = new PreferenceDelegate<String>("USER_TOKEN", "");
        return userToken.getValue(null, delegates[0]);
    }

    /**
     * The single property reference that both getters pass to every delegate read.
     */
    public static final KProperty[] delegates = new KProperty[]{Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "token", "<v#0>"))};
}
