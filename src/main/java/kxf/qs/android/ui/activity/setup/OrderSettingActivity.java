/*
 * Lets a rider view and change the order receiving mode and how many orders are taken at once.
 * initView loads the rider's record through getMyUser, which fills the city label, the count label
 * (the number followed by 单) and the two mode toggles. It also starts a location request that
 * fills lat and lng. Tapping a mode or confirming a count in the picker calls orders, which posts
 * the mode, the count parsed back from the label, the coordinates, the city and the id, and
 * reloads the record on success. orders depends on the count label that getMyUser sets, and it
 * sends 0.0 coordinates until the location callback has run.
 */
package kxf.qs.android.ui.activity.setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;

import java.util.ArrayList;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.helper.LocationHelper;
import kxf.qs.android.parameter.CommonPar;
import kxf.qs.android.parameter.EditrideruserPar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;

/**
 * 接单方式和单数设置界面
 */

public class OrderSettingActivity extends MyActivity {

    @BindView(R.id.textView4)
    TitleBar textView4;
    @BindView(R.id.iv_num)
    ImageView ivNum;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.iv_j)
    ImageView ivJ;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.iv_t)
    ImageView ivT;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_show1)
    TextView tvShow1;
    @BindView(R.id.tv_show2)
    TextView tvShow2;
    @BindView(R.id.iv_ts1)
    ImageView ivTs1;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_ts2)
    ImageView ivTs2;

    /**
     * Rebuilt on every orders call; nothing else in this class reads it.
     */
    private EditrideruserPar editrideruserPar;
    /**
     * Holds the last mode loaded or chosen, 0 or 1; the count picker passes it to orders, so
     * changing the count keeps the current mode.
     */
    private int receivingMode;
    private String ordernum;
    /**
     * Filled by the location callback; until then they hold Java's default 0.0, and orders sends
     * those values.
     */
    private double lng,lat;
    private boolean flat=true;

    private OptionsPickerView optionsPickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_setting;
    }

    @Override
    protected void initView() {
        getMyUser();
        // Only the right button is handled, and it closes the screen; the left and title clicks do
        // nothing.
        textView4.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                finish();

            }
        });
        // The loading dialog is hidden only inside the location callback below.
        showDialog();
      LocationHelper.getInstance().init(getActivity())
              .isNeedRefresh(false)
              .setLocationListener((location, lastKnown) -> {
                  hideDialog();
                  lat = location.getLatitude();
                  lng = location.getLongitude();
              })
              .startLocate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {


    }

    @OnClick({R.id.iv_ts1, R.id.ll_one, R.id.iv_num, R.id.ll_two,
            R.id.iv_ts2, R.id.iv_j, R.id.iv_t, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_ts1:
                DialogTs(R.layout.dialog_ts);

                break;
            case R.id.iv_num: case R.id.tv_num://接单个数

                num();

                break;
            // Mode 0 highlights the first option and shows its hint, and the change is posted
            // right away rather than waiting for a confirm.
            case R.id.ll_one: case R.id.iv_j://接单方式

                ivJ.setImageResource(R.drawable.ic_gg);
                ivT.setImageResource(R.drawable.ic_not_gg);
                tvShow1.setVisibility(View.VISIBLE);
                tvShow2.setVisibility(View.GONE);
                receivingMode = 0;
                orders(receivingMode);
                break;
            // Mode 1 works like the case above, with the two icons and hints swapped.
            case R.id.ll_two: case R.id.iv_t:
                ivT.setImageResource(R.drawable.ic_gg);
                ivJ.setImageResource(R.drawable.ic_not_gg);
                tvShow1.setVisibility(View.GONE);
                tvShow2.setVisibility(View.VISIBLE);
                receivingMode =1;
                orders(receivingMode);
                break;
            case R.id.iv_ts2:
                DialogTs(R.layout.dialog_ts2);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a centered dialog from the given layout. That layout must contain R.id.tv_confirm,
     * because its view is looked up and given a listener that only dismisses the dialog; a missing
     * view makes findViewById return null.
     */
    private void DialogTs( @LayoutRes int id) {
        BaseDialog dialog =new BaseDialog(this);
        dialog.setContentView(id);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWindowAnimations(AnimAction.IOS);
        dialog.setOnClickListener(R.id.tv_confirm);
        dialog.getContentView().findViewById(R.id.tv_confirm).setOnClickListener(vv -> {

            dialog.dismiss();

        });
        dialog.show();



    }

    /**
     * 修改配置
     */
    private void orders(int mode) {



        editrideruserPar = new EditrideruserPar();
        // The area comes from AppConfig's cached city, not from the text shown in tvCity.
        editrideruserPar.setDeliveryArea(AppConfig.getInstance().getCity());
        editrideruserPar.setId(AppConfig.getInstance().getId());
        editrideruserPar.setLat(lat);
        editrideruserPar.setLng(lng);
        String countLabel = tvNum.getText().toString();
        // An empty label means the rider's settings did not load: there is no count to send.
        if (TextUtils.isEmpty(countLabel)) {
            return;
        }

        // Removes the last character, for example "3单" becomes 3. A label without a number makes
        // parseInt throw.
        editrideruserPar.setOnceSumSingular(Integer.parseInt(countLabel.substring(0, countLabel.length() - 1)));

        // mode is the caller's value: both mode handlers pass receivingMode right after setting
        // it, and the picker passes the current one.
        editrideruserPar.setReceivingMode(mode);


        editrideruserPar.setRefresh_token(AppConfig.getInstance().getToken());

        addSubscription(Api.getApi().getEditrideruser(editrideruserPar), new HttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                // Reloading resets the labels and toggles from the returned record, so the screen
                // shows what the server now holds.
                getMyUser();//本地成功数据刷新
            }

            @Override
            public void onFailure(String error) {
                toast(error);

            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * Fetches the allowed counts each time the count is tapped, builds labels such as 5 followed
     * by 单, and shows them in a one-column picker.
     */
    private void num() {
        //接单数选择
        CommonPar commonPar =new CommonPar();
        commonPar.setRefresh_token(AppConfig.getInstance().getToken());
        addSubscription(Api.getApi().getRidernum(commonPar), new HttpCallBack<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> list) {

                List<String> labels = new ArrayList<>();
                for (int x = 0; x < list.size(); x++) {
                    labels.add(String.valueOf(list.get(x)) + "单");
                }
                // On confirm, the picked label is cached in AppConfig, shown in tvNum and then
                // posted by orders, which strips the suffix again; for example, picking 5单 sends 5
                // with the current mode.
                optionsPickerView = new OptionsPickerBuilder(OrderSettingActivity.this, (options1, options2, options3, v) -> {

                    AppConfig.getInstance().setOrdernum(labels.get(options1));
                    tvNum.setText(labels.get(options1));

                    orders(receivingMode);//接单个数
                }).setOptionsSelectChangeListener((options1, options2, options3) -> {

                })
                        .setItemVisibleCount(5)
                        .setTitleText("请选择接单数量")
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleSize(15)
                        .setSubCalSize(14)
                        .setTitleColor(getResources().getColor(R.color.black))
                        .setSubmitColor(getResources().getColor(R.color.red))
                        .setCancelColor(getResources().getColor(R.color.color86))
                        .build();

                // Only the first column is filled, and the picker always opens on the first entry,
                // not on the rider's current count.
                optionsPickerView.setNPicker(labels, null, null);
                optionsPickerView.setSelectOptions(0);
                optionsPickerView.show();

            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

            @Override
            public void onFinish() {

            }
        });




    }

    /**
     * Loads the rider's record and refreshes the cached AppConfig fields, the city and count
     * labels, and the mode toggles; failures are ignored and leave the screen as it was.
     */
    private void getMyUser() {
        UserPar userPar = new UserPar();
        userPar.setId(AppConfig.getInstance().getId());
        userPar.setRefresh_token(AppConfig.getInstance().getToken());

        addSubscription(Api.getApi().getUser(userPar), new HttpCallBack<UserBean>() {

            @Override
            public void onSuccess(UserBean userBean) {
                AppConfig.getInstance().setIsOnline(userBean.getIsOnline());
                AppConfig.getInstance().setIsAuth(userBean.getIsAuth());
                AppConfig.getInstance().setHeadUrl(userBean.getHeadUrl());

                tvCity.setText(userBean.getCity());

                // orders removes this 单 suffix again: a count of 3 shows as 3单 and is parsed back
                // to 3.
                tvNum.setText(userBean.getOnceSumSingular() + "单");

                // Any mode other than 0 is shown and kept as mode 1.
                if (userBean.getReceivingMode() == 0) {
                    ivJ.setImageResource(R.drawable.ic_gg);
                    ivT.setImageResource(R.drawable.ic_not_gg);
                    tvShow1.setVisibility(View.VISIBLE);
                    tvShow2.setVisibility(View.GONE);
                    receivingMode = 0;
                } else {
                    ivT.setImageResource(R.drawable.ic_gg);
                    ivJ.setImageResource(R.drawable.ic_not_gg);
                    tvShow1.setVisibility(View.GONE);
                    tvShow2.setVisibility(View.VISIBLE);
                    receivingMode = 1;

                }

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
