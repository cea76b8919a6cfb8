/*
 * Backs a grid of comment image thumbnails in which one item, marked by the image value "-1", is
 * shown as an add tile instead. Every cell gets the same square size, worked out once from the
 * screen width and the column count. The delete icon on a real image reports its position to the
 * given listener, which is left to act on the list.
 */
package com.zalvavan.juhaojiancai.base.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.util.List;

public class GridImageAdapter extends HHBaseAdapter<CommentGalleryListModel> {
    private FrameLayout.LayoutParams params;
    private AdapterViewClickListener clickListener;

    public GridImageAdapter(Context context, List<CommentGalleryListModel> list, int column,
                            AdapterViewClickListener clickListener) {
        super(context, list);
        // 图片的宽 = (屏幕的宽度 - 两边空的dp - 中间间隔 * (列数-1)) / 列数
        int width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 20 + 5 * (column - 1))) / column;
        // One LayoutParams object is shared by every cell's ImageView.
        params = new FrameLayout.LayoutParams(width , width );
        this.clickListener = clickListener;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new view is inflated on every call and the incoming convertView is not reused.
        convertView = View.inflate(getContext(), R.layout.item_publish_dynamic_gird, null);
        holder.imageView = ViewUtils.findViewById(convertView, R.id.iv_item_pdd_icon);
        holder.imageView.setLayoutParams(params);
        holder.delImageView = ViewUtils.findViewById(convertView, R.id.iv_item_pdd_delete);
        convertView.setTag(holder);

        CommentGalleryListModel model = getList().get(position);

        // equals is called on the model's value, so each item needs a non-null comment_big_img;
        // "-1" marks the add tile, which hides the delete icon.
        if (model.getComment_big_img().equals("-1")){
            holder.imageView.setImageResource(R.drawable.add_more);
            holder.delImageView.setVisibility(View.GONE);
        }else {
            holder.delImageView.setVisibility(View.VISIBLE);
            // Shows default_img as the placeholder until the real image loads.
            ImageLoader.getInstance().loadImage(getContext(), R.drawable.default_img, model.getComment_big_img(), holder.imageView);
        }



        holder.delImageView.setOnClickListener(new View.OnClickListener() {

            // 删除一张添加的图片
            @Override
            public void onClick(View v) {
                // Passes a null view, so the listener must identify the image by position alone.
                clickListener.adapterViewClick(position, null);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView, delImageView;
    }
}
