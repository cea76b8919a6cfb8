/*
 * Shows the gallery photos in a grid behind a camera cell and keeps the picks in selected, in the
 * order tapped. Tapping a photo toggles it until maxCount is reached. The confirm text in the
 * bar's right area shows the count and returns the picks. A camera shot returns its single path at
 * once, without joining the picks. Both answers go through finishWithResult, which closes the
 * page.
 */
package com.albetia.hhbaseutils.ui;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.PathUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.albetia.hhbaseutils.model.HHSystemPhotoModel;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:选择图片
 * <p>
 * Picks at most "flag_select_count" photos of the phone's gallery, or takes one with the camera
 * (the first cell), and answers RESULT_OK with "flag_result", the photos' paths in the order
 * picked. "flag_sure_color" is the colour resource of the confirm text.
 */
public class HHSelectPhotoActivity extends HHBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private GridView photoGrid;
	private TextView sureTextView;
	private List<HHSystemPhotoModel> photos;
	/**
	 * Paths in tap order; removing one keeps the order of the rest.
	 */
	private final ArrayList<String> selected = new ArrayList<String>();
	private int maxCount;
	/**
	 * File path handed to the camera; read back when its result arrives.
	 */
	private String cameraPath;

	@Override
	public View initView() {
		View view = View.inflate(this, R.layout.hh_activity_select_photo, null);
		photoGrid = (GridView) view.findViewById(R.id.hh_rv_select_photo);
		return view;
	}

	@Override
	public void initValues() {
		setPageTitle(R.string.hh_select_photo);
		// With no extra, one photo may be picked.
		maxCount = getIntent().getIntExtra("flag_select_count", 1);
		sureTextView = ((DefaultTopView) getTopManager().getTopView()).getMoreTextView();
		int sureColor = getIntent().getIntExtra("flag_sure_color", 0);
		// 0 means no colour was given, so the bar's default stays.
		if (sureColor != 0) {
			sureTextView.setTextColor(ContextCompat.getColor(this, sureColor));
		}
		photos = AndroidUtils.getSystemPhotos(this);
		photoGrid.setAdapter(new PhotoAdapter());
		// Shows the starting count, 0 of maxCount.
		updateSureText();
	}

	@Override
	public void initListeners() {
		photoGrid.setOnItemClickListener(this);
		((DefaultTopView) getTopManager().getTopView()).getMoreLayout().setOnClickListener(this);
	}

	private void updateSureText() {
		sureTextView.setText(getString(R.string.hh_select_photo_sure, selected.size(), maxCount));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// A new file in the app's cache directory, named with the current time in
			// milliseconds, so each shot gets its own file.
			cameraPath = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
			AndroidUtils.openCamera(this, cameraPath);
			return;
		}
		// Cell 0 is the camera, so cell n is photo n-1: tapping cell 3 toggles photos.get(2).
		String path = photos.get(position - 1).getFilePath();
		// A picked photo can always be dropped, even at the limit; a new one is refused once
		// selected holds maxCount, e.g. a tenth pick with a limit of nine shows the limit and
		// changes nothing.
		if (selected.contains(path)) {
			selected.remove(path);
		} else if (selected.size() < maxCount) {
			selected.add(path);
		} else {
			TipManager.getInstance().showToast(this, getString(R.string.hh_select_photo_max, maxCount));
			return;
		}
		((PhotoAdapter) photoGrid.getAdapter()).notifyDataSetChanged();
		updateSureText();
	}

	/** The confirm text: answers the photos picked. */
	@Override
	public void onClick(View v) {
		if (selected.isEmpty()) {
			TipManager.getInstance().showToast(this, R.string.hh_select_photo_none);
			return;
		}
		finishWithResult(selected);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with request code 1000 and a path that passes isValidPath is taken as the
		// shot; anything else leaves the page open.
		super.onActivityResult(requestCode, resultCode, data);
		// the camera wrote the photo to cameraPath
		if (requestCode == 1000 && resultCode == RESULT_OK && PathUtils.isValidPath(cameraPath)) {
			// The shot is answered alone, whatever was picked in the grid.
			ArrayList<String> result = new ArrayList<String>();
			result.add(cameraPath);
			finishWithResult(result);
		}
	}

	private void finishWithResult(ArrayList<String> paths) {
		// The list goes to the caller under flag_result; finish follows so the result is
		// delivered.
		setResult(RESULT_OK, new Intent().putStringArrayListExtra("flag_result", paths));
		finish();
	}

	@Override
	public void processHandlerMsg(Message msg) {
	}

	/** The camera cell, then each photo with its name, checked when picked. */
	private class PhotoAdapter extends HHBaseAdapter<HHSystemPhotoModel> {

		PhotoAdapter() {
			super(HHSelectPhotoActivity.this, photos);
		}

		@Override
		public int getCount() {
			// One extra cell, the camera, ahead of the photos.
			return super.getCount() + 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused, and both branches below reset image, name and check, so
			// nothing carries over between cells.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.hh_item_select_photo, null);
			}
			ImageView imageView = (ImageView) convertView.findViewById(R.id.hh_img_select_photo);
			CheckedTextView nameView = (CheckedTextView) convertView.findViewById(R.id.hh_tv_select_photo_name);
			if (position == 0) {
				imageView.setImageResource(R.drawable.hh_select_photo_camera);
				nameView.setText(R.string.hh_select_photo_camera);
				nameView.setChecked(false);
			} else {
				HHSystemPhotoModel photo = getItem(position - 1);
				Glide.with(getContext()).load(new File(photo.getFilePath())).centerCrop().into(imageView);
				nameView.setText(photo.getDisplayName());
				// The check comes from selected, so notifyDataSetChanged after a tap redraws the
				// marks.
				nameView.setChecked(selected.contains(photo.getFilePath()));
			}
			return convertView;
		}
	}
}
