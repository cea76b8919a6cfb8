/*
 * Presents a share sheet and sends a serialized share model to WeChat, QQ, QZone or Weibo.
 * initView builds the grid and the cancel control. initValues reads platform ids from the
 * share.json asset and the model from the "model" intent extra, then registers the SDKs, fills the
 * grid and starts listening for result broadcasts. Each channel method runs a share task on a new
 * thread with the activity's handler. Results come back as handler messages, QQ listener callbacks
 * or local broadcasts. The last two end in onShareResult, which shows a toast and closes the
 * screen.
 */
package com.zalvavan.juhaojiancai.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.GridView;

import com.albetia.hhbaseutils.InstallUtils;
import com.albetia.hhbaseutils.IoUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.adapter.HHShareExAdapter;
import com.albetia.hhbaseutils.async.QQShareHelper;
import com.albetia.hhbaseutils.async.QzoneShareHelper;
import com.albetia.hhbaseutils.async.WeChatShareRunnable;
import com.albetia.hhbaseutils.share.SinaShareTask;
import com.albetia.hhbaseutils.imp.HHShareQQImp;
import com.albetia.hhbaseutils.model.HHShareIDModel;
import com.albetia.hhbaseutils.model.HHShareItemInfo;
import com.albetia.hhbaseutils.model.HHShareModel;
import com.albetia.hhbaseutils.rippleview.MaterialRippleLayout;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.albetia.hhbaseutils.ui.HHShareActivity;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.zalvavan.juhaojiancai.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements HHShareQQImp so the QZone and QQ helpers can receive this activity as their listener,
 * with getActivity returning it.
 */
public class BaseShareActivity extends HHBaseActivity implements HHShareQQImp {

    /**
     * The grid of share targets, which initView assigns and initListeners reads along with the
     * cancel control below.
     */
    private GridView shareGrid;
    private MaterialRippleLayout cancelLayout;
    /**
     * SDK handles created in registerSdks and used by the WeChat and QQ paths. They stay null when
     * initValues closes the page early.
     */
    private IWXAPI wxApi;
    private Tencent tencent;

    private static final String TAG = HHShareActivity.class.getSimpleName();
    /**
     * Set together in registerShareReceiver and released in onDestroy. Both stay null if the
     * screen closed before registration.
     */
    private LocalBroadcastManager broadcastManager;
    private ShareResultReceiver shareReceiver;
    /**
     * Platform ids from share.json. This is null when the asset could not be read or parsed, which
     * makes initValues close the page.
     */
    private HHShareIDModel shareIds;
    /**
     * Share payload from the "model" extra. Its qqShareType decides both the grid contents and the
     * QQ branch in dispatchShare.
     */
    HHShareModel shareModel;
    List<HHShareItemInfo> shareItems;
    static int defaultCode = -1;

    /**
     * Dereferences shareGrid and cancelLayout, so initView must have assigned them first.
     */
    @Override
    public void initListeners() {
        // 设置列表被点击时触发的动作
        shareGrid.setOnItemClickListener(new ShareItemClickListener(this));

        // 取消布局被点击时触发的动作
        cancelLayout.setOnClickListener(new ShareCloseListener(this));
    }

    @Override
    public void initValues() {
        getTopContainer().removeAllViews();
        // 获取第三方分享的账号信息
        loadShareConfig(getPageContext());

        // 获取传递过来的用于分享的数据
        shareModel = (HHShareModel) getIntent().getSerializableExtra("model");
        // loadShareConfig has to run before this check. A missing config or model ends the page
        // here, before SDK and receiver registration, which is why unregisterShareReceiver tests
        // for null.
        if (shareIds == null || shareModel == null) {
            // 显示未获取到分享数据的提示
            TipManager.getInstance().showToast(getPageContext(), R.string
                    .hh_share_failed);
            // 关闭当前页面
            finish();
            return;
        }
        // 注册第三方分享的SDK
        registerSdks(getPageContext());

        // 给分享实体模型对象设置默认的图标
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The launcher icon becomes the thumbnail only if decoding succeeds; otherwise the model
        // keeps the thumbnail it arrived with.
        if (bitmap != null) {
            shareModel.setThumpBitmap(bitmap);
        }

        // 获取要显示的分享项
        shareItems = selectShareItems(null, true, shareModel.getQqShareType());

        // shareItems was built from null items with forceAll true. The adapter therefore gets the
        // built-in four-entry list for qqShareType 0 or 1, and an empty list for any other value.
        HHShareExAdapter shareAdapter = new HHShareExAdapter(BaseShareActivity.this,
                shareItems);
        // 给分享的表格控件设置一个适配器
        shareGrid.setAdapter(shareAdapter);
        // 注册广播，用于监听分享结果
        registerShareReceiver();
    }

