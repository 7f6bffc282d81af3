/*
 * Watches a set of text fields and turns a main view on or off after every edit. The Builder
 * collects the fields, the main view and an optional listener. build() registers the helper as a
 * watcher on each field and computes the first state at once.
 */
package kxf.qs.android.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the main view (a submit button) only while every added field has text and the listener
 * agrees.
 */
public final class InputTextHelper implements TextWatcher {

    private final List<TextView> mViews;
    private final View mMainView;
    private final OnInputTextListener mListener;

    private InputTextHelper(List<TextView> views, View mainView, OnInputTextListener listener) {
        mViews = views;
        mMainView = mainView;
        mListener = listener;
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        // Sets the state right away so the main view is correct before the first edit.
        notifyChanged();
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    private void notifyChanged() {
        // An empty field disables the view without asking the listener. With two fields and the
        // second empty, the result is false and onInputChange() is not called.
        boolean enabled = true;
        for (TextView view : mViews) {
            if (view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        if (enabled && mListener != null) {
            enabled = mListener.onInputChange(this);
        }
        // setMain() must have been called before build(), since this already runs in the
        // constructor.
        mMainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit of any watched field.
        notifyChanged();
    }

    public static final class Builder {

        private final List<TextView> mViews = new ArrayList<>();
        private View mMainView;
        private OnInputTextListener mListener;

        public Builder addView(TextView view) {
            mViews.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public Builder setListener(OnInputTextListener listener) {
            mListener = listener;
            return this;
        }

        public InputTextHelper build() {
            return new InputTextHelper(mViews, mMainView, mListener);
        }
    }

    public interface OnInputTextListener {

        /**
         * @return whether the main view may be enabled
         */
        boolean onInputChange(InputTextHelper helper);
    }
}
