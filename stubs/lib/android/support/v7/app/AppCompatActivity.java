// Stand-in for the support library's AppCompatActivity (pre-AndroidX, not on the class path): JZ video
// player 6.2.12 was built against it and asks whether the player's activity is one (JZUtils
// getAppCompActivity) whenever a video is reset, goes full screen or changes brightness. The app's
// activities are AndroidX ones, so the answer is no and JZ uses the plain Activity's window.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