    @Override
    public View initView() {
        // 把布局赋值给view对象
        View view = View.inflate(getPageContext(), R.layout.activity_share, null);
        // 获取分享的表格控件
        shareGrid = (GridView) getViewByID(view, R.id.gv_share);
        // 获取取消分享的控件
        cancelLayout = (MaterialRippleLayout) getViewByID(view, R.id.mrl_cancel);
        // 把view返回给BaseActivity
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are handed to Tencent.onActivityResultData with this
        // activity as listener. Every result still reaches the superclass afterwards.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {
        // QQ callbacks pass 2 as the first argument. Cancel maps to result code 2, completion to 0
        // and error to 1.
        onShareResult(2, 2);
    }

    @Override
    public void onComplete(Object arg0) {

        onShareResult(2, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is dropped after the base teardown, and unregisterShareReceiver tolerates a
        // receiver that was never registered.
        unregisterShareReceiver();
    }

    @Override
    public void onError(UiError arg0) {
        onShareResult(2, 1);
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // 关闭进度框
        TipManager.getInstance().dismissDialog();
        // 判断当前消息的类型
        switch (msg.what) {
            // Code 2001 shows the http_failed toast. Any other message only closes the progress
            // dialog, and the page stays open.
            case 2001:
                TipManager.getInstance().showToast(getPageContext(), R.string.http_failed);
                break;
        }

    }

    /**
     * 通过某个分享的渠道进行分享。
     *
     * @param position   要通过哪个渠道分享
     * @param shareModel 分享的实体
     */
    void dispatchShare(int position, HHShareModel shareModel) {
        // Positions 0 and 1 are WeChat friend and moments, 2 is QQ and 3 is Weibo. At position 2,
        // qqShareType 0 goes to QZone, 1 goes to QQ, and any other value does nothing. Positions
        // outside 0 to 3 are ignored.
        switch (position) {
            case 0:
                // 分享到微信好友
                shareToWeChat(shareModel, false);
                break;
            case 1:
                shareToWeChat(shareModel, true);
                break;
            case 2:
                if (shareModel.getQqShareType() == 0) {
                    shareToQZone(shareModel);
                }else if(shareModel.getQqShareType() == 1){
                    shareToQq(shareModel);
                }
                break;
            case 3:
                shareToSina(shareModel);
                break;
        }
    }

    /**
     * 分享到微信
     *
     * @param shareModel   分享所用的数据实体
     * @param isShareCircl 是否分享到朋友圈
     */

    private void shareToWeChat(HHShareModel shareModel, boolean isShareCircl) {
        // The dialog opened here is closed later by processHandlerMsg or onShareResult. When
        // WeChat is missing, only a text toast appears and the page stays open.
        if (InstallUtils.isWeChatInstalled(getPageContext())) {
            // 显示进度框
            TipManager.getInstance().showDialog(this,
                    R.string.share_loading);
            // 生成分享到微信的线程并进行分享
            WeChatShareRunnable weChatTask = new WeChatShareRunnable(shareModel, isShareCircl, wxApi, getHandler());
            new Thread(weChatTask).start();
        } else {
            TipManager.getInstance().showTextToast(getPageContext(), getString(R.string.weixin_not_installed));
        }

    }

    private void shareToSina(HHShareModel shareModel) {
        // The install check uses WbShareHandler itself rather than InstallUtils, and this path
        // opens no progress dialog.
        WbShareHandler shareHandler = new WbShareHandler(this);
        if (!shareHandler.isWbAppInstalled()) {
            TipManager.getInstance().showTextToast(this, "请先安装微博客户端再进行分享");
            return;
        }

        // 生成分享到微博的线程并进行分享
        SinaShareTask sinaTask = new SinaShareTask(shareModel, shareIds.getSina(), shareHandler, this, getHandler());
        new Thread(sinaTask).start();

    }

    /**
     * 分享到QZone
     *
     * @param shareModel 分享所用的数据实体
     */
    private void shareToQZone(HHShareModel shareModel) {
        // QZone is gated on QQ being installed; without it, only a toast appears.
        if (InstallUtils.isQQInstalled(getPageContext())) {
            // 显示进度框
            TipManager.getInstance().showDialog(this,
                    R.string.share_loading);

            // 生成分享到QZone的线程并进行分享
            QzoneShareHelper qqZoneTask = new QzoneShareHelper(shareModel, shareIds.getQqName(), tencent, this, getHandler());
            new Thread(qqZoneTask).start();
        } else {
            // 显示没有安装QQ客户端的提示
            TipManager.getInstance().showTextToast(getPageContext(), getString(R.string
                    .qq_not_installed));
        }
    }

    /**
     * 分享到QQ
     * @param shareModel 分享所用的数据实体
     */
    private void shareToQq(HHShareModel shareModel) {

        // 显示进度框
        TipManager.getInstance().showDialog(this,
                R.string.share_loading);

        // 生成分享到QQ的线程并进行分享
        QQShareHelper qqTask = new QQShareHelper(shareModel, shareIds.getQqName(), tencent, this, getHandler());
        // No install check precedes this task, and the dialog is shown unconditionally.
        new Thread(qqTask).start();
    }
    private List<HHShareItemInfo> selectShareItems(HashMap<Integer, HHShareItemInfo> items,
                                                 boolean forceAll, int qqShareType) {
        List<HHShareItemInfo> infos = new ArrayList<HHShareItemInfo>();
        // qqShareType 0 uses buildShareItems, whose slot-2 entry uses the hh_share_qq_alt
        // resources. 1 uses buildShareItemsAlt, whose slot-2 entry is Weibo. Any other value
        // leaves the list empty.
        switch (qqShareType) {
            case 0:
                infos = buildShareItems(items, forceAll);
                break;
            case 1:
                infos = buildShareItemsAlt(items, forceAll);
                break;
            default:
                break;
        }
        return infos;
    }

    /**
     * 构建分享项目列表
     *
     * @param items    基础项目ID映射
     * @param forceAll 强制显示
     *
     * @return 分享项的列表
     */
    @SuppressLint("UseSparseArrays")
    private List<HHShareItemInfo> buildShareItemsAlt(HashMap<Integer, HHShareItemInfo> items,
                                                     boolean forceAll) {
        List<HHShareItemInfo> infos = new ArrayList<HHShareItemInfo>();
        // With null items, the four defaults are added in key order 0 to 3. Otherwise the caller's
        // map is merged into a new map.
        if (items == null) {
            // 构建默认的分享项目列表
            HHShareItemInfo infoQQ =
                    new HHShareItemInfo(R.drawable.hh_selector_share_qq, R.string.hh_share_qq, 0,
                            0);
            HHShareItemInfo infoQZone =
                    new HHShareItemInfo(R.drawable.hh_selector_share_zone, R.string.hh_share_zone, 1,
                            1);
            HHShareItemInfo infoSina =
                    new HHShareItemInfo(R.drawable.hh_selector_share_sina, R.string.hh_share_sina,
                            2, 2);
            HHShareItemInfo infoWe =
                    new HHShareItemInfo(R.drawable.hh_selector_share_we, R.string.hh_share_we, 3, 3);
            infos.add(infoQQ);
            infos.add(infoQZone);
            infos.add(infoSina);
            infos.add(infoWe);
        } else {
            // 构建自定义的分享项目列表
            HashMap<Integer, HHShareItemInfo> tmpMap = new HashMap<Integer, HHShareItemInfo>();
            // Copying keeps the caller's map unchanged even when forceAll adds entries to it.
            tmpMap.putAll(items);
            // forceAll only fills missing keys 0 to 3. Caller entries under those keys win, and
            // any extra keys are kept.
            if (forceAll) {
                // 检测是否所有项目都已经存在，若不存在则需要加入
                if (!tmpMap.containsKey(0)) {
                    tmpMap.put(0, new HHShareItemInfo(
                            R.drawable.hh_selector_share_qq,
                            R.string.hh_share_qq, 0, 0));
                }
                if (!tmpMap.containsKey(1)) {
                    tmpMap.put(1, new HHShareItemInfo(
                            R.drawable.hh_selector_share_zone, R.string.hh_share_zone,
                            1, 1));
                }
                if (!tmpMap.containsKey(2)) {
                    tmpMap.put(2, new HHShareItemInfo(
                            R.drawable.hh_selector_share_sina, R.string.hh_share_sina, 2,
                            2));
                }
                if (!tmpMap.containsKey(3)) {
                    tmpMap.put(3, new HHShareItemInfo(
                            R.drawable.hh_selector_share_we, R.string.hh_share_we, 3, 3));
                }
            }
            // 把对象转换为List
            for (HHShareItemInfo info : tmpMap.values()) {
                // HashMap values come out in no fixed order, which is why the list is sorted right
                // after, following HHShareItemInfo's own ordering.
                infos.add(info);
            }
        }
        // 对列表进行排序
        Collections.sort(infos);

        return infos;
    }

    /**
     * 构建分享项目列表
     *
     * @param items    基础项目ID映射
     * @param forceAll 强制显示
     *
     * @return 分享项的列表
     */
    @SuppressLint("UseSparseArrays")
    private List<HHShareItemInfo> buildShareItems(HashMap<Integer, HHShareItemInfo> items,
                                                  boolean forceAll) {
        List<HHShareItemInfo> infos = new ArrayList<HHShareItemInfo>();
        // Follows the same procedure as buildShareItemsAlt. Only the slot-2 entry differs, using
        // hh_selector_share_qq_alt and hh_share_qq_alt in both the default and the forceAll
        // branch.
        if (items == null) {
            // 构建默认的分享项目列表
            HHShareItemInfo infoQQ =
                    new HHShareItemInfo(R.drawable.hh_selector_share_qq, R.string.hh_share_qq, 0,
                            0);
            HHShareItemInfo infoQZone =
                    new HHShareItemInfo(R.drawable.hh_selector_share_zone, R.string.hh_share_zone, 1,
                            1);
            HHShareItemInfo infoSina =
                    new HHShareItemInfo(R.drawable.hh_selector_share_qq_alt, R.string.hh_share_qq_alt,
                            2, 2);
            HHShareItemInfo infoWe =
                    new HHShareItemInfo(R.drawable.hh_selector_share_we, R.string.hh_share_we, 3, 3);
            infos.add(infoQQ);
            infos.add(infoQZone);
            infos.add(infoSina);
            infos.add(infoWe);
        } else {
            // 构建自定义的分享项目列表
            HashMap<Integer, HHShareItemInfo> tmpMap = new HashMap<Integer, HHShareItemInfo>();
            tmpMap.putAll(items);
            if (forceAll) {
                // 检测是否所有项目都已经存在，若不存在则需要加入
                if (!tmpMap.containsKey(0)) {
                    tmpMap.put(0, new HHShareItemInfo(
                            R.drawable.hh_selector_share_qq,
                            R.string.hh_share_qq, 0, 0));
                }
                if (!tmpMap.containsKey(1)) {
                    tmpMap.put(1, new HHShareItemInfo(
                            R.drawable.hh_selector_share_zone, R.string.hh_share_zone, 1,
                            1));
                }
                if (!tmpMap.containsKey(2)) {
                    tmpMap.put(2, new HHShareItemInfo(
                            R.drawable.hh_selector_share_qq_alt, R.string.hh_share_qq_alt, 2, 2));
                }
                if (!tmpMap.containsKey(3)) {
                    tmpMap.put(3, new HHShareItemInfo(
                            R.drawable.hh_selector_share_we, R.string.hh_share_we, 3, 3));
                }
            }
            // 把对象转换为List
            for (HHShareItemInfo info : tmpMap.values()) {
                infos.add(info);
            }
        }
        // 对列表进行排序
        Collections.sort(infos);

        return infos;
    }

    /**
     * 注册第三方平台的SDK
     *
     * @param context 上下文
     */
    private void registerSdks(Context context) {
        // Every line reads shareIds, so this only works after loadShareConfig succeeded. The
        // WeChat id is used both to create the API and to register the app.
        wxApi = WXAPIFactory.createWXAPI(context, shareIds.getWeixin(), false);
        wxApi.registerApp(shareIds.getWeixin());
        // The QQ app id creates the Tencent instance that the QZone and QQ helpers receive.
        tencent = Tencent.createInstance(shareIds.getQq(), context);

    }

    /**
     * 加载分享的配置信息
     *
     * @param context 上下文
     */
    private void loadShareConfig(Context context) {
        AssetManager am = context.getAssets();
        try {
            // optString returns an empty string for a missing key, so an incomplete file still
            // yields a non-null model. Only a missing asset, a read error or invalid JSON reaches
            // the catch.
            InputStream is = am.open("share.json");
            String json = IoUtils.readStreamAsString(is);
            JSONObject jsObj = new JSONObject(json);
            shareIds = new HHShareIDModel();
            shareIds.setQq(jsObj.optString("qq"));
            shareIds.setSina(jsObj.optString("sina"));
            shareIds.setWeixin(jsObj.optString("weixin"));
            shareIds.setQqName(jsObj.optString("qq_name"));
        } catch (Exception e) {
            LogUtils.log(TAG, "getShareID", e);
            // Null here is the signal initValues checks before it shows hh_share_failed and
            // finishes.
            shareIds = null;
        }
    }

    /**
     * 注册用户接收分享结果的广播
     */
    private void registerShareReceiver() {
        // 创建接收器
        shareReceiver = new ShareResultReceiver();
        // 创建意图过滤器
        IntentFilter filter = new IntentFilter();
        // 添加接收到的广播类型
        filter.addAction("action_share_cancel");
        filter.addAction("action_share_failed");
        filter.addAction("action_share_success");
        // The receiver is registered with LocalBroadcastManager, so only in-app local broadcasts
        // carrying these three actions arrive.
        broadcastManager = LocalBroadcastManager.getInstance(getPageContext());
        broadcastManager.registerReceiver(shareReceiver, filter);
    }

    /**
     * 销毁接收分享广播消息的接收器
     */
    private void unregisterShareReceiver() {
        // Both checks are needed because initValues may finish before registerShareReceiver has
        // run.
        if (shareReceiver != null && broadcastManager != null) {
            broadcastManager.unregisterReceiver(shareReceiver);
        }
    }

    /**
     * 分享结束后要执行的操作
     *
     * @param resultCode 分享结果
     */
    protected void onShareResult(int tpye, int resultCode) {
        // Any open progress dialog is dismissed first. Only resultCode chooses the toast, and
        // values other than 0, 1 and 2 show none.
        TipManager.getInstance().dismissDialog();
        switch (resultCode) {

            // Only success sets RESULT_OK; failure and cancel leave the result unset before
            // closing.
            case 0:
                TipManager.getInstance().showToast(this, R.string.hh_share_success);
                // 设置返回值
                setResult(RESULT_OK);
                break;
            case 1:
                // 提示分享失败
                TipManager.getInstance().showToast(this, R.string.hh_share_failed);
                break;
            case 2:
                // 提示取消分享
                TipManager.getInstance().showToast(this, R.string.hh_share_cancel);
                break;
        }
        // The page closes on every outcome, including unknown codes.
        finish();

    }

    /**
     * 用于接收分享结果的broadcast接收器
     *
     */
    private class ShareResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Action strings must match those added to the filter in registerShareReceiver. Each
            // one maps to a result code, with 0 as the first argument.
            String action = intent.getAction();
            if ("action_share_success".equals(action)) {
                // 如果是分享成功的广播
                onShareResult(0, 0);
            } else if ("action_share_failed".equals(action)) {
                // 如果接收到的是分享失败的广播
                onShareResult(0, 1);
            } else if ("action_share_cancel".equals(action)) {
                // 如果接收到的是取消分享的广播
                onShareResult(0, 2);
            }
        }

    }

    @Override
    public Activity getActivity() {
        // HHShareQQImp asks for the hosting activity, and this screen supplies itself.
        return this;
    }
}
