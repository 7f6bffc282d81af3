/*
 * Home screen for a rider: a ViewPager of four order lists under tabs, a drawer menu that leads to
 * the other screens, and the online/offline cycle. startOnline and stopOnline, guarded by mOnline,
 * run SocketService together with continuous location updates. Each location fix is stored in
 * AppConfig and posted on EventBus. The online state is set from three places: getUser in
 * initData, the fragments' OnlineInterface callback, and the offline request behind the title's
 * right button. Logout and onDestroy both stop reporting.
 */
package kxf.qs.android.ui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.helper.LocationHelper;
import kxf.qs.android.model.SocketMsgModel;
import kxf.qs.android.other.OnlineInterface;
import kxf.qs.android.parameter.UpordownonlinePar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.service.SocketService;
import kxf.qs.android.ui.activity.login.LoginCaptchaActivity;
import kxf.qs.android.ui.activity.order.EvaluationActivity;
import kxf.qs.android.ui.activity.order.MyIncomeActivity;
import kxf.qs.android.ui.activity.order.OrderStatisticsActivity;
import kxf.qs.android.ui.activity.setup.AvatarSettingActivity;
import kxf.qs.android.ui.activity.setup.FeedbackActivity;
import kxf.qs.android.ui.activity.setup.ModifyPhoneActivity;
import kxf.qs.android.ui.activity.setup.OrderSettingActivity;
import kxf.qs.android.ui.activity.setup.UploadIdActivity;
import kxf.qs.android.ui.fragment.MainListAFragment;
import kxf.qs.android.ui.fragment.MainListBFragment;
import kxf.qs.android.ui.fragment.MainListCFragment;
import kxf.qs.android.ui.fragment.MainListDFragment;
import kxf.qs.android.widget.MyTabView;

/**
 * 首页：新任务、待取货、配送中、退款单四个列表。
 * 上线期间运行 SocketService 并把定位上报给它，标题栏右侧可下线，左侧打开侧边菜单。
 */
public class MainActivity extends MyActivity implements OnlineInterface {

    @BindView(R.id.dl_main)
    DrawerLayout dlMain;
    @BindView(R.id.tb_main)
    TitleBar tbMain;
    @BindView(R.id.tl_main)
    MyTabView tlMain;
    @BindView(R.id.vp_main)
    ViewPager vpMain;

    /**
     * Kept in its own field because offline() has to tell the new-task list to show its offline
     * state.
     */
    private MainListAFragment mFragmentA;
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Indexed in step with mFragments. getPageTitle reads both lists by the same position.
     */
    private final List<String> mTitles = new ArrayList<>();
    /** SocketService 和定位是否在运行 */
    private boolean mOnline;
    /** 上线期间的持续定位 */
    private LocationHelper mLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Fragments and titles are added in the same order, so tab i shows title i above fragment
        // i.
        mFragmentA = MainListAFragment.getInstance();
        mFragments.add(mFragmentA);
        mFragments.add(MainListBFragment.getInstance());
        mFragments.add(MainListCFragment.getInstance());
        mFragments.add(MainListDFragment.getInstance());
        mTitles.add(getString(R.string.main_tab_new));
        mTitles.add(getString(R.string.main_tab_pickup));
        mTitles.add(getString(R.string.main_tab_delivering));
        mTitles.add(getString(R.string.main_tab_refund));

        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        // 四个列表都保留，切换时不重新创建
        vpMain.setOffscreenPageLimit(mFragments.size() - 1);
        tlMain.setupWithViewPager(vpMain);

