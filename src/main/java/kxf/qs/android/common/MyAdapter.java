/*
 * Base RecyclerView adapter whose rows are inner ViewHolder classes that inflate their own layout
 * and bind by position. The item count follows the list given to setData(), and removeItem()
 * changes that list and notifies the removal.
 */
package kxf.qs.android.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import java.util.List;

/**
 * List adapter over a data list. setData keeps the very list it is given, so callers change that
 * list and only call notify afterwards.
 */
public abstract class MyAdapter<T> extends BaseAdapter<MyAdapter<T>.ViewHolder> {

    private List<T> mDataSet;

    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBindView(position);
    }

    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    public T getItem(int position) {
        // Needs setData() first and a position within the list.
        return mDataSet.get(position);
    }

    public void removeItem(int position) {
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Row holder that inflates its layout for this adapter's RecyclerView.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Inflating in the constructor lets a subclass pass just its layout id.
         */
        public ViewHolder(@LayoutRes int layoutId) {
            super(inflate(layoutId));
        }

        public abstract void onBindView(int position);

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    private View inflate(@LayoutRes int layoutId) {
        // The RecyclerView is used as parent so the row gets its layout params. When
        // getRecyclerView() gives null, a throwaway FrameLayout stands in. attachToRoot is false
        // in both cases.
        ViewGroup parent = getRecyclerView();
        if (parent == null) {
            parent = new FrameLayout(getContext());
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
