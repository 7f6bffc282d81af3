/*
 * One-field text dialog on the common base. setContent pre-fills the field and places the cursor
 * at its end, and setHint sets the placeholder. On confirm, the listener gets the field's current
 * text as a String; on cancel it gets onCancel, which does nothing unless overridden. Without a
 * listener, the buttons only close the dialog.
 */
package kxf.qs.android.ui.dialog;

import android.content.Context;
import android.widget.EditText;

import com.hjq.base.BaseDialog;

import kxf.qs.android.R;

/**
 * Dialog asking for one line of text, with cancel / confirm buttons.
 */
public final class InputDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final EditText mInputView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.layout.dialog_input);
            mInputView = findViewById(R.id.et_ui_input);
        }

        /** text already in the field */
        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            // The selection goes to the field's own text length, not to text's, so a null text
            // (which setText shows as empty) gives position 0; after "hello" the cursor sits at 5,
            // and typing appends.
            mInputView.setSelection(mInputView.getText().length());
            return this;
        }

        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (mListener != null) {
                // An untouched field yields an empty string, never null, so listeners must reject
                // blank input themselves.
                mListener.onConfirm(getDialog(), mInputView.getText().toString());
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
         * @param content the text entered
         */
        void onConfirm(BaseDialog dialog, String content);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
