/*
 * Shows the rider a paged, pull-to-refresh list of orders and lets the rider take one, navigate to
 * its pickup or drop-off point, call or chat with the merchant or customer, and open its details.
 * Each onResume calls getMyUser, which stores the rider's online flag in AppConfig. When the rider
 * is offline it shows the "not working" prompt and disables refresh; when online it resets page to
 * 1 and calls homeList. homeList fills oList through the shared page counter, and accepting an
 * order goes through gbStutas, which posts the operationorderPar field prepared by the accept
 * click handler. Row layout and every click target branch on the order type codes 1 and 7 versus
 * 21, 22 and 23.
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

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.ListBean;
import kxf.qs.android.bean.OrderResult;
import kxf.qs.android.bean.UserBean;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.common.MyFragment;
import kxf.qs.android.parameter.ListPar;
import kxf.qs.android.parameter.OperationorderPar;
import kxf.qs.android.parameter.UpordownonlinePar;
import kxf.qs.android.parameter.UserPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.main.BikeMapActivity;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsActivity;
import kxf.qs.android.ui.activity.order.OrderDetailsRunActivity;
import kxf.qs.android.ui.dialog.InputDialog;
import kxf.qs.android.ui.dialog.MessageDialog;
import kxf.qs.android.utils.TimeUtil;

/**
 * Hosted by MainActivity; the BindView fields below are bound from fragment_main_list.
 */
public class MainListCFragment extends MyFragment<MainActivity> {

    /**
     * Creates a plain instance with no arguments; all state is built in initView and by the
     * network callbacks.
     */
    public static MainListCFragment getInstance() {
        return new MainListCFragment();
    }

