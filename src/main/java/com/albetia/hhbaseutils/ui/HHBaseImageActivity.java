package com.albetia.hhbaseutils.ui;

import android.content.Intent;

import java.util.ArrayList;

/**
 * A data page that picks images: chooseImages opens {@link HHSelectPhotoActivity}, and the paths
 * picked come back to onImageSelected.
 */
public abstract class HHBaseImageActivity extends HHBaseDataActivity {

	/** The request code of the picker. */
	private static final int REQUEST_SELECT_PHOTO = 10000;

	/** Opens the picker for at most count images. */
	public void chooseImages(int count) {
		chooseImages(count, 0);
	}

	/**
	 * @param sureColorRes the colour resource of the picker's confirm text; 0 keeps its default
	 */
	public void chooseImages(int count, int sureColorRes) {
		Intent intent = new Intent(this, HHSelectPhotoActivity.class);
		// The extra keys must match those HHSelectPhotoActivity reads.
		intent.putExtra("flag_select_count", count);
		// 0 is passed as is; the picker then keeps its own confirm colour.
		intent.putExtra("flag_sure_color", sureColorRes);
		// Request code 10000; a subclass must not start other activities with it.
		startActivityForResult(intent, REQUEST_SELECT_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first, so the base still sees other request codes.
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or any other request code never calls onImageSelected.
		if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_PHOTO && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("flag_result");
			if (paths != null) {
				onImageSelected(paths);
			}
		}
	}

	/** The absolute paths of the images picked, in the order they were picked. */
	protected abstract void onImageSelected(ArrayList<String> paths);
}
