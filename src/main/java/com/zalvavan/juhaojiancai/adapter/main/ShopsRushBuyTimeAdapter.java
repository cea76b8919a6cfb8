/*
 * Shows a RecyclerView of time slots built from MainRushBuyTimeListModel entries, each item
 * showing a time and a state label. onCreateViewHolder inflates each item, makes the adapter its
 * click listener and remembers the view for getItemView. onBindViewHolder fills both texts and
 * stores the position as the item's tag. onClick reads that tag back and passes the position to
 * the OnItemClickListener set through setOnItemClickListener.
 */
package com.zalvavan.juhaojiancai.adapter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.main.MainRushBuyTimeListModel;
import com.zalvavan.juhaojiancai.view.AutoLocateHorizontalView;

import java.util.List;

public class ShopsRushBuyTimeAdapter extends RecyclerView.Adapter implements View.OnClickListener, AutoLocateHorizontalView.ItemSelectionListener {

    private Context mContext;

    private List<MainRushBuyTimeListModel> mList;

    /**
     * Holds the item view inflated most recently by onCreateViewHolder, which getItemView returns;
     * it is null until the first holder is created and is replaced each time another one is
     * created.
     */
    private View view;

    public ShopsRushBuyTimeAdapter(Context context, List<MainRushBuyTimeListModel> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    public interface OnItemClickListener {
        public void onTimeItemClick(View view, int position);
    }

    /**
     * While this is null, onClick does nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * 给RecyclerView的Item注册一个点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_rush_buy_time_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One adapter instance is the click listener for all items and tells them apart only by
        // the tag that onBindViewHolder sets.
        view.setOnClickListener(this);
        return viewHolder;

    }


    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            // The tag holds the position as of the item's latest bind, as an Integer that is
            // unboxed here.
            mOnItemClickListener.onTimeItemClick(v, (int) v.getTag());

        }
    }

    @Override
    public View getItemView() {
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainRushBuyTimeListModel model = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.timeTextView.setText(model.getRush_buy_time());
        // State codes "0", "1" and "2" each pick a string resource. Any other code leaves the
        // label untouched, so a recycled holder keeps the text of the item it showed last.
        switch (model.getState()) {
            case "0":
                viewHolder.stateTextView.setText(R.string.juhaojiancai_wait_rushbuy);
                break;
            case "1":
                viewHolder.stateTextView.setText(R.string.juhaojiancai_right_rushbuy);
                break;
            case "2":
                viewHolder.stateTextView.setText(R.string.juhaojiancai_off_rushbuy);
                break;
        }
        // This is set again on every bind because RecyclerView reuses holders for other positions,
        // and onClick relies on it being current.
        holder.itemView.setTag(position);


    }


    @Override
    public void onViewSelected(boolean changeView, int oldPosition, RecyclerView.ViewHolder holder, int currentPosition) {

    }

    @Override
    public int getItemCount() {
        return mList.size();

    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bgLinearLayout;
        TextView timeTextView;
        TextView stateTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            bgLinearLayout = ViewUtils.findViewById(itemView, R.id.ll_bg);
            timeTextView = ViewUtils.findViewById(itemView, R.id.tv_time);
            stateTextView = ViewUtils.findViewById(itemView, R.id.tv_state);
        }

    }
}
