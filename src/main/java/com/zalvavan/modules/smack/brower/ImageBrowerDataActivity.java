/*
 * Concrete browser for the images of one chat message, passed in the intent under "model".
 * loadImageList, run off the main thread by the base class, looks up the message's record in the
 * chat database, turns each stored URL entry into an ImageInfo and sets currentPosition to the
 * record's stored index, which getStartIndex returns to the base class. onPageSelected keeps
 * currentPosition and the index/total title in step with the pager. It has no bottom actions, so a
 * tap on an image closes the activity. saveImage shows a dialog and starts SaveImageTask on a
 * worker thread, and processHandlerMsg dismisses that dialog on any handler message.
 */
package com.zalvavan.modules.smack.brower;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.database.model.ChatMessageRecord;
import com.veltabex.lib.imsmacklib.database2.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHFabActionModel;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.modules.smack.view.popup.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageBrowerDataActivity extends BaseDataImageBrowerActivity implements
		OnPageChangeListener{

	/**
	 * Handler codes for toasts: 2 shows msg.obj as text and 3 shows the save-failed string.
	 */
	private final int msgShowText = 2;
	private final int msgShowRes = 3;
	private String watermarkDir = "watertext/";
	private ImageGroup imageData;
	private HMMessage message;
	int currentPosition = 0;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before a content view is set, so both window
		// changes come before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean initOnCreate() {
		// loadImageList dereferences this message, so the "model" extra is required.
		message = getIntent().getParcelableExtra("model");
		return super.initOnCreate();
	}

	@Override
	public void initValues() {
		// Reads getImages().size(), so it also depends on the images being loaded.
		updateTitle();
		super.initValues();

		DefaultTopView toolbar = (DefaultTopView)getTopManager()
				.getTopView();
		toolbar.setBackgroundColorRes(R.color.color_gray_3d3c3f);
		toolbar.getTitleTextView().setTextColor(ContextCompat.getColor(getPageContext(),R.color.white));
		toolbar.getBackTextView().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.back, 0, 0, 0);
		// The toolbar's layout is moved out of the top container and into the base container
		// layout.
		getTopContainer().removeAllViews();
		getBaseContainerLayout().addView(toolbar.getTopLayout());

		TextView rightName = toolbar.getMoreTextView();
		rightName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_thumbnail_picture,0,0,0);
		int padding_8 = DensityUtils.dip2px(getPageContext(), 8);
		// 8dp is converted to pixels and doubled on the left, so the thumbnail button has 16dp of
		// padding on the left and 8dp on the other sides.
		rightName.setPadding(padding_8*2,padding_8,padding_8,padding_8);
		rightName.setOnClickListener(new ThumbClickListener(this));

		toolbar.setLineVisibility(0);
	}








	// 设置标题
	private void updateTitle() {
		setPageTitle(String.format(getString(R.string.image_index), (currentPosition + 1) + "", getImages().size() + ""));
	}


	@Override
	protected int getStartIndex() {
		return currentPosition;
	}

	@Override
	protected List<HHFabActionModel> getActions() {
		// With no actions, hasNoActions is true, and a tap on an image finishes the activity.
		return null;
	}

	@Override
	public void onActionClick(int actionId) {

	}

	@Override
	protected List<? extends ImageItem> loadImageList() {
		ChatMessageRecord imagerecord = ChatDatabaseManager.getInstance()
				.queryConversation(message.getConversationType(),
						message.getTargetId(),message.getMsgId());
		if (imagerecord != null) {
			imageData = new ImageGroup();
			imageData.setIndex(imagerecord.getIndex());
			ArrayList<ImageInfo> items = new ArrayList<>();
			List<String> imageurls = imagerecord.getImageUrls();
			// Each stored entry is read as JSON with thumb, source and big URL keys, and a missing
			// key gives an empty string through optString. An entry that is not valid JSON is used
			// as a plain URL for all three.
			for (int i = 0; imageurls != null && i < imageurls.size(); i++) {
				ImageInfo item = new ImageInfo();
				try {
					JSONObject obj = new JSONObject(imageurls.get(i));
					item.setThumb_img_url(obj.optString("thumb_img_url"));
					item.setSource_img_url(obj.optString("source_img_url"));
					item.setBig_img_url(obj.optString("big_img_url"));
				} catch (JSONException e) {
					e.printStackTrace();
					String url = imageurls.get(i);
					item.setBig_img_url(url);
					item.setSource_img_url(url);
					item.setThumb_img_url(url);
				}
				items.add(item);
			}
			imageData.setItems(items);
		}
		// When no record exists, currentPosition stays 0 and null is returned, which the base
		// class shows as a failed load.
		currentPosition = imageData != null ? imageData.getIndex() : 0;
		return imageData != null ? imageData.getItems() : null;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The title is 1-based, so selecting page 0 of 5 fills image_index with 1 and 5.
		currentPosition = arg0;
		setPageTitle(String.format(getString(R.string.image_index), (arg0 + 1) + "",
					getImages().size() + ""));
	}

	// 保存图片
	void saveImage(String imageUrl) {


		TipManager.getInstance().showDialog(
				getPageContext(), R.string.actionSaving, false);

		// The dialog stays up until the next handler message reaches processHandlerMsg.
		new Thread(new SaveImageTask(this, imageUrl)).start();
	}

	@Override
	public void processHandlerMsg(Message msg) {
		super.processHandlerMsg(msg);
		// The dialog is dismissed on every message, including the base class's load message 1000.
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		case msgShowText:
			TipManager.getInstance().showToast(getPageContext(),msg.obj + "");
			break;

		case msgShowRes:
			TipManager.getInstance().showToast(getPageContext(), R.string.image_save_failed);
			break;

		default:
			break;
		}
	}
	

	
	@Override
	public void initListeners() {
		// Registers this activity for page changes so onPageSelected can update currentPosition
		// and the title.
		getViewPager().setOnPageChangeListener(this);
	}

	/**
	 * 显示切换分辩率Popup
	 */
	final  void showPopup(int x) {
		// The x value and a SourceCallback bound to this activity go to the popup, which is shown
		// centered at the bottom of the base parent layout.
		FilterPopupWindow mPopupWindow = new FilterPopupWindow(
				getPageContext(), x, new SourceCallback(this));
		mPopupWindow.showAtLocation(getBaseParentLayout(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
