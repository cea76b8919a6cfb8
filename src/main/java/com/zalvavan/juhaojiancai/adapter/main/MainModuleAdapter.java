/*
 * Binds the home page module tiles, each a circular image with a name, reusing recycled rows
 * through a holder kept in the tag. The drawable resource id passed to loadCircleImage together
 * with the module image URL is chosen by the row's position, not by anything in the model. The
 * order of the list therefore decides which id each module gets.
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
import com.zalvavan.juhaojiancai.model.main.MainModuleModel;

import java.util.List;

/**
 * 首页模块
 *
 */
public class MainModuleAdapter extends HHBaseAdapter<MainModuleModel> {

	public MainModuleAdapter(Context context, List<MainModuleModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), 2131493041, null);
			holder.imageView = ViewUtils.findViewById(convertView, R.id.iv_hmm_img);
			holder.textView = ViewUtils.findViewById(convertView, R.id.tv_hmm_name);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MainModuleModel model = getList().get(position);
		// Positions 0 to 9 each pass their own drawable id, so moving a module to another position
		// changes the id it is loaded with.
		switch (position) 
		{
		case 0:
			// The ids do not rise with the position; for example, position 1 uses a higher id than
			// position 9. Any change must be checked case by case.
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131231288, model.getModule_img(), holder.imageView);
			break;
		case 1:
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131231290, model.getModule_img(), holder.imageView);
			break;
		case 2:
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131231292, model.getModule_img(), holder.imageView);
			break;
		case 3:
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131231291, model.getModule_img(), holder.imageView);
			break;
		case 4:
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131231293, model.getModule_img(), holder.imageView);
			break;
		case 5:
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131231294, model.getModule_img(), holder.imageView);
			break;

			case 6:
				ImageLoader.getInstance().loadCircleImage(getContext(), 2131231295, model.getModule_img(), holder.imageView);
				break;
		case 7:
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131231296, model.getModule_img(), holder.imageView);
			break;
		case 8:
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131231297, model.getModule_img(), holder.imageView);
			break;
			case 9:
				ImageLoader.getInstance().loadCircleImage(getContext(), 2131231289, model.getModule_img(), holder.imageView);
				break;
		// Position 10 and every later position share this one drawable id.
		default:
			ImageLoader.getInstance().loadCircleImage(getContext(), 2131230905, model.getModule_img(), holder.imageView);
			break;
		}
		holder.textView.setText(model.getModule_name());
		

		return convertView;
	}

	private class ViewHolder {
		private ImageView imageView;
		private TextView textView;
	}

}
