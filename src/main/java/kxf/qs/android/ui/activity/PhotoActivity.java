/*
 * Lets the user pick up to a given number of images from the device's media store and returns
 * their file paths to a listener. start checks the limit, launches the screen with the "amount"
 * extra, and turns the result into a call to onSelected or onCancel. initView builds a
 * three-column grid whose click handler toggles paths in mSelectPhoto. initData fills mAllPhoto
 * from a MediaStore query. The right title button returns the selection as the "picture" string
 * list. Every other way out ends in onCancel.
 */
package kxf.qs.android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import kxf.qs.android.R;
import kxf.qs.android.aop.Permissions;
import kxf.qs.android.common.MyActivity;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.http.glide.GlideApp;

/**
 * 选择图片：列出手机中的图片，最多选择 amount 张
 */
public class PhotoActivity extends MyActivity {

    @BindView(R.id.tb_photo)
    TitleBar tbPhoto;
    @BindView(R.id.rv_photo_list)
    RecyclerView rvPhotoList;
    @BindView(R.id.tv_photo_empty)
    TextView tvPhotoEmpty;

    private MyAdapter<String> adapter;
    /** 手机中的全部图片（本地路径，最新的在前） */
    private final List<String> mAllPhoto = new ArrayList<>();
    /** 已选中的图片 */
    private final ArrayList<String> mSelectPhoto = new ArrayList<>();
    /** 最多可选的数量 */
    private int mMaxSelect = 1;

    /**
     * Single-image shortcut that calls start with a limit of 1.
     */
    public static void start(MyActivity activity, OnPhotoSelectListener listener) {
        start(activity, 1, listener);
    }

    @Permissions({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public static void start(MyActivity activity, int maxSelect, OnPhotoSelectListener listener) {
        if (maxSelect < 1) {
            // 最少要选择一张图片
            throw new IllegalArgumentException("maxSelect must be at least 1");
        }
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra("amount", maxSelect);
        // Maps the result to a listener call. RESULT_OK with a non-empty "picture" list goes to
        // onSelected. Everything else goes to onCancel: a cancel, no data, or an empty list. For
        // example, the back button gives RESULT_CANCELED and so onCancel. With no listener, the
        // result is dropped.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("picture");
                if (list != null && !list.isEmpty()) {
                    listener.onSelected(list);
                    return;
                }
            }
            listener.onCancel();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        // The limit is read once, here, before the click handler that enforces it is set. A
        // missing extra falls back to 1.
        mMaxSelect = getIntent().getIntExtra("amount", 1);
        tbPhoto.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // 未确认直接返回，结果为取消
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Confirming requires at least one image, so a successful result never carries an
                // empty list.
                if (mSelectPhoto.isEmpty()) {
                    toast(R.string.photo_none_selected);
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("picture", mSelectPhoto);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        adapter = new MyAdapter<String>(getActivity()) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(R.layout.item_photo) {
                    @Override
                    public void onBindView(int position) {
                        ImageView image = findViewById(R.id.iv_photo_image);
                        View check = findViewById(R.id.v_photo_check);
                        String path = getItem(position);
                        GlideApp.with(getActivity())
                                .load(path)
                                .into(image);
                        // The check mark is worked out from mSelectPhoto on every bind, so
                        // rebinding a cell after a toggle is enough to update it.
                        check.setSelected(mSelectPhoto.contains(path));
                    }
                };
            }
        };
        // A click toggles the image. A selected path is removed. An unselected path is added only
        // while the selection is below the limit. For example, with mMaxSelect 3 and three images
        // chosen, a fourth click shows the limit hint and changes nothing; deselecting one first
        // frees a slot.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            String path = adapter.getItem(position);
            if (mSelectPhoto.contains(path)) {
                mSelectPhoto.remove(path);
            } else if (mSelectPhoto.size() < mMaxSelect) {
                mSelectPhoto.add(path);
            } else {
                toast(getString(R.string.photo_max_hint, mMaxSelect));
                return;
            }
            // Redraws only the clicked cell, which rebinds its check state from mSelectPhoto.
            adapter.notifyItemChanged(position);
        });
        adapter.setData(mAllPhoto);
        rvPhotoList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvPhotoList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Clearing first means a repeated initData does not list every image twice.
        mAllPhoto.clear();
        // 按添加时间倒序查询手机中的图片
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            // getColumnIndexOrThrow throws if the DATA column is missing from the result.
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows with no file path are skipped, so the grid has no blank cells.
                if (!TextUtils.isEmpty(path)) {
                    mAllPhoto.add(path);
                }
            }
            // The cursor is closed once every path has been copied into mAllPhoto.
            cursor.close();
        }
        adapter.notifyDataSetChanged();
        // The empty-state text appears when no usable path was found. This includes the case where
        // the query returned a null cursor.
        tvPhotoEmpty.setVisibility(mAllPhoto.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 图片选择监听
     */
    public interface OnPhotoSelectListener {

        /**
         * 选择完成
         *
         * @param data 图片的本地路径
         */
        void onSelected(List<String> data);

        /**
         * 取消选择
         */
        void onCancel();
    }
}
