/*
 * Fetches one order's details, sending the user id and the order number from the "OrderNo" intent
 * extra, and fills the header views and a goods list. rvShop() builds the adapter over the shared
 * list before the request is sent, and the success handler then appends the goods and notifies the
 * adapter. Each goods row shows the title, discounted price, quantity and a cover image loaded
 * with Glide.
 */
package kxf.qs.android.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.OrderListDetailModel;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.parameter.OrderPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends MyActivity {
    /**
     * Header views filled from the order, store and address parts of the response.
     */
    @BindView(R.id.tv_xx)
    TextView tvXx;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.txt_tel)
    TextView txtTel;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.cmemo)
    TextView cmemo;
    @BindView(R.id.cmemo_layout)
    LinearLayout cmemoLayout;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address_qu)
    TextView addressQu;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    /**
     * Passed to the adapter in rvShop(); it is filled once, by the success handler.
     */
    private List<OrderListDetailModel.StoreGoodsListBean> list = new ArrayList<>();
    private MyAdapter<OrderListDetailModel.StoreGoodsListBean> adapter;
    private OrderListDetailModel.StoreGoodsListBean myListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.rv_shop, R.id.txt_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_shop:
                break;
            case R.id.txt_tel:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        // The adapter must exist before the response is handled, because onSuccess calls
        // notifyDataSetChanged on it.
        rvShop();
        Intent intent = getIntent();
        OrderPar par = new OrderPar();
        par.setRUserID(AppConfig.getInstance().getId());
        // Set by the list screens under the key "OrderNo"; getStringExtra gives null when the
        // extra is missing.
        par.setOrderNo(intent.getStringExtra("OrderNo"));
        addSubscription(Api.getApi().getOrderDetail(par), new HttpCallBack<OrderListDetailModel>() {
            @Override
            public void onSuccess(OrderListDetailModel model) {
                // With no model or no goods list, the handler returns and the views keep their
                // layout text.
                if (model == null || model.getStoreGoodsList() == null) {
                    return;
                }
                // Appends rather than replaces; only one request is made per initView, so the list
                // holds a single order's goods.
                list.addAll(model.getStoreGoodsList());
                adapter.notifyDataSetChanged();
                addressQu.setText(model.getStore().getBusinessAddress());
                tvXx.setText(model.getOrder().getDistributionTime());
                address.setText(model.getAddress().getAddress());
                tvOrderNumber.setText(model.getOrder().getOrderNo());
                time.setText(model.getOrder().getOrderTime());
                // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
                // placeholder text.
                if(TextUtils.isEmpty(model.getOrder().getCMemo())){
                    cmemo.setText("暂无备注");
                }else {
                    cmemo.setText(model.getOrder().getCMemo());
                }

            }

            @Override
            public void onFailure(String strMsg) {
                toast(strMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sets up the goods list as a vertical list bound to list.
     */
    private void rvShop() {
        rvShop.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new MyAdapter<OrderListDetailModel.StoreGoodsListBean>(this) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.adapter_order_detail_goods) {
                    private TextView name, price, num;
                    private ImageView img;

                    @Override
                    public void onBindView(int position) {
                        // myListBean is a single activity field, and each bind overwrites it with
                        // the row being bound.
                        myListBean = getData().get(position);
                        img = itemView.findViewById(R.id.image);
                        name = itemView.findViewById(R.id.title);
                        price = itemView.findViewById(R.id.money);
                        num = itemView.findViewById(R.id.tv_num);
                        name.setText(myListBean.getTitle());
                        // The price is shown without a currency sign, and the quantity gets an "x"
                        // prefix, so 3 shows as "x3".
                        price.setText(String.valueOf(myListBean.getDisCountPrice()));
                        num.setText("x" + myListBean.getNum());
                        // The image address is Constant.PHOTO_SERVER_URL followed directly by the
                        // cover path, so the path must fit that prefix.
                        Glide.with(getContext()).load(Constant.PHOTO_SERVER_URL + myListBean.getCoverUrl()).into(img);
                    }
                };
            }
        };
        adapter.setData(list);
        rvShop.setAdapter(adapter);
    }


    /**
     * Nothing loads here; the request is sent from initView.
     */
    @Override
    protected void initData() {

    }
}
