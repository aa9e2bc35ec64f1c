/*
 * Compile-time constants for the application id, build type, debug flag and version.
 */
package app.config;

public final class BuildInfo {

    public static final String APPLICATION_ID = "com.norretra.yxyap";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.3";
    public static final int VERSION_CODE = 4;

}
