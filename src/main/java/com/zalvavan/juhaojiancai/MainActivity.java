package com.zalvavan.juhaojiancai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.igexin.sdk.PushManager;
import com.veltabex.lib.imsmacklib.imlib.SmackIM;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.zalvavan.juhaojiancai.base.shopscart.ShopsCartFragment;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.fragment.MainFragment;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsMerchantListFragment;
import com.zalvavan.juhaojiancai.fragment.user.UserCenterFragment;
import com.zalvavan.juhaojiancai.rong.RongHelpService;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.juhaojiancai.utils.getui.GetuiIntentService;
import com.zalvavan.juhaojiancai.utils.version.VersionChecker;
import com.zalvavan.modules.smack.ConversationListFragment;
import com.zalvavan.modules.smack.manager.SessionTracker;

/**
 * The home shell: five tabs (home, merchants, messages, cart, me) over one container, switched by
 * showing one tab's fragment and hiding the others, so each keeps its state.
 */
public class MainActivity extends HHBaseActivity implements RadioGroup.OnCheckedChangeListener {

    /** The tabs' fragments, each made on first show (messages: with the chat) with the tab arguments. */
    private static final Class<?>[] TAB_FRAGMENTS = {MainFragment.class, ShopsMerchantListFragment.class,
            ConversationListFragment.class, ShopsCartFragment.class, UserCenterFragment.class};
    /**
     * Parallel to TAB_FRAGMENTS: the button at index i shows fragment i. Index 2 (messages) and
     * index 3 (cart) need a login.
     */
    private static final int[] TAB_BUTTONS = {R.id.rb_main_home, R.id.rb_main_merchant,
            R.id.rb_main_message, R.id.rb_main_cart, R.id.rb_main_mine};

    private RadioGroup tabGroup;
    /**
     * Stays -1 until initListeners checks tab 0. From then on it is the index of the tab on
     * screen.
     */
    private int currentTab = -1;
    /** The tab a login was asked for, shown once the user is back logged in. */
    private int pendingTab = -1;
    /** The user whose chats are started. */
    private String chatUserId = "";

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_main, null);
        tabGroup = getViewByID(view, R.id.rg_main_tab);
        return view;
    }

    @Override
    public void initValues() {
        // The tabs carry their own headers, so the base activity's top bar is hidden.
        getTopContainer().setVisibility(View.GONE);
        Context app = getApplicationContext();
        SmackIM.init(app);
        SessionTracker.initialize(app);
        PushManager.getInstance().initialize(app);
        PushManager.getInstance().registerPushIntentService(app, GetuiIntentService.class);
        VersionChecker.getInstance().checkUpdate(getPageContext(), this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, but startChat only reconnects when the logged-in user differs
        // from chatUserId. That covers coming back from UserLoginActivity.
        if (UserSession.isLoggedIn(this)) {
            startChat();
            if (pendingTab >= 0) {
                tabGroup.check(TAB_BUTTONS[pendingTab]);
            }
        }
        // Cleared even when the user is still logged out, so a cancelled login drops the requested
        // tab.
        pendingTab = -1;
    }

    /**
     * The chats of the user logged in, once per user (and again after a login): the XMPP chat
     * through the chat library's service, and Rong through RongHelpService.
     */
    private void startChat() {
        String userId = UserSession.getUserId(this);
        // chatUserId starts as "", so the first logged-in resume always connects. A different user
        // logging in connects again.
        if (!userId.equals(chatUserId)) {
            chatUserId = userId;
            UserSession.connectIm(this);
            SmackIMClient.getInstance().ensureServiceRunning();
            startService(new Intent(this, RongHelpService.class));
            // the messages tab's list raises the chat's notifications: made with the chat, hidden
            // until its tab shows
            FragmentManager manager = getSupportFragmentManager();
            // The tag is the class name, so a list already added by showTab, or restored by the
            // FragmentManager, is not added a second time.
            if (manager.findFragmentByTag(TAB_FRAGMENTS[2].getName()) == null) {
                Fragment list = newTabFragment(2);
                // Committed synchronously, so a showTab right after this finds the fragment by its
                // tag instead of adding another.
                manager.beginTransaction().add(R.id.fl_main_container, list, TAB_FRAGMENTS[2].getName()).hide(list).commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    public void initListeners() {
        tabGroup.setOnCheckedChangeListener(this);
        // This fires onCheckedChanged, which shows the home tab and sets currentTab.
        tabGroup.check(TAB_BUTTONS[0]);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            if (TAB_BUTTONS[i] != checkedId) {
                continue;
            }
            if ((i == 2 || i == 3) && !UserSession.isLoggedIn(this)) {
                // messages and cart are the user's own: log in first, then this tab shows
                pendingTab = i;
                startActivity(new Intent(this, UserLoginActivity.class).putExtra("is_just_main", true));
                // Puts the check back on the visible tab. That re-enters onCheckedChanged, where
                // showTab returns at once because the index equals currentTab.
                group.check(TAB_BUTTONS[currentTab]);
            } else {
                showTab(i);
            }
        }
    }

    /** Shows tab index's fragment, made on first use (or found again after a restore). */
    private void showTab(int index) {
        // Checking the tab already shown changes nothing.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            // Looked up by tag rather than kept in a field, so fragments the FragmentManager
            // re-creates after a restore are reused.
            Fragment fragment = manager.findFragmentByTag(TAB_FRAGMENTS[i].getName());
            if (i == index && fragment == null) {
                transaction.add(R.id.fl_main_container, newTabFragment(i), TAB_FRAGMENTS[i].getName());
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Asynchronous and allowed after the state is saved. currentTab is updated right away,
        // before the commit runs.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    private Fragment newTabFragment(int index) {
        Bundle args = new Bundle();
        // the merchants tab: the district's merchants with the search header (neither the plain
        // list "1" nor the keyword search "2")
        args.putString("type", "0");
        return Fragment.instantiate(this, TAB_FRAGMENTS[index].getName(), args);
    }

    @Override
    public void processHandlerMsg(Message msg) {
    }
}
