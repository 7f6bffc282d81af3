/*
 * Loads one errand order for the signed-in rider, using the order number passed in the starting
 * intent, and shows it: type-specific text for pickup/delivery or buy-for-me orders, shared fields
 * such as time, distance, price and remark, a vertical price-breakdown list and a horizontal image
 * strip. initView first builds both list adapters over the fields `list` and `imgList`, then sends
 * the request. The success callback writes the text views and appends the response's lists into
 * those same fields before notifying each adapter. A failed request only shows a toast.
 */
package kxf.qs.android.ui.activity.order;

import android.annotation.SuppressLint;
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
import kxf.qs.android.bean.OrderDetailRunModel;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.parameter.OrderPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;

public class OrderDetailsRunActivity extends MyActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.txt_tel)
    TextView txtTel;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_address_one)
    TextView tvAddressOne;
    @BindView(R.id.tv_fu_one)
    TextView tvFuOne;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_address_two)
    TextView tvAddressTwo;
    @BindView(R.id.tv_fu_two)
    TextView tvFuTwo;
    @BindView(R.id.ll_qu)
    LinearLayout llQu;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.tv_son_time)
    TextView tvSonTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_shang)
    LinearLayout llShang;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_bz)
    TextView tvOrderBz;
    @BindView(R.id.ll_son)
    LinearLayout llSon;
    @BindView(R.id.ll_xia)
    LinearLayout llXia;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    /**
     * Rows for the price-breakdown list, given to the adapter in rvPrice(); only appended to in
     * onSuccess, and nothing in this class clears it.
     */
    private List<OrderDetailRunModel.OrderPayDetaliListBean> list = new ArrayList<>();
    /**
     * Image sources for rvShop; each string is passed as-is to Glide's load when its row is bound.
     */
    private List<String>imgList = new ArrayList<>();
    private MyAdapter<OrderDetailRunModel.OrderPayDetaliListBean> adapter;
    private MyAdapter<String> imgAdapter;
    /**
     * Overwritten by every price-row bind, so it only holds whichever row was bound most recently.
     */
    private OrderDetailRunModel.OrderPayDetaliListBean myListBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_run;
    }

    @Override
    protected void initView() {
        // Both adapters are built before the request goes out, because onSuccess calls
        // notifyDataSetChanged on them.
        rvImg();
        rvPrice();
        Intent intent = getIntent();
        OrderPar par = new OrderPar();
        // The request is keyed by the rider id from AppConfig plus the "OrderNo" extra; without
        // that extra the order number is null.
        par.setRiderUserID(AppConfig.getInstance().getId());
        par.setOrderNo(intent.getStringExtra("OrderNo"));
        addSubscription(Api.getApi().getRiderOrderResultModel(par), new HttpCallBack<OrderDetailRunModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(OrderDetailRunModel model) {
                // A null model skips every update, so the screen keeps its layout defaults.
                if (model != null){
                    // Types 21 and 22 share one branch and 23 has its own; any other type matches
                    // no case, so the type label, description line and both address rows keep
                    // their layout text while the shared fields below are still filled.
                    switch (model.getOrderType()){
                        case 21:
                        case 22:
                            tvType.setText("取送件");
                            tvType.setTextColor(getResources().getColor(R.color.color_0080FF));
                            tvType.setBackgroundResource(R.drawable.shape_0088_5px);
                            // The run of spaces is part of the string, followed by type and
                            // weight, e.g. type "A" and weight 2 give "           A 2Kg".
                            txtTel.setText("           "+model.getDeliverType()+" "+model.getDeliverWeight()+"Kg");
                            tvAddressOne.setText(model.getBeginAddress());
                            tvFuOne.setText(model.getBeginPhone()+" "+model.getBeginUserName());
                            tvAddressTwo.setText(model.getEndAddres());
                            tvFuTwo.setText(model.getEndPhone()+" "+model.getEndUserName());
                            break;
                        case 23:
                            tvType.setText("帮我买");
                            tvType.setTextColor(getResources().getColor(R.color.white));
                            tvType.setBackgroundResource(R.drawable.red_29_3);
                            // Uses the same leading spaces as the other branch, then the remark
                            // and the estimated goods price, e.g. remark "milk" and price 8 end
                            // with "  商品预估价: ¥8".
                            txtTel.setText("           "+model.getRunningErrandsRemark()+"  商品预估价: ¥"+model.getProPrice());
                            // A value of 1 labels the first row as a user-specified address and
                            // shows the begin address under it; any other value labels it as
                            // buy-nearest and shows the begin phone and name instead.
                            if (model.getHelpBuyAddressType() == 1){
                                tvAddressOne.setText("用户指定地址");
                                tvFuOne.setText(model.getBeginAddress());
                            }else{
                                tvAddressOne.setText("就近购买");
                                tvFuOne.setText(model.getBeginPhone()+" "+model.getBeginUserName());
                            }
                            tvAddressTwo.setText(model.getEndAddres());
                            tvFuTwo.setText(model.getEndPhone()+" "+model.getEndUserName());
                            break;
                    }
                    // Everything from here runs for every order type, including types no case
                    // matched.
                    tvSonTime.setText(model.getMinute());
                    // Units are appended to the raw values, e.g. distance 3.5 gives "3.5km" and
                    // order price 12 gives "¥12".
                    tvDistance.setText(model.getDistance()+"km");
                    tvPrice.setText("¥"+model.getOrderPrice());
                    tvOrderNo.setText(model.getOrderNo());
                    // Fixed text meaning online payment, whatever the model says.
                    tvOrderPayType.setText("在线支付");
                    tvOrderTime.setText(model.getCreateDateTime());
                    // A null or empty remark shows "无" rather than leaving the field blank.
                    if (TextUtils.isEmpty(model.getDeliverRemark())){
                        tvOrderBz.setText("无");
                    }else{
                        tvOrderBz.setText(model.getDeliverRemark());
                    }
                    // Each list is added only when non-null, and a null list leaves its recycler
                    // unchanged.
                    if (model.get_OrderPayDetaliList() != null){
                        list.addAll(model.get_OrderPayDetaliList());
                        adapter.notifyDataSetChanged();
                    }
                    if (model.getListRunningErrandsImages() != null){
                        imgList.addAll(model.getListRunningErrandsImages());
                        imgAdapter.notifyDataSetChanged();
                    }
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
     * This puts the image adapter on rvShop, a horizontal list. rvPrice() sets up the price list on
     * rvPrice instead.
     */
    private void rvImg() {
        // Horizontal and not reversed, so the images run left to right in list order.
        rvShop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imgAdapter = new MyAdapter<String>(this) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_rv_img_pt) {
                    private ImageView img;
                    @Override
                    public void onBindView(int position) {
                        img = findViewById(R.id.image);
                        // The image is requested through the holder's context, and the item at
                        // this position is loaded into the row's ImageView.
                        Glide.with(getContext()).load(imgList.get(position)).into(img);
                    }
                };
            }
        };
        // The adapter reads from imgList, which onSuccess later fills.
        imgAdapter.setData(imgList);
        rvShop.setAdapter(imgAdapter);
    }

    private void rvPrice() {
        rvPrice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyAdapter<OrderDetailRunModel.OrderPayDetaliListBean>(this) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_run_price) {
                    private TextView name, price;
                    @Override
                    public void onBindView(int position) {
                        // The row is read through the adapter's getData(), which rvPrice() set to
                        // `list`.
                        myListBean = getData().get(position);
                        name = findViewById(R.id.tv_name);
                        price = findViewById(R.id.tv_price_common);
                        name.setText(myListBean.getItemName());
                        // The item value is shown after a "¥" sign, e.g. 5 gives "¥5".
                        price.setText("¥"+myListBean.getItemValue());
                    }
                };
            }
        };
        adapter.setData(list);
        rvPrice.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.copy, R.id.rv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy:
                break;
            case R.id.rv_shop:
                break;
        }
    }
}
