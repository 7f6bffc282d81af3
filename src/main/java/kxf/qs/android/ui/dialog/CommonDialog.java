/*
 * Shared base for the dialog builders that have a title and two buttons. The constructor finds the
 * title, cancel and confirm views in the subclass's layout and makes itself the click listener of
 * both buttons. A click on either button first dismisses the dialog and then calls the subclass's
 * onConfirm or onCancel. The setters return the builder as its own subtype B, so chained calls
 * keep the subclass's methods.
 */
package kxf.qs.android.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.hjq.base.BaseDialog;

import kxf.qs.android.R;

/**
 * Base of the dialogs with a title and cancel / confirm buttons (tv_ui_title, tv_ui_cancel and
 * tv_ui_confirm in their layouts).
 */
public final class CommonDialog {

    /**
     * The (B) this casts are unchecked; they hold only because each subclass here passes itself as
     * B, as in CommonDialog.Builder<Builder>.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        /**
         * The layout must contain tv_ui_cancel and tv_ui_confirm, or the listener calls below
         * throw on a null view; a missing tv_ui_title fails only later, in setTitle.
         */
        public Builder(Context context, @LayoutRes int layoutId) {
            super(context, layoutId);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /** no title when empty */
        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        /**
         * Unlike setCancel, an empty text leaves the confirm button visible, just blank.
         */
        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return (B) this;
        }

        /** no cancel button when empty */
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        @Override
        public void onClick(View v) {
            // The dialog is already dismissed when the subclass callback runs; a view other than
            // the two buttons, if one were routed here, would only dismiss.
            dismiss();
            if (v == mConfirmView) {
                onConfirm();
            } else if (v == mCancelView) {
                onCancel();
            }
        }

        protected abstract void onConfirm();

        protected abstract void onCancel();
    }
}
