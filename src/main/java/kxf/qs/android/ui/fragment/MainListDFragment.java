/*
 * Shows the rider's refund orders in a paged, pull-to-refresh list and lets the rider refuse or
 * confirm each refund. Each onResume fetches the user; if the user is online, pull refresh is
 * enabled and homeList loads page 1 of orders with status 4, otherwise a "not started" prompt is
 * shown. The fields page, oList and refusePar are shared by the refresh listener, the network
 * callbacks and the row click handlers. homeList reads page to choose between replacing the list
 * and appending to it. A refuse or confirm stores the row's order number in refusePar and, on
 * success, reloads from page 1.
 */
package kxf.qs.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.ListBean;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.common.MyFragment;
import kxf.qs.android.parameter.ListPar;
import kxf.qs.android.parameter.OperationorderPar;
import kxf.qs.android.parameter.UpordownonlinePar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.parameter.fundRefusePar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.main.BikeMapActivity;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsRunActivity;
import kxf.qs.android.ui.dialog.MessageDialog;
import kxf.qs.android.utils.TimeUtil;

/**
 * 功能:退款订单列表
 */
public class MainListDFragment extends MyFragment<MainActivity> {
    /**
     * The four views below are bound by ButterKnife to ids in the fragment_main_list layout, and
     * initView and the network callbacks use them directly.
     */
    @BindView(R.id.rv_main_order)
    RecyclerView rvMainOrder;
    @BindView(R.id.srl_main_order)
    SmartRefreshLayout srlMainOrder;
    @BindView(R.id.ll_orders)
    LinearLayout llOrders;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    /**
     * The adapter is given oList through setData; homeList then changes oList in place and calls
     * the adapter's notify methods.
     */
    private MyAdapter<ListBean.OlistBean> adapter;
    private List<ListBean.OlistBean> oList = new ArrayList<>();
    private ListPar listPar;
    /**
     * One-based page index sent as PageIndex. Refresh, going online, onResume and a successful
     * refuse or confirm reset it to 1; load-more raises it.
     */
    private int page = 1;
    /**
     * Prompt overlay shown when the rider is offline or has no orders; tvPrompt is the text inside
     * it.
     */
    private View tsView;
    private TextView tvPrompt;
    private UpordownonlinePar upordownonlinePar;
    private UserPar par;
    private OperationorderPar operationorderPar;
    /**
     * Written by every onBindView call, so it holds whichever row was bound last, not the row that
     * was tapped.
     */
    private ListBean.OlistBean myListBean;
    /**
     * A single instance reused for both the refuse and the confirm request; each button click
     * overwrites its order number before the request is sent.
     */
    private fundRefusePar refusePar;

    /**
     * Returns a new fragment each call, with no arguments attached.
     */
    public static MainListDFragment getInstance() {
        return new MainListDFragment();
    }