        tbMain.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                dlMain.openDrawer(GravityCompat.START);
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // While offline the right title is empty and clicks do nothing. While online, a
                // click sends the offline request.
                if (mOnline) {
                    offline();
                }
            }
        });
        // Runs before initData, so the right title starts blank until an online state is
        // confirmed.
        showOnlineState();
    }

    @Override
    protected void initData() {
        // 已经是上线状态时直接开始上报位置
        UserPar par = new UserPar();
        par.setId(AppConfig.getInstance().getId());
        par.setRefresh_token(AppConfig.getInstance().getToken());
        addSubscription(Api.getApi().getUser(par), new HttpCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                AppConfig.getInstance().setIsOnline(bean.getIsOnline());
                AppConfig.getInstance().setIsAuth(bean.getIsAuth());
                AppConfig.getInstance().setIsHealthAuth(bean.getIsHealthAuth());
                if (bean.getIsOnline() == 1) {
                    startOnline();
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.tv_menu_income, R.id.tv_menu_statistics, R.id.tv_menu_evaluation, R.id.tv_menu_avatar,
            R.id.tv_menu_order_setting, R.id.tv_menu_modify_phone, R.id.tv_menu_feedback, R.id.tv_menu_health,
            R.id.tv_menu_id_card, R.id.tv_menu_logout})
    public void onViewClicked(View view) {
        // The drawer is closed first, so it is not left open behind the next screen or on return.
        dlMain.closeDrawers();
        switch (view.getId()) {
            case R.id.tv_menu_income:
                startActivity(new Intent(this, MyIncomeActivity.class));
                break;
            case R.id.tv_menu_statistics:
                startActivity(new Intent(this, OrderStatisticsActivity.class));
                break;
            case R.id.tv_menu_evaluation:
                startActivity(new Intent(this, EvaluationActivity.class));
                break;
            case R.id.tv_menu_avatar:
                startActivity(new Intent(this, AvatarSettingActivity.class));
                break;
            case R.id.tv_menu_order_setting:
                startActivity(new Intent(this, OrderSettingActivity.class));
                break;
            case R.id.tv_menu_modify_phone:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.tv_menu_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.tv_menu_health:
                // 0 还没有上传过健康证
                startActivity(new Intent(this, AppConfig.getInstance().getIsHealthAuth() == 0
                        ? HelathActivity.class : HealthUploadSuccessActivity.class));
                break;
            case R.id.tv_menu_id_card:
                // 0 还没有上传过身份证
                startActivity(new Intent(this, AppConfig.getInstance().getIsAuth() == 0
                        ? UploadIdActivity.class : IdCardStatusActivity.class));
                break;
            case R.id.tv_menu_logout:
                // 退出登录：停止上报位置，清除登录信息，回到登录页
                stopOnline();
                AppConfig.getInstance().clear();
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login
                // screen cannot reach any page of the signed-out session.
                startActivity(new Intent(this, LoginCaptchaActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    /**
     * 新任务列表上线或下线成功后回调，type 0 下线，其他为上线
     */
    @Override
    public void online(int type, int listNo) {
        // Any non-zero type starts reporting, and listNo is not used here. Because of the mOnline
        // guard, both branches do nothing when the state already matches.
        if (type == 0) {
            stopOnline();
        } else {
            startOnline();
        }
    }

    //下线
    private void offline() {
        // Local reporting stops only in onSuccess, so a failed request leaves the rider online
        // with reporting still running.
        UpordownonlinePar par = new UpordownonlinePar();
        par.setId(AppConfig.getInstance().getId());
        // 0 下线
        par.setIsOlin(0);
        par.setRefresh_token(AppConfig.getInstance().getToken());
        showDialog();
        addSubscription(Api.getApi().getUpordownonline(par), new HttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                AppConfig.getInstance().setIsOnline(0);
                // Tells the new-task list to switch to its offline display.
                mFragmentA.display(0);
                stopOnline();
                toast(R.string.main_offline_success);
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }

            @Override
            public void onFinish() {
                hideDialog();
            }
        });
    }

    /**
     * 开始定位并启动 SocketService 上报位置
     */
    private void startOnline() {
        // The guard stops a second call from starting the service again and adding another
        // location listener. Both initData and the fragment callback can trigger this method.
        if (mOnline) {
            return;
        }
        mOnline = true;
        startService(new Intent(this, SocketService.class));
        // Each fix is saved to AppConfig, which BikeMapActivity reads for the rider marker. It is
        // also posted on the default EventBus as SocketMsgModel type 111 carrying a LatLng.
        mLocation = LocationHelper.getInstance().init(this)
                .isNeedRefresh(true)
                .setLocationListener((location, lastKnown) -> {
                    AppConfig.getInstance().setLat(location.getLatitude());
                    AppConfig.getInstance().setLng(location.getLongitude());
                    EventBus.getDefault().post(new SocketMsgModel<>(111,
                            new LatLng(location.getLatitude(), location.getLongitude())));
                });
        mLocation.startLocate();
        // Runs after mOnline is set, so the right title now shows the offline label.
        showOnlineState();
    }

    /**
     * 停止 SocketService（停止时发送下线消息）和定位
     */
    private void stopOnline() {
        if (!mOnline) {
            return;
        }
        mOnline = false;
        // mLocation is non-null here, because startOnline always sets it whenever mOnline becomes
        // true.
        mLocation.stopLocate();
        mLocation = null;
        stopService(new Intent(this, SocketService.class));
        showOnlineState();
    }

    //标题栏右侧：上线时显示“下线”
    private void showOnlineState() {
        // The empty string hides the right title while offline.
        tbMain.setRightTitle(mOnline ? getString(R.string.main_offline) : "");
    }

    @Override
    protected void onDestroy() {
        // 位置来自本界面，界面关闭后不再上报
        stopOnline();
        super.onDestroy();
    }
}
