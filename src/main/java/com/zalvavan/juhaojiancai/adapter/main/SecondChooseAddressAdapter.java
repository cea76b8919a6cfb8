/*
 * Lists address regions with one name per row, reusing recycled rows through the holder stored in
 * each row's tag.
 */
package com.zalvavan.juhaojiancai.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.main.GcChooseAddressModel;

import java.util.List;

public class SecondChooseAddressAdapter extends HHBaseAdapter<GcChooseAddressModel>
{
	
	public SecondChooseAddressAdapter(Context context, List<GcChooseAddressModel> list) 
	{
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		// Views are looked up once for each inflated row; recycled rows take them from the tag,
		// which works because every row comes from the same layout.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), 2131493204, null);
			holder.textView = ViewUtils.findViewById(convertView, R.id.tv_hsca_name);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GcChooseAddressModel model = getList().get(position);
		// Only the region name is bound, and the row sets no click handling of its own.
		holder.textView.setText(model.getRegion_name());
		return convertView;
	}
	
	private class ViewHolder
	{
		private TextView textView;
	}

}
