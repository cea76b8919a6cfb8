/*
 * Shows a list of regions by name, one text view per row, and reuses row views through a cached
 * holder.
 */
package com.zalvavan.juhaojiancai.base.data.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressAreaModel;

import java.util.List;

public class AreaAdapter extends HHBaseAdapter<UserAddressAreaModel> {

	public AreaAdapter(Context context, List<UserAddressAreaModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated once and its name view is cached in the tag. Recycled rows take
		// the holder from the tag, so only the text changes on each bind.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.user_address_region_item, null);
			holder = new ViewHolder();
			holder.regionNameView = ViewUtils.findViewById(convertView, R.id.tv_user_address_region_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.regionNameView.setText(getList().get(position).getRegion_name());
		return convertView;
	}

	private class ViewHolder {

		TextView regionNameView;

	}
}
