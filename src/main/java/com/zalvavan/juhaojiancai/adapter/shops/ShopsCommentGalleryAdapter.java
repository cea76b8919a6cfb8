/*
 * Shows comment photos as square cells, each a quarter of the screen width less 60 dp, loading the
 * URL strings with Glide. When the last string in the list is "add", that cell shows an add icon
 * and hides its delete button. Every other cell shows its image and a delete icon whose click
 * passes the cell's position to the OnCommentListener given to the constructor. The constructor
 * keeps the caller's list reference, so changes the caller makes show after the adapter is
 * refreshed.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.OnCommentListener;

import java.util.List;

/**
 * 评论图片
 */
public class ShopsCommentGalleryAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	private OnCommentListener listener;

	public ShopsCommentGalleryAdapter(Context context, List<String> list, OnCommentListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list gives zero cells instead of throwing.
		return list == null? 0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_order_comment_gallery, null);
			holder.imageView = ViewUtils.findViewById(convertView, R.id.iv_shop_order_comment);
			holder.delImageView = ViewUtils.findViewById(convertView, R.id.item_del_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Example: on a 1080 px wide screen at 3x density, 60 dp is 180 px, so each side is (1080
		// - 180) / 4 = 225 px.
		int imageWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 60)) / 4;
		//设置控件的大小
		FrameLayout.LayoutParams ivHeadParams = new FrameLayout.LayoutParams(imageWidth, imageWidth);
		holder.imageView.setLayoutParams(ivHeadParams);
		//如果是最后一个并且是添加标记，就显示添加的图片
		if (position == list.size()-1 && "add".equals(list.get(list.size() - 1))){
			holder.imageView.setImageResource(R.drawable.add_red_icon);
			holder.delImageView.setVisibility(View.GONE);
		} else {
			Glide.with(context).load(list.get(position))
					.placeholder(R.drawable.default_img)
					.override(imageWidth, imageWidth)
					.error(R.drawable.default_img)
					.into(holder.imageView);
			holder.delImageView.setImageResource(R.drawable.cancel_icon);
			holder.delImageView.setVisibility(View.VISIBLE);
		}
		// A new listener is set on every bind so a recycled cell reports its current position, not
		// the one it was first inflated for.
		holder.delImageView.setOnClickListener(new MyClickListenr(position));
		return convertView;
	}

	private class ViewHolder{
		ImageView imageView;
		ImageView delImageView;
	}

	private class MyClickListenr implements View.OnClickListener{
		int posi;
		public MyClickListenr(int posi) {
			this.posi = posi;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.item_del_img:
					listener.onItemDelClick(posi);
					break;
			}
		}
	}
}
