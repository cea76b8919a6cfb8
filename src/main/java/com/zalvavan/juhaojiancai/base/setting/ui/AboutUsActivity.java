/*
 * Shows the about page: app version, store rating, update check, a help web page and app sharing.
 * Loading marks the page successful at once and starts a background ShareInfoTask; results come
 * back through processHandlerMsg, which dismisses any tip dialog first. Sharing uses the cached
 * shareModel when present; otherwise ShareInfoReloadTask runs, and a later what==1 message opens
 * the share window from shareModel.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHShareActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.setting.model.ShareModel;
import com.zalvavan.juhaojiancai.common.ShareModelBuilder;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;
import com.zalvavan.juhaojiancai.utils.version.VersionChecker;
import com.zalvavan.juhaojiancai.utils.version.VersionInfo;

import java.util.ArrayList;

public class AboutUsActivity extends HHShareActivity implements View.OnClickListener {

	private TextView rateView;// 给我们评分
	private TextView versionView;// 版本文字
	private TextView updateView;// 检测版本更新
	private TextView helperView;// 平台介绍
	private TextView shareView;// 分享app

	/**
	 * Package-visible and null until filled; shareApp branches on it, and the what==1 case in
	 * processHandlerMsg needs it set before that message arrives.
	 */
	ShareModel shareModel;

	@Override
	protected void onImageSelected(ArrayList<String> successPermissions) {

	}

	/**
	 * 为app分享做准备
	 */
	private void shareApp() {

		if (shareModel != null) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					2131623942);// 分享用的图标
			// The empty string fills the fourth argument of createShareModel, and the icon bitmap
			// is decoded again on each share.
			showShareWindow(ShareModelBuilder.createShareModel(getPageContext(), shareModel.getShare_title(),
					shareModel.getShare_content(), shareModel.getShare_url(), "", bitmap));
		} else {
			// 先联网抓取分享信息,抓取成功后再分享
			fetchShareInfo();
		}
	}

	/**
	 * 获取手机app的基本信息
	 */
	private void fetchAboutInfo() {
		// Each call starts a new plain thread; onPageLoad is its only caller here.
		new Thread(new ShareInfoTask(this)).start();
	}

	/**
	 * 再一次联网抓取分享信息
	 */
	private void fetchShareInfo() {
		// Called only when shareModel is null; the share window then opens later from
		// processHandlerMsg, not here.
		new Thread(new ShareInfoReloadTask(this)).start();
	}


	@Override
	protected void onShareResult(int platform, int errorcode) {

		// Whatever the platform or error code, the only action is dismissing the tip dialog.
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
	}

	@Override
	public void initListeners() {
		updateView.setOnClickListener(this);
		helperView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		rateView.setOnClickListener(this);
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.about_us_title);
		return false;
	}

	@Override
	public void initValues() {
		// Registers this page with ActivityStackManager before the version text is set.
		com.albetia.hhbaseutils.manager.ActivityStackManager.getInstance().addActivity(this);
		String versionName = VersionInfo.getInstance().getVersionName(getPageContext());
		versionView.setText(versionName);
	}

	/**
	 * [Initialize view.]
	 */
	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_about_us, null);
		rateView = getViewByID(view, R.id.tv_about_us_rate);
		versionView = getViewByID(view, R.id.tv_about_us_version);
		updateView = getViewByID(view, R.id.tv_about_us_update);
		helperView = getViewByID(view, R.id.tv_about_us_helper);
		shareView = getViewByID(view, R.id.tv_about_us_share);
		return view;
	}

	/**
	 * [Handle click operation.]
	 * 
	 * @see android.view.View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.tv_about_us_rate:// 给我评分

				// 启动系统默认的应用市场
				Uri uri = null;
				try {
					uri = Uri.parse("market://details?id=" + getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// NEW_TASK opens the store in its own task rather than on top of this one.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.store_not_installed);
					e.printStackTrace();
				}
				break;
			case R.id.tv_about_us_update:// 更新版本

				VersionChecker.getInstance().checkUpdate(getPageContext(), this, true);
				break;
			case R.id.tv_about_us_helper:// 平台介绍

				Intent helperIntent = new Intent(getPageContext(), WebViewHelperActivity.class);
				helperIntent.putExtra("title", getString(R.string.about_us_title));
				helperIntent.putExtra("helper_id", "11");
				startActivity(helperIntent);
				break;
			case R.id.tv_about_us_share:// 分享app
				shareApp();
				break;
		}
	}

	/**
	 * [Load the data asynchronously.]
	 */
	@Override
	public void onPageLoad() {
		// Success is set before the fetch so the page shows at once instead of waiting for the
		// thread.
		changeLoadState(HHLoadState.SUCCESS);
		fetchAboutInfo();
	}

	/**
	 * [After data loaded, load to show on UI.]
	 * 
	 * @see com.albetia.hhbaseutils.ui.HHBaseActivity#processHandlerMsg(Message)
	 */
	@Override
	public void processHandlerMsg(Message msg) {
		// The base handler runs first, then any tip dialog is closed for every message, including
		// ones not matched below.
		super.processHandlerMsg(msg);
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		case 0:
			changeLoadState(HHLoadState.SUCCESS);
			break;
		case 1:
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					2131623942);// 分享用的图标
			// Same share-window call as the cached branch of shareApp, reached here after a
			// background reload.
			showShareWindow(ShareModelBuilder.createShareModel(getPageContext(), shareModel.getShare_title(),
					shareModel.getShare_content(), shareModel.getShare_url(), "", bitmap));
			break;
		}
	}

}
