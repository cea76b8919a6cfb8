/*
 * Collects user feedback: a type choice, an optional contact phone, required text and up to six
 * photos, then submits on a background thread. imageList backs the grid through
 * CommonGalleryImgAdapter and ends with an "add" placeholder until six photos are chosen, when the
 * placeholder is dropped. Tapping the placeholder opens the picker, delete taps come back through
 * adapterViewClick, and processHandlerMsg reports the submit outcome.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.Manifest;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.albetia.hhbaseutils.view.HHAtMostGridView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.gallery.CommonGalleryImgAdapter;
import com.zalvavan.juhaojiancai.base.setting.model.UserFeedBackGalleryModel;
import com.zalvavan.juhaojiancai.base.setting.view.MyRadioGroup;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends HHBaseImageActivity implements AdapterView.OnItemClickListener, AdapterViewClickListener {

	private MyRadioGroup typeGroup;// 反馈类型选择响应
	RadioButton radioFirst;
	RadioButton radioSecond;
	RadioButton radioThird;
	RadioButton radioFourth;
	private HHAtMostGridView imageGrid;// 图片展示
	private EditText contactEdit;// 联系方式
	private EditText contentEdit;// 反馈内容
	private TextView submitView;// 提交按钮

	/**
	 * Package-visible defaults; the type listener is given this activity, and only the content,
	 * not these fields, is passed to the submit task.
	 */
	String feedbackType = "5";
	String contact = "";
	private String currentImagePath;// 图片路径

	private CommonGalleryImgAdapter galleryAdapter;
	List<UserFeedBackGalleryModel> imageList;

	/**
	 * 提交反馈给服务器
	 */
	final void submitFeedback() {
		// 获取反馈内容
		String etSubmitContent = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(etSubmitContent)) {
			com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.feedback_content_is_null);
			return;
		}

		// 获取手机号
		contact = contactEdit.getText().toString().trim();
		// 如果不为空,就开始验证
		if (!TextUtils.isEmpty(contact))
			if (!com.albetia.hhbaseutils.PhoneUtils.isMobile(contact)) {
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.phone_wrong_format);
				return;
			}

		com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), R.string.is_committing);
		// The dialog is shown before the thread starts and is dismissed in processHandlerMsg.
		new Thread(new FeedbackSubmitTask(this, etSubmitContent)).start();
	}


	@Override
	public void adapterViewClick(int positionOfView, View v) {
		if (v.getId() == R.id.iv_del) {
			// The adapter hides the placeholder's delete button, and this check also keeps the
			// placeholder from being removed.
			if (!"add".equals(imageList.get(positionOfView).getBig_img())) {//移除不是"add"，是已经选好的照片
				removeImage(positionOfView);
			}
		}
	}
	@Override
	public void initListeners() {
		imageGrid.setOnItemClickListener(this);
		submitView.setOnClickListener(new FeedbackSubmitClickListener(this));
		typeGroup.setOnCheckedChangeListener(new FeedbackTypeChangeListener(this));
	}

	@Override
	public boolean initOnCreate() {
		changeLoadState(HHLoadState.SUCCESS);
		setPageTitle(R.string.feedback_title);
		return true;
	}

	@Override
	public void initValues() {
		imageList = new ArrayList<UserFeedBackGalleryModel>();
		UserFeedBackGalleryModel addImageModel = new UserFeedBackGalleryModel();
		addImageModel.setBig_img("add");
		imageList.add(addImageModel);
		// The adapter keeps this same list, so later edits show once the data is notified or the
		// adapter is set again.
		galleryAdapter = new CommonGalleryImgAdapter(getPageContext(), imageList);
		imageGrid.setAdapter(galleryAdapter);
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_feedback_submit, null);
		typeGroup = getViewByID(view, R.id.rg_feedback_type);
		radioFirst = getViewByID(view, R.id.rb_feedback);
		radioSecond = getViewByID(view, R.id.rb_feedback_type2);
		radioThird = getViewByID(view, R.id.rb_feedback_type3);
		radioFourth = getViewByID(view, R.id.rb_feedback_type4);
		imageGrid = getViewByID(view, R.id.hgv_feedback_image);
		contactEdit = getViewByID(view, R.id.et_feedback_contact);
		contentEdit = getViewByID(view, R.id.et_feedback_content);

		submitView = getViewByID(view, R.id.tv_feedback_submit);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.hgv_feedback_image) {
			if (position == imageList.size() - 1) {//当选中的是最后一张图的时候，就增加照片
				// The picker opens only when the last cell is the placeholder and checkPermissions returns
				// false for the storage and camera permissions.
				if ("add".equals(imageList.get(imageList.size() - 1).getBig_img())&&!checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, getResources().getString(R.string.permission_formal))) {
					// Requests only the remaining slots: with just the placeholder the size is 1
					// and 6 may be picked; with three photos plus the placeholder the size is 4
					// and 3 may be picked.
					chooseImages(6 - imageList.size() + 1, R.color.id_color_cyan);
				}
			}
		}

	}

	/**
	 * [After data loaded, load to show on UI.]
	 *
	 * @see com.albetia.hhbaseutils.ui.HHBaseActivity#processHandlerMsg(Message)
	 */
	@Override
	public void processHandlerMsg(Message msg) {
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
		// Only what==0 is handled: arg1 -1 means a network failure, 100 shows the text and closes
		// the page, and any other value shows the text and keeps the page open.
		if (msg.what == 0) {
			int i = msg.arg1;
			if (i == -1) {
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.network_connection_failure);
			} else if (i == 100) {
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
				finish();
			} else {
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
			}
		}
	}

	/**
	 * 移除已选照片
	 * @param position 在图片列表中的位置
     */
	private void removeImage(int position) {
		imageList.remove(position);
		// Restores the rule that the list ends with the placeholder; e.g. removing one of six
		// photos leaves five, so a new "add" entry is appended.
		if (!"add".equals(imageList.get(imageList.size()-1).getBig_img())) {
			UserFeedBackGalleryModel model = new UserFeedBackGalleryModel();
			model.setBig_img("add");
			imageList.add(model);
		}
		galleryAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onImageSelected(ArrayList<String> imagepath) {

		for (int i = 0; i < imagepath.size(); i++) {
			currentImagePath = imagepath.get(i);
			UserFeedBackGalleryModel model = new UserFeedBackGalleryModel();
			model.setThumb_img(currentImagePath);
			model.setBig_img(currentImagePath);
			model.setSource_img(currentImagePath);
			// Each path is inserted before the last entry, which is the placeholder because the
			// picker only opens while it is present.
			imageList.add(imageList.size() - 1, model);
		}
		// Six photos plus the placeholder make seven, and the placeholder is then dropped so no
		// add cell shows; e.g. four photos plus two picks reach this.
		if (imageList.size() == 7) {//图片数量上限
			imageList.remove(imageList.size() - 1);
		}
		// Setting the adapter again rebuilds the grid from the changed list.
		imageGrid.setAdapter(galleryAdapter);
	}

	@Override
	public void onPageLoad() {

	}
}
