/*
 * Hosts one RongIM chat screen whose target, title and conversation type come from the launching
 * Intent's data URI. initOnCreate parses the URI and swaps in the image-only extension module, and
 * initListeners registers this activity as the click listener and, for private chats only, as the
 * user-info provider. initValues pushes the current user into the RongIM cache and starts a
 * LoadUserInfoTask thread. That task stores userPersonalModel and posts what=0 to this activity's
 * handler, where processHandlerMsg builds targetUserInfo. getUserInfo answers RongIM lookups from
 * that object for the target and from the stored user-center data for every other id.
 */
package com.zalvavan.juhaojiancai.rong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.LogUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.UserCenterModel;
import com.zalvavan.juhaojiancai.model.user.UserPersonalModel;
import com.zalvavan.juhaojiancai.rong.provider.GoodsInfoMessage;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

public class ConversationActivity extends HHBaseDataActivity implements
        RongIM.ConversationBehaviorListener, RongIM.UserInfoProvider {

    /**
     * Read from the URI's targetId query parameter; package-private so LoadUserInfoTask can
     * request this user's profile.
     */
    String targetId;
    /**
     * Stays null until processHandlerMsg handles a successful load, so until then getUserInfo
     * returns null for the target.
     */
    private UserInfo targetUserInfo;
    private Conversation.ConversationType conversationType;

    private UserCenterModel userCenterModel;

    /**
     * Runs the network request off the main thread; the result returns through the handler instead
     * of being applied here.
     */
    private void loadTargetUserInfo() {
        new Thread(new LoadUserInfoTask(this)).start();
    }

    /**
     * 刷新用户信息缓存
     */
    private void refreshCurrentUserInfo() {
        UserInfo userInfo = UserSession.getUserInfo(getPageContext());
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        MessageContent messageContent = message.getContent();
        // Only a GoodsInfoMessage opens the goods detail page, with order_source fixed to "1";
        // false is returned for every message, so the click is reported as not consumed.
        if (messageContent instanceof GoodsInfoMessage) {
            Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
            intent.putExtra("goods_id", ((GoodsInfoMessage) message.getContent()).getGoodsId());
            intent.putExtra("order_source","1");
            startActivity(intent);
        }
        return false;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        LogUtils.log("xiao", "getUserInfo==" + userId+"=="+targetId);

        // Any id other than the chat target is treated as the current user, and the user-center
        // data is reloaded on each call. For userId "a" with targetId "b", the name and avatar
        // come from UserSession, not from a profile of "a".
        if (!userId.equals(targetId)) {
            userCenterModel = UserSession.loadUserCenter(getPageContext());
            return new UserInfo(userId, userCenterModel.getNick_name(), Uri.parse(userCenterModel
                    .getHead_img()));
        } else {
            return targetUserInfo;
        }
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Portrait taps are reported as handled.
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public void initListeners() {
        RongIM.setConversationBehaviorListener(this);

        // Depends on initOnCreate having set conversationType; while it is null the comparison
        // fails and no provider is registered.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            RongIM.setUserInfoProvider(this, true);
        }
    }

    @Override
    public boolean initOnCreate() {
        // getData() must be non-null, or this line throws. A missing or empty title falls back to
        // the conversation string resource.
        String title = getIntent().getData().getQueryParameter("title");
        if (!TextUtils.isEmpty(title)) {
            setPageTitle(title);
        } else {
            setPageTitle(R.string.conversation);
        }
        // The swap is global to RongExtensionManager, so it also affects any chat screen opened
        // later.
        replaceExtensionModule();
        targetId = getIntent().getData().getQueryParameter("targetId");
        // The last path segment, e.g. "private", is upper-cased with Locale.US to "PRIVATE" for
        // valueOf; an unknown segment throws IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(getIntent().getData()
                .getLastPathSegment().toUpperCase(Locale.US));
        changeLoadState(HHLoadState.SUCCESS);
        return true;
    }

    @Override
    public void initValues() {
        refreshCurrentUserInfo();
        loadTargetUserInfo();
        // Asks RongIM to attach the sender's user info to outgoing messages.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    @Override
    public View initView() {
        return View.inflate(getPageContext(), R.layout.activity_conversation, null);
    }

    /**
     * 移除默认扩展模块，换成只带图片插件的模块
     */
    public void replaceExtensionModule() {
        List<IExtensionModule> defaultModules = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        // The replacement is registered only when a DefaultExtensionModule is found. With a null
        // list, or with no module of that type, nothing changes, and only the first match is
        // removed.
        if (defaultModules != null) {
            for (IExtensionModule module : defaultModules) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ConversationExtensionModule());
            }
        }
    }

    @Override
    public void onPageLoad() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the stack that RongHelper.finishConversationActivities scans.
        com.albetia.hhbaseutils.manager.ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void processHandlerMsg(android.os.Message msg) {
        // The dialog is dismissed for any message. Only what=0, posted after a code-100 response,
        // updates the title and the cached target info; otherwise the default title stays and
        // targetUserInfo stays null.
        com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
        if (msg.what == 0) {
            setPageTitle(userPersonalModel.getNick_name());
            targetUserInfo = new UserInfo(targetId, userPersonalModel.getNick_name(),
                    Uri.parse(userPersonalModel.getHead_img()));
            RongIM.getInstance().refreshUserInfoCache(targetUserInfo);
        }
    }

    /**
     * Written by LoadUserInfoTask on its worker thread, then read here after message 0 arrives.
     */
    UserPersonalModel userPersonalModel;

}
