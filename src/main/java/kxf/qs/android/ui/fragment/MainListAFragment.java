/*
 * Shows the rider's open orders and lets the rider grab an order or accept a transfer, switch
 * online from the offline prompt, and hear alerts. The user lookup in getMyUser picks the mode.
 * Online turns on pull-to-refresh and loads page 1 through homeList. Offline empties the list and
 * shows the prompt. homeList fetches ten rows a page into oList, which the adapter shows, using
 * the shared page counter. A grab reloads page 1 on success, and going online reloads it too. A
 * self-reposting runnable polls the server while AppConfig says online and plays a sound when the
 * reply flags new or transferred orders; onDestroyView stops both the polling and the speech
 * engine.
 */
package kxf.qs.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.ListBean;
import kxf.qs.android.bean.NewZhuanBean;
import kxf.qs.android.bean.OrderResult;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.common.MyFragment;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.other.OnlineInterface;
import kxf.qs.android.parameter.ListPar;
import kxf.qs.android.parameter.OperationorderPar;
import kxf.qs.android.parameter.UpordownonlinePar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.parameter.ZhuandannumPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsRunActivity;
import kxf.qs.android.ui.dialog.MessageDialog;
import kxf.qs.android.utils.PlayerUtils;

/**
 * The attaching context must implement OnlineInterface, or the cast in onAttach throws
 * ClassCastException; the host can also push an online state in through display.
 */
public class MainListAFragment extends MyFragment<MainActivity> {

    @BindView(R.id.rv_main_order)
    RecyclerView rvMainOrder;
    @BindView(R.id.srl_main_order)
    SmartRefreshLayout srlMainOrder;
    @BindView(R.id.ll_orders)
    LinearLayout llOrders;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;

    /**
     * Rows are changed in oList and then announced to the adapter with notify calls. The click
     * handlers read oList by adapter position, so both must hold the same rows in the same order.
     */
    private MyAdapter<ListBean.OlistBean> adapter;
    private List<ListBean.OlistBean> oList = new ArrayList<>();//订单列表
    /**
     * One-based page index sent by homeList. It is reset to 1 to reload, raised by load-more, and
     * stepped back when a later page fails.
     */
    int page = 1;
    /**
     * Set by every onBindView call, so it only ever holds the row bound last.
     */
    private ListBean.OlistBean myListBean;
    private ListPar listPar;
    private UserPar par;
    /**
     * Speech engine of the latest announcement, or null when there is none; play creates it and
     * stopTTS releases it.
     */
    private TextToSpeech tts;
    private UpordownonlinePar upordownonlinePar;
    private View tsView;
    private TextView tvPrompt;
    /**
     * Sentence for the next announcement; listener.onInit reads it once the engine is ready, not
     * when play is called.
     */
    private String textPlay;
    private ZhuandannumPar zhuandannumPar;
    /**
     * The attaching context, told of each successful online switch so the host can follow it.
     */
    private OnlineInterface onlineInterface;
    private OperationorderPar operationorderPar;

    /**
     * Returns a new instance on each call; no arguments are passed in.
     */
    public static MainListAFragment getInstance() {
        return new MainListAFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_list;
    }

