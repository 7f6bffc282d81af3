/*
 * Shows the rider's order counts for the day, the month and overall, and a paged list of orders
 * with pull-to-refresh and load-more. The `page` field is shared state: refresh resets it to 1,
 * load-more raises it by one, and a failed load-more lowers it again. income() reads `page` when
 * it builds the request and again in its callback, where page 1 replaces the list and later pages
 * append to it. Tapping a row opens one of two detail screens, chosen by order type, and passes
 * the order number.
 */
package kxf.qs.android.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.MyorderlistBean;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.parameter.MyorderlistPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.BrowserActivity;

public class OrderStatisticsActivity extends MyActivity {
    @BindView(R.id.textView5)
    TitleBar textView5;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.tv_month_num)
    TextView tvMonthNum;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_22)
    TextView tv22;
    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_main_order)
    SmartRefreshLayout srlMainOrder;
    /**
     * A new parameter object is built on every income() call.
     */
    private MyorderlistPar par;
    private int year, month, day;
    private MyAdapter<MyorderlistBean.MyIncomeOrdersBean> adapter;
    private MyorderlistBean.MyIncomeOrdersBean myListBean;
    /**
     * Backs the adapter and is also read by the click listener, so a row's position indexes
     * straight into it.
     */
    private List<MyorderlistBean.MyIncomeOrdersBean> oList = new ArrayList<>();
    /**
     * One-based page index sent as PageIndex; each page holds up to 10 orders.
     */
    private int page = 1;
    private View emptyView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added, e.g. March gives 2 + 1 = 3.
        month = c.get(Calendar.MONTH)+1;
        day = c.get(Calendar.DATE);
        // Shown only when page 1 comes back empty.
        emptyView = findViewById(R.id.il_ts);
        textView5.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The title bar's right button opens an explanation page under LOAD_WEBVIEWURL
                // with a fixed query string.
                BrowserActivity.start(getActivity(),Constant.LOAD_WEBVIEWURL+"/tjShuoming.html?type=ios&contents=1");
            }
        });
        // Load-more stays off while the rows don't fill the screen, so a short first page can't
        // trigger a request for page 2.
        srlMainOrder.setEnableLoadMoreWhenContentNotFull(false);
        srlMainOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; onFailure lowers it again if this load
                // fails.
                page++;
                income();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback replace the list instead of appending.
                page = 1;
                income();
            }
        });
        // The first request asks for page 1 and also fills the three counters.
        income();
        incomeList();
    }

    private void incomeList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyAdapter<MyorderlistBean.MyIncomeOrdersBean>(getActivity()) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_order_statistics) {
                    private TextView time,price,num;
                    @Override
                    public void onBindView(int position) {
                        myListBean = getData().get(position);
                        time = findViewById(R.id.tv_time);
                        price = findViewById(R.id.tv_price);
                        num = findViewById(R.id.tv_order_num);
                        time.setText(myListBean.getDistributionTime());
                        price.setText("¥"+myListBean.getDistributionPrice());
                        num.setText(myListBean.getOrderNo());
                    }
                };
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Types 21, 22 and 23 go to OrderDetailsRunActivity, which handles those types;
                // e.g. type 22 opens the run-order screen, while type 10 opens
                // OrderDetailsActivity.
                if (oList.get(position).getOrderType()==21||oList.get(position).getOrderType()==22||oList.get(position).getOrderType()==23){
                    Intent intent = new Intent(OrderStatisticsActivity.this,OrderDetailsRunActivity.class);
                    intent.putExtra("OrderNo",oList.get(position).getOrderNo());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(OrderStatisticsActivity.this,OrderDetailsActivity.class);
                    intent.putExtra("OrderNo",oList.get(position).getOrderNo());
                    startActivity(intent);
                }
            }
        });
        adapter.setData(oList);
        recyclerView.setAdapter(adapter);
        // Stops any load-more indicator that is still showing once the adapter is attached.
        srlMainOrder.finishLoadMore();
    }

    private void income() {
        par = new MyorderlistPar();
        par.setRefresh_token(AppConfig.getInstance().getToken());
        par.setPageIndex(page);
        // A fixed page size of 10 matches the one-based paging done through `page`.
        par.setPageSize(10);
        addSubscription(Api.getApi().getMyorderlist(par), new HttpCallBack<MyorderlistBean>() {
            @Override
            public void onSuccess(MyorderlistBean model) {
                // The counters are overwritten by every response, including load-more pages.
                tvDayNum.setText(String.valueOf(model.getDayNum()));
                tvMonthNum.setText(String.valueOf(model.getMonthNum()));
                tvAllNum.setText(String.valueOf(model.getSumOrderNum()));
                // Page 1 replaces the list and shows the empty-state view when no orders come
                // back.
                if (page == 1){
                    oList.clear();
                    if (model.getMyIncomeOrders().size() == 0){
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        oList.addAll(model.getMyIncomeOrders());
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // Later pages always hide the empty-state view, even when they add no rows.
                    emptyView.setVisibility(View.GONE);
                    // Only the new rows are announced, e.g. 10 rows plus a page of 4 gives
                    // notifyItemRangeInserted(10, 4).
                    int start = oList.size();
                    oList.addAll(model.getMyIncomeOrders());
                    adapter.notifyItemRangeInserted(start, oList.size() - start);
                    srlMainOrder.finishLoadMore();
                }
            }

            // A failed request is shown. If it was a load-more, it gives its page back and stops,
            // so the next pull asks for the same page.
            @Override
            public void onFailure(String msg) {
                toast(msg);
                if (page > 1) {
                    page--;
                    srlMainOrder.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                // This runs after success or failure, so the refresh indicator always stops.
                srlMainOrder.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
