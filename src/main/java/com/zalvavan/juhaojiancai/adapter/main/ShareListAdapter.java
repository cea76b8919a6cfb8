/*
 * Lists share records, reusing recycled rows through a holder kept in the tag. Each row shows an
 * avatar, the nickname and login name joined by a bar, a registration time and a reward amount.
 */
package com.zalvavan.juhaojiancai.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.main.ShareListModel;

import java.util.List;

public class ShareListAdapter extends HHBaseAdapter<ShareListModel>
{
	
	public ShareListAdapter(Context context, List<ShareListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), 2131493049, null);
			holder.imageView = ViewUtils.findViewById(convertView, R.id.iv_hsl_img);
			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_hsl_name);
			holder.timeTextView = ViewUtils.findViewById(convertView, R.id.tv_hsl_time);
			holder.rewordTextView = ViewUtils.findViewById(convertView, R.id.tv_hsl_reword);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShareListModel model = getList().get(position);
		ImageLoader.getInstance().loadImage(getContext(), 2131230900, model.getHead_img(), holder.imageView);
		holder.nameTextView.setText(model.getNick_name()+" | "+model.getLogin_name());
		// The time and reward lines are each a label string from resources followed directly by
		// the model value, with no separator added here. Any spacing has to come from the
		// resource.
		holder.timeTextView.setText(getContext().getString(2131755489)+model.getRegist_time());
		// The reward is shown exactly as the model string holds it, with no number formatting
		// applied here.
		holder.rewordTextView.setText(getContext().getString(2131756153)+model.getAccountchange_fees());
		return convertView;
	}
	
	private class ViewHolder
	{
		private ImageView imageView;
		private TextView  nameTextView,timeTextView,rewordTextView;
	}

}