    @Override
    protected void initView() {
        // tsView is the prompt panel in the layout and tvPrompt is its text. The view starts in
        // the offline state, with the go-online button showing, until getMyUser in onResume
        // reports the real state.
        tsView = findViewById(R.id.il_ts);
        tvPrompt = tsView.findViewById(R.id.tv_prompt);
        tvPrompt.setText("您还没有开工\n无法接单哦");
        llOrders.setVisibility(View.VISIBLE);
        //adapter
        adapter = new MyAdapter<ListBean.OlistBean>(getAttachActivity()) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_new_task) {

                    private TextView time;
                    private TextView price;
                    private TextView distance;
                    private TextView distance2;
                    private TextView name;
                    private TextView address;
                    private TextView home;
                    private TextView addTime;
                    private TextView runType;
                    private TextView runContent;
                    private Group group;

                    @Override
                    public void onBindView(int position) {

                        myListBean = getData().get(position);

                        // Views are looked up again on every bind instead of being kept per
                        // holder, so each bind pays for these lookups.
                        time = itemView.findViewById(R.id.tv_time);
                        price = itemView.findViewById(R.id.tv_price);
                        distance = itemView.findViewById(R.id.tv_distance);
                        distance2 = itemView.findViewById(R.id.tv_distance2);
                        name = itemView.findViewById(R.id.tv_name);
                        address = itemView.findViewById(R.id.tv_address);
                        home = itemView.findViewById(R.id.tv_name_home);
                        addTime = itemView.findViewById(R.id.tv_create_time);
                        TextView btn = itemView.findViewById(R.id.tv_btn);
                        runType = itemView.findViewById(R.id.tv_run_type);
                        runContent = itemView.findViewById(R.id.tv_run_content);
                        group = itemView.findViewById(R.id.group);

                        // 21 and 22 show the package type and weight, and 23 shows the purchase
                        // note with its address mode. 1 and 7 show the merchant and hide the
                        // errand group. The address line is cleared first, as only 1, 7 and a
                        // 23 with a chosen address fill it. Other types leave the other views
                        // as they were recycled.
                        address.setText("");
                        switch (myListBean.get_OrderType()) {
                            case 21:
                                name.setText(myListBean.getUserAddress());
                                group.setVisibility(View.VISIBLE);
                                runType.setText("帮送");
                                runType.setTextColor(getResources().getColor(R.color.white));
                                runType.setBackgroundResource(R.drawable.lanse_5);
                                home.setText(myListBean.getEndAddres());
                                runContent.setText(myListBean.getDeliverType() + " " + myListBean.getDeliverWeight() + "kg");
                                break;
                            case 22:
                                name.setText(myListBean.getUserAddress());
                                group.setVisibility(View.VISIBLE);
                                runType.setText("帮取");
                                runType.setTextColor(getResources().getColor(R.color.white));
                                runType.setBackgroundResource(R.drawable.zise_5);
                                home.setText(myListBean.getEndAddres());
                                runContent.setText(myListBean.getDeliverType() + " " + myListBean.getDeliverWeight() + "kg");
                                break;
                            case 23:
                                group.setVisibility(View.VISIBLE);
                                runType.setText("代购");
                                runType.setTextColor(getResources().getColor(R.color.black3));
                                runType.setBackgroundResource(R.drawable.huangse_5);
                                runContent.setText(myListBean.getRunningErrandsRemark());
                                // A value of 1 means the buyer chose the address. Any other value
                                // means buy nearby, and the address view stays empty.
                                if (myListBean.getHelpBuyAddressType() == 1) {//如果是指定地址
                                    name.setText("用户已指定地址");
                                    address.setText(myListBean.getUserAddress());
                                } else {
                                    name.setText("就近购买");
                                }
                                home.setText(myListBean.getEndAddres());
                                break;
                            case 1:
                            case 7:
                                group.setVisibility(View.GONE);
                                name.setText(myListBean.getCompanyName());
                                address.setText(myListBean.getCmpAddress());
                                home.setText(myListBean.getUserAddress());
                                break;
                            default:
                                break;
                        }
                        addTime.setText("下单时间:".concat(myListBean.getOrderAddTime()));

                        // Status 1002 gets the accept-transfer label and colour, and any other
                        // status gets the grab label. Both labels sit on the same button, which
                        // sends the same request below.
                        if (myListBean.getOrderStatu() == 1002) {
                            btn.setBackgroundColor(getResources().getColor(R.color.color06f));
                            btn.setText("接受转单");
                        } else {
                            btn.setBackgroundColor(getResources().getColor(R.color.color2947));
                            btn.setText("抢单");
                        }

                        distance.setText(myListBean.getMerchantDistance());
                        distance2.setText(myListBean.getUserDistance());
                        // A null delivery time leaves the time view as the recycled row left it.
                        if (myListBean.getDeliveryTime() != null) {
                            // A value for which hasNonDigit is true is shown as it is. Any other
                            // value, such as "30", is shown as "预计30分钟内".
                            if (hasNonDigit(myListBean.getDeliveryTime())) {
                                time.setText(myListBean.getDeliveryTime());
                            } else {
                                time.setText("预计" + myListBean.getDeliveryTime() + "分钟内");
                            }
                        }
                        // The fee is shown as its plain string form, with no currency or rounding
                        // added.
                        price.setText(String.valueOf(myListBean.getDeliveryFee()));
                    }
                };
            }
        };

        // The adapter gets the list once here; later loads change oList in place instead of
        // handing over a new list.
        adapter.setData(oList);
        //订单
        adapter.setOnChildClickListener(R.id.tv_btn, (recyclerView, childView, position) -> {
            operationorderPar = new OperationorderPar();
            operationorderPar.setRefresh_token(AppConfig.getInstance().getToken());
            operationorderPar.setRiderUserID(AppConfig.getInstance().getId());
            operationorderPar.setOrderNo(oList.get(position).getOrderNo());
            operationorderPar.setOrderStatu(1001);
            addSubscription(Api.getApi().getOperationorder(operationorderPar), new HttpCallBack<OrderResult>() {
                @Override
                public void onSuccess(OrderResult result) {
                    // Each known result code maps to one toast. A code not listed shows no toast,
                    // but the reload below still runs.
                    switch (result.getResult()) {
                        case 0:
                            toast("当前为下线状态，不可接单");
                            break;
                        case 1:
                            toast("订单信息已取消或者已接单");
                            break;
                        case 2:
                            toast("超过单日最高转单量 ");
                            break;
                        case 3:
                            toast("成功");
                            break;
                        case 4:
                            toast("程序异常");
                            break;
                        case -1:
                            toast("资料错误或者账户被禁用");
                            break;
                        case -2:
                            toast("账户信息错误");
                            break;
                    }
                    // The reload runs after every successful reply, including the refusal codes 0,
                    // 1, 2 and the negative ones.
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
        });

        // Types 21, 22 and 23 open the errand detail screen and all other types open the normal
        // one. Both get the order number under the key OrderNo.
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
        //刷新
        srlMainOrder.setEnableLoadMoreWhenContentNotFull(false);
        srlMainOrder.setEnableRefresh(false);
        //监听
        srlMainOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If that page fails, onFailure in homeList
                // lowers it again.
                page++;
                homeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                homeList();
            }
        });
        addText();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so onOff can report each online switch to the host.
        onlineInterface = (OnlineInterface) context;
    }

    /**
     * The refresh button starts a refresh through autoRefresh, which ends in onRefresh and a
     * page-1 load. The orders button opens the go-online dialog.
     */
    @OnClick({R.id.ll_refresh, R.id.ll_orders})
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

    private void DialogUpOn() {
        // The cancel slot carries the go-online action. onCancel builds a request with isOlin 1
        // and passes type 1 to onOff. onConfirm does nothing in the listener.
        new MessageDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("您当前为“下线状态”不可抢单\n上线后可进行抢单，系统也将为您接单")
                // 确定按钮文本
                .setConfirm(getString(R.string.common_i_know))
                .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.color2947))
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.color86))
                // 设置取消按钮文本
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
                        upordownonlinePar.setRefresh_token(AppConfig.getInstance().getToken());
                        onOff(upordownonlinePar, 1);
                    }
                }).show();
    }

    //上下线
    private void onOff(UpordownonlinePar uPar, int type) {
        // type 0 means going offline and any other value means going online; the same type is
        // passed on to onlineInterface. The Boolean in the reply is not read, so any successful
        // response counts as a switch.
        addSubscription(Api.getApi().getUpordownonline(uPar), new HttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bean) {
                // The user is fetched again so AppConfig's online flag, which the polling reads,
                // follows the switch. When online, that callback also reloads page 1, on top of
                // the load below.
                getMyUser();
                if (type == 0) {
                    tsView.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有开工\n无法接单哦");
                    llOrders.setVisibility(View.VISIBLE);
                    llRefresh.setVisibility(View.INVISIBLE);

                    textPlay = "您已下线,下班路上请注意安全!";

                } else {
                    tsView.setVisibility(View.GONE);
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.VISIBLE);
                    page = 1;
                    homeList();

                    textPlay = "您已上线,送单路上请注意安全! ";
                }
                // The host is told of the new state before the announcement starts.
                onlineInterface.online(type, 1);
                // Each announcement builds a new TextToSpeech engine in place of the last one. The
                // text is spoken in onInit once the engine is ready, so textPlay must be set before
                // this call.
                play();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the message is shown and no view or stored state changes.
                toast(msg);
                if (msg.equals("未上传身份证")) {
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the online state is checked again, so coming back to the screen updates
        // the list and prompt.
        getMyUser();
    }

    //订单接口
    final void homeList() {
        //订单信息列表
        listPar = new ListPar();
        listPar.setOrderStatu(1000);
        listPar.setPageIndex(page);
        listPar.setPageSize(10);
        listPar.setRiderUserID(AppConfig.getInstance().getId());
        listPar.setRefresh_token(AppConfig.getInstance().getToken());
        listPar.setRiderLat(AppConfig.getInstance().getLat());
        listPar.setRiderLng(AppConfig.getInstance().getLng());

        addSubscription(Api.getApi().getList(listPar), new HttpCallBack<ListBean>() {
            @Override
            public void onSuccess(ListBean bean) {
                // On page 1 the old rows are dropped first. An empty reply shows the no-orders
                // prompt. A reply of fewer than ten rows, say 7, means there is nothing more, so
                // load-more ends with no more data; exactly 10 leaves load-more on.
                if (page == 1) {
                    oList.clear();
                    if (bean.getOlist().size() == 0) {
                        adapter.notifyDataSetChanged();
                        tsView.setVisibility(View.VISIBLE);
                        tvPrompt.setText("暂无订单信息");
                    } else {
                        tsView.setVisibility(View.GONE);
                        llOrders.setVisibility(View.INVISIBLE);
                        llRefresh.setVisibility(View.VISIBLE);
                        oList.addAll(bean.getOlist());
                        adapter.notifyDataSetChanged();
                        //刷新图标消失
                        if (bean.getOlist().size() < 10) {
                            srlMainOrder.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // The old size is the insert start. With 10 rows shown and 4 returned, rows 10
                    // to 13 are announced as inserted. A short later page only ends the spinner
                    // here and does not mark the end of the data.
                    int length = oList.size();
                    oList.addAll(bean.getOlist());
                    adapter.notifyItemRangeInserted(length, bean.getOlist().size());
                    srlMainOrder.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed first page empties the list. A failed later page keeps the rows loaded
                // so far, ends the load-more spinner and steps the page back, so the next pull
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
                // The refresh header is closed here rather than in the success or failure path.
                srlMainOrder.finishRefresh();
            }
        });
    }

    //获取用户信息
    private void getMyUser() {
        // Stores the online flag, auth state and head image URL in AppConfig, then sets the screen
        // to match the online flag. On failure nothing is stored or changed.
        par = new UserPar();
        par.setId(AppConfig.getInstance().getId());
        par.setRefresh_token(AppConfig.getInstance().getToken());
        addSubscription(Api.getApi().getUser(par), new HttpCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                AppConfig.getInstance().setIsOnline(bean.getIsOnline()); //1 上线    0 下线
                AppConfig.getInstance().setIsAuth(bean.getIsAuth());
                AppConfig.getInstance().setHeadUrl(bean.getHeadUrl());

                // When online, the prompt is hidden and the list is fetched again from page 1.
                if (bean.getIsOnline() == 1) {
                    srlMainOrder.setEnableRefresh(true);
                    tsView.setVisibility(View.GONE);
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.VISIBLE);
                    page = 1;
                    homeList();
                } else {
                    // Offline: pull-to-refresh is turned off, the rows are cleared and the
                    // not-working prompt and go-online button come back.
                    srlMainOrder.setEnableRefresh(false);
                    oList.clear();
                    adapter.notifyDataSetChanged();
                    tsView.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有开工\n无法接单哦");
                    llOrders.setVisibility(View.VISIBLE);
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
     * 0 means offline and any other value means online. Nothing happens while srlMainOrder is
     * still null. The online path leaves tsView as it is; homeList hides it once rows arrive.
     */
    public void display(int isOline) {
        if (srlMainOrder != null) {
            if (isOline == 0) {
                srlMainOrder.setEnableRefresh(false);
                oList.clear();
                adapter.notifyDataSetChanged();
                tsView.setVisibility(View.VISIBLE);
                srlMainOrder.setEnableRefresh(false);
                tvPrompt.setText("您还没有开工\n无法接单哦");
                llOrders.setVisibility(View.VISIBLE);
                llRefresh.setVisibility(View.INVISIBLE);
            } else {
                srlMainOrder.setEnableRefresh(true);
                page = 1;
                homeList();
                llOrders.setVisibility(View.INVISIBLE);
                llRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private MyHandle handler = new MyHandle() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * An empty Handler subclass; it adds nothing to Handler.
     */
    public class MyHandle extends Handler { }

    /**
     * Starts the polling chain. The first run is posted with no delay, so the first check happens
     * at once. Each call to initView starts its own chain.
     */
    private void addText() {
        // 第一步，创建Runnable对象
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The stored flag set by getMyUser decides whether this run asks the server
                // anything.
                if (AppConfig.getInstance().getIsOnline() == 1) {//上下线的状态,是否在播报
                    orderTime();
                }
                // The runnable re-posts itself after every run, so polling keeps going at the
                // Constant.TTS_TIME interval (seconds) until onDestroyView removes it. While
                // offline, each run does nothing and only schedules the next one.
                handler.postDelayed(this, Constant.TTS_TIME * 1000);  // 4. 在设定的延迟后，将线程加入到消息队列中，并在特定的时间后，执行线程对象
            }
        };
        // 第三步，将runnable添加到消息队列中
        handler.post(runnable);
    }

    /**
     * Sends the rider's id, token and stored position. When either of the two flag strings in the
     * reply is non-empty, the alert sound plays once. A failed poll is silent, and the next run
     * simply asks again.
     */
    private void orderTime() {
        zhuandannumPar = new ZhuandannumPar();
        zhuandannumPar.setRiderUserID(AppConfig.getInstance().getId());
        zhuandannumPar.setRefresh_token(AppConfig.getInstance().getToken());
        zhuandannumPar.setRiderLat(AppConfig.getInstance().getLat());
        zhuandannumPar.setRiderLng(AppConfig.getInstance().getLng());

        addSubscription(Api.getApi().getZhuanDanNum(zhuandannumPar), new HttpCallBack<NewZhuanBean>() {
            @Override
            public void onSuccess(NewZhuanBean bean) {
                // TextUtils.isEmpty treats null and "" alike, so only a non-empty string counts as
                // a flag.
                if (!TextUtils.isEmpty(bean.get是否有新订单()) || !TextUtils.isEmpty(bean.get是否有转单())) {
                    PlayerUtils.Companion.getInstance().play();
                }
            }

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Called once the engine made in play is ready. It sets the language to Chinese and speaks
     * textPlay only when setLanguage returns SUCCESS, which is 0, the language-available value.
     * Missing data or no support logs an error. A result of 1 or 2 fits neither branch, so nothing
     * is spoken or logged.
     */
    private class listener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                int result = tts.setLanguage(Locale.CHINESE);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                    Log.e("错误", "不支持");
                else if (result == TextToSpeech.SUCCESS)
                    tts.speak(textPlay, TextToSpeech.QUEUE_FLUSH, null);
            } else
                Log.e("TAG", "初始化失败");
        }
    }

    /**
     * Every call builds a new engine. The sentence is spoken later, in the listener's onInit, not
     * here.
     */
    private void play() {
        if (getAttachActivity() != null) {
            // Without an attached activity, no engine is created and nothing is announced. The
            // engine of the previous announcement is shut down first.
            stopTTS();
            tts = new TextToSpeech(getAttachActivity(), new listener());
        }
    }

    /**
     * Stops speech, shuts the engine down and clears the field, so a second call does nothing. It
     * is public so the host can silence announcements too.
     */
    public void stopTTS() {
        if (tts != null) {
            // 关闭，回收TTS资源
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Release the speech engine and stop the polling before the views go away; the next view
        // starts its own polling in initView.
        stopTTS();
        // A null token removes every pending post on this handler, which includes the next polling
        // run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Returns true when the string holds any character that is not a digit. For example,
     * "30" and "" both give false, and "2026-12-12 18:30:00" gives true.
     */
    public boolean hasNonDigit(String strNum) {
        // A new Pattern is compiled on each call, and find succeeds on the first non-digit
        // anywhere in the string. Passing null throws, which is why the caller checks for null
        // first.
        return Pattern.compile("[^0-9]").matcher(strNum).find();
    }

}
