/*
 * Lets the user pick either a health certificate expiry date or its start date, confirm it, and
 * pass it on to HealthUploadSuccessActivity. Tapping one of the two rows marks that row selected
 * with the icon pair, records which row in id and opens a date picker through date(). The picked
 * date is written as text into that row's label and kept in milliseconds in date. The submit
 * button reads the label for the current id and, through confirmDate, shows a confirmation dialog
 * whose confirm launches the next screen and finishes this one. Submitting with no row chosen does
 * nothing.
 */
package kxf.qs.android.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;

import java.util.Calendar;

import kxf.qs.android.R;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.ui.dialog.DateDialog;
import kxf.qs.android.ui.dialog.MessageDialog;

public class HealthTimeActivity extends MyActivity {

    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.iv_t)
    ImageView ivT;
    @BindView(R.id.iv_j)
    ImageView ivJ;
    @BindView(R.id.btn_tj)
    AppCompatButton btnTj;
    @BindView(R.id.tv_maturity_time)
    TextView tvMaturityTime;
    @BindView(R.id.tv_not_maturity_time)
    TextView tvNotMaturityTime;

    /**
     * Which row was chosen last: 0 for none, 1 for the expiry date, 2 for the start date. It
     * decides both which label is read on submit and the id extra sent on.
     */
    private int id = 0;
    /**
     * Stays null until a date is picked; submit asks for no confirmation before that.
     */
    private Long date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; without it
        // the view fields stay null and taps go unhandled.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_time;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    /**
     * The two rows act as a radio pair: the tapped row gets ic_gg and the other gets ic_not_gg.
     * The id field is updated before the picker opens, so a later submit reads the matching label.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.btn_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                ivJ.setImageResource(R.drawable.ic_gg);
                ivT.setImageResource(R.drawable.ic_not_gg);
                id = 1;
                date(1, "请选择日期");
                break;
            case R.id.ll_two:
                ivT.setImageResource(R.drawable.ic_gg);
                ivJ.setImageResource(R.drawable.ic_not_gg);
                id = 2;
                date(2, "健康证起始日期");
                break;
            case R.id.btn_tj:
                switch (id) {
                    // No row has been chosen yet, so submit is ignored.
                    case 0:

                        break;
                    case 1:
                        // The label may still be empty if the picker was cancelled; then
                        // nothing is confirmed.
                        confirmDate(tvMaturityTime.getText().toString(), "是否确认健康证的到期时间为");
                        break;
                    case 2:
                        confirmDate(tvNotMaturityTime.getText().toString(), "是否确认健康证的起始时间为");
                        break;
                }
                break;
        }

    }

    /**
     * The id parameter shadows the field and is captured when the dialog opens, so it fixes which
     * label receives the result.
     */
    private void date(int id, String title) {
        new DateDialog.Builder(this)
                .setTitle(title)
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        // The picker's month is 1-based while Calendar.MONTH is 0-based, so month
                        // 3 is stored as index 2. Hour, minute and second keep the current time of
                        // day from getInstance.
                        calendar.set(Calendar.MONTH, month - 1);
                        calendar.set(Calendar.DATE, day);

                        if (id == 1) {
                            tvMaturityTime.setText(year + getString(R.string.common_year) + month + getString(R.string.common_month) + day + getString(R.string.common_day));
                        } else {
                            tvNotMaturityTime.setText(year + getString(R.string.common_year) + month + getString(R.string.common_month) + day + getString(R.string.common_day));
                        }
                        // Only the most recent pick is kept, whichever row it came from.
                        date = calendar.getTimeInMillis();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();

    }

    /**
     * Returns without showing a dialog when the label is empty; otherwise it shows title and time
     * on two lines and waits for the user to confirm.
     */
    private void confirmDate(String time, String title) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        new MessageDialog.Builder(HealthTimeActivity.this)
                .setTitle(null)
                .setMessage(title + "\n" + time)
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // All extras are strings. date is the picked milliseconds as text, lx is
                        // fixed at 11, id is 1 or 2, and time is the label text. For id 2 the next
                        // screen parses the year from the first four characters of time.
                        Intent intent = new Intent(getActivity(), HealthUploadSuccessActivity.class);
                        intent.putExtra("date", date + "");
                        intent.putExtra("lx", "11");
                        intent.putExtra("id", "" + id);
                        if (id == 1) {
                            intent.putExtra("time", tvMaturityTime.getText().toString());
                        } else {
                            intent.putExtra("time", tvNotMaturityTime.getText().toString());
                        }
                        startActivity(intent);
                        // Finishing removes this picker from the back stack, so pressing back on
                        // the result screen does not return here.
                        finish();

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();


    }
}
