/*
 * Message dialog on the common base: setMessage fills the message view under the title. The two
 * buttons forward to the listener's onConfirm or its optional onCancel once the base class has
 * dismissed the dialog. Without a listener, both buttons only close it.
 */
package kxf.qs.android.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

import kxf.qs.android.R;

/**
 * Message dialog with a title, a message and cancel / confirm buttons.
 */
public final class MessageDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final TextView mMessageView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.layout.dialog_message);
            mMessageView = findViewById(R.id.tv_ui_message);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (mListener != null) {
                mListener.onConfirm(getDialog());
            }
        }

        @Override
        protected void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * Called with the dialog already dismissed, so the listener has nothing left to close.
         */
        void onConfirm(BaseDialog dialog);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
