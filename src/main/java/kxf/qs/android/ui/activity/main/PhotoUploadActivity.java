/*
 * Lets a rider attach up to five photos to an order, uploads them, and submits the remote results
 * with an order status update. selectList backs the three-column grid and ends with an
 * empty-string add cell while it holds fewer than five images; num counts how many more the picker
 * may return. Every pick, whether from the picker opened on entry or from the add cell, goes to
 * upload, which fills completeUploads while uploadingCount tracks work in flight. The submit
 * button calls sjData, which refuses while uploads are counted and otherwise sends the collected
 * results.
 */
package kxf.qs.android.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.OrderResult;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.parameter.CommonPar;
import kxf.qs.android.parameter.OperationorderPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpCallBack;
import kxf.qs.android.ui.activity.PhotoActivity;
import kxf.qs.android.utils.UploadUtils;

/**
 * @desc : 上传图片
 */
public class PhotoUploadActivity extends MyActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    /**
     * Grid contents shared with the adapter through setData; an empty string stands for the add
     * cell, so two picks give a, b and then an empty entry.
     */
    private List<String> selectList = new ArrayList<>();
    private MyAdapter<String> adapter;
    /**
     * Picks still allowed, handed to PhotoActivity.start; it starts at five, drops by the size of
     * each picked batch and rises by one on each delete.
     */
    private int num = 5;
    /**
     * Request body built once in initView; each submit replaces only its rider images.
     */
    private OperationorderPar operationorderPar;
    /**
     * Remote results from finished uploads by local path, sent as the rider images on submit.
     */
    private Map<String, String> completeUploads = new LinkedHashMap<>();
    /**
     * Images still going up, counted from the token request on, so sjData refuses to submit a
     * half-finished list.
     */
    private int uploadingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The account token and rider id come from the AppConfig singleton, the order number from
        // the orderNo extra, and the order status is fixed at 53.
        operationorderPar = new OperationorderPar();
        operationorderPar.setRefresh_token(AppConfig.getInstance().getToken());
        operationorderPar.setRiderUserID(AppConfig.getInstance().getId());
        operationorderPar.setOrderNo(intent.getStringExtra("orderNo"));
        operationorderPar.setOrderStatu(53);
        // Seeds the add cell so the grid is still usable if the picker opened on entry is
        // cancelled.
        selectList.add("");

        recycleView.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new MyAdapter<String>(this){

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_rv_img) {
                    private ImageView img, del;

                    @Override
                    public void onBindView(final int position) {
                        img = itemView.findViewById(R.id.iv_img);
                        del = itemView.findViewById(R.id.iv_delete);
                        // An empty entry draws the add icon with no delete badge; a path loads
                        // that image and falls back to the placeholder drawable if loading fails.
                        if (TextUtils.isEmpty(selectList.get(position))) {
                            Glide.with(PhotoUploadActivity.this.getActivity()).load(R.mipmap.add_photo).into(img);
                            del.setVisibility(View.GONE);
                        } else {
                            Glide.with(PhotoUploadActivity.this.getActivity())
                                    .load(selectList.get(position))
                                    .error(R.drawable.layer_placehoder)
                                    .into(img);
                            del.setVisibility(View.VISIBLE);
                        }

                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the last cell opens the picker; while there are fewer than
                                // five images, that cell is the add cell.
                                if (position == selectList.size() - 1) {
                                    if (position < 5) {
                                        PhotoActivity.start(PhotoUploadActivity.this, num, new PhotoActivity.OnPhotoSelectListener() {
                                            @Override
                                            public void onSelected(List<String> data) {
                                                // Drops the add cell so the new paths append after
                                                // the kept images, before one is put back at the
                                                // end.
                                                for (int i = 0; i < selectList.size(); i++) {
                                                    if (TextUtils.isEmpty(selectList.get(i))) {
                                                        selectList.remove(i);
                                                    }
                                                }

                                                selectList.addAll(data);
                                                // Example: with num at 5 and two images picked, 3
                                                // remain, and the list becomes the two paths plus a
                                                // new add cell.
                                                num = num - data.size();
                                                if (selectList.size() < 5) {
                                                    selectList.add("");
                                                }
                                                adapter.notifyDataSetChanged();
                                                // Only the newly picked paths are uploaded; earlier
                                                // results stay in completeUploads.
                                                upload(data);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }
                                }


                            }
                        });
                    }
                };
            }
        };
        adapter.setData(selectList);
        adapter.setOnChildClickListener(R.id.iv_delete, new BaseAdapter.OnChildClickListener(){
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // A deleted image gives its slot back to the picker allowance.
                num++;
                // Removes the upload result kept under the cell's local path.
                completeUploads.remove(adapter.getItem(position));
                adapter.removeItem(position);

                // Normalizes the list: strip the add cell, then append one if there are under five
                // entries. Example: deleting c from a, b, c, d, e leaves four images, and the add
                // cell returns at the end.
                for (int j = 0; j < selectList.size(); j++) {
                    if (TextUtils.isEmpty(selectList.get(j))) {
                        selectList.remove(j);
                    }
                }
                if (selectList.size() < 5) {
                    selectList.add("");
                }
                adapter.notifyDataSetChanged();
            }
        });

        recycleView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // The picker opens as soon as the screen starts, with the full allowance of five.
        PhotoActivity.start(this, num, new PhotoActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                // clear drops the seeded add cell; num then falls by the pick count, so three
                // picks leave 2.
                selectList.clear();
                selectList.addAll(data);
                num = num - selectList.size();
                if (selectList.size() < 5) {
                    selectList.add("");
                }
                adapter.notifyDataSetChanged();
                upload(data);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Submits the order update with the uploads that have finished. Because completeUploads is a
     * LinkedHashMap, results go out in the order the uploads completed, not in grid order.
     */
    private void sjData() {
        if (uploadingCount > 0) {
            toast("图片正在上传中");
            return;
        }
        // The new list copies the values as they are now, so later uploads or deletes do not
        // change the body being sent.
        operationorderPar.setRiderImages(new ArrayList<>(completeUploads.values()));

        addSubscription(Api.getApi().getOperationorder(operationorderPar), new HttpCallBack<OrderResult>() {
            @Override
            public void onSuccess(OrderResult data) {
                // Only result 3 counts as success and closes the screen; other listed codes just
                // show a message, and unknown codes are ignored.
                switch (data.getResult()) {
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
                        finish();
                        break;
                    case 4:
                        toast("程序异常");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(String data) {
                // A failed request shows its message and leaves the screen open for another try.
                toast(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Takes the batch of local paths from one pick; a single token request serves the whole batch.
     */
    private void upload(final List<String> paths) {

        // An upload token is fetched first; the images count as going up from here, so a submit
        // made before the token arrives waits for them too.
        uploadingCount += paths.size();
        // CommonPar is sent as a fresh instance with no fields set here.
        addSubscription(Api.getUserApi().getQiNiuToken(new CommonPar()), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String tk) {
                // Each image goes up alone, so its result is kept under its local path.
                for (String path : paths) {
                    UploadUtils.upload(Collections.singletonList(path), tk, new UploadUtils.UploadHandler() {
                        @Override
                        public void onComplete(List<String> datas) {
                            // An image deleted while it went up is not sent.
                            if (!datas.isEmpty() && selectList.contains(path)) {
                                completeUploads.put(path, datas.get(0));
                            }
                        }

                        @Override
                        public void onError(List<String> datas) {
                            // Called after onComplete, so the image is done here; a failed one is
                            // not sent, and the user is told.
                            uploadingCount--;
                            if (!datas.isEmpty()) {
                                toast("图片上传失败");
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String data) {
                // Without a token none of the batch goes up, so the whole batch leaves the count
                // at once and nothing is added to completeUploads.
                uploadingCount -= paths.size();
                toast(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_upload;
    }

    @OnClick({R.id.tv_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // A size below two means the list holds only the add cell; one picked image gives
                // size two and passes. This check counts picked images, not finished uploads, and
                // sjData handles the upload state.
                if (selectList.size() < 2) {
                    toast("请上传图片");
                } else {
                    sjData();
                }
                break;
            default:
                break;
        }
    }

}
