/*
 * Shows a rider's orders in status 1001 as a paged, pull-to-refresh list and lets the rider act on
 * each one. onResume loads the rider profile to choose between the list and an offline prompt.
 * homeList fetches pages into oList, and the adapter binds each row, starting a transfer countdown
 * where one applies. Row buttons open a call dialog, the map, the details or photo upload screens,
 * or send an order status change and then reload page 1. A handler polls for announcement text on
 * a fixed interval and speaks each reply with a new TextToSpeech engine, and onDestroyView stops
 * the polling, the speech and the last countdown.
 */
package kxf.qs.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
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

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kxf.qs.android.R;
import kxf.qs.android.aop.Permissions;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.ListBean;
import kxf.qs.android.bean.OrderResult;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.common.MyFragment;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.parameter.ListPar;
import kxf.qs.android.parameter.OperationorderPar;
import kxf.qs.android.parameter.UpordownonlinePar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.main.BikeMapActivity;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.activity.main.PhotoUploadActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsRunActivity;
import kxf.qs.android.ui.dialog.MessageDialog;
import kxf.qs.android.utils.TimeUtil;

/**
 * Hosted by MainActivity; MyFragment supplies getAttachActivity, addSubscription and toast, which
 * every request and dialog here goes through. oList is changed only inside homeList's callbacks,
 * and every order action ends by reloading page 1.
 */
public class MainListBFragment extends MyFragment<MainActivity> {

    /**
     * Set INVISIBLE in every branch of this class; a tap on it opens the go-online dialog through
     * onViewClicked.
     */
    @BindView(R.id.ll_orders)
    LinearLayout llOrders;
    /**
     * Shown only while the rider is online; a tap starts a pull-to-refresh through
     * srlMainOrder.autoRefresh.
     */
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;

    /**
     * Drives paging: a pull calls onRefresh for page 1 and a swipe past the end calls onLoadMore
     * for the next page.
     */
    @BindView(R.id.srl_main_order)
    SmartRefreshLayout srlMainOrder;
    @BindView(R.id.rv_main_order)
    RecyclerView rvMainOrder;

    /**
     * Prompt panel over the list, shown with tvPrompt's text when the rider is offline or page 1
     * comes back empty, and hidden when orders arrive.
     */
    private View tsView;
    /**
     * Set by each onBindView to the row being bound, so it holds the most recently bound order
     * rather than a particular row; the click handlers read oList or adapter.getItem instead.
     */
    private ListBean.OlistBean myListBean;
    /**
     * Rows of the list. homeList clears it for page 1 and appends for later pages, then notifies
     * the adapter; click handlers look rows up in it by adapter position.
     */
    List<ListBean.OlistBean> oList = new ArrayList<>();
    private MyAdapter<ListBean.OlistBean> adapter;
    /**
     * 1-based page index sent by homeList; set to 1 on resume, on refresh, on going online and
     * after every order action, raised by load-more and stepped back when a later page fails.
     */
    int page = 1;
    private UserPar par;
    private ListPar listPar;
    private TextView tvPrompt;
    private UpordownonlinePar upordownonlinePar;
    CountDownTimer countDownTimer;
    /**
     * Rebuilt for each confirm or transfer request, so no order number or status carries over
     * between taps.
     */
    OperationorderPar operationorderPar;

    /**
     * Announcement text from the last non-null poll reply; listener.onInit reads it when the
     * engine is ready, so a poll that lands before then replaces what gets spoken.
     */
    private String textPlay;
    /**
     * Engine for the current announcement; null before the first one and after stopTTS.
     */
    private TextToSpeech tts;

    /**
     * Returns a new instance on each call; no arguments are passed.
     */
    public static MainListBFragment getInstance() {
        return new MainListBFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_list;
    }

