/*
 * Shows a centred confirmation dialog with a content text, a confirm button that runs a stored
 * callback and then dismisses, and a cancel button that only dismisses. The layout is inflated
 * when the object is constructed, so setContent can be called before the dialog is shown. onCreate
 * installs that view, wires both buttons and sizes the window.
 */
package app.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norretra.yxyap.R;

import app.util2.DimenUtils;

import f.q2.t.i0;
import f.y1;

import kotlin.jvm.functions.Function0;

import j.b.a.e_2;

public final class CommonDialog extends Dialog {
   /**
    * Inflated during construction with no parent, using the dialog's context, which carries
    * CommonDialogStyle.
    */
   public View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_common, null);
   @j.b.a.d_2
   public Function0<?> onClickListener;

   @j.b.a.d_2
   public final Function0<?> getOnClickListener() {
      // The confirm button calls this, so a listener must be set through setListener or
      // setClickListener before that button is tapped.
      Function0<?> listener = this.onClickListener;
      if (listener == null) {
         i0.Q("onClickListener");
      }

      return listener;
   }

   public final void setContent(@j.b.a.d_2 String content) {
      i0.q(content, "content");
      View view = this.contentView;
      if (view != null) {
         // Searches the held content view rather than the dialog window, which works even before
         // onCreate has attached it.
         TextView textView = (TextView) view.findViewById(R.id.tv_content);
         if (textView != null) {
            textView.setText(content);
         }
      }

   }

   public final void setListener(@j.b.a.d_2 f.q2.s.a_2<y1> listener) {
      i0.q(listener, "<set-?>");
      // Shares its field with setClickListener, so whichever of the two is called last wins.
      this.onClickListener = listener;
   }

   // Takes Java's Function0<Unit> and f.q2.s.a_2<y1> (a Function0) as well as a Kotlin lambda.
   public final void setClickListener(@j.b.a.d_2 Function0<?> listener) {
      i0.q(listener, "click");
      this.onClickListener = listener;
   }

   @Override
   public void onCreate(@e_2 Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.contentView);
      ((Button) this.findViewById(R.id.tv_yes)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The callback runs before dismiss, so it still sees the dialog open.
            CommonDialog.this.getOnClickListener().invoke();
            CommonDialog.this.dismiss();
         }
      });
      ((Button) this.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CommonDialog.this.dismiss();
         }
      });
      // The dialog is centred, its height wraps its content, and its width is a
      // fixed 270dp converted to pixels.
      Window window = this.getWindow();
      // The attributes are edited in place and then passed back through setAttributes, which
      // applies the new gravity and size.
      WindowManager.LayoutParams windowSettings = window != null ? window.getAttributes() : null;
      if (windowSettings != null) {
         windowSettings.gravity = Gravity.CENTER;
      }

      if (windowSettings != null) {
         windowSettings.height = WindowManager.LayoutParams.WRAP_CONTENT;
      }

      if (windowSettings != null) {
         Context context = this.getContext();
         i0.h(context, "this.context");
         windowSettings.width = DimenUtils.INSTANCE.dpToPx(270.0F, context);
      }

      window = this.getWindow();
      if (window != null) {
         window.setAttributes(windowSettings);
      }

   }

   public CommonDialog(@j.b.a.d_2 Context context) {
      super(context, R.style.CommonDialogStyle);
      i0.q(context, "context");
   }
}
