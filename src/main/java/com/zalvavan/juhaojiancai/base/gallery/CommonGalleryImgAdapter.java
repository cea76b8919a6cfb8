/*
 * Binds a list of gallery image items into square grid cells, loading each item's big image and
 * showing a delete button. An item in the last position whose big image is the literal "add"
 * instead shows an add-photo icon with no delete button. Delete taps are forwarded, with the cell
 * position, to the hosting Context, which must implement AdapterViewClickListener.
 */
package com.zalvavan.juhaojiancai.base.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.util.List;

public class CommonGalleryImgAdapter extends BaseAdapter {

	private List<? extends CommonGalleryImageImp> list;
	private Context context;
	private AdapterViewClickListener listener;

	public CommonGalleryImgAdapter(Context context,
			List<? extends CommonGalleryImageImp> list) {
		super();
		this.context = context;
		this.list = list;
		// The cast throws ClassCastException if the Context passed in does not implement
		// AdapterViewClickListener.
		listener = (AdapterViewClickListener) context;
	}

	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the model, so a caller that needs the item must index
		// the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.gallery_grid_layout, null);
			holder.imageView = ViewUtils.findViewById(convertView,
					R.id.iv_gallery_single_image);
			holder.delImageView = ViewUtils.findViewById(convertView,
					R.id.iv_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Cell side is (screen width - 20dp - 50dp) / 4 with integer division; e.g. 1080px wide at
		// 3x density gives (1080 - 60 - 150) / 4 = 217px.
		int height = ScreenUtils.getScreenWidth(context)- DensityUtils.dip2px(context, 20.0F);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((height-DensityUtils.dip2px(context, 50.0F))/4, (height-DensityUtils.dip2px(context, 50.0F))/4);
		holder.imageView.setLayoutParams(params);

		// Visibility is set on every branch because convertView may be recycled from a cell that
		// was in the other state.
		if (position == list.size()-1) {
			if ("add".equals(list.get(list.size()-1).getBig_img())) {
				holder.imageView.setImageResource(R.drawable.ic_add_photo);
				holder.delImageView.setVisibility(View.GONE);
			}else {
				holder.delImageView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImage(context, R.drawable.default_180, list.get(position).getBig_img(), holder.imageView);
				holder.delImageView.setImageResource(R.drawable.ic_delete_photo);
			}
		}else {
			holder.delImageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadImage(context, R.drawable.default_180, list.get(position).getBig_img(), holder.imageView);
			holder.delImageView.setImageResource(R.drawable.ic_delete_photo);
		}
		// A new listener on each bind captures this cell's current position, so a recycled view
		// never reports a stale index.
		holder.delImageView.setOnClickListener(new MyClickListenr(position));
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		ImageView delImageView;
	}

	private class MyClickListenr implements View.OnClickListener {
		int posi;

		public MyClickListenr(int posi) {
			this.posi = posi;
		}
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.iv_del) {
				listener.adapterViewClick(posi, v);
			}
		}

	}

}
