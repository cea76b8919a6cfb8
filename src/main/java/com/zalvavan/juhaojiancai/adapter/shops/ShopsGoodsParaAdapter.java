/*
 * Lists goods parameters as name and value pairs, copying each model's attribute name and
 * attribute value name into the two text views of a recycled row.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsParaModel;

import java.util.List;

/**
 * 文件：商品参数
 */
public class ShopsGoodsParaAdapter extends HHBaseAdapter<ShopsGoodsParaModel> {

	public ShopsGoodsParaAdapter(Context context, List<ShopsGoodsParaModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			convertView = View.inflate(getContext(), R.layout.item_shop_goods_detail_para, null);
			holder = new ViewHolder();
			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_goods_para_name);
			holder.valuesTextView = ViewUtils.findViewById(convertView, R.id.tv_goods_para_value);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so a recycled row never keeps the previous parameter's
		// name or value.
		ShopsGoodsParaModel paraModel = getList().get(position);
		holder.nameTextView.setText(paraModel.getGoods_class_attribute_name());
		holder.valuesTextView.setText(paraModel.getGoods_classattribute_value_name());
		return convertView;
	}

	private class ViewHolder{
		TextView nameTextView;
		TextView valuesTextView;
	}
}