    @Override
    protected void initView() {
        // The prompt starts with the offline wording and llOrders hidden; getMyUser or onOff
        // switch the display once the rider's state is known.
        tsView = findViewById(R.id.il_ts);
        tvPrompt = tsView.findViewById(R.id.tv_prompt);
        tvPrompt.setText("您还没有开工\n无法接单哦");
        llOrders.setVisibility(View.INVISIBLE);


        // Every row uses item_pick_up whatever the view type; all per-row work happens in
        // onBindView.
        adapter = new MyAdapter<ListBean.OlistBean>(getAttachActivity()) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_pick_up) {

                    private TextView runType;
                    private TextView runContent;
                    private Group group;
                    private TextView btnConfirm;
                    private ImageView dhImg;
                    private TextView addTime;
                    // The countdown this holder runs for the row it shows.
                    private CountDownTimer timer;
                    int f, m;

                    @Override
                    public void onBindView(int position) {
                        myListBean = getData().get(position);
                        TextView tvTime = findViewById(R.id.tv_time);
                        TextView tvTimeDuoyu = findViewById(R.id.tv_time_duoyu);
                        TextView tvPrice = findViewById(R.id.tv_price);
                        TextView tvPhone = findViewById(R.id.tv_phone);
                        TextView tvName = findViewById(R.id.tv_name);
                        TextView tvAddress = findViewById(R.id.tv_address);
                        TextView tvNameHome = findViewById(R.id.tv_name_home);
                        runType = findViewById(R.id.tv_run_type);
                        runContent = findViewById(R.id.tv_run_content);
                        group = findViewById(R.id.group);
                        btnConfirm = findViewById(R.id.tv_btn_confirm);
                        dhImg = findViewById(R.id.iv_navigation_name);
                        // Order types 1 and 7 are shop orders; the shop name and address are
                        // shown. Types 21, 22 and 23 are errand orders, which show the run-type
                        // tag. The address and pick number are cleared first, as only shop orders
                        // and a purchase with a fixed address fill them. Any other type leaves the
                        // other views as they were from a recycled holder.
                        tvAddress.setText("");
                        tvPhone.setText("");
                        switch (myListBean.get_OrderType()) {
                            case 1:
                            case 7:
                                group.setVisibility(View.GONE);
                                dhImg.setVisibility(View.VISIBLE);
                                tvName.setText(myListBean.getCompanyName());
                                tvAddress.setText(myListBean.getCmpAddress());
                                tvNameHome.setText(myListBean.getUserAddress());
                                btnConfirm.setText("确认取货");
                                // Shop orders show the pick number in the phone slot with a
                                // leading '#', so pick number 12 shows as '#12'.
                                tvPhone.setText(String.format("#%s", myListBean.getPickNum()));
                                break;
                            case 21://帮送
                                tvName.setText(myListBean.getUserAddress());
                                group.setVisibility(View.VISIBLE);
                                dhImg.setVisibility(View.VISIBLE);
                                runType.setText("帮送");
                                runType.setTextColor(getResources().getColor(R.color.white));
                                runType.setBackgroundResource(R.drawable.lanse_5);

                                tvNameHome.setText(myListBean.getEndAddres());
                                // Type and weight are joined with a space and 'kg', so type 'A'
                                // with weight 3 shows 'A 3kg'.
                                runContent.setText(myListBean.getDeliverType() + " " + myListBean.getDeliverWeight() + "kg");
                                btnConfirm.setText("确认取货");
                                break;
                            case 22://帮取
                                tvName.setText(myListBean.getUserAddress());
                                group.setVisibility(View.VISIBLE);
                                dhImg.setVisibility(View.VISIBLE);
                                runType.setText("帮取");
                                runType.setTextColor(getResources().getColor(R.color.white));
                                runType.setBackgroundResource(R.drawable.zise_5);

                                tvNameHome.setText(myListBean.getEndAddres());
                                runContent.setText(myListBean.getDeliverType() + " " + myListBean.getDeliverWeight() + "kg");
                                btnConfirm.setText("确认取货");
                                break;
                            case 23://代购
                                group.setVisibility(View.VISIBLE);
                                runType.setText("代购");
                                runType.setTextColor(getResources().getColor(R.color.black3));
                                runType.setBackgroundResource(R.drawable.huangse_5);

                                runContent.setText(myListBean.getRunningErrandsRemark());
                                tvNameHome.setText(myListBean.getEndAddres());
                                // Only helpBuyAddressType 1 puts the user address on the row and
                                // shows the navigation icon by the name; any other value shows the
                                // other wording and hides that icon.
                                if (myListBean.getHelpBuyAddressType() == 1) {
                                    tvName.setText("用户已指定地址");
                                    tvAddress.setText(myListBean.getUserAddress());
                                    dhImg.setVisibility(View.VISIBLE);
                                } else {
                                    tvName.setText("就近购买");
                                    dhImg.setVisibility(View.GONE);
                                }

                                // Status 1003 is what the confirm button sends for a type 23
                                // order, so after that request and the reload the same row
                                // switches from the first label to the second, and the next tap
                                // goes to photo upload.
                                if (myListBean.getOrderStatu()!= 1003){
                                    btnConfirm.setText("开始采购");
                                }else {
                                    btnConfirm.setText("采购完成");
                                }

                                break;
                        }

                        // A recycled holder may still run the countdown of the order it showed
                        // before. That timer is cancelled and the transfer label hidden until this
                        // row's own countdown is set up below.
                        if (timer != null) {
                            timer.cancel();
                        }
                        tvPrice.setVisibility(View.INVISIBLE);
                        if (myListBean.getDeliveryTime() != null) {
                            // When getTimeYj gives null, the raw string is shown in the alert
                            // colour and onBindView returns here, so this row gets no transfer
                            // countdown.
                            if (TimeUtil.getTimeYj(myListBean.getDeliveryTime()) == null) {
                                tvTime.setText(myListBean.getDeliveryTime());
                                tvTime.setTextColor(getResources().getColor(R.color.color2947));
                                tvTimeDuoyu.setVisibility(View.GONE);
                                return;
                            } else {
                                // Remaining time is the difference of the two values divided by 60
                                // with integer division: a difference of 1500 shows '25分钟', 119
                                // shows '1分钟', equal values show '0分钟'. A past delivery time shows
                                // the timeout text instead.
                                if (Long.valueOf(TimeUtil.getTimeYj(myListBean.getDeliveryTime())) >= Long.valueOf(TimeUtil.getTime(TimeUtil.getCurrentDateAll()))) {
                                    tvTime.setText((Long.valueOf(TimeUtil.getTimeYj(myListBean.getDeliveryTime())) - Long.valueOf(TimeUtil.getTime(TimeUtil.getCurrentDateAll()))) / 60 + "分钟");
                                    tvTime.setTextColor(getResources().getColor(R.color.black3));
                                    tvTimeDuoyu.setVisibility(View.VISIBLE);
                                } else {
                                    tvTime.setText("订单已超时");
                                    tvTime.setTextColor(getResources().getColor(R.color.color2947));
                                    tvTimeDuoyu.setVisibility(View.GONE);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(myListBean.getReceivingTime())) {
                            // countDown is in minutes and jg is that span in milliseconds, so a
                            // countDown of 10 gives 600000.
                            long jg = myListBean.getCountDown() * 60 * 1000;
                            long start = Long.valueOf(TimeUtil.getTimemm(myListBean.getReceivingTime()));
                            long end = Long.valueOf(TimeUtil.getTimeall(TimeUtil.getCurrentDatemm()));
                            long jd = end - start;
                            // jd is multiplied by 1000, so it is taken as seconds since
                            // receivingTime. With jg 600000 and jd 120, djs is 480000 and the
                            // first tick shows '8:00可转单'.
                            long djs = jg -  jd * 1000;
                            Log.e("Countdown","jg>>>>"+jg);
                            Log.e("Countdown","start>>>>"+start);
                            Log.e("Countdown","end>>>>"+end);
                            Log.e("Countdown","jd>>>>"+jd);
                            Log.e("Countdown","djs>>>>"+djs);
                            // Once the window has passed no timer is made and the label stays
                            // hidden.
                            if (djs <= 0) {
                                tvPrice.setVisibility(View.INVISIBLE);
                            } else {
                                tvPrice.setVisibility(View.VISIBLE);

                                // The holder keeps its timer, which is cancelled when the holder is
                                // bound again. countDownTimer holds the last created timer, which
                                // the fragment cancels on refresh, success and stop.
                                countDownTimer = new CountDownTimer(djs, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Ticks that arrive after the activity is gone or
                                        // finishing are dropped.
                                        if (getAttachActivity() == null || getAttachActivity().isFinishing()) {
                                            return;
                                        }
                                        // The remaining milliseconds are split into days, hours,
                                        // minutes and seconds, and the label uses minute and
                                        // second: 65000 gives minute 1 and second 5, shown as
                                        // '1:05可转单'.
                                        long day = millisUntilFinished / (1000 * 60 * 60 * 24);//单位天
                                        long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//单位时
                                        long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);//单位分
                                        long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;//单位秒
                                        // Seconds below 10 get a leading zero, so 1:05 does not
                                        // read 1:5.
                                        if (second < 10) {
                                            tvPrice.setText(minute + ":0" + second + "可转单");
                                        } else {
                                            tvPrice.setText(minute + ":" + second + "可转单");

                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        // At zero the label is hidden, which also ends taps on it,
                                        // since the transfer action is bound to this view.
                                        tvPrice.setVisibility(View.INVISIBLE);
                                    }
                                };
                                timer = countDownTimer;
                                countDownTimer.start();// 开始计时
                            }

                        }
                    }
                };
            }
        };


        adapter.setData(oList);
        // Shop orders offer the shop phone and the customer phone; types 21 and 22 (21 falls
        // through) offer phone and endPhone; type 23 offers only endPhone in the one-number
        // dialog; any other type does nothing.
        adapter.setOnChildClickListener(R.id.tv_btn_contact, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                switch (oList.get(position).get_OrderType()) {
                    case 1:
                    case 7:
                        phone(R.layout.dialog_phone_rider, oList.get(position).getCmpPhone(), oList.get(position).getPhone(), 1);
                        break;
                    case 21://帮送

                    case 22://帮取

                        phone(R.layout.dialog_phone_rider, oList.get(position).getPhone(), oList.get(position).getEndPhone(), 2);
                        break;
                    case 23://代购
                        phone2(R.layout.dialog_phone_rider_run, oList.get(position).getEndPhone());
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnChildClickListener(R.id.tv_btn_confirm, new BaseAdapter.OnChildClickListener() {

            @Override
            @Permissions({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                // Each request carries the rider's token and id from AppConfig and this row's
                // order number.
                operationorderPar = new OperationorderPar();
                operationorderPar.setRefresh_token(AppConfig.getInstance().getToken());
                operationorderPar.setRiderUserID(AppConfig.getInstance().getId());
                operationorderPar.setOrderNo(oList.get(position).getOrderNo());
                //判断帮买的订单状态
                if (oList.get(position).get_OrderType() == 23 && oList.get(position).getOrderStatu() != 1003) {
                    operationorderPar.setOrderStatu(1003);//改为帮买状态
                } else if (oList.get(position).getOrderStatu() == 1003 || oList.get(position).get_OrderType() == 21 || oList.get(position).get_OrderType() == 22) {
                    // Photo upload takes the number under 'orderNo' with a lower-case o, unlike
                    // the details screens.
                    Intent intent = new Intent(getContext(), PhotoUploadActivity.class);
                    intent.putExtra("orderNo", oList.get(position).getOrderNo());
                    startActivity(intent);
                    return;
                } else {
                    operationorderPar.setOrderStatu(53);//确认取货状态
                }
                addSubscription(Api.getApi().getOperationorder(operationorderPar), new HttpCallBack<OrderResult>() {
                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        // Result 3 is success; the other listed codes each map to a toast, and an
                        // unlisted code shows nothing.
                        switch (orderResult.getResult()) {
                            case 0:
                                toast("当前为下线状态，不可接单");
                                break;
                            case 1:
                                toast("订单信息已取消或者已接单");
                                break;
                            case 2:
                                toast("超过单日最高转单量 ");
                                break;
                            case -1:
                                toast("资料错误或者账户被禁用");
                                break;
                            case 4:
                                toast("程序异常");
                                break;
                            case 3:
                                toast("成功");
                                // Only the most recently started row timer is cancelled here;
                                // other rows' timers stop when their holders are bound again or
                                // when they run out.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                break;
                            case -2:
                                toast("账户信息错误");
                                break;
                        }
                        // Whatever result code comes back, page 1 is reloaded so the rows show the
                        // server's current state.
                        page = 1;
                        homeList();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request only shows its message; the list is not reloaded.
                        toast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        // Navigates to the first stop: the shop's coordinates for types 1 and 7, the user's for
        // errand types. Any other type starts BikeMapActivity with no Lat or Lng extras.
        adapter.setOnChildClickListener(R.id.iv_navigation_name, (recyclerView, childView, position) -> {
            Intent intentD2SF = new Intent(getActivity(), BikeMapActivity.class);
            switch (adapter.getItem(position).get_OrderType()) {
                case 1:
                case 7:
                    intentD2SF.putExtra("Lat", adapter.getItem(position).getCmpLat());
                    intentD2SF.putExtra("Lng", adapter.getItem(position).getCmpLng());
                    break;
                case 21://帮送
                case 22://帮取
                case 23://代购
                    intentD2SF.putExtra("Lat", adapter.getItem(position).getUserLat());
                    intentD2SF.putExtra("Lng", adapter.getItem(position).getUserLng());
                    break;
                default:
                    break;
            }
            startActivity(intentD2SF);
        });
        // Navigates to the second stop: the user's coordinates for shop orders, the end
        // coordinates for errand types.
        adapter.setOnChildClickListener(R.id.iv_navigation_home, (recyclerView, childView, position) -> {
            Intent intentD2SF = new Intent(getActivity(), BikeMapActivity.class);
            switch (adapter.getItem(position).get_OrderType()) {
                case 1:
                case 7:
                    intentD2SF.putExtra("Lat", adapter.getItem(position).getUserLat());
                    intentD2SF.putExtra("Lng", adapter.getItem(position).getUserLng());
                    break;
                case 21://帮送
                case 22://帮取
                case 23://代购
                    intentD2SF.putExtra("Lat", adapter.getItem(position).getEndLat());
                    intentD2SF.putExtra("Lng", adapter.getItem(position).getEndLng());
                    break;
                default:
                    break;
            }
            startActivity(intentD2SF);
        });
        // tv_price is the countdown label, visible only while the transfer window runs, so this is
        // the transfer action; confirming the dialog sends status 1002 for the row.
        adapter.setOnChildClickListener(R.id.tv_price, (recyclerView, childView, position) -> new MessageDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("您是否确认将此订单转让出去？")
                .setConfirm(getString(R.string.common_confirm))
                .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.color86))
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.color2947))
                .setCancel(getString(R.string.common_cancel2))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        operationorderPar = new OperationorderPar();
                        operationorderPar.setRefresh_token(AppConfig.getInstance().getToken());
                        operationorderPar.setRiderUserID(AppConfig.getInstance().getId());
                        operationorderPar.setOrderNo(oList.get(position).getOrderNo());
                        operationorderPar.setOrderStatu(1002);
                        addSubscription(Api.getApi().getOperationorder(operationorderPar), new HttpCallBack<OrderResult>() {
                            @Override
                            public void onSuccess(OrderResult orderResult) {
                                // Same result codes, success handling and page 1 reload as the
                                // confirm button's request.
                                switch (orderResult.getResult()) {
                                    case 0:
                                        toast("当前为下线状态，不可接单");
                                        break;
                                    case 1:
                                        toast("订单信息已取消或者已接单");
                                        break;
                                    case 2:
                                        toast("超过单日最高转单量 ");
                                        break;
                                    case -1:
                                        toast("资料错误或者账户被禁用");
                                        break;
                                    case 4:
                                        toast("程序异常");
                                        break;
                                    case 3:
                                        toast("成功");
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        break;
                                    case -2:
                                        toast("账户信息错误");
                                        break;
                                }
                                page = 1;
                                homeList();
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

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show());
        // Errand types 21 to 23 open the errand details screen and any other type the shop order
        // screen; both take the order number under 'OrderNo'.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            if (oList.get(position).get_OrderType() == 21 || oList.get(position).get_OrderType() == 22 || oList.get(position).get_OrderType() == 23) {
                Intent intent = new Intent(getAttachActivity(), OrderDetailsRunActivity.class);
                intent.putExtra("OrderNo", oList.get(position).getOrderNo());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getAttachActivity(), OrderDetailsActivity.class);
                intent.putExtra("OrderNo", oList.get(position).getOrderNo());
                startActivity(intent);
            }
        });

        rvMainOrder.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvMainOrder.setAdapter(adapter);


        // Load-more stays off while the rows do not fill the screen, so a short first page cannot
        // trigger a page 2 request.
        srlMainOrder.setEnableLoadMoreWhenContentNotFull(false);
        srlMainOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page rises before the request; homeList's onFailure steps it back if the page
                // fails.
                page++;
                homeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // A pull rebinds every row, so the last row timer is stopped first; binding starts
                // fresh timers.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                homeList();
            }
        });
        //定时拉取订单语音并播报
        addText();
    }

    /**
     * ll_refresh starts the refresh animation, which calls onRefresh above; ll_orders opens the
     * go-online dialog.
     */
    @OnClick({R.id.ll_orders, R.id.ll_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refresh:
                srlMainOrder.autoRefresh();
                break;
            case R.id.ll_orders:
                DialogUpOn();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The confirm button, labelled common_i_know, only closes the dialog; the cancel button,
     * labelled common_upload and coloured as the main action, sends the go-online request with
     * isOlin 1.
     */
    private void DialogUpOn() {
        new MessageDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("您当前为“下线状态”不可抢单\n上线后可进行抢单，系统也将为您接单")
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
                        upordownonlinePar = new UpordownonlinePar();
                        upordownonlinePar.setId(AppConfig.getInstance().getId());
                        upordownonlinePar.setIsOlin(1);
                        onOff(upordownonlinePar, 1);
                    }
                }).show();
    }

    /**
     * type 0 switches to the offline prompt, and any other value switches to list mode and reloads
     * page 1; the only caller passes 1. The Boolean reply is not inspected, so any successful
     * response switches the view. Failures only toast.
     */
    private void onOff(UpordownonlinePar par, int type) {
        addSubscription(Api.getApi().getUpordownonline(par), new HttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                //无数据展示
                if (type == 0) {
                    tsView.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有开工\n无法接单哦");
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.INVISIBLE);
                } else {
                    //有数据展示
                    tsView.setVisibility(View.GONE);
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.VISIBLE);
                    srlMainOrder.setEnableRefresh(true);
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
     * Runs on every return to the fragment: the profile request decides online or offline display,
     * while homeList reloads page 1 without waiting for it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMyUser();
        page = 1;
        homeList();
    }

    /**
     * Copies isOnline, isAuth and headUrl into AppConfig, then shows list mode and reloads for
     * isOnline 1, or the offline prompt with pull-to-refresh disabled for any other value. A
     * failed request changes nothing.
     */
    private void getMyUser() {
        par = new UserPar();
        par.setId(AppConfig.getInstance().getId());
        par.setRefresh_token(AppConfig.getInstance().getToken());
        addSubscription(Api.getApi().getUser(par), new HttpCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                AppConfig.getInstance().setIsOnline(userBean.getIsOnline());
                AppConfig.getInstance().setIsAuth(userBean.getIsAuth());
                AppConfig.getInstance().setHeadUrl(userBean.getHeadUrl());
                if (userBean.getIsOnline() == 1) {
                    //有数据展示
                    srlMainOrder.setEnableRefresh(true);
                    tsView.setVisibility(View.GONE);
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.VISIBLE);
                    homeList();
                } else {
                    //无数据展示
                    srlMainOrder.setEnableRefresh(false);
                    tsView.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有开工\n无法接单哦");
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Requests one page of orders in status 1001 for the rider's stored position, id and token.
     * Page 1 replaces oList; later pages append to it.
     */
    final void homeList() {
        listPar = new ListPar();
        listPar.setOrderStatu(1001);
        listPar.setPageIndex(page);
        listPar.setRiderLat(AppConfig.getInstance().getLat());
        listPar.setRiderLng(AppConfig.getInstance().getLng());
        listPar.setRiderUserID(AppConfig.getInstance().getId());
        listPar.setRefresh_token(AppConfig.getInstance().getToken());
        addSubscription(Api.getApi().getList(listPar), new HttpCallBack<ListBean>() {
            @Override
            public void onSuccess(ListBean listBean) {
                if (page == 1) {
                    oList.clear();
                    // An empty first page leaves the list cleared and shows the no-orders prompt;
                    // llRefresh keeps its state.
                    if (listBean.getOlist().size() == 0) {
                        adapter.notifyDataSetChanged();
                        tsView.setVisibility(View.VISIBLE);
                        tvPrompt.setText("暂无订单信息");
                    } else {
                        //有数据展示
                        tsView.setVisibility(View.GONE);
                        llOrders.setVisibility(View.INVISIBLE);
                        llRefresh.setVisibility(View.VISIBLE);
                        oList.addAll(listBean.getOlist());
                        adapter.notifyDataSetChanged();
                        // Fewer than 10 rows on page 1 marks the end, so no load-more follows; a
                        // later page only ends the animation, whatever its size.
                        if (listBean.getOlist().size() < 10) {
                            srlMainOrder.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // oldSize is the insert start, so only the new rows are announced to the adapter.
                    int oldSize = oList.size();
                    oList.addAll(listBean.getOlist());
                    // With 10 rows loaded and 7 returned, positions 10 to 16 are announced.
                    adapter.notifyItemRangeInserted(oldSize, listBean.getOlist().size());
                    srlMainOrder.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed first page empties the list. A failed later page keeps the pages loaded
                // so far, ends the load-more animation and steps the page back, so the next pull
                // asks for the same page again.
                if (page > 1) {
                    page--;
                    srlMainOrder.finishLoadMore();
                } else {
                    oList.clear();
                    adapter.notifyDataSetChanged();
                }
                toast(msg);
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh animation started by onRefresh or autoRefresh;
                // load-more animations are ended in onSuccess and onFailure.
                srlMainOrder.finishRefresh();

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Two-number call dialog: the first row dials phone and the second tjphone. cs 1 sets tvUser
     * to '商家', any other value to '用户'.
     */
    private void phone(@LayoutRes int id, String phone, String tjphone, int cs) {
        final BaseDialog baseDialog = new BaseDialog(getAttachActivity());
        baseDialog.setContentView(id);
        baseDialog.setGravity(Gravity.CENTER);
        // The dialog spans the full display width.
        baseDialog.setWidth(getAttachActivity().getWindowManager().getDefaultDisplay().getWidth());
        baseDialog.setWindowAnimations(AnimAction.IOS);
        final View view = baseDialog.getContentView();
        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
        LinearLayout linearLayout2 = view.findViewById(R.id.linearLayout2);
        final TextView merchantphone = view.findViewById(R.id.tv_merchant_phone);
        final TextView userphone = view.findViewById(R.id.tv_user_phone);
        final TextView tvUser = view.findViewById(R.id.tv_user);
        if (cs == 1) {
            tvUser.setText("商家");
        } else {
            tvUser.setText("用户");
        }

        merchantphone.setText(phone);
        userphone.setText(tjphone);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number dialled is read back from the view, which holds the value set above;
                // the dialog closes once the dialer is opened.
                callPhone(merchantphone.getText().toString());

                baseDialog.dismiss();
            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(userphone.getText().toString());
                baseDialog.dismiss();
            }
        });

        baseDialog.show();
    }

    /**
     * One-number variant, used for type 23 orders.
     */
    private void phone2(@LayoutRes int id, String phone) {
        final BaseDialog baseDialog = new BaseDialog(getAttachActivity());
        baseDialog.setContentView(id);
        baseDialog.setGravity(Gravity.CENTER);
        baseDialog.setWidth(getAttachActivity().getWindowManager().getDefaultDisplay().getWidth());
        baseDialog.setWindowAnimations(AnimAction.IOS);
        final View view = baseDialog.getContentView();

        LinearLayout linearLayout2 = view.findViewById(R.id.linearLayout2);

        final TextView userphone = view.findViewById(R.id.tv_user_phone);

        userphone.setText(phone);

        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(userphone.getText().toString());
                baseDialog.dismiss();
            }
        });

        baseDialog.show();
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * Polls the announcement text with the same rider fields as homeList but no page index; a
     * non-null reply replaces textPlay and starts a new engine through play. Each failed poll
     * shows a toast.
     */
    private void orderTime() {
        ListPar listPar = new ListPar();
        listPar.setOrderStatu(1001);
        listPar.setRiderLat(AppConfig.getInstance().getLat());
        listPar.setRiderLng(AppConfig.getInstance().getLng());
        listPar.setRiderUserID(AppConfig.getInstance().getId());
        listPar.setRefresh_token(AppConfig.getInstance().getToken());
        addSubscription(Api.getApi().getOrderTtsMsg(listPar), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String ttsText) {
                if (ttsText != null) {
                    textPlay = ttsText;
                    play();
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
     * orderTime() runs at once and then every Constant.TTS_TIME seconds. The runnable re-posts
     * itself until onDestroyView removes it; the next view starts it again in initView.
     */
    private void addText() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                orderTime();
                // The delay is in milliseconds, so a TTS_TIME of 30 would re-run the poll every
                // 30000 ms.
                handler.postDelayed(this, Constant.TTS_TIME * 1000);
            }
        };
        // post queues the first run instead of calling it directly, so the first poll starts after
        // initView returns.
        handler.post(runnable);
    }

    /**
     * Each announcement builds a new TextToSpeech, after the previous one is stopped and shut
     * down.
     */
    private void play() {
        // With no activity attached nothing is spoken and the current engine is left as is.
        if (getAttachActivity() != null){
            stopTTS();
            // The constructor returns before the engine is ready; speaking happens in
            // listener.onInit.
            tts = new TextToSpeech(getAttachActivity(),new listener());
        }
    }

    /**
     * Sets Chinese and speaks textPlay once the engine reports ready. Speech starts only when
     * setLanguage returns a value equal to TextToSpeech.SUCCESS (0); missing or unsupported
     * language data is logged, and any other result speaks nothing.
     */
    private class listener implements  TextToSpeech.OnInitListener{
        @Override
        public void onInit(int status) {
            if(status == TextToSpeech.SUCCESS){
                int result = tts.setLanguage(Locale.CHINESE);
                if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                    Log.e("错误","不支持");
                }else if(result ==TextToSpeech.SUCCESS){
                    // QUEUE_ADD queues behind anything already on this engine, which is new for
                    // each announcement.
                    tts.speak(textPlay,TextToSpeech.QUEUE_ADD, null);
                }
            }else{
                Log.e("TAG","初始化失败");
            }
        }
    }

    /**
     * 停止语音播报
     */
    public void stopTTS() {
        // stop ends current speech, shutdown releases the engine, and clearing the field makes a
        // second call do nothing.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * Empty Handler subclass; it only gives the field below a named type.
     */
    public class MyHandle extends Handler {

    }

    /**
     * Used only to post and re-post the polling runnable; handleMessage adds nothing, and
     * onDestroyView clears all its callbacks.
     */
    @SuppressLint("HandlerLeak")
    private MyHandle handler = new MyHandle() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * Only the timer in countDownTimer is cancelled here; the polling and any speech keep running
     * until onDestroyView.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Stops speech, removes the polling runnable so no orderTime request starts after the view is
     * gone, and cancels the last row timer, all before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        stopTTS();
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();//销毁後再取消计时任务
        }
        super.onDestroyView();
    }

}
