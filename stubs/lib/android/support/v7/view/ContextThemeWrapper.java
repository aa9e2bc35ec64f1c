// Stand-in for the support library's ContextThemeWrapper (pre-AndroidX, not on the class path): JZ video
// player 6.2.12 unwraps such contexts while looking for a support AppCompatActivity (see that stand-in).
package android.support.v7.view;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextThemeWrapper extends ContextWrapper {
    public ContextThemeWrapper(Context base) {
        super(base);
    }
}
