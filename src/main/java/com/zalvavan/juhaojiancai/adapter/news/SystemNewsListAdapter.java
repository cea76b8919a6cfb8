/*
 * Binds each system message to a list row: a recycled row is reused through a holder kept in its
 * tag, then the icon, title, time and body are filled from the model at that position. The unread
 * marker shows unless the read flag is the string "1". Rows come from the base adapter's
 * getContext and getList, so the list must hold an element for every position the list view asks
 * for.
 */
package com.zalvavan.juhaojiancai.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.news.SystemNewsModel;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

/**
 * 功能：消息列表
 */
public class SystemNewsListAdapter extends HHBaseAdapter<SystemNewsModel> {

	public SystemNewsListAdapter(Context context, List<SystemNewsModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A null convertView means there is no row to recycle, so the layout is inflated once and
		// its child views are cached in a holder; later binds skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_news_list, null);
			holder.imageView = ViewUtils.findViewById(convertView, R.id.iv_news_list);
			holder.titleTextView = ViewUtils.findViewById(convertView, R.id.tv_news_title);
			holder.timeTextView = ViewUtils.findViewById(convertView, R.id.tv_news_time);
			holder.contentTextView = ViewUtils.findViewById(convertView, R.id.tv_news_content);
			holder.isReadTextView = ViewUtils.findViewById(convertView, R.id.tv_is_read);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		SystemNewsModel model = getList().get(position);
		//加载图片
		ImageLoader.getInstance().loadCircleImage(getContext(), 2131230905, model.getType_img(), holder.imageView);
		holder.titleTextView.setText(model.getTitle());
		holder.timeTextView.setText(model.getAdd_time());
		holder.contentTextView.setText(model.getContent());
		//是否已读
		if ("1".equals(model.getIs_read())){
			holder.isReadTextView.setVisibility(View.GONE);
		}else {
			holder.isReadTextView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView titleTextView;
		TextView timeTextView;
		TextView contentTextView;
		TextView isReadTextView;
	}

}
