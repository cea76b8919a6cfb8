/*
 * Binds system message models into list rows that show an icon, title, time, content and unread
 * mark. Row views are cached in a ViewHolder stored as the row's tag so recycled rows skip the
 * view lookups.
 */
package com.zalvavan.juhaojiancai.base.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.setting.model.UserSystemMessageModel;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.List;

public class SystemMessageAdapter extends HHBaseAdapter<UserSystemMessageModel> {

	public SystemMessageAdapter(Context context, List<UserSystemMessageModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when none is recycled. Otherwise the holder saved in the tag
		// is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.system_message_item, null);
			holder.icon = ViewUtils.findViewById(convertView, R.id.iv_system_message_item_icon);
			holder.title = ViewUtils.findViewById(convertView, R.id.tv_system_message_item_title);
			holder.time = ViewUtils.findViewById(convertView, R.id.tv_system_message_item_time);
			holder.content = ViewUtils.findViewById(convertView, R.id.tv_system_message_item_content);
			holder.unreadMark = ViewUtils.findViewById(convertView, R.id.tv_system_message_item_unread_mark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserSystemMessageModel model = getList().get(position);
		// Loads the type image as a circle, with default_news_small passed as the fallback
		// drawable.
		ImageLoader.getInstance().loadCircleImage(getContext(), R.drawable.default_news_small, model.getType_img(), holder.icon);
		holder.title.setText(model.getTitle());
		holder.time.setText(model.getAdd_time());
		holder.content.setText(model.getContent());
		// The mark is hidden only when is_read equals "1". Any other value, including null, shows
		// it, and the constant-first equals avoids a null dereference.
		if ("1".equals(model.getIs_read())) {
			holder.unreadMark.setVisibility(View.GONE);
		} else {
			holder.unreadMark.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {

		public ImageView icon;

		private TextView title, time, content, unreadMark;
	}
}
