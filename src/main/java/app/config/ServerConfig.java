/*
 * Holds the server base address and a static debug switch, which is read and written through
 * instance accessors.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

public final class ServerConfig {
    public static final ServerConfig INSTANCE = new ServerConfig();

    public static boolean debugEnabled = false;

    /**
     * Fixed when the class loads: the system property's value if it is set, otherwise the default
     * address.
     */
    @NotNull
    public static final String BASE_URL = System.getProperty("yxyap.server.url", "http://server.example/");

    public final boolean getDebugEnabled() {
        return debugEnabled;
    }

    public final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
