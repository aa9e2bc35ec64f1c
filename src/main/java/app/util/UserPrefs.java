package app.util;

import app.util2.PreferenceDelegate;

import f.q2.t.a1;
import f.q2.t.h1;
import f.w2.m;

import j.b.a.Nullable;

public final class UserPrefs {

    public static final UserPrefs INSTANCE = new UserPrefs();

    @Nullable
    public final String getUserName() {
        // Delegate for key "USER_NAME" with an empty default. An empty value yields a new empty
        // string; otherwise the value is read a second time.
        PreferenceDelegate<String> userName = new PreferenceDelegate<String>("USER_NAME", "");
        m property = delegates[0];
        return ((CharSequence) userName.getValue((Object) null, property)).length() == 0 ? "" : (String) userName.getValue((Object) null, property);
    }

    @Nullable
    public final String getUserToken() {
        PreferenceDelegate<String> userToken = new PreferenceDelegate<String>("USER_TOKEN", "");
        return userToken.getValue((Object) null, delegates[0]);
    }

    public static final m[] delegates = new m[]{h1.o(new a1(h1.d((Class) UserPrefs.class), "token", "<v#0>"))};
}