    @Override
    protected void initView() {
        // Created before the click handlers are registered, because those handlers fill it in
        // place.
        refusePar = new fundRefusePar();
        //提示
        tsView = findViewById(R.id.il_ts);
        tvPrompt = tsView.findViewById(R.id.tv_prompt);
        // Starts in the offline state; getMyUser in onResume switches to the list once the server
        // reports the rider online.
        tvPrompt.setText("您还没有开工\n无法接单哦");
        llOrders.setVisibility(View.INVISIBLE);

        // Keeps load-more from firing when the loaded rows do not yet fill the screen.
        srlMainOrder.setEnableLoadMoreWhenContentNotFull(false);
        srlMainOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number rises before the request is sent; a failed load-more lowers it
                // again, so the next load-more asks for the same page.
                page++;
                homeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes homeList clear oList and rebuild it instead of appending.
                page = 1;
                homeList();
            }
        });

        adapter = new MyAdapter<ListBean.OlistBean>(getAttachActivity()) {
            // Each holder inflates item_tuikuan, and its views are looked up again on every bind
            // rather than once per holder.
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_tuikuan) {
                    private TextView time;
                    private TextView time2;
                    private TextView timedy;
                    private TextView address;//商家地址
                    private TextView phone;//取餐号
                    private TextView name;//商家名称
                    private TextView home;//客户地址
                    private TextView home_phone;//客户手机号
                    private TextView runType;//跑腿类型
                    private TextView runContent;//跑腿内容
                    private Group group;
                    private LinearLayout zc;
                    private LinearLayout run;
                    private ImageView dhImg;

                    @Override
                    public void onBindView(int position) {
                        myListBean = getData().get(position);
                        time = findViewById(R.id.tv_time);
                        time2 = findViewById(R.id.tv_time2);
                        timedy = findViewById(R.id.tv_duoyu);
                        phone = findViewById(R.id.tv_phone);
                        name = findViewById(R.id.tv_name);
                        address = findViewById(R.id.tv_address);
                        home = findViewById(R.id.tv_name_home);
                        home_phone = findViewById(R.id.tv_phone_home);
                        runType = findViewById(R.id.tv_run_type);
                        runContent = findViewById(R.id.tv_run_content);
                        group = findViewById(R.id.group);
                        zc = findViewById(R.id.linearLayout16);
                        run = findViewById(R.id.ll_btn_run);
                        dhImg = findViewById(R.id.iv_navigation_name);
                        // Order types 1 and 7 show the merchant block with name, address and pick
                        // number. Types 21, 22 and 23 show the run block with a colored type
                        // label. Any other value changes no view, so a recycled holder keeps the
                        // text and visibility of the row it showed before.
                        switch (myListBean.get_OrderType()) {
                            case 1:
                            case 7:
                                group.setVisibility(View.GONE);
                                name.setText(myListBean.getCompanyName());
                                address.setText(myListBean.getCmpAddress());
                                home.setText(myListBean.getUserAddress());
                                zc.setVisibility(View.VISIBLE);
                                run.setVisibility(View.GONE);
                                dhImg.setVisibility(View.VISIBLE);
                                // A pick number of 12 shows as "#12".
                                phone.setText(String.format("#%s", myListBean.getPickNum()));
                                break;
                            case 21://帮送
                                name.setText(myListBean.getUserAddress());
                                group.setVisibility(View.VISIBLE);
                                dhImg.setVisibility(View.VISIBLE);
                                runType.setText("帮送");
                                runType.setTextColor(getResources().getColor(R.color.white));
                                runType.setBackgroundResource(R.drawable.lanse_5);
                                home.setText(myListBean.getEndAddres());
                                // The deliver type, a space and the weight followed by kg, so type
                                // X with weight 2 shows "X 2kg".
                                runContent.setText(myListBean.getDeliverType() + " " + myListBean.getDeliverWeight() + "kg");
                                zc.setVisibility(View.GONE);
                                run.setVisibility(View.VISIBLE);
                                break;
                            case 22://帮取
                                name.setText(myListBean.getUserAddress());
                                group.setVisibility(View.VISIBLE);
                                dhImg.setVisibility(View.VISIBLE);
                                runType.setText("帮取");
                                runType.setTextColor(getResources().getColor(R.color.white));
                                runType.setBackgroundResource(R.drawable.zise_5);
                                home.setText(myListBean.getEndAddres());
                                runContent.setText(myListBean.getDeliverType() + " " + myListBean.getDeliverWeight() + "kg");
                                zc.setVisibility(View.GONE);
                                run.setVisibility(View.VISIBLE);
                                break;
                            case 23://代购
                                zc.setVisibility(View.GONE);
                                run.setVisibility(View.VISIBLE);
                                group.setVisibility(View.VISIBLE);
                                runType.setText("代购");
                                runType.setTextColor(getResources().getColor(R.color.black3));
                                runType.setBackgroundResource(R.drawable.huangse_5);
                                runContent.setText(myListBean.getRunningErrandsRemark());
                                // Type 1 shows the user's address and keeps the navigation icon
                                // visible. Any other value shows the nearby-purchase label with an
                                // empty address and hides the icon, so there is nothing to tap for
                                // navigation.
                                if (myListBean.getHelpBuyAddressType() == 1) {
                                    name.setText("用户已指定地址");
                                    address.setText(myListBean.getUserAddress());
                                    dhImg.setVisibility(View.VISIBLE);
                                } else {
                                    name.setText("就近购买");
                                    address.setText("");
                                    dhImg.setVisibility(View.GONE);
                                }
                                home.setText(myListBean.getEndAddres());
                                break;
                            default:
                                break;
                        }

                        // A null delivery time skips this whole block, leaving time, its color and
                        // timedy as the previous binding set them.
                        if (myListBean.getDeliveryTime() != null) {
                            if (TimeUtil.getTimeYj(myListBean.getDeliveryTime()) == null) {
                                time.setText(myListBean.getDeliveryTime());
                                time.setTextColor(getResources().getColor(R.color.color2947));
                                timedy.setVisibility(View.GONE);
                                // A time that does not parse has no clock part for time2. This
                                // return skips the home_phone lines below, so a recycled holder
                                // keeps the receiver of whichever item it last showed.
                                time2.setText("");
                                return;
                            } else {
                                // Both sides are strings from TimeUtil turned into Long. A
                                // deadline equal to the current time still counts as not overdue
                                // and shows 0分钟.
                                if (Long.valueOf(TimeUtil.getTimeYj(myListBean.getDeliveryTime())) >= Long.valueOf(TimeUtil.getTime(TimeUtil.getCurrentDateAll()))) {
                                    // The difference is shown as whole minutes by integer
                                    // division: a difference of 1830 becomes 30 and shows "30分钟".
                                    Long secondsLeft = Long.valueOf(TimeUtil.getTimeYj(myListBean.getDeliveryTime())) - Long.valueOf(TimeUtil.getTime(TimeUtil.getCurrentDateAll()));
                                    time.setText(secondsLeft / 60 + "分钟");
                                    time.setTextColor(getResources().getColor(R.color.black3));
                                    timedy.setVisibility(View.VISIBLE);
                                } else {
                                    // A deadline before the current time shows the overtime text
                                    // in color2947 and hides timedy.
                                    time.setText("订单已超时");
                                    timedy.setVisibility(View.GONE);
                                    time.setTextColor(getResources().getColor(R.color.color2947));
                                }
                            }
                        }
                        // Only a time that parses as "date time" has a clock part after its
                        // first space; a null time leaves time2 alone.
                        if (TimeUtil.getTimeYj(myListBean.getDeliveryTime()) != null) {
                            // The text after the first space is wrapped with a prefix and suffix,
                            // so a value like "<date> 12:30" shows "(12:30前送达)".
                            time2.setText("(" + myListBean.getDeliveryTime().split(" ")[1].concat("前送达)"));
                        }
                        // Run orders (21, 22, 23) show the receiver with the end phone; all others
                        // use the order phone. substring(7) keeps the characters from index 7 on,
                        // so an 11-character number shows its last four.
                        if (myListBean.get_OrderType() == 21 || myListBean.get_OrderType() == 22 || myListBean.get_OrderType() == 23) {
                            home_phone.setText(myListBean.getReceiver() + "(尾号" + myListBean.getEndPhone().substring(7) + ")");
                        } else {
                            home_phone.setText(myListBean.getReceiver() + "(尾号" + myListBean.getPhone().substring(7) + ")");
                        }
                    }
                };
            }
        };
        adapter.setData(oList);
        // The icon beside the name opens the map at the merchant's coordinates for types 1 and 7,
        // and at the user's coordinates for run types. Any other type starts the map with no
        // coordinates.
        adapter.setOnChildClickListener(R.id.iv_navigation_name, (recyclerView, childView, position) -> {
            Intent intent = new Intent(getActivity(), BikeMapActivity.class);
            switch (adapter.getItem(position).get_OrderType()) {
                case 1:
                case 7:
                    intent.putExtra("Lat", adapter.getItem(position).getCmpLat());
                    intent.putExtra("Lng", adapter.getItem(position).getCmpLng());
                    break;
                case 21://帮送
                case 22://帮取
                case 23://代购
                    intent.putExtra("Lat", adapter.getItem(position).getUserLat());
                    intent.putExtra("Lng", adapter.getItem(position).getUserLng());
                    break;
                default:
                    break;
            }
            startActivity(intent);
        });
        // The icon beside the customer address uses the user's coordinates for types 1 and 7 and
        // the end coordinates for run types, which is one stop further along than the name icon.
        adapter.setOnChildClickListener(R.id.iv_navigation_home, (recyclerView, childView, position) -> {
            Intent intent = new Intent(getActivity(), BikeMapActivity.class);
            switch (adapter.getItem(position).get_OrderType()) {
                case 1:
                case 7:
                    intent.putExtra("Lat", adapter.getItem(position).getUserLat());
                    intent.putExtra("Lng", adapter.getItem(position).getUserLng());
                    break;
                case 21://帮送
                case 22://帮取
                case 23://代购
                    intent.putExtra("Lat", adapter.getItem(position).getEndLat());
                    intent.putExtra("Lng", adapter.getItem(position).getEndLng());
                    break;
                default:
                    break;
            }
            startActivity(intent);
        });
        // Opens the number picker with the merchant phone and the order phone of the tapped row.
        adapter.setOnChildClickListener(R.id.tv_btn_call, (recyclerView, childView, position) -> {
            //跳转电话
            phone(R.layout.dialog_phone_rider, oList.get(position).getCmpPhone(), oList.get(position).getPhone());
        });
        adapter.setOnChildClickListener(R.id.tv_btn_contact, (recyclerView, childView, position) -> {
            //拒绝退款
            refusePar.setOrderNo(oList.get(position).getOrderNo());
            jjData();
        });
        adapter.setOnChildClickListener(R.id.tv_btn_confirm, (recyclerView, view, position) -> {
            //确认退款
            refusePar.setOrderNo(oList.get(position).getOrderNo());
            tyData();
        });
        // Run orders open the run detail screen and all other types open the standard detail
        // screen; both receive the row's OrderNo.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            if (oList.get(position).get_OrderType() != 21 && oList.get(position).get_OrderType() != 22 && oList.get(position).get_OrderType() != 23) {
                //跳转详情
                Intent intent = new Intent(getAttachActivity(), OrderDetailsActivity.class);
                intent.putExtra("OrderNo", oList.get(position).getOrderNo());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getAttachActivity(), OrderDetailsRunActivity.class);
                intent.putExtra("OrderNo", oList.get(position).getOrderNo());
                startActivity(intent);
            }
        });
        rvMainOrder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMainOrder.setAdapter(adapter);
    }

    /**
     * ll_orders asks the rider to go online. ll_refresh calls autoRefresh, which shows the refresh
     * header and runs the onRefresh listener above, so the list reloads from page 1.
     */
    @OnClick({R.id.ll_orders, R.id.ll_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_orders:
                //上线提示
                DialogUpOn();
                break;
            case R.id.ll_refresh:
                //刷新
                srlMainOrder.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * The confirm button has an empty handler. The cancel button, labeled with common_upload, is
     * the one that sends the go-online request.
     */
    private void DialogUpOn() {
        new MessageDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("您当前为“下线状态”不可抢单\n上线后可进行抢单，系统也将为您接单")
                // 确定按钮文本
                .setConfirm(getString(R.string.common_i_know))
                .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.color2947))
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.color86))
                .setCancel(getString(R.string.common_upload))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        //上线请求
                        upordownonlinePar = new UpordownonlinePar();
                        upordownonlinePar.setId(AppConfig.getInstance().getId());
                        // The value 1 in setIsOlin is the same status that setOnlineStatus
                        // receives as type 1 below.
                        upordownonlinePar.setIsOlin(1);
                        setOnlineStatus(upordownonlinePar, 1);
                    }
                })
                .show();
    }

    //上线下线状态设置
    private void setOnlineStatus(UpordownonlinePar par, int type) {
        // Type 0 switches the UI to the offline prompt. Any other type shows the list, re-enables
        // refresh and loads page 1. In this code only type 1 is ever passed.
        addSubscription(Api.getApi().getUpordownonline(par), new HttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (type == 0) {
                    tsView.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有开工\n无法接单哦");
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.INVISIBLE);
                } else {
                    tsView.setVisibility(View.GONE);
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.VISIBLE);
                    // getMyUser disables pull refresh while the rider is offline, so going online
                    // has to switch it back on here.
                    srlMainOrder.setEnableRefresh(true);
                    //开工请求
                    page = 1;
                    homeList();
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Left empty; all loading starts from onResume through getMyUser.
     */
    @Override
    protected void initData() {

    }

    /**
     * Runs on every return to the fragment, including coming back from a detail screen. It
     * re-reads the online state, and if the rider is online it reloads page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMyUser();
    }

    private void homeList() {
        // A new request object is built on every call, taking the rider's id, token and last known
        // location from AppConfig at that moment.
        listPar = new ListPar();
        // Status 4 is the only status this list requests.
        listPar.setOrderStatu(4);
        listPar.setPageIndex(page);
        listPar.setRiderUserID(AppConfig.getInstance().getId());
        listPar.setRefresh_token(AppConfig.getInstance().getToken());
        listPar.setRiderLat(AppConfig.getInstance().getLat());
        listPar.setRiderLng(AppConfig.getInstance().getLng());
        addSubscription(Api.getApi().getRefundOrderList(listPar), new HttpCallBack<ListBean>() {
            @Override
            public void onSuccess(ListBean bean) {
                // Page 1 replaces the list. An empty result clears the rows and shows the prompt.
                if (page == 1) {
                    oList.clear();
                    if (bean.getOlist().size() == 0) {
                        adapter.notifyDataSetChanged();
                        tsView.setVisibility(View.VISIBLE);
                        tvPrompt.setText("暂无订单信息");
                    } else {
                        //有订单
                        tsView.setVisibility(View.GONE);
                        llOrders.setVisibility(View.INVISIBLE);
                        llRefresh.setVisibility(View.VISIBLE);
                        oList.addAll(bean.getOlist());
                        adapter.notifyDataSetChanged();
                        // A first page with fewer than 10 rows, for example 7, turns off further
                        // load-more. A full page of 10 leaves load-more on.
                        if (bean.getOlist().size() < 10) {
                            srlMainOrder.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // With 10 rows already shown and 10 new ones, positionStart is 10 and rows 10
                    // to 19 are reported as inserted.
                    int positionStart = oList.size();
                    oList.addAll(bean.getOlist());
                    // An empty later page still calls finishLoadMore, never "no more data".
                    adapter.notifyItemRangeInserted(positionStart, bean.getOlist().size());
                    srlMainOrder.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
                // A failed first page empties the list; a failed load-more keeps the rows loaded.
                if (page == 1) {
                    oList.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    page--;
                    srlMainOrder.finishLoadMore();
                }
            }

            // Runs after either outcome and ends the refresh indicator, including after a
            // load-more request.
            @Override
            public void onFinish() {
                srlMainOrder.finishRefresh();
            }
        });
    }

    private void phone(@LayoutRes int layoutId, String merchantPhone, String userPhone) {
        // The dialog is centered, as wide as the default display, and animated with
        // AnimAction.IOS.
        BaseDialog dialog = new BaseDialog(getAttachActivity());
        dialog.setContentView(layoutId);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(getAttachActivity().getWindowManager().getDefaultDisplay().getWidth());
        dialog.setWindowAnimations(AnimAction.IOS);
        View view = dialog.getContentView();
        LinearLayout llMerchant = view.findViewById(R.id.linearLayout);
        LinearLayout llUser = view.findViewById(R.id.linearLayout2);
        TextView merchantphone = view.findViewById(R.id.tv_merchant_phone);
        TextView userphone = view.findViewById(R.id.tv_user_phone);

        merchantphone.setText(merchantPhone);
        userphone.setText(userPhone);

        // Each row dials the number shown in its own TextView and then dismisses the dialog.
        llMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(merchantphone.getText().toString());
                dialog.dismiss();
            }
        });
        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(userphone.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //调起电话号码
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    private void getMyUser() {
        par = new UserPar();
        par.setId(AppConfig.getInstance().getId());
        par.setRefresh_token(AppConfig.getInstance().getToken());
        addSubscription(Api.getApi().getUser(par), new HttpCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                // The online, auth and head-image values are cached in AppConfig before the UI is
                // updated, so other screens can read them.
                AppConfig.getInstance().setIsOnline(bean.getIsOnline());
                AppConfig.getInstance().setIsAuth(bean.getIsAuth());
                AppConfig.getInstance().setHeadUrl(bean.getHeadUrl());
                // An isOnline of 1 enables refresh and loads page 1. Any other value, such as 0,
                // disables pull refresh and shows the "not started" prompt with both buttons
                // invisible.
                if (bean.getIsOnline() == 1) {
                    srlMainOrder.setEnableRefresh(true);
                    tsView.setVisibility(View.GONE);
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.VISIBLE);
                    //开工
                    page = 1;
                    homeList();
                } else {
                    srlMainOrder.setEnableRefresh(false);
                    tsView.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有开工\n无法接单哦");
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.INVISIBLE);
                }
            }

            // A failed user fetch shows its message and leaves the screen in whatever state it
            // was already in.
            @Override
            public void onFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void jjData() {
        // A loading dialog is shown before the refuse request goes out, and onFinish hides it
        // whether the request succeeds or fails.
        showDialog();
        addSubscription(Api.getApi().refundRefuse(refusePar), new HttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // After a refund is refused or confirmed, the list is loaded again from page 1.
                page = 1;
                homeList();
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onFinish() {
                hideDialog();
            }
        });
    }

    private void tyData() {
        // Sends the same refusePar, holding the order number set by the confirm click, to the
        // refund endpoint. It shows the same loading dialog and reloads page 1 on success.
        showDialog();
        addSubscription(Api.getApi().orderRefund(refusePar), new HttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                page = 1;
                homeList();
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onFinish() {
                hideDialog();
            }
        });
    }

    /**
     * Supplies the layout whose ids the ButterKnife bindings and findViewById calls in initView
     * rely on.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_list;
    }
}
