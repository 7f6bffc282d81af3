/*
 * Date-picker dialog built on the common title/cancel/confirm base, with the picker set to today's
 * date at construction. On confirm, the listener receives the picked year, a 1-based month and the
 * day; on cancel it gets its optional onCancel. With no listener set, both buttons only close the
 * dialog.
 */
package kxf.qs.android.ui.dialog;

import android.content.Context;
import android.widget.DatePicker;

import com.hjq.base.BaseDialog;

import java.util.Calendar;

import kxf.qs.android.R;

/**
 * Dialog for picking a date (today at first), with cancel / confirm buttons.
 */
public final class DateDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final DatePicker mDatePicker;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.layout.dialog_date);
            mDatePicker = findViewById(R.id.dp_ui_date);
            Calendar today = Calendar.getInstance();
            // Calendar months are 0-based, as DatePicker expects, so no adjustment is made here;
            // "today" follows the device's default time zone.
            mDatePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (mListener != null) {
                // Clearing focus first lets the picker take in a value still being edited in one
                // of its fields before the value is read.
                mDatePicker.clearFocus();
                // The +1 turns DatePicker's 0-based month into 1 to 12: March reads as 2 and is
                // passed on as 3.
                mListener.onSelected(getDialog(), mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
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
         * @param month 1 to 12
         */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
