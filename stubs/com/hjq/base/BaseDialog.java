// Stand-in for the com.hjq.base UI base library: a dialog holding one content view, with a
// builder base class for the app's ready-made dialogs.
package com.hjq.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.hjq.base.action.AnimAction;

/**
 * Cancelable dialog whose window is transparent, so the content layout draws its own background.
 */
public class BaseDialog extends AppCompatDialog implements View.OnClickListener {

    private View mContentView;

    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(@LayoutRes int layoutId) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutId, new FrameLayout(getContext()), false));
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setWidth(int width) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
    }

    public void setWindowAnimations(@StyleRes int id) {
        getWindow().setWindowAnimations(id);
    }

    /**
     * Makes this dialog the click listener of the given views of the content view.
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            View view = mContentView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Base of the ready-made dialogs: holds their content view and builds the dialog on show().
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private final View mContentView;
        private BaseDialog mDialog;

        public Builder(Context context, @LayoutRes int layoutId) {
            mContext = context;
            mContentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        }

        public Context getContext() {
            return mContext;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public B setTextColor(@IdRes int id, @ColorInt int color) {
            ((TextView) findViewById(id)).setTextColor(color);
            return (B) this;
        }

        /**
         * Builds the dialog: centred, as wide as the screen (the layout keeps its own margins),
         * with the iOS-like animation.
         */
        @NonNull
        protected BaseDialog createDialog() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            dialog.setGravity(Gravity.CENTER);
            dialog.setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
            dialog.setWindowAnimations(AnimAction.IOS);
            return dialog;
        }

        public BaseDialog create() {
            if (mDialog == null) {
                mDialog = createDialog();
            }
            return mDialog;
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
