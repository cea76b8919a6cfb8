package com.albetia.hhbaseutils.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.albetia.hhbaseutils.InstallUtils;
import com.albetia.hhbaseutils.IoUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.adapter.HHShareExAdapter;
import com.albetia.hhbaseutils.async.QQShareHelper;
import com.albetia.hhbaseutils.async.QzoneShareHelper;
import com.albetia.hhbaseutils.async.WeChatShareRunnable;
import com.albetia.hhbaseutils.imp.HHShareQQImp;
import com.albetia.hhbaseutils.model.HHShareIDModel;
import com.albetia.hhbaseutils.model.HHShareItemInfo;
import com.albetia.hhbaseutils.model.HHShareModel;
import com.albetia.hhbaseutils.share.SinaShareTask;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An image page that shares: share(platform, model) sends to 0 WeChat friends, 1 WeChat moments,
 * 2 QQ (QZone when the model's qqShareType is 0) or 3 Weibo, with the accounts of
 * assets/share.json; showShareWindow lets the user choose. Each answer ends in onShareResult.
 * WeChat answers through its entry activity, which broadcasts (LocalBroadcastManager)
 * "action_share_success", "action_share_failed" or "action_share_cancel".
 */
public abstract class HHShareActivity extends HHBaseImageActivity implements HHShareQQImp {

	private static final String TAG = "HHShareActivity";

	private HHShareIDModel shareIds;
	private IWXAPI wxApi;
	private Tencent tencent;
	/** The share panel while it is (or was last) shown, so the page can close it. */
	protected PopupWindow popup;
	/** This page's WeChat share awaits its answer: WeChat's broadcast reaches every share page alive. */
	private boolean weChatSharing;
	/**
	 * WeChat's broadcast reaches every share page alive; only the page that started the share
	 * answers it.
	 */
	private final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!weChatSharing) {
				return;
			}
			// Cleared first, so a second broadcast for the same share is ignored.
			weChatSharing = false;
			String action = intent.getAction();
			// success is 0, failed is 1, any other action (cancel) is 2. Friends and moments both
			// report platform 0.
			handleShareResult(0, "action_share_success".equals(action) ? 0 : "action_share_failed".equals(action) ? 1 : 2);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// the platforms are ready before the page's own setup runs
		loadShareConfig();
		wxApi = WXAPIFactory.createWXAPI(this, shareIds.getWeixin(), false);
		wxApi.registerApp(shareIds.getWeixin());
		tencent = Tencent.createInstance(shareIds.getQq(), this);
		IntentFilter filter = new IntentFilter("action_share_success");
		filter.addAction("action_share_failed");
		filter.addAction("action_share_cancel");
		// Registered before super.onCreate and unregistered in onDestroy, so the receiver is live
		// for the page's whole life.
		LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);
		// super.onCreate runs last, so the subclass's initValues and initListeners can already
		// share.
		super.onCreate(savedInstanceState);
	}

	private void loadShareConfig() {
		shareIds = new HHShareIDModel();
		try {
			JSONObject json = new JSONObject(IoUtils.readStreamAsString(getAssets().open("share.json")));
			// optString gives "" for a missing key. A missing or malformed share.json is only
			// logged, and the ids keep what HHShareIDModel starts with.
			shareIds.setQq(json.optString("qq"));
			shareIds.setSina(json.optString("sina"));
			shareIds.setWeixin(json.optString("weixin"));
			shareIds.setQqName(json.optString("qq_name"));
		} catch (Exception e) {
			LogUtils.log(TAG, "share.json", e);
		}
	}

	/**
	 * Shows the share panel at the bottom: WeChat friends, WeChat moments, QQ and Weibo.
	 */
	public void showShareWindow(final HHShareModel shareModel) {
		View view = View.inflate(this, R.layout.hh_window_share, null);
		final List<HHShareItemInfo> items = new ArrayList<HHShareItemInfo>();
		items.add(new HHShareItemInfo(R.drawable.hh_selector_share_we, R.string.hh_share_we, 0, 0));
		items.add(new HHShareItemInfo(R.drawable.hh_share_wx_timeline, R.string.hh_share_wx_timeline, 1, 1));
		// Only the label follows qqShareType; the id is 2 for both QQ and QZone.
		items.add(new HHShareItemInfo(R.drawable.hh_selector_share_qq, shareModel.getQqShareType() == 0 ? R.string.hh_share_zone : R.string.hh_share_qq, 2, 2));
		items.add(new HHShareItemInfo(R.drawable.hh_selector_share_sina, R.string.hh_share_sina, 3, 3));
		GridView gridView = (GridView) view.findViewById(R.id.gv_share);
		gridView.setAdapter(new HHShareExAdapter(this, items));
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// With a background and focus, a tap outside the panel or back closes it.
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Kept so the page can close the panel itself.
		popup = window;
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				window.dismiss();
				// position indexes items, whose id is the platform number passed to share.
				share(items.get(position).getId(), shareModel);
			}
		});
		view.findViewById(R.id.rv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * @param platform 0 WeChat friends, 1 WeChat moments, 2 QQ or QZone, 3 Weibo
	 */
	public void share(int platform, HHShareModel shareModel) {
		switch (platform) {
			case 0:
			case 1:
				if (!wxApi.isWXAppInstalled()) {
					TipManager.getInstance().showToast(this, R.string.weixin_not_installed);
					return;
				}
				TipManager.getInstance().showDialog(this, R.string.share_loading);
				// Set before the worker starts, so the WeChat broadcast is accepted when it comes.
				weChatSharing = true;
				new Thread(new WeChatShareRunnable(shareModel, platform == 1, wxApi, getHandler())).start();
				break;
			case 2:
				boolean qzone = shareModel.getQqShareType() == 0;
				// Only QZone checks that QQ is installed; a QQ share goes on without the check.
				if (qzone && !InstallUtils.isQQInstalled(this)) {
					TipManager.getInstance().showToast(this, R.string.qq_not_installed);
					return;
				}
				TipManager.getInstance().showDialog(this, R.string.share_loading);
				String appName = shareIds.getQqName();
				new Thread(qzone ? new QzoneShareHelper(shareModel, appName, tencent, this, getHandler())
						: new QQShareHelper(shareModel, appName, tencent, this, getHandler())).start();
				break;
			case 3:
				// Weibo shows no progress dialog, unlike the other platforms.
				WbShareHandler shareHandler = new WbShareHandler(this);
				if (!shareHandler.isWbAppInstalled()) {
					TipManager.getInstance().showToast(this, R.string.weibo_not_installed);
					return;
				}
				new Thread(new SinaShareTask(shareModel, shareIds.getSina(), shareHandler, this, getHandler())).start();
				break;
		}
	}

	/** Closes the progress dialog; a share that failed before reaching its platform (2001) is told. */
	@Override
	public void processHandlerMsg(Message msg) {
		// Any message closes the dialog; 2001 also tells the user the share failed.
		TipManager.getInstance().dismissDialog();
		if (msg.what == 2001) {
			TipManager.getInstance().showToast(this, R.string.hh_share_failed);
		}
	}

	/**
	 * @param platform 0 WeChat, 2 QQ or QZone
	 * @param state    0 shared, 1 failed, 2 cancelled
	 */
	protected abstract void onShareResult(int platform, int state);

	private void handleShareResult(int platform, int state) {
		TipManager.getInstance().dismissDialog();
		// Indexed by state, so state must be 0, 1 or 2.
		int[] tips = {R.string.hh_share_success, R.string.hh_share_failed, R.string.hh_share_cancel};
		TipManager.getInstance().showToast(this, tips[state]);
		onShareResult(platform, state);
	}

	@Override
	public void onComplete(Object response) {
		// QQ and QZone both report platform 2.
		handleShareResult(2, 0);
	}

	@Override
	public void onError(UiError error) {
		handleShareResult(2, 1);
	}

	@Override
	public void onCancel() {
		handleShareResult(2, 2);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ's answer to a share comes back to the page that started it
		if (requestCode == 10103 || requestCode == 10104) {
			Tencent.onActivityResultData(requestCode, resultCode, data, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so no broadcast reaches a destroyed page.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
		super.onDestroy();
	}
}
