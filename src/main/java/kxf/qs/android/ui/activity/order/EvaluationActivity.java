/*
 * Shows a rider's rating summary above a pull-to-refresh, paged list of the reviews left for that
 * rider. riderPj fetches the aggregate grades once, while loadEvaluateList fetches pages of ten
 * reviews into oList, the list the adapter holds as its data. The page and state fields form the
 * shared query: the radio group picks the state filter and restarts at page 1, pull-down reloads
 * page 1, and pull-up asks for the next page. Page 1 replaces the list and switches the empty
 * view; later pages append.
 */
package kxf.qs.android.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.EvaluateListBean;
import kxf.qs.android.bean.RiderevaluategradeBean;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.http.glide.GlideApp;
import kxf.qs.android.parameter.EvaluateListPar;
import kxf.qs.android.parameter.RiderevaluategradePar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;

/**
 * Desc   : 骑手评价
 */
public class EvaluationActivity extends MyActivity {

    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.rg_evaluation_condition)
    RadioGroup rgEvaluationCondition;
    @BindView(R.id.ry_evaluation)
    RecyclerView ryEvaluation;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.srl_main_order)
    SmartRefreshLayout srlMainOrder;
    /**
     * Hint view shown only when page 1 comes back with no reviews.
     */
    private View emptyView;

    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    private List<EvaluateListBean.ListBean> oList = new ArrayList<>();
    private MyAdapter<EvaluateListBean.ListBean> adapter;
    /**
     * Holds the row being bound; each onBindView overwrites it, so its value only means something
     * during one bind call.
     */
    private EvaluateListBean.ListBean evaluateListBean;
    /**
     * Filter sent with each list request: 0, 4 or 5 according to the checked radio button,
     * starting at 0.
     */
    private int state = 0;
    /**
     * One-based page index, raised before a load-more and lowered again if that request fails.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView() {
        rgEvaluationCondition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 切换筛选条件时从第一页重新加载
                page = 1;
                // Each filter change sends a fresh page-1 request, whose success clears oList
                // before filling it.
                switch(group.getCheckedRadioButtonId()){
                    case R.id.rb_one:
                        state = 0;
                        loadEvaluateList();
                        break;
                    case R.id.rb_two:
                        state = 4;
                        loadEvaluateList();
                        break;
                    case R.id.rb_three:
                        state = 5;
                        loadEvaluateList();
                        break;
                }
            }
        });
        emptyView= findViewById(R.id.il_ts);
        riderPj();
        srlMainOrder.setEnableLoadMoreWhenContentNotFull(false); ///< 是否在列表不满一页时候开启上拉加载功能
        srlMainOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadEvaluateList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadEvaluateList();
            }
        });
        // The first request goes out before adapter is created below; its success handler calls
        // adapter, so that handler has to run after initView returns.
        loadEvaluateList();
        ryEvaluation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyAdapter<EvaluateListBean.ListBean>(getActivity()){
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MyAdapter<EvaluateListBean.ListBean>.ViewHolder(R.layout.item_evaluation) {
                    private ImageView img;
                    private TextView name;
                    private TextView time;
                    private RatingBar rb1;
                    private RatingBar rb2;
                    private RatingBar rb3;
                    private TextView price;
                    private TextView content;

                    @Override
                    public void onBindView(int position) {
                        // Every text and rating is set on each bind, so a recycled row shows
                        // nothing left over from its previous item.
                        evaluateListBean = getData().get(position);
                        img = itemView.findViewById(R.id.iv_user_avatar);
                        name = itemView.findViewById(R.id.tv_user_name);
                        time = itemView.findViewById(R.id.tv_evaluation_time);
                        rb1 = itemView.findViewById(R.id.rating_zh);
                        rb2 = itemView.findViewById(R.id.rating_service);
                        rb3 = itemView.findViewById(R.id.rating_sd);
                        content = itemView.findViewById(R.id.tv_content);

                        // The avatar URL is the photo server prefix plus the user's image name,
                        // cropped to a circle.
                        GlideApp.with(getActivity()).
                                load(Constant.PHOTO_SERVER_URL + evaluateListBean.getUserImg()).
                                placeholder(R.drawable.min_avatr).//图片加载出来前，显示的图片
                                        error(R.drawable.min_avatr).//图片加载失败后，显示的图片
                                        fallback(R.drawable.min_avatr).//url为空的时候,显示的图片
                                        circleCrop().
                                into(img);

                        name.setText(evaluateListBean.getRUserName());
                        time.setText(evaluateListBean.getCreateTime());
                        content.setText(evaluateListBean.getEvaluation());
                        rb1.setRating(evaluateListBean.getRider_AllGrade());//总分
                        rb2.setRating(evaluateListBean.getRider_ServiceGrade());//服务
                        rb3.setRating(evaluateListBean.getRider_SpeedGrade());//送达速度
                    }
                };
            }
        };
        // The adapter gets oList itself, which loadEvaluateList later changes before calling the
        // matching notify method.
        adapter.setData(oList);
        ryEvaluation.setAdapter(adapter);
        srlMainOrder.finishLoadMore();
    }

    /**
     * 查询评论数据
     */
    private void loadEvaluateList(){
        // Builds the query from the shared page and state plus the logged-in rider's id and token,
        // sorted descending on the Iprice field, ten per page.
        EvaluateListPar par = new EvaluateListPar();
        par.setDesc(true);
        par.setRiderUserID(AppConfig.getInstance().getId());
        par.setRefresh_token(AppConfig.getInstance().getToken());
        par.setSortFiled("Iprice");
        par.setPageIndex(page);
        par.setPageSize(10);
        par.setState(state);
        addSubscription(Api.getApi().getEvaluateList(par), new HttpCallBack<EvaluateListBean>() {
            @Override
            public void onSuccess(EvaluateListBean data) {
                // On page 1 the old rows are cleared even if the new page is empty; an empty page
                // 1 shows the hint view over an empty list.
                if (page == 1) {
                    oList.clear();
                    if (data.getList().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.GONE);
                        oList.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                    // Later pages append: e.g. with 10 rows held and 7 returned, start is 10 and
                    // rows 10 to 16 are announced as inserted, so existing rows are not rebound.
                    int start = oList.size();
                    oList.addAll(data.getList());
                    adapter.notifyItemRangeInserted(start, data.getList().size());
                    srlMainOrder.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String e) {
                toast(e);
                // A failed load-more gives its page back and stops, so the next pull asks again.
                if (page > 1) {
                    page--;
                    srlMainOrder.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull-down spinner; load-more spinners are ended in the success and
                // failure branches above.
                srlMainOrder.finishRefresh();
            }
        });
    }

    /**
     * 查询各项评分
     */
    private void riderPj() {
        RiderevaluategradePar par = new RiderevaluategradePar();
        par.setRefresh_token(AppConfig.getInstance().getToken());
        par.setRiderUserID(AppConfig.getInstance().getId());
        addSubscription(Api.getApi().getRiderevaluategrade(par), new HttpCallBack<RiderevaluategradeBean>() {
            @Override
            public void onSuccess(RiderevaluategradeBean data) {
                // The three grades are shown as plain numbers, and the sum grade also fills the
                // star bar.
                tvTotalScore.setText(String.valueOf(data.getSumGrade()));
                tvService.setText(String.valueOf(data.getServiceGrade()));
                tvSpeed.setText(String.valueOf(data.getSpeedGrade()));
                rbStar.setRating(data.getSumGrade());
            }

            @Override
            public void onFailure(String e) {
                // On failure the summary keeps its layout defaults and only a toast is shown.
                toast(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initData() {

    }
}
