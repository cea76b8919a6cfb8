/*
 * Builds the pages of a brand image pager. Each page shows the image URL at its position in the
 * page list and the caption at the same position in a second list, sized from the screen width. A
 * tap on the image hands the page position and the tapped view to the listener. setListener must
 * be called before any page is tapped, because the click handler calls the listener without a
 * check.
 */
package com.zalvavan.juhaojiancai.adapter.entering;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHPagerAdapter;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.util.List;

public class ApplyBrandAdapter extends HHPagerAdapter<String> {
    /**
     * Captions are read by page position, so this list must have at least as many entries as the
     * page list, or List.get throws.
     */
    private List<String> strList;
    AdapterViewClickListener listener;

    public ApplyBrandAdapter(List<String> list, Context context, List<String> strList) {
        super(list, context);
        this.strList = strList;
    }

    public void setListener(AdapterViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position, final String pageItem) {
        View view  = View.inflate(getContext(), 2131493036,null);
        final TextView textView = ViewUtils.findViewById(view,R.id.tv_brand_info_label);
        final ImageView imageView = ViewUtils.findViewById(view,R.id.iv_item_apply_brand);
        //根据屏幕宽度适配图片大小，以宽为基准
        int screen = ScreenUtils.getScreenWidth(getContext())-DensityUtils.dip2px(getContext(),50);
        // Image width is the ScreenUtils.getScreenWidth width minus 50 converted by DensityUtils.dip2px, and height is two thirds of
        // that, e.g. width 900 gives height 600.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(screen,screen*2/3);
        // The margins are 15 dp on each side, so together they take 30 of the 50 dp already
        // subtracted from the image width.
        layoutParam.leftMargin = DensityUtils.dip2px(getContext(),15);
        layoutParam.rightMargin = DensityUtils.dip2px(getContext(),15);
        imageView.setLayoutParams(layoutParam);
        //加载图片
        ImageLoader.getInstance().loadImage(getContext(), 2131230896, pageItem, imageView);
        //定义文字
        textView.setText(strList.get(position));
        //点击事件
        imageView.setOnClickListener(new MyClickListener(position));
        // instantiateItem has to attach the page to the container itself. The returned view is the
        // object the pager pairs with this position.
        container.addView(view);
        return view;
    }

    private class MyClickListener implements View.OnClickListener{

        int posi;
        public MyClickListener(int posi) {
            this.posi = posi;
        }

        @Override
        public void onClick(View v) {
            listener.adapterViewClick(posi,v);
        }
    }


}
