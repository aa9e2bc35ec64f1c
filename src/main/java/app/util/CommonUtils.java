/*
 * Collects shared constants: an eleven-digit phone number pattern, one shared Toast slot, storage
 * paths derived from external storage, and a preference file name with its key names.
 */
package app.util;

import android.os.Environment;
import android.widget.Toast;

import kotlin.jvm.JvmField;
import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class CommonUtils {

    /**
     * Matches exactly eleven digits: a three-digit prefix from the listed ranges followed by eight
     * digits. So 13812345678 passes and 12012345678 does not.
     */
    @NotNull
    public static final String PHONE_REGEX = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";

    /**
     * One shared Toast slot, null until a caller stores a Toast in it.
     */
    @Nullable
    @JvmField
    public static Toast toast = null;

    public static final CommonUtils INSTANCE = new CommonUtils();

    public static final class StoragePaths {
        public static final StoragePaths INSTANCE = new StoragePaths();
        @NotNull
        public static String appRootDir;
        @NotNull
        public static String downloadDir;

        @NotNull
        public final String getAppRootDir() {
            return appRootDir;
        }

        public final void setAppRootDir(@NotNull String dir) {
            i0.q(dir, "<set-?>");
            appRootDir = dir;
        }

        @NotNull
        public final String getDownloadDir() {
            return downloadDir;
        }

        public final void setDownloadDir(@NotNull String dir) {
            i0.q(dir, "<set-?>");
            downloadDir = dir;
        }

        static {
            // Runs once when StoragePaths loads; with external storage at /sdcard, the paths
            // become /sdcard/YunXueYuan and /sdcard/YunXueYuan/download. The setters can replace
            // them later, and changing appRootDir does not recompute downloadDir.
            File sdcard = Environment.getExternalStorageDirectory();
            i0.h(sdcard, "Environment.getExternalStorageDirectory()");
            appRootDir = sdcard.getAbsolutePath() + File.separator + "YunXueYuan";
            downloadDir = appRootDir + File.separator + "download";
        }
    }

    public static final class PreferenceKeys {
        @NotNull
        public static final String PREFERENCES_NAME = "YXY_PREFERENCES";
        @NotNull
        public static final String KEY_USER_TOKEN = "USER_TOKEN";
        @NotNull
        public static final String KEY_USER_NAME = "USER_NAME";
        @NotNull
        public static final String KEY_APP_VERSION = "APP_VERSION";
        public static final PreferenceKeys INSTANCE = new PreferenceKeys();
    }
}
