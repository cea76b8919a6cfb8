/*
 * Lists a merchant's logistics companies by name, reusing the first-level category row layout and
 * filling only its name view. Rows are recycled through a holder kept in the view tag.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.shops.ShopsMerchantLogistcsListModel;

import java.util.List;

/**
 * 文件：商家物流公司列表
 */
public class ShopsMerchantLogistcsListAdapter extends HHBaseAdapter<ShopsMerchantLogistcsListModel> {

	public ShopsMerchantLogistcsListAdapter(Context context, List<ShopsMerchantLogistcsListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			// Only the name text is set here, so rows keep the layout's own size and style,
			// without the 60 dp height and selection styling that ShopsGoodsFirstClassAdapter
			// applies in code.
			convertView = View.inflate(getContext(), R.layout.item_shops_firstclass, null);
			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_firstclass_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShopsMerchantLogistcsListModel model = getList().get(position);
		holder.nameTextView.setText(model.getLogistics_name());
		return convertView;
	}

	private class ViewHolder{
		TextView nameTextView;
	}
}
