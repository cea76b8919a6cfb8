/*
 * Settings screen whose rows open the password, feedback, about and help pages, show and clear the
 * cache size, and handle logout. The password rows check UserSession.isLoggedIn and send guests to
 * the login screen instead. There are two logout paths. The logout button confirms and then calls
 * UserSession.logout through LogoutConfirmListener. The account row confirms and runs LogoutTask
 * against the server; processHandlerMsg handles that task's what 0 reply by clearing the session
 * and restarting MainActivity.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.constant.StoragePaths;
import com.zalvavan.juhaojiancai.common.CacheManager;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.image.AppUpdateChecker;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;

/**
 * 设置主页（有登录与未登录的判断）
 */
public class SettingMainActivity extends HHBaseActivity implements View.OnClickListener{

    /**
     * item修改支付密码
     */
    private TextView payPwdItem;

    /**
     * item修改登录密码
     */
    private TextView loginPwdItem;

    /**
     * item意见反馈
     */
    private TextView feedbackItem;

    /**
     * item缓存大小
     */
    private TextView adImageView;

    /**
     * item关于我们
     */
    private TextView aboutUsItem;

    /**
     * 当前登录账号
     */
    private TextView accountItem;

    /**
     * item帮助
     */
    private TextView helpItem1,helpItem2;

    /**
     * 退出按钮
     */
    private TextView logoutButton;

    /**
     * Row that clears the cache and then checks for an app update when tapped.
     */
    private LinearLayout checkUpdateLayout;

    @Override
    public void initListeners() {
        payPwdItem.setOnClickListener(this);
        loginPwdItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        accountItem.setOnClickListener(this);
        helpItem2.setOnClickListener(this);
        helpItem1.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.setting_main_title);
        // Measures the cache under StoragePaths.ROOT_DIR and writes the size into adImageView, the
        // cache-size row.
        CacheManager.getInstance().loadCacheSize(StoragePaths.ROOT_DIR,adImageView,getPageContext());
        // The logout button is hidden for guests. The account row stays visible and opens login
        // instead.
        if (!UserSession.isLoggedIn(getPageContext())) {
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_setting, null);
        payPwdItem = (TextView) getViewByID(view, R.id.tv_setting_update_pay_pwd);
        loginPwdItem = (TextView) getViewByID(view, R.id.tv_setting_update_login_pwd);
        feedbackItem = (TextView) getViewByID(view, R.id.tv_setting_feedback);
        checkUpdateLayout = (LinearLayout) getViewByID(view,R.id.linear_setting_check_update);
        aboutUsItem = (TextView) getViewByID(view, R.id.tv_setting_about_us);
        logoutButton = (TextView) getViewByID(view, R.id.tv_setting_logout);
        adImageView = (TextView) getViewByID(view,R.id.tv_setting_clear_amount);
        accountItem = (TextView) view.findViewById(R.id.tv_setting_account);
        helpItem1 = (TextView) view.findViewById(R.id.setting_tv_2);
        helpItem2 = (TextView) view.findViewById(R.id.setting_tv_3);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_setting_check_update:
                // Clearing runs before the update check. The same adImageView given in initValues
                // is passed again, with the final flag true.
                CacheManager.getInstance().clearCache(StoragePaths.ROOT_DIR,adImageView,getPageContext(),true);
                AppUpdateChecker.getInstance().checkUpdate(getPageContext());
                break;
            case R.id.tv_setting_update_pay_pwd:
                // Guests go to UserLoginActivity instead, since the payment password screen reads
                // the user id and login name from the session.
                if (UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(),PwdPaySetActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                }
                break;
            case R.id.tv_setting_update_login_pwd:
                if (UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(),PwdLoginEditActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                }
                break;
            case R.id.tv_setting_feedback:
                startActivity(new Intent(getPageContext(), FeedbackActivity.class));
                break;
            case R.id.tv_setting_about_us:
                startActivity(new Intent(getPageContext(), AboutUsActivity.class));
                break;
            case R.id.tv_setting_account:
                // When logged in, tapping the account row asks to confirm logout and then logs out
                // through the server. When logged out, it opens the login screen.
                if (UserSession.isLoggedIn(getPageContext())) {
                    // The first listener closes the dialog and calls requestLogout. The second
                    // only closes it.
                    DialogHelper.showConfirmDialog(getPageContext(), getResources().getString(R.string.confirm_logout), new HHDialogListener() {
                        @Override
                        public void onClick(Dialog dialog, View iv) {
                            dialog.dismiss();
                            requestLogout();
                        }
                    }, new HHDialogListener() {
                        @Override
                        public void onClick(Dialog dialog, View iv) {
                            dialog.dismiss();
                        }
                    }, true);
                }else{
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                }
                break;
            case R.id.tv_setting_logout:
                showLogoutDialog();
                break;
            case R.id.setting_tv_2:
                // Both help rows open WebViewHelperActivity with a title and a helper_id extra.
                // The id strings "15" and "14" are passed as given.
                Intent intent2 = new Intent(getPageContext(),WebViewHelperActivity.class);
                intent2.putExtra("title",getString(R.string.store_check));
                intent2.putExtra("helper_id","15");
                startActivity(intent2);
                break;
            case R.id.setting_tv_3:
                Intent intent = new Intent(getPageContext(),WebViewHelperActivity.class);
                intent.putExtra("title",getString(R.string.store_inter));
                intent.putExtra("helper_id", "14");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // The progress dialog from requestLogout is closed for every message, before the what
        // value is checked.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                TipManager.getInstance().showToast(getPageContext(),msg.obj.toString());
                // Null callback and handler clear the session without the callback that
                // LogoutConfirmListener uses; the restart is done just below instead.
                UserSession.logout(getPageContext(),(BaseCallBack) null,(Handler) null);
                Intent intent = new Intent(getPageContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK leaves MainActivity as the only activity, so Back
                // cannot return to settings after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 100:
                // An arg1 of -1 shows the generic service-error text. Otherwise obj holds the
                // server message.
                if (msg.arg1 == -1) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.service_exception);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        // Confirm runs LogoutConfirmListener and cancel runs DialogDismissListener. Each closes
        // the dialog itself.
        DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.logout_confirm), new LogoutConfirmListener(this), new DialogDismissListener(this), true);
    }

    private void requestLogout() {
        // The user id is sent as the token. The dialog is shown before the thread starts, so the
        // reply's dismissDialog finds it open.
        String token = UserSession.getUserId(getPageContext());
        TipManager.getInstance().showDialog(getPageContext(), R.string.requesting_network);
        new Thread(new LogoutTask(this,token)).start();
    }
}
