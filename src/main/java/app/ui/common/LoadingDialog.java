package app.ui.common;

import android.app.Dialog;
import android.content.Context;

import com.norretra.yxyap.R;

/**
 * A spinner shown while a request runs; cancelable tells whether back dismisses it.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
