/*
 * Shows income totals and a paged list of orders between a start date and an end date, both of
 * which start at today and can be changed with a date picker. Every load goes through income(),
 * which sends the token, the range as "start|end" and a page index with page size 20. It writes
 * the four summary numbers and fills oList, the list handed to the adapter. Refresh and date
 * changes reload page 1, and load-more appends the next page. Tapping a row opens one of two
 * detail screens with the order number.
 */
package kxf.qs.android.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.MyorderlistBean;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.parameter.MyorderlistPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.dialog.DateDialog;

/**
 * 我的收益
 */
public class MyIncomeActivity extends MyActivity {


    /**
     * tvCalendar shows the start of the range and tvCalendar2 the end; tapping either opens a date
     * picker.
     */
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.tv_calendar2)
    TextView tvCalendar2;
    /**
     * These four summary views are rewritten from every successful response, whatever page was
     * asked for.
     */
    @BindView(R.id.tv_delivery_num)
    TextView tvDeliveryNum;
    @BindView(R.id.tv_expected_num)
    TextView tvExpectedNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    /**
     * These hold the zero-padded start and end strings, rebuilt from the int fields on each
     * income() call.
     */
    private String calendar, calendar2;
    private View emptyView;
    /**
     * This list is passed to the adapter in incomeList(); income() clears or appends to it and
     * then notifies the adapter.
     */
    private List<MyorderlistBean.MyIncomeOrdersBean> oList = new ArrayList<>();
    /**
     * The 1-based page index sent to the server: load-more raises it, refresh and date changes
     * reset it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    private MyorderlistPar par;
    /**
     * Months here are 1 to 12, taken as Calendar.MONTH plus one or as the picker gives them, so
     * income() must not add one again.
     */
    private int myear, mmonth, mday,myear2, mmonth2, mday2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initView() {
        // Both ends of the range start as today, so the first request covers a single day.
        final Calendar c = Calendar.getInstance();
        myear = c.get(Calendar.YEAR); //获取当前年份
        mmonth = c.get(Calendar.MONTH)+1;//获取当前月份
        mday = c.get(Calendar.DAY_OF_MONTH);//获取当日期
        // Exactly one of the four branches matches, and each value below 10 gets a leading zero;
        // for example, month 7 and day 4 become "07" and "04".
        if(mmonth<10&&mday<10) {
            tvCalendar.setText(myear + "-" + "0" + mmonth + "-" + "0" + mday);
        }
        if(mmonth<10&&mday>=10) {
            tvCalendar.setText(myear + "-" + "0" + mmonth + "-" + mday);
        }
        if(mmonth>=10&&mday<10) {
            tvCalendar.setText(myear + "-" + mmonth + "-" + "0" + mday);
        }
        if(mmonth>=10&&mday>=10) {
            tvCalendar.setText(myear + "-" + mmonth + "-" + mday);
        }

        myear2 = c.get(Calendar.YEAR); //获取当前年份
        mmonth2 = c.get(Calendar.MONTH)+1;//获取当前月份
        mday2 = c.get(Calendar.DAY_OF_MONTH);//获取当日期
        if(mmonth2<10&&mday2<10) {
            tvCalendar2.setText(myear2 + "-" + "0" + mmonth2 + "-" + "0" + mday2);
        }
        if(mmonth2<10&&mday2>=10) {
            tvCalendar2.setText(myear2 + "-" + "0" + mmonth2 + "-" + mday2);
        }
        if(mmonth2>=10&&mday2<10) {
            tvCalendar2.setText(myear2 + "-" + mmonth2 + "-" + "0" + mday2);
        }
        if(mmonth2>=10&&mday2>=10) {
            tvCalendar2.setText(myear2 + "-" + mmonth2 + "-" + mday2);
        }
        // Shown only when page 1 comes back empty.
        emptyView = findViewById(R.id.il_ts);
        // Stops a first page that does not fill the screen from starting a load-more request on
        // its own.
        srlMainOrder.setEnableLoadMoreWhenContentNotFull(false);
        srlMainOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                page ++;
                income();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                income();
            }
        });
        // income() is called before incomeList() creates the adapter, but its response handler
        // uses adapter, so this order relies on the response arriving after incomeList() has run.
        income();
        incomeList();
    }

    @OnClick({R.id.tv_calendar,R.id.tv_calendar2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_calendar:
                //日历
                new DateDialog.Builder(this).setTitle(getString(R.string.date_title))
                        .setConfirm(getString(R.string.common_confirm)).setCancel(getString(R.string.common_cancel))
                        // 设置选择监听
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                // The picker month is taken as 1-based, so one is subtracted for
                                // Calendar, whose months count from 0.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, month-1);//注意都是从0开始
                                c.set(Calendar.DAY_OF_MONTH,day);
                                Log.e("时间戳：", c.getTimeInMillis() + "");
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                tvCalendar.setText(format.format(c.getTime()));
                                myear = year;
                                // The raw picker month is stored, and income() pads it the same
                                // way the formatter pads the text, so the label and the request
                                // match.
                                mmonth = month;
                                mday = day;
                                // Reloads the first page with the new start date; the new range
                                // may have more pages again.
                                page = 1;
                                // This clears a no-more-data state set by an earlier short page;
                                // without it, load-more would stay off for the new range.
                                srlMainOrder.setNoMoreData(false);
                                income();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
                break;
            case R.id.tv_calendar2:
                //日历
                new DateDialog.Builder(this).setTitle(getString(R.string.date_title))
                        .setConfirm(getString(R.string.common_confirm)).setCancel(getString(R.string.common_cancel))
                        // 设置选择监听
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                // Same steps as the start-date picker, but they write the end of
                                // the range.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, month-1);//注意都是从0开始
                                c.set(Calendar.DAY_OF_MONTH,day);
                                Log.e("时间戳：", c.getTimeInMillis() + "");
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                tvCalendar2.setText(format.format(c.getTime()));
                                myear2 = year;
                                mmonth2 = month;
                                mday2 = day;
                                page = 1;
                                srlMainOrder.setNoMoreData(false);
                                income();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
                break;
        }
    }

    private MyAdapter<MyorderlistBean.MyIncomeOrdersBean> adapter;
    private MyorderlistBean.MyIncomeOrdersBean myListBean;

    /**
     * Sets up a vertical list whose rows show the delivery time, the price with a "¥" prefix and
     * the order number.
     */
    private void incomeList() {
        rlIncome.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new MyAdapter<MyorderlistBean.MyIncomeOrdersBean>(getActivity()) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_order_statistics) {
                    private TextView time, price, num;
                    @Override
                    public void onBindView(int position) {
                        // myListBean is a single activity field, and each bind overwrites it with
                        // the row being bound.
                        myListBean = getData().get(position);
                        time = itemView.findViewById(R.id.tv_time);
                        price = itemView.findViewById(R.id.tv_price);
                        num = itemView.findViewById(R.id.tv_order_num);
                        time.setText(myListBean.getDistributionTime());
                        price.setText("¥" + myListBean.getDistributionPrice());
                        num.setText(myListBean.getOrderNo());
                    }
                };
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Order types 21, 22 and 23 open OrderDetailsRunActivity and all other types open
                // OrderDetailsActivity; both receive the order number under the "OrderNo" extra.
                if(oList.get(position).getOrderType()==21||oList.get(position).getOrderType()==22||oList.get(position).getOrderType()==23){
                    Intent intent = new Intent(MyIncomeActivity.this, OrderDetailsRunActivity.class);
                    intent.putExtra("OrderNo", oList.get(position).getOrderNo());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyIncomeActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("OrderNo",oList.get(position).getOrderNo());
                    startActivity(intent);
                }
                //点击事件
            }
        });
        adapter.setData(oList);
        rlIncome.setAdapter(adapter);
        // Ends any load-more indicator that is still running when the list is set up.
        srlMainOrder.finishLoadMore();
    }

    @BindView(R.id.rl_income)
    RecyclerView rlIncome;
    @BindView(R.id.srl_main_order)
    SmartRefreshLayout srlMainOrder;

    /**
     * Builds and sends one page request for the current range and page; the response handler
     * decides whether to replace or append based on page at that moment.
     */
    private void income() {
        par = new MyorderlistPar();
        par.setRefresh_token(AppConfig.getInstance().getToken());
        // The same padding as in initView, done from the fields so that picker changes are picked
        // up.
        if(mmonth<10&&mday<10) {
            calendar = myear + "-" + "0" + mmonth + "-" + "0" + mday;
        }
        if(mmonth<10&&mday>=10) {
            calendar= myear + "-" + "0" + mmonth + "-" + mday;
        }
        if(mmonth>=10&&mday<10) {
            calendar= myear + "-" + mmonth + "-" + "0" + mday;
        }
        if(mmonth>=10&&mday>=10) {
            calendar= myear + "-" + mmonth + "-" + mday;
        }
        if(mmonth2<10&&mday2<10) {
            calendar2= myear2 + "-" + "0" + mmonth2 + "-" + "0" + mday2;
        }
        if(mmonth2<10&&mday2>=10) {
            calendar2= myear2 + "-" + "0" + mmonth2 + "-" + mday2;
        }
        if(mmonth2>=10&&mday2<10) {
            calendar2= myear2 + "-" + mmonth2 + "-" + "0" + mday2;
        }
        if(mmonth2>=10&&mday2>=10) {
            calendar2= myear2 + "-" + mmonth2 + "-" + mday2;
        }
        // Both dates are sent in one value joined by "|", start first.
        par.setStrTime(calendar+"|"+calendar2);
        par.setPageIndex(page);
        // A page of 20 is assumed below: any reply shorter than 20 is treated as the last page.
        par.setPageSize(20);
        addSubscription(Api.getApi().getMyorderlist(par), new HttpCallBack<MyorderlistBean>() {
            @Override
            public void onSuccess(MyorderlistBean bean) {
                tvDeliveryNum.setText(String.valueOf(bean.getDayNum()));
                tvExpectedNum.setText(String.valueOf(bean.getDayPrice()));
                tvAllPrice.setText(String.valueOf(bean.getTotalPrice()));
                tvAllNum.setText(String.valueOf(bean.getSumOrderNum()));
                // Page 1 replaces the list. With 12 orders, the list shows 12 and load-more is
                // switched off; with exactly 20, load-more stays on and the next page may come
                // back empty.
                if (page == 1) {
                    oList.clear();
                    if (bean.getMyIncomeOrders().size() == 0) {
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        oList.addAll(bean.getMyIncomeOrders());
                        adapter.notifyDataSetChanged();
                        if (bean.getMyIncomeOrders().size() < 20) {
                            srlMainOrder.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    //更新页面
                    int start = oList.size();
                    oList.addAll(bean.getMyIncomeOrders());
                    emptyView.setVisibility(View.GONE);
                    adapter.notifyItemRangeInserted(start, bean.getMyIncomeOrders().size());

                    if (bean.getMyIncomeOrders().size() < 20) {//没有更多数据
                        srlMainOrder.finishLoadMoreWithNoMoreData();
                    } else {
                        srlMainOrder.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(String strMsg) {
                // On failure, page 1 keeps the rows it already showed; only the message is shown.
                toast(strMsg);
                // A failed load-more gives its page back and stops, so the next pull asks again.
                if (page > 1) {
                    page--;
                    srlMainOrder.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                srlMainOrder.finishRefresh();
            }
        });

    }

    /**
     * Nothing loads here; all setup and the first request happen in initView.
     */
    @Override
    protected void initData() {

    }

}