    @BindView(R.id.rv_main_order)
    RecyclerView rvMainOrder;
    @BindView(R.id.ll_orders)
    LinearLayout llOrders;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.srl_main_order)
    SmartRefreshLayout srlMainOrder;

    /**
     * Built in initView over oList. homeList changes oList and then notifies this adapter, so the
     * two must stay in step by position.
     */
    private MyAdapter<ListBean.OlistBean> adapter;
     //接单
    OperationorderPar operationorderPar;
    //骑手状态
    private UpordownonlinePar upordownonlinePar;
    //获取订单实体类
    private ListBean.OlistBean myListBean;
    //获取订单集合
    private List<ListBean.OlistBean> oList = new ArrayList<>();
    /**
     * Rebuilt on each homeList call, so it only ever holds the last request sent.
     */
    private ListPar listPar;
    //通知
    private View tsView;
    /**
     * Switches between the "not working" text and the "no orders" text, depending on which
     * callback last showed the prompt.
     */
    private TextView tvPrompt;
    //获取骑手信息
    private UserPar par;
    //调用接口分页
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_list;
    }

    @Override
    protected void initView() {
        // il_ts is the prompt layout; it is shown when the rider is offline or the first page is
        // empty, and hidden otherwise.
        tsView = findViewById(R.id.il_ts);
        tvPrompt = tsView.findViewById(R.id.tv_prompt);
        // Offline text until getMyUser learns the real status on resume.
        tvPrompt.setText("您还没有开工\n无法接单哦");


        // Every visibility change on llOrders in this class sets INVISIBLE; its click opens the
        // go-online dialog.
        llOrders.setVisibility(View.INVISIBLE);


        //  设置上拉加载和下拉刷新的监听
        srlMainOrder.setEnableLoadMoreWhenContentNotFull(false);
        // Load-more increments page before requesting it, and homeList's onFailure decrements it
        // again, so after pages 1 and 2 a failed pull-up leaves page at 2 and the next pull
        // retries page 3. Refresh resets to 1, which homeList treats as replace rather than
        // append.
        srlMainOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page ++;
                homeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                homeList();
            }
        });



        //  设置配送列表适配器
        adapter = new MyAdapter<ListBean.OlistBean>(getAttachActivity()){
            //            设置布局
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
                // Each row uses item_delivery; its views are looked up again on every bind instead
                // of being cached in the holder.
                return new ViewHolder(R.layout.item_delivery) {

                    private TextView time;
                    private TextView time2;
                    private TextView timedy;
                    //商家;
                    private TextView phone;
                    private TextView name;
                    private TextView address;
                    //客户;
                    private TextView home;
                    private TextView home_phone;
                    private TextView news;
                    //跑腿信息
                    private TextView runType;
                    private TextView runContent;
                    //跑腿
                    private Group group;
                    private TextView addTime;
                    private ImageView dhImg;

                    private View view;

                    @Override
                    public void onBindView(int position) {
                        //给实体类赋值
                        myListBean = getData().get(position);
                        // The views are found on each bind because the fields are reassigned per
                        // call; all later branches write into these references.
                        time = itemView.findViewById(R.id.tv_time);
                        time2 = itemView.findViewById(R.id.tv_time2);
                        timedy = itemView.findViewById(R.id.tv_duoyu);
                        phone = itemView.findViewById(R.id.tv_phone);
                        name = itemView.findViewById(R.id.tv_name);
                        address = itemView.findViewById(R.id.tv_address);
                        home = itemView.findViewById(R.id.tv_name_home);
                        home_phone = itemView.findViewById(R.id.tv_phone_home);
                        news = itemView.findViewById(R.id.tv_btn_news);
                        runType = itemView.findViewById(R.id.tv_run_type);
                        runContent = itemView.findViewById(R.id.tv_run_content);
                        group = itemView.findViewById(R.id.group);
                        view = itemView.findViewById(R.id.view_news);
                        dhImg = itemView.findViewById(R.id.iv_navigation_name);
                        //判断跑腿  1,普通订单;   7,蜂鸟订单;   21,帮送;  22,帮取;  23,代购;
                        switch (myListBean.get_OrderType()){
                            //普通订单;蜂鸟订单;
                            case 1:
                            case 7:
                                // Types 1 and 7 show the pickup number after a '#', so pick number
                                // 12 reads "#12". They show the chat button and its divider and
                                // hide the errand group.
                                phone.setText(String.format("#%s",myListBean.getPickNum()));
                                news.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                group.setVisibility(View.GONE);
                                dhImg.setVisibility(View.VISIBLE);

                                name.setText(myListBean.getCompanyName());
                                address.setText(myListBean.getCmpAddress());

                                home.setText(myListBean.getUserAddress());
                                // substring(7) keeps the characters from index 7 on, so an
                                // 11-character number such as 12345678901 yields "8901", shown as
                                // the receiver's name followed by the last-digits note.
                                home_phone.setText(myListBean.getReceiver() + "(尾号" + myListBean.getPhone().substring( 7 )+ ")");
                               break;
                            //帮送
                            case 21:
                                // Types 21 and 22 differ only in badge text and background
                                // drawable. Both hide chat, put the customer address in the name
                                // slot and the end address and end phone in the destination slot.
                                news.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                //跑腿显隐
                                name.setText(myListBean.getUserAddress());
                                group.setVisibility(View.VISIBLE);
                                dhImg.setVisibility(View.VISIBLE);
                                //运输内容
                                runType.setText("帮送");
                                runType.setTextColor(getResources().getColor(R.color.white));
                                runType.setBackgroundResource(R.drawable.lanse_5);
                                home.setText(myListBean.getEndAddres());
                                home_phone.setText(myListBean.getReceiver() + "(尾号" + myListBean.getEndPhone().substring( 7 )+ ")");
                                // Joins the goods type and weight with a space, so type
                                // "documents" and weight 2 read "documents 2kg".
                                runContent.setText(myListBean.getDeliverType() + " " + myListBean.getDeliverWeight() + "kg");
                                break;
                            //帮取
                            case 22:
                                news.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                //跑腿显隐
                                name.setText(myListBean.getUserAddress());
                                group.setVisibility(View.VISIBLE);
                                dhImg.setVisibility(View.VISIBLE);
                                //运输内容
                                runType.setText("帮取");
                                runType.setTextColor(getResources().getColor(R.color.white));
                                runType.setBackgroundResource(R.drawable.zise_5);
                                home.setText(myListBean.getEndAddres());
                                home_phone.setText(myListBean.getReceiver() + "(尾号" + myListBean.getEndPhone().substring( 7 )+ ")");
                                runContent.setText(myListBean.getDeliverType() + " " + myListBean.getDeliverWeight() + "kg");
                                break;
                            //代购
                            case 23:
                                // Type 23 sets no destination address in home; only the receiver
                                // line uses the end phone.
                                news.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                group.setVisibility(View.VISIBLE);

                                runType.setText("代购");
                                runType.setTextColor(getResources().getColor(R.color.black3));
                                runType.setBackgroundResource(R.drawable.huangse_5);

                                runContent.setText(myListBean.getRunningErrandsRemark());
                                home_phone.setText(myListBean.getReceiver() + "(尾号" + myListBean.getEndPhone().substring( 7 )+ ")");

                                // A value of 1 shows the given user address and the pickup
                                // navigation icon. Any other value shows the nearby-purchase text,
                                // blanks the address and hides the icon, so the pickup navigation
                                // click cannot be reached for that row.
                                if (myListBean.getHelpBuyAddressType() == 1){
                                    name.setText("用户已指定地址");
                                    address.setText(myListBean.getUserAddress());
                                    dhImg.setVisibility(View.VISIBLE);
                                }else {
                                    name.setText("就近购买");
                                    address.setText("");
                                    dhImg.setVisibility(View.GONE);
                                }
                                break;
                        }





                        //判断时间有无
                        if (myListBean.getDeliveryTime() != null){
                            //校验时间格式有效性
                            if(TimeUtil.getTimeYj(myListBean.getDeliveryTime()) == null){
                                // The time could not be parsed, so it is shown raw in the alert
                                // colour, and time2 is emptied: it has no clock part to show.
                                time.setText(myListBean.getDeliveryTime());

                                time.setTextColor(getResources().getColor(R.color.color2947));

                                timedy.setVisibility(View.GONE);
                                time2.setText("");
                                // Leaving onBindView here skips the time2 block at the end of the
                                // method, so the time2 text emptied above stays empty.
                                return;
                            }else {
                                //格式有效,大于当前时间;
                                if (Long.valueOf(TimeUtil.getTimeYj(myListBean.getDeliveryTime())) >= Long.valueOf(TimeUtil.getTime(TimeUtil.getCurrentDateAll()))){

                                    // Long division by 60 truncates, so a difference of 1500 gives
                                    // 25 and a difference of 59 gives 0. Because the test above is
                                    // >=, a deadline equal to now shows "0分钟" rather than the
                                    // timeout text.
                                    Long minutesLeft = (Long.valueOf(TimeUtil.getTimeYj(myListBean.getDeliveryTime())) - Long.valueOf(TimeUtil.getTime(TimeUtil.getCurrentDateAll()))) / 60;

                                    time.setText(minutesLeft + "分钟");
                                    time.setTextColor(getResources().getColor(R.color.black3));
                                    timedy.setVisibility(View.VISIBLE);


                                } else {
                                    // A deadline earlier than now shows the timeout text in the
                                    // alert colour and hides the extra-time view.
                                    time.setText("订单已超时");
                                    timedy.setVisibility(View.GONE);
                                    time.setTextColor(getResources().getColor(R.color.color2947));
                                }


                            }
                        }
                        if (myListBean.getDeliveryTime() != null) {
                            // Takes the part after the first space, so a value of the form date,
                            // space, clock time shows the clock time in parentheses with the
                            // deliver-before suffix.
                            time2.setText("(" + myListBean.getDeliveryTime().split(" ")[1].concat("前送达)"));
                        }

                    }
                };
            }
        };

        // The click handlers below read rows from oList or from adapter.getItem by the same
        // position, so both must describe the same list.
        adapter.setData(oList);




        //起配送按钮地图导航按钮
        adapter.setOnChildClickListener(R.id.iv_navigation_name, (recyclerView, childView, position) ->{
            // Pickup navigation uses the company coordinates for types 1 and 7 and the user
            // coordinates for errands. A row of any other type starts BikeMapActivity without Lat
            // or Lng extras.
            Intent intent = new Intent(getActivity(), BikeMapActivity.class);
            switch (adapter.getItem(position).get_OrderType()){
                //普通订单;蜂鸟订单;
                case 1:
                case 7:
                    intent.putExtra("Lat", adapter.getItem(position).getCmpLat());
                    intent.putExtra("Lng", adapter.getItem(position).getCmpLng());
                break;
                //帮送;帮取;代购;
                case 21:
                case 22:
                case 23:
                    intent.putExtra("Lat", adapter.getItem(position).getUserLat());
                    intent.putExtra("Lng", adapter.getItem(position).getUserLng());
                    break;
            }
            startActivity(intent);
        });

        //送达目的地地图导航
        adapter.setOnChildClickListener(R.id.iv_navigation_home, (recyclerView, childView, position) ->{
            // Destination navigation uses the user coordinates for types 1 and 7 and the end
            // coordinates for types 21 to 23.
            Intent intent = new Intent(getActivity(), BikeMapActivity.class);
            switch (adapter.getItem(position).get_OrderType()){
                //普通订单;蜂鸟订单;
                case 1:
                case 7:
                    intent.putExtra("Lat", adapter.getItem(position).getUserLat());
                    intent.putExtra("Lng", adapter.getItem(position).getUserLng());
                    break;
                //帮送;帮取;代购;
                case 21:
                case 22:
                case 23:
                    intent.putExtra("Lat", adapter.getItem(position).getEndLat());
                    intent.putExtra("Lng", adapter.getItem(position).getEndLng());
                    break;
            }
            startActivity(intent);
        });


        //联系按钮
        adapter.setOnChildClickListener(R.id.tv_btn_news, (recyclerView, childView, position) -> {
            // Pairs the user IM id with the receiver name and the company IM id with the company
            // name, as titles for the two chat rows.
            showChatDialog(R.layout.dialog_xiaoxi_rider,  oList.get( position ).getUserImid(),  oList.get( position ).getCmpImid(), oList.get( position ).getCompanyName(), oList.get( position ).getReceiver());

        });
        //联系商家或者联系用户
        adapter.setOnChildClickListener(R.id.tv_btn_call, (recyclerView, childView, position) -> {
           // Types 1 and 7 offer the merchant and customer phones with label type 1. Types 21 and
           // 22 offer the customer and end phones with type 2. Type 23 offers only the end phone.
           // Any other type opens nothing.
           switch (oList.get( position ).get_OrderType()){
                //普通订单
                case  1:
                case  7:
                    phone(R.layout.dialog_phone_rider,  oList.get( position ).getCmpPhone(), oList.get( position ).getPhone(), 1);
                    break;
                //帮送、帮取
                case  21:
                case  22:
                    phone(R.layout.dialog_phone_rider,  oList.get( position ).getPhone(), oList.get( position ).getEndPhone(), 2);
                    break;
                //代购
                case  23:
                    phone2(R.layout.dialog_phone_rider_run,  oList.get( position ).getEndPhone());
                    break;
            }

        });

        //通过判断类型来确定判断类型  列表接单
        adapter.setOnChildClickListener(R.id.tv_btn_confirm, (recyclerView, childView, position) -> {
            //接单
            operationorderPar = new OperationorderPar();
            // The request is kept in the field because gbStutas and the pickup-code dialog
            // callback both read this object; order status 3 is sent for accepting.
            operationorderPar.setRefresh_token(AppConfig.getInstance().getToken());
            operationorderPar.setRiderUserID(AppConfig.getInstance().getId());
            operationorderPar.setOrderNo(oList.get(position).getOrderNo());
            operationorderPar.setOrderStatu(3);
            switch (oList.get(position).get_OrderType()){
                //普通订单、蜂鸟订单直接接单
                case 1:
                case 7:
                    // Types 1 and 7 post at once, with no pickup code.
                    gbStutas();
                    break;
                //需要进行取货码验证的跑腿接口
                case 21:
                case 22:
                case  23:
                    // Errand types ask for a pickup code first; the order is posted only from
                    // onConfirm, after the code is added to the same request.
                    new InputDialog.Builder( getActivity())
                            .setTitle("请输入取货码")
                            .setContent("")
                            .setHint("")
                            // 确定按钮文本
                            .setConfirm(getString( R.string.common_confirm))
                            // 取消按钮文本
                            .setCancel(getString( R.string.common_cancel))
                            .setListener(new InputDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, String content) {
                                    // The entered text is set as is, with no check on its content.
                                    operationorderPar.setPickUpCode(content);
                                    gbStutas();
                                }

                            })
                            .show();
                    break;
            }
        });

        //点击查看明细
        adapter.setOnItemClickListener((recyclerView, view, position) ->{
            //跳转订单详情
            if (oList.get( position ).get_OrderType() == 21||oList.get( position ).get_OrderType() == 22||oList.get( position ).get_OrderType() == 23 ){
                // Errand types open the errand detail screen and the rest open the standard one;
                // only the order number is passed.
                Intent intent = new Intent(getAttachActivity(), OrderDetailsRunActivity.class);
                intent.putExtra("OrderNo", oList.get(position).getOrderNo());
                startActivity(intent);
            }else {
                Intent intent = new Intent(getAttachActivity(), OrderDetailsActivity.class);
                intent.putExtra("OrderNo", oList.get(position).getOrderNo());
                startActivity(intent);
            }

        });


        // Vertical, non-reversed list.
        rvMainOrder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMainOrder.setAdapter(adapter);

    }

    /**
     * Nothing loads here; the first fetch happens in onResume through getMyUser.
     */
    @Override
    protected void initData() {

    }



    @OnClick({R.id.ll_refresh, R.id.ll_orders})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //刷新订单
            case R.id.ll_refresh:
                // autoRefresh runs the onRefresh listener, which resets page to 1 and calls
                // homeList.
                srlMainOrder.autoRefresh();
                break;
            //设置状态
            case R.id.ll_orders:
                // Opens the go-online dialog.
                DialogUpOn();
                break;
            default:
                break;
        }
    }


    /**
     * 接单
     */
    final void gbStutas(){
        // Posts operationorderPar, so the accept click handler must fill it first. The result code
        // picks a toast: 3 is success, and codes outside -2 to 4 show none.
        addSubscription(Api.getApi().getOperationorder( operationorderPar ),  new HttpCallBack<OrderResult>(){

            @Override
            public void onSuccess(OrderResult bean) {
                switch (bean.getResult()){
                    case -2:
                        toast("账户信息错误");
                        break;
                    case -1:
                        toast("资料错误或者账户被禁用");
                        break;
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
                }
                //刷新界面
                page=1;
                // Reloads from page 1 after any result code, so the list reflects the new order
                // state.
                homeList();
            }

            @Override
            public void onFailure(String message) {
                // A network failure only toasts; the list is not reloaded.
                toast(message);
            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * dialog提醒
     */
    private void DialogUpOn() {
        // The confirm button only closes the dialog. The cancel button, labelled with the upload
        // string, is the one that puts the rider online.
        new MessageDialog.Builder( getActivity() )
                .setTitle("温馨提示")
                .setMessage("您当前为“下线状态”不可抢单\n上线后可进行抢单，系统也将为您接单")
                // 确定按钮文本
                .setConfirm(getString( R.string.common_i_know))
                .setTextColor( R.id.tv_ui_cancel,getResources().getColor(R.color.color2947))
                .setTextColor( R.id.tv_ui_confirm,getResources().getColor(R.color.color86))
                // 取消按钮文本
                .setCancel(getString( R.string.common_upload))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        //上线
                        upordownonlinePar = new UpordownonlinePar();
                        // Sends online flag 1, and passes type 1 so the success path shows the
                        // list.
                        upordownonlinePar.setId(AppConfig.getInstance().getId());
                        upordownonlinePar.setIsOlin(1);
                        updateOnlineStatus(upordownonlinePar, 1);
                    }

                })
                .show();
    }

    /**
     * 更新上下线
     */
    private void updateOnlineStatus(UpordownonlinePar par, int type) {
        // On success, type 0 shows the offline prompt and hides the refresh button; any other type
        // hides the prompt, enables pull-to-refresh and reloads page 1. The Boolean body is not
        // read, so any successful response takes this path.
        addSubscription(Api.getApi().getUpordownonline(par),  new HttpCallBack<Boolean>(){

            @Override
            public void onSuccess(Boolean b) {
                if (type==0){
                    tsView.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有开工\n无法接单哦");
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.INVISIBLE);
                }else {
                    tsView.setVisibility(View.GONE);
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.VISIBLE);
                    srlMainOrder.setEnableRefresh(true);
                    page = 1;
                    homeList();
                }

            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }


            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * 重新加载刷新骑手状态
     */
    @Override
    public void onResume() {
        // Rechecks the rider's status on every resume, so returning from a detail, chat or map
        // screen refreshes both status and list.
        super.onResume();

        // getMyUser decides whether homeList runs at all.
        getMyUser();
    }



    private void homeList() {
        // Fields come from AppConfig: rider id, token and current location. Order status 53 is
        // fixed, and the page index is taken from the page field.
        listPar = new ListPar();

        listPar.setOrderStatu(53);
        listPar.setPageIndex(page);
        listPar.setRiderUserID(AppConfig.getInstance().getId());
        listPar.setRefresh_token(AppConfig.getInstance().getToken());
        listPar.setRiderLat(AppConfig.getInstance().getLat());
        listPar.setRiderLng(AppConfig.getInstance().getLng());
        addSubscription( Api.getApi().getList(listPar),  new HttpCallBack<ListBean>(){
            @Override
            public void onSuccess(ListBean bean) {
                //刷新
                if (page==1){
                    // Page 1 replaces the rows instead of appending to them.
                    oList.clear();
                    // An empty first page shows the prompt with the no-orders text over the
                    // cleared list.
                    if (bean.getOlist().size()==0){
                        adapter.notifyDataSetChanged();
                        tsView.setVisibility(View.VISIBLE);
                        tvPrompt.setText("暂无订单信息");
                    }else {
                        tsView.setVisibility(View.GONE);
                        llOrders.setVisibility(View.INVISIBLE);
                        llRefresh.setVisibility(View.VISIBLE);
                        oList.addAll(bean.getOlist());
                        adapter.notifyDataSetChanged();
                        // A first page with fewer than 10 rows, for example 7, turns off further
                        // load-more.
                        if (bean.getOlist().size() < 10) {
                            // -- 没有更多了 --
                            srlMainOrder.finishLoadMoreWithNoMoreData();
                        }

                    }
                }else {
                    //加载
                    int total = oList.size();
                    // Appended rows are announced from the old size, so 10 existing rows plus 10
                    // new ones notify positions 10 to 19. This path ends with finishLoadMore
                    // whatever the page size.
                    oList.addAll(bean.getOlist());
                    adapter.notifyItemRangeInserted(total, bean.getOlist().size());
                    srlMainOrder.finishLoadMore();
                }


            }

            @Override
            public void onFailure(String message) {
                // A failed first page empties the list; a failed load-more keeps the rows loaded
                // and asks for the same page next time.
                toast(message);
                if (page==1){
                    //显示空
                    oList.clear();
                    adapter.notifyDataSetChanged();
                }else {
                    page--;
                    srlMainOrder.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, ending the pull-to-refresh indicator.
                srlMainOrder.finishRefresh();
            }

        });
    }



    /**
     * 打电话
     *
     * @param layoutId
     * @param merchantPhone
     * @param userPhone
     */
    private void phone(@LayoutRes int layoutId, String merchantPhone, String userPhone, int type) {
        // Centred, screen-wide dialog. Type 1 sets the tv_user label to merchant and any other
        // type sets it to user. Each row dials the number shown in its own text view and then
        // closes the dialog.
        BaseDialog dialog = new BaseDialog(getAttachActivity());
        dialog.setContentView(layoutId);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(getAttachActivity().getWindowManager().getDefaultDisplay().getWidth());
        dialog.setWindowAnimations(AnimAction.IOS);
        View view = dialog.getContentView();
        LinearLayout mLLMerchant = view.findViewById(R.id.linearLayout);
        LinearLayout mLLUser = view.findViewById(R.id.linearLayout2);
        TextView merchantphone = view.findViewById(R.id.tv_merchant_phone);
        TextView userphone = view.findViewById(R.id.tv_user_phone);
        TextView tv_user = view.findViewById(R.id.tv_user);
        if (type == 1){
            tv_user.setText("商家");
        }else {
            tv_user.setText("用户");
        }
        merchantphone.setText(merchantPhone);
        userphone.setText(userPhone);
        mLLMerchant.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the number back from the text view, which holds the merchantPhone value
                // set above.
                callPhone(merchantphone.getText().toString());
                dialog.dismiss();
            }
        });
        mLLUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callPhone(userphone.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 打电话
     *
     * @param layoutId
     * @param userPhone
     */
    private void phone2(@LayoutRes int layoutId, String userPhone) {
        // Single-row variant used for purchase orders, with only the end phone.
        BaseDialog dialog = new BaseDialog(getAttachActivity());
        dialog.setContentView(layoutId);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(getAttachActivity().getWindowManager().getDefaultDisplay().getWidth());
        dialog.setWindowAnimations(AnimAction.IOS);
        View view = dialog.getContentView();
        LinearLayout mLLUser = view.findViewById(R.id.linearLayout2);
        TextView userphone = view.findViewById(R.id.tv_user_phone);
        userphone.setText(userPhone);
        mLLUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callPhone(userphone.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 联系
     *
     * @param layoutId
     * @param userId
     * @param cmId
     * @param titleCm
     * @param titleUser
     */
    private void showChatDialog(@LayoutRes int layoutId, String userId, String cmId, String titleCm, String titleUser) {
        // Each row opens a private RongIM conversation with the matching IM id and title, then
        // closes the dialog.
        BaseDialog dialog = new BaseDialog(getAttachActivity());
        dialog.setContentView(layoutId);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(getAttachActivity().getWindowManager().getDefaultDisplay().getWidth());
        dialog.setWindowAnimations(AnimAction.IOS);
        View view = dialog.getContentView();
        LinearLayout mLLMerchant = view.findViewById(R.id.linearLayout);
        LinearLayout mLLUser = view.findViewById(R.id.linearLayout2);
        mLLUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RongIM.getInstance().startConversation(getAttachActivity(), Conversation.ConversationType.PRIVATE, userId, titleUser, null);
                dialog.dismiss();
            }
        });
        mLLMerchant.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RongIM.getInstance().startConversation(getAttachActivity(), Conversation.ConversationType.PRIVATE, cmId, titleCm, null);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void callPhone(String phoneNum){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }


    /**
     * 获取个人信息
     */
    private void getMyUser() {
        // Stores isOnline, isAuth and headUrl in AppConfig. The list is shown only when isOnline
        // is 1; any other value takes the offline branch.
        par = new UserPar();
        par.setId(AppConfig.getInstance().getId());
        par.setRefresh_token(AppConfig.getInstance().getToken());

        addSubscription( Api.getApi().getUser(par),  new HttpCallBack<UserBean>(){

            @Override
            public void onSuccess(UserBean bean) {
                //存储
                AppConfig.getInstance().setIsOnline(bean.getIsOnline());
                AppConfig.getInstance().setIsAuth(bean.getIsAuth());
                AppConfig.getInstance().setHeadUrl(bean.getHeadUrl());
                //在线状态
                if (bean.getIsOnline()==1){

                    // Same online layout as the success path of updateOnlineStatus for type 1,
                    // followed by a page-1 reload.
                    srlMainOrder.setEnableRefresh(true);
                    tsView.setVisibility(View.GONE);
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.VISIBLE);
                    page = 1;
                    homeList();
                }else {
                    // Offline disables pull-to-refresh and hides the refresh button, so no list
                    // request can start from this screen.
                    srlMainOrder.setEnableRefresh(false);
                    tsView.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有开工\n无法接单哦");
                    llOrders.setVisibility(View.INVISIBLE);
                    llRefresh.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailure(String message) {
                // On failure the UI stays as it was and only a toast is shown.
                toast(message);
            }

            @Override
            public void onFinish() {

            }

        });
    }




}
