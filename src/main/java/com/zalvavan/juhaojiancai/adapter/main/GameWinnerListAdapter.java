/*
 * Lists prize-draw wins. Each row shows the time, a label with the prize name, and a claim status
 * whose text, colour and visibility depend on the option type and the exchange flag. Rows are
 * recycled through a holder kept in the tag, so each branch below resets what an earlier position
 * may have set. Only the claim text of a type "3" row that is not yet exchanged passes taps to the
 * listener, which gets the row position and the tapped view.
 */
package com.zalvavan.juhaojiancai.adapter.main;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.luckpan.GameWinnerListModel;

import java.util.List;

public class GameWinnerListAdapter extends HHBaseAdapter<GameWinnerListModel> {

	/**
	 * This is set through setListener and must be set before a clickable row is tapped, because
	 * MyClickListener calls it without a check.
	 */
	private AdapterViewClickListener listener;
    public GameWinnerListAdapter(Context context, List<GameWinnerListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = View.inflate(getContext(), 2131493038, null);
			holder = new ViewHolder();
			holder.titleTextView = ViewUtils.findViewById(convertView, R.id.tv_wh_title);
			holder.timeTextView = ViewUtils.findViewById(convertView, R.id.tv_wh_time);
			holder.receiveTextView = ViewUtils.findViewById(convertView, R.id.tv_wh_receive);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		GameWinnerListModel model = getList().get(position);
		holder.timeTextView.setText(model.getAdd_time());
		// The title is a fixed label string, then two spaces, then the lottery name.
		holder.titleTextView.setText(getContext().getString(2131756334)+"  "+model.getLottery_name());
		// Only type "3" that is not yet exchanged gets a click listener; other states clear any
		// listener from a recycled row.
		holder.receiveTextView.setOnClickListener(null);
		if ("3".equals(model.getOption_type())){
			holder.receiveTextView.setVisibility(View.VISIBLE);
			// An exchanged type "3" row shows the same text and colour as types "2" and "4".
			if ("1".equals(model.getIs_exchange())){
				holder.receiveTextView.setText(getContext().getString(2131755496));
				holder.receiveTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099749));
			}else {
				holder.receiveTextView.setText(getContext().getString(2131756132));
				holder.receiveTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099770));
				holder.receiveTextView.setOnClickListener(new MyClickListener(position));
			}
		}else if ("2".equals(model.getOption_type())||"4".equals(model.getOption_type())){
			holder.receiveTextView.setVisibility(View.VISIBLE);
			holder.receiveTextView.setText(getContext().getString(2131755496));
			holder.receiveTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099749));
		}else {
			holder.receiveTextView.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setListener(AdapterViewClickListener listener) {
        this.listener = listener;
    }

	private class ViewHolder {
	    private TextView titleTextView;
	    private TextView timeTextView;
		private TextView receiveTextView;
		 
	}
	
	 /**
	  * Holds the row position captured when getView bound the row.
	  */
	 private class MyClickListener implements View.OnClickListener{

	        private int posi;
	        public MyClickListener(int posi) {
	            this.posi = posi;
	        }

	        @Override
	        public void onClick(View v) {
	            listener.adapterViewClick(posi,v);
	        }
	    }
}
