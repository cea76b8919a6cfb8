/*
 * Renders a two-column grid of gallery tiles for a personal application. An item whose big image
 * is "-1" is a placeholder tile; every other item shows its loaded image with a delete badge.
 * Tapping the badge reports the row position, with a null view, to the listener given at
 * construction.
 */
package com.zalvavan.juhaojiancai.adapter.entering;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.entering.PersonalApplyGalleryModel;

import java.util.List;

/**
 *个人申请图集
 */

public class PersonalApplyGalleryAdapter extends HHBaseAdapter<PersonalApplyGalleryModel> {

    private AdapterViewClickListener clickListener;
    /**
     * A single LayoutParams object is built once and set on the image of every tile, so changing
     * it would change all tiles at once.
     */
    private FrameLayout.LayoutParams params;

    /**
     * Two tiles per row: half of the width left after subtracting 30 converted by DensityUtils.dip2px, with
     * height at 23/33 of the tile width, e.g. tile 330 gives height 230.
     */
    public PersonalApplyGalleryAdapter(Context context, List<PersonalApplyGalleryModel> list, AdapterViewClickListener clickListener) {
        super(context, list);
        int i1 = ScreenUtils.getScreenWidth(context)-DensityUtils.dip2px(context,30);
        params = new FrameLayout.LayoutParams(i1/2,(i1/2)*23/33);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so no state carries over between
        // positions; the tag is set but never read back here.
        ViewHolder holder = new ViewHolder();
        convertView = View.inflate(getContext(), 2131492948, null);
        holder.imageView = ViewUtils.findViewById(convertView, R.id.ib_gallery);
        holder.imageView.setLayoutParams(params);
        holder.delImage = ViewUtils.findViewById(convertView,R.id.iv_delte);
        convertView.setTag(holder);
        PersonalApplyGalleryModel model = getList().get(position);
        // The value "-1" marks the placeholder, which gets a fixed drawable and a hidden delete
        // badge, so it has nothing to tap for removal.
        if (model.getBigImage().equals("-1")){
            holder.imageView.setImageResource(2131231948);
            holder.delImage.setVisibility(View.GONE);
        }else {
            holder.delImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), 2131230900, model.getBigImage(), holder.imageView);
        }
        holder.delImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clickListener.adapterViewClick(position,null);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView imageView;
        private ImageView delImage;
    }
}
