/*
 * Progress dialog that builds directly on the library's base builder, with no title or buttons.
 * setMessage sets its text, and createDialog adjusts the built dialog so that it wraps its content
 * and ignores taps outside it.
 */
package kxf.qs.android.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseDialog;

import kxf.qs.android.R;

/**
 * Waiting dialog shown while a request runs; only the back key closes it.
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context, R.layout.dialog_wait);
        }

        public Builder setMessage(CharSequence text) {
            // The view is looked up on each call instead of being kept in a field, so dialog_wait
            // must contain tv_wait_message.
            TextView messageView = findViewById(R.id.tv_wait_message);
            messageView.setText(text);
            return this;
        }

        @NonNull
        @Override
        protected BaseDialog createDialog() {
            BaseDialog dialog = super.createDialog();
            // Wrap-content width makes the dialog only as wide as its content.
            dialog.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
