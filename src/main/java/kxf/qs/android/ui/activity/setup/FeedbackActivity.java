/*
 * Collects feedback text and a contact number and posts them with Api.getRiderfeed. initView
 * registers the text box with InputTextHelper, using the submit button as its main view and a
 * listener that returns true only when the text has 10 or more characters. It also attaches
 * mTextWatcher, which shows the live character count and trims the text back to 500. A successful
 * submit shows a toast and closes the screen, and a failure shows the server's error text.
 */
package kxf.qs.android.ui.activity.setup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import kxf.qs.android.R;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.helper.InputTextHelper;
import kxf.qs.android.parameter.RiderfeedPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends MyActivity {

    @BindView(R.id.ed_lx)
    EditText edLx;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_queren)
    Button btnQueren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        InputTextHelper.with(this)
                .addView(editText)
                .setMain(btnQueren)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {


                        // Only the feedback box is measured; the contact field is not checked
                        // here, so it may still be empty when the request is sent.
                        return editText.getText().toString().length() >= 10;
                    }
                })
                .build();

        // This watcher runs for every edit, including the setText it triggers itself when
        // trimming.
        editText.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_queren:
                RiderfeedPar riderfeedPar = new RiderfeedPar();
                // Neither the user id nor the token is sent, unlike the other setup requests; the
                // phone text is sent as typed, with no format check.
                riderfeedPar.setPhone(edLx.getText().toString());
                riderfeedPar.setRemark(editText.getText().toString());

                addSubscription(Api.getApi().getRiderfeed(riderfeedPar), new HttpCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean s) {
                        toast("提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
        }
    }

    //编写Textwatcher实现TextWatcher接口

    TextWatcher mTextWatcher=new TextWatcher() {
        // Holds the whole current text from onTextChanged, which Android calls before
        // afterTextChanged, so the length check below sees the new text.
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Kept in locals: the delete and setText below run this watcher again before it
            // returns.
            int editStart = editText.getSelectionStart();
            int editEnd = editText.getSelectionEnd();
            // The count is shown before trimming, so for one moment it can read over 500.
            tvNum.setText(temp.length()+"");
            if(temp.length()>500) {
                Toast.makeText(getActivity(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                // Deletes the characters over 500 just before the cursor, up to the cursor end, so
                // this assumes the extra text was typed or pasted just before the cursor.
                int over = temp.length() - 500;
                s.delete(editStart-over, editEnd);
                // Example: pasting up to 503 characters with the cursor at 503 gives over 3,
                // deletes positions 500 to 503 and puts the cursor back at 500.
                editStart=editStart-over;
                // setText calls this watcher again; the text is 500 long by then, so it is kept.
                editText.setText(s);
                editText.setSelection(editStart);
            }
        }
    };
}
