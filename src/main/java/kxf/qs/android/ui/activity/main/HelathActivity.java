/*
 * Offers four ways to provide a health certificate and opens the matching upload screen. It
 * finishes itself after each choice, so pressing back does not return to the chooser.
 */
package kxf.qs.android.ui.activity.main;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import kxf.qs.android.R;
import kxf.qs.android.common.MyActivity;

public class HelathActivity extends MyActivity {

    private Intent intent = new Intent();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_helath;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Rows map to screens as follows: ly_card opens UploadHealth1Activity, ly_book opens 2,
     * ly_paper opens 3 and ly_et opens 4. Every branch finishes this activity after starting the
     * next one.
     */
    @OnClick({R.id.ly_book, R.id.ly_card, R.id.ly_et, R.id.ly_paper})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_book:
                startActivity(new Intent(getActivity(), UploadHealth2Activity.class));
                finish();
                break;
            case R.id.ly_card:
                startActivity(new Intent(getActivity(), UploadHealth1Activity.class));
                finish();
                break;
            case R.id.ly_et:
                startActivity(new Intent(getActivity(), UploadHealth4Activity.class));
                finish();
                break;
            case R.id.ly_paper:
                startActivity(new Intent(getActivity(), UploadHealth3Activity.class));
                finish();
                break;
        }
    }
}
