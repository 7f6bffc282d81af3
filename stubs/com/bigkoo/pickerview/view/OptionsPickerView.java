// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): instead of
// wheels, a dialog at the bottom of the screen with a bar (cancel, title, submit) over a
// single-choice list of the options. Tapping a row marks it and tells the change listener;
// the submit text closes the dialog and tells the select listener the marked row.
// Only the first list of setNPicker is shown (the app gives one list).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final PickerOptions mOptions;
    private final List<String> mItems = new ArrayList<>();
    private int mSelected;
    private Dialog mDialog;
    private ListView mListView;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        mItems.clear();
        if (options1Items != null) {
            for (T item : options1Items) {
                mItems.add(String.valueOf(item));
            }
        }
        if (mListView != null) {
            ((ArrayAdapter<?>) mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * This only stores the index, and the list marks it on the next show(); the library's picker
     * moves its wheel to that index at once.
     */
    public void setSelectOptions(int option1) {
        mSelected = option1;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (mSelected >= 0 && mSelected < mItems.size()) {
            mListView.setItemChecked(mSelected, true);
            mListView.setSelection(mSelected);
        }
        mDialog.show();
    }

    private Dialog createDialog() {
        Context context = mOptions.context;
        int padding = dp(context, 15);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, mOptions.textContentCancel, mOptions.textSizeSubmitCancel,
                mOptions.textColorCancel, padding);
        TextView title = barText(context, mOptions.textContentTitle, mOptions.textSizeTitle,
                mOptions.textColorTitle, padding);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, mOptions.textContentConfirm, mOptions.textSizeSubmitCancel,
                mOptions.textColorConfirm, padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        mListView = new ListView(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, mItems));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mSelected = position;
            if (mOptions.optionsSelectChangeListener != null) {
                mOptions.optionsSelectChangeListener.onOptionsSelectChanged(position, 0, 0);
            }
        });
        // The visible count here only caps the list at that many 48dp rows, and a shorter list
        // wraps its content; the library's wheel always shows that many rows.
        int listHeight = mItems.size() > mOptions.itemsVisibleCount
                ? mOptions.itemsVisibleCount * dp(context, 48) : ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOptions.optionsSelectListener != null && mSelected >= 0 && mSelected < mItems.size()) {
                mOptions.optionsSelectListener.onOptionsSelect(mSelected, 0, 0, v);
            }
        });
        return dialog;
    }

    private static TextView barText(Context context, String text, int sizeSp, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
