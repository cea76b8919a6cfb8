/*
 * Lists point-of-interest results from the AMap services SDK, showing each item's title and its
 * area name followed by its snippet. Rows are recycled through a holder kept in the tag.
 */
package com.zalvavan.juhaojiancai.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;

import java.util.List;

public class PoiAdapter extends HHBaseAdapter<PoiItem>
{

    public PoiAdapter(Context context, List<PoiItem> list)
    {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), 2131493042, null);
			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_hp_name);
			holder.addressTextView = ViewUtils.findViewById(convertView, R.id.tv_hp_address);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PoiItem item = getList().get(position);
		holder.nameTextView.setText(item.getTitle());
		// The area name and snippet are joined with no separator, and by Java string concatenation
		// a null part appears as the text "null".
		holder.addressTextView.setText(item.getAdName()+item.getSnippet());
		return convertView;
	}
	
	private class ViewHolder
	{
		private TextView nameTextView,addressTextView;
	}

}
