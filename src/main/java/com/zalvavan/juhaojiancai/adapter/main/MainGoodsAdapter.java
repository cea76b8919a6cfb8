/*
 * Binds the recommended goods rows on the home page, reusing recycled rows through a holder kept
 * in the tag. Each row shows an image, the name, a buyer count, a struck-through market price and
 * a member price. The whole-number part of the member price is enlarged and bolded.
 */
package com.zalvavan.juhaojiancai.adapter.main;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.main.MainGoodsModel;

import java.util.List;

/**
 * 首页推荐商品
 *
 */
public class MainGoodsAdapter extends HHBaseAdapter<MainGoodsModel>
{
	
	public MainGoodsAdapter(Context context, List<MainGoodsModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(getContext(), 2131493040, null);
			holder = new ViewHolder();
			holder.imageView = ViewUtils.findViewById(convertView, R.id.iv_hmrg_img);
			holder.nameTextView = ViewUtils.findViewById(convertView, R.id.tv_hmrg_name);
			holder.buyNumTextView = ViewUtils.findViewById(convertView, R.id.tv_hmrg_buy_num);
			holder.oldPriceTextView = ViewUtils.findViewById(convertView, R.id.tv_hmrg_old_price);
			holder.newPriceTextView = ViewUtils.findViewById(convertView, R.id.tv_hmrg_new_price);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		MainGoodsModel model = getList().get(position);
		ImageLoader.getInstance().loadImage(getContext(), 2131230900, model.getGoods_img(), holder.imageView);
		holder.nameTextView.setText(model.getGoods_name());
		holder.buyNumTextView.setText(model.getSale_num() + "人购买");
		holder.oldPriceTextView.setText("￥" + model.getMarket_price());
		// setFlags replaces the paint's flags with strike-through alone instead of adding it to
		// the existing flags.
		holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
		holder.newPriceTextView.setText("￥" + model.getMember_price());
		// fullStr is a prefix string from resources followed by the member price, and the spans
		// below count from its second character.
		String fullStr = getContext().getString(2131756155) + model.getMember_price();
		// The span ends at the decimal point. For the price "128.50" the index is 3, so both spans
		// cover characters 1 to 3 of fullStr. When there is no point ("99") or the point comes
		// first (".5"), the index becomes the price's length, so for "99" the span covers
		// characters 1 to 2.
		int index = model.getMember_price().indexOf(".");
		if (index<=0) {
			index = model.getMember_price().length();
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder(fullStr);
		ssb.setSpan(new RelativeSizeSpan(1.4f), 1, index+1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new StyleSpan(Typeface.BOLD), 1, index+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		holder.newPriceTextView.setText(ssb);
		return convertView;
	}

	
	
	private class ViewHolder {
		private ImageView imageView;
		private TextView nameTextView,buyNumTextView,oldPriceTextView,newPriceTextView;
	}

}
