/*
 * Walks the wallet screens of the logged-in buyer: binding and unbinding WeChat on the wallet
 * home, recharging by WeChat or Alipay, withdrawing to a chosen account with the pay password,
 * listing records, and adding, defaulting and deleting withdrawal accounts. Screens are chained by
 * building the activity a screen just started from its intent, and results go back with
 * returnResult or receiveResult. Server state is seeded and checked directly through the API
 * classes, so assertions cover both the UI and what the server stored. Loads are waited for with
 * await, which polls and then runs the looper.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ShopTestBase;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.base.login.WeChatLoginManager;
import com.zalvavan.juhaojiancai.base.pay.WxPayManager;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.wxapi.WXEntryActivity;
import com.zalvavan.juhaojiancai.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The wallet of buyer 13800000001 (balance 1000.00, pay password 123456, an ICBC card as default account). */
public class WalletTest extends ShopTestBase {

    /**
     * The balance text being filled marks the wallet's data as loaded.
     */
    private static AccountWalletMainActivity openWallet() throws Exception {
        AccountWalletMainActivity wallet = Robolectric.buildActivity(AccountWalletMainActivity.class).setup().get();
        await(() -> wallet.findViewById(R.id.tv_account_wallet_main_balance) != null
                && !text(wallet, R.id.tv_account_wallet_main_balance).isEmpty());
        return wallet;
    }

    /** WeChat or Alipay installed: the phone answers its weixin:// or alipays:// link. */
    private static void install(String app, String scheme) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo link = new ResolveInfo();
        link.activityInfo = new ActivityInfo();
        link.activityInfo.packageName = app;
        link.activityInfo.name = app + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://platformapi/startApp")), link);
    }

    private static String smsCode() {
        // Requests a code with type 21 and keeps only the digits of the msg.
        return json(UserApi.getVerifyCode("13800000001", "21")).getString("msg").replaceAll("\\D", "");
    }

    private static JSONArray accounts() {
        return json(WalletApi.getAccountList("1", 1)).getJSONArray("result");
    }

    @Test
    public void walletHomeBindsAndUnbindsWeChatWhichWithdrawingNeeds() throws Exception {
        AccountWalletMainActivity wallet = openWallet();
        assertEquals("￥0.00", text(wallet, R.id.tv_account_wallet_main_amount));
        // Before WeChat is bound, withdrawing is refused with a toast instead of opening a page.
        assertEquals("请先绑定微信再提现", toastAfter(wallet.findViewById(R.id.tv_account_wallet_main_withdraw)));

        install("com.tencent.mm", "weixin");
        ReflectionHelpers.setStaticField(WeChatLoginManager.class, "instance", null); // it listens on one application
        // Sets the account the WeChat API reports for the login answered next.
        IWXAPI.setAccount("wx-7", "小张", "");
        click(wallet.findViewById(R.id.tv_account_wallet_main_wx_chat));
        // The login request shows up as an activity started on the application; building
        // WXEntryActivity from that intent delivers the answer back to the wallet.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        await(() -> text(wallet, R.id.tv_account_wallet_main_status).equals("已绑定微信"));
        // The bind also reaches the server: user 1's wxopen_id is now the account set above.
        assertEquals("wx-7", json(UserApi2.getUserInfo("1")).getJSONObject("result").getString("wxopen_id"));
        click(wallet.findViewById(R.id.tv_account_wallet_main_withdraw));
        assertEquals(AccountWithDrawActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        // When bound, the bind row opens a confirm dialog; its sure button unbinds, the status
        // empties and the server's wxopen_id becomes empty.
        click(wallet.findViewById(R.id.ll_account_wallet_main_bind));
        assertEquals("解绑成功", toastAfter(ShadowDialog.getLatestDialog().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_dialog_sure)));
        await(() -> text(wallet, R.id.tv_account_wallet_main_status).isEmpty());
        assertEquals("", json(UserApi2.getUserInfo("1")).getJSONObject("result").getString("wxopen_id"));
    }

    @Test
    public void rechargeRefusesNoAmountAndPaysByTheChosenWay() throws Exception {
        ReflectionHelpers.setStaticField(WxPayManager.class, "instance", null); // its WeChat API is per application
        install("com.tencent.mm", "weixin");
        install("com.eg.android.AlipayGphone", "alipays");
        AccountWalletMainActivity wallet = openWallet();
        click(wallet.findViewById(R.id.tv_account_wallet_main_recharge));
        AccountRechargeActivity recharge = next(wallet, AccountRechargeActivity.class);
        View submit = recharge.findViewById(R.id.tv_account_recharge_submit);
        // An empty amount and 0 are both refused before any payment starts.
        assertEquals("请输入金额", toastAfter(submit));
        ((EditText) recharge.findViewById(R.id.et_account_recharge_amount)).setText("0");
        assertEquals("充值金额必须大于0", toastAfter(submit));

        ((EditText) recharge.findViewById(R.id.et_account_recharge_amount)).setText("50");
        click(recharge.findViewById(R.id.rb_account_recharge_wx));
        click(submit);
        // WeChat Pay answers through an activity started on the application, so the test waits for
        // it instead of reading it at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // WeChat Pay: cancelled
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXPayEntryActivity from that intent delivers a cancel, and the recharge page
        // stays open for another try.
        assertEquals("支付已取消", after(() -> Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup()));
        assertFalse(recharge.isFinishing());

        click(recharge.findViewById(R.id.rb_account_recharge_ali));
        // Primed before submit; the test then expects the Alipay payment to finish the page with
        // RESULT_OK.
        PayTask.setNextPaid();
        click(submit);
        await(recharge::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }

    @Test
    public void withdrawGoesToTheChosenAccountWithThePayPassword() throws Exception {
        // Adds a second account through the API with a fresh SMS code, and binds WeChat the same
        // way because withdrawing needs it.
        WalletApi.addUserAccount("1", "张三", "zs@example.com", "1", smsCode(), "0", "");
        UserApi2.singleBind("1", "2", "wx-7");
        AccountWalletMainActivity wallet = openWallet();
        click(wallet.findViewById(R.id.tv_account_wallet_main_withdraw));
        AccountWithDrawActivity withdraw = next(wallet, AccountWithDrawActivity.class);
        // The default account shows first, as its number followed by the bank name in brackets.
        await(() -> withdraw.findViewById(R.id.tv_account_withdraw_account_name) != null && text(withdraw, R.id.tv_account_withdraw_account_name).equals("6222000011112222(中国工商银行)"));
        click(withdraw.findViewById(R.id.ll_withdraw_into_account));
        AccountManagerListActivity chooser = next(withdraw, AccountManagerListActivity.class);
        // Row 1 is the account just added; the chooser's result goes back to withdraw under
        // request code 10.
        pick(chooser, 1);
        returnResult(withdraw, 10, chooser);
        assertEquals("zs@example.com(支付宝)", text(withdraw, R.id.tv_account_withdraw_account_name));
        assertEquals("持卡人：张三", text(withdraw, R.id.tv_account_withdraw_card_master));

        ((EditText) withdraw.findViewById(R.id.et_account_withdraw_amount)).setText("12.345"); // two decimals at most, 1% fee
        // 12.345 is cut to two decimals, 12.34, and the fee is 1% of that, 0.1234, shown as 0.12.
        assertEquals("12.34 手续费：￥0.12", text(withdraw, R.id.et_account_withdraw_amount) + " " + text(withdraw, R.id.tv_account_withdraw_tip_balance));
        ((EditText) withdraw.findViewById(R.id.et_account_withdraw_amount)).setText("2000");
        // 2000 exceeds the 1000.00 balance, so submit toasts instead of opening the keypad.
        assertEquals("余额不足", after(() -> submit(withdraw)));
        ((EditText) withdraw.findViewById(R.id.et_account_withdraw_amount)).setText("100");
        // 100 passes, so submit opens the pay-password keypad; a wrong password toasts, and a
        // second submit with 123456 finishes the page, leaving 1000.00 - 100 = 900.00 and a record
        // for the chosen account.
        submit(withdraw);
        assertEquals("支付密码错误", after(() -> typePayPassword("111111")));
        submit(withdraw);
        typePayPassword("123456");
        await(withdraw::isFinishing);
        assertEquals("900.00", json(UserApi2.getUserFees("1")).getJSONObject("result").getString("user_fees"));
        assertEquals("zs@example.com", json(WalletApi.getWithdrawalsList("1", 1)).getJSONArray("result")
                .getJSONObject(0).getString("withdrawals_account"));
    }

    /** Submit checks the amount once the keyboard is down, a tenth of a second later. */
    private static void submit(AccountWithDrawActivity withdraw) {
        // Ten rounds of 20 ms sleep plus 50 ms of looper time cover the delayed check in both real
        // and looper time.
        withdraw.findViewById(R.id.tv_account_withdraw_submit).performClick();
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private static void typePayPassword(String digits) {
        // The keypad is the latest popup window; each char maps to tv_numN through c - '0', so
        // only digits 0 to 9 are valid input.
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] keys = {R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5,
                R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9};
        for (char c : digits.toCharArray()) keypad.findViewById(keys[c - '0']).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsListWithdrawalsAndBalanceAndPointChanges() throws Exception {
        // Seeds one withdrawal of 100 directly, so the records and detail lists each hold one row.
        WalletApi.addWithdrawals("100", "123456", "", "1");
        AccountWalletMainActivity wallet = openWallet();
        click(wallet.findViewById(R.id.tv_account_wallet_main_withdraw_record));
        AccountWithDrawRecordListActivity records = next(wallet, AccountWithDrawRecordListActivity.class);
        await(() -> records.getData() != null && records.getData().size() == 1);
        // The row shows the account number, the amount with two decimals and the review state.
        assertEquals("6222000011112222 100.00 审核中", text(records.getListView(), R.id.tv_title) + " "
                + text(records.getListView(), R.id.tv_num) + " " + text(records.getListView(), R.id.tv_deal_state));

        click(wallet.findViewById(R.id.tv_account_wallet_main_withdraw_detail));
        AccountDetailListActivity detail = next(wallet, AccountDetailListActivity.class);
        await(() -> detail.getData() != null && detail.getData().size() == 1);
        // The same withdrawal appears in the detail list as a negative amount.
        assertEquals("-￥100.00", text(detail.getListView(), R.id.tv_item_account_detail_num));

        UserApi2.addSignInRecord("1"); // points: the me tab opens the same list with type 2
        AccountDetailListActivity points = Robolectric.buildActivity(AccountDetailListActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        await(() -> points.getData() != null && points.getData().size() == 1);
        // A sign-in is expected to add 10 points, shown with a plus sign.
        assertEquals("+10", text(points.getListView(), R.id.tv_item_account_detail_num));
    }

    @Test
    public void accountsManagedFromWithdrawAreAddedWithAnSmsCodeMadeDefaultAndDeleted() throws Exception {
        UserSession.putString(RuntimeEnvironment.getApplication(), "login_name", "13800000001");
        AccountWithDrawActivity withdraw = Robolectric.buildActivity(AccountWithDrawActivity.class).setup().get();
        await(() -> withdraw.findViewById(R.id.tv_account_withdraw_account_name) != null && text(withdraw, R.id.tv_account_withdraw_account_name).equals("6222000011112222(中国工商银行)"));
        click(withdraw.findViewById(R.id.tv_account_withdraw_bind_account));
        AccountManagerListActivity list = next(withdraw, AccountManagerListActivity.class);
        await(() -> list.getData() != null && list.getData().size() == 1);
        // The list's top-bar more button opens the add page.
        click(list.findViewById(com.albetia.hhbaseutils.R.id.hh_ll_top_more));
        AccountAddActivity add = next(list, AccountAddActivity.class);
        ViewPager pages = add.findViewById(R.id.vp_bank_add);
        // Each radio button moves the pager; page() then finds the fragment for the current item.
        click(add.findViewById(R.id.rb_bank_add_alipay));
        assertEquals("支付宝", text(page(add, pages), R.id.tv_bwallet_account_add_title));
        click(add.findViewById(R.id.rb_bank_add_bank));
        View bank = page(add, pages);
        assertEquals("银行卡", text(bank, R.id.tv_bwallet_account_add_title));

        ((EditText) bank.findViewById(R.id.et_bwallet_account_add_name)).setText("李四");
        ((EditText) bank.findViewById(R.id.et_bwallet_account_add_account)).setText("6228480012345678");
        // Sending the code toasts fixed text followed by the code's digits, and those digits are
        // typed into the code field.
        String sent = toastAfter(bank.findViewById(R.id.tv_bwallet_account_add_send_code));
        assertEquals("验证码已发送：", sent.replaceAll("\\d", ""));
        ((EditText) bank.findViewById(R.id.et_bwallet_account_add_number)).setText(sent.replaceAll("\\D", ""));
        // With no bank chosen, OK refuses, and the toast joins a prefix with the bank field's
        // hint.
        assertEquals("请输入请选择银行", toastAfter(bank.findViewById(R.id.tv_bwallet_account_add_ok)));
        click(bank.findViewById(R.id.ll_bwallet_account_add_banking));
        // The bank list opens for a result; the test builds it from that intent, picks row 1 and
        // feeds its result into add with receiveResult.
        ShadowActivity.IntentForResult chosen = shadowOf(add).getNextStartedActivityForResult();
        AccountManagerBankListActivity banks = Robolectric.buildActivity(AccountManagerBankListActivity.class, chosen.intent).setup().get();
        pick(banks, 1);
        shadowOf(add).receiveResult(chosen.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(bank, R.id.tv_bwallet_account_add_bank));
        click(bank.findViewById(R.id.tv_bwallet_account_add_ok));
        await(add::isFinishing);
        // The server now holds the card as the second account, with type 3 and is_default 0.
        assertEquals("3 中国建设银行 0", accounts().getJSONObject(1).getString("account_type") + " "
                + accounts().getJSONObject(1).getString("bank_name") + " " + accounts().getJSONObject(1).getString("is_default"));

        // Handing add's result to the list under code 10 makes it reload to two rows.
        returnResult(list, 10, add);
        await(() -> list.getData().size() == 2);
        // Children 1 and 2 hold the first and second accounts.
        View first = list.getListView().getChildAt(1), second = list.getListView().getChildAt(2);
        // The default account refuses deletion; setting the second as default flips is_default on
        // the server and, after a reload, clears it on the first row.
        assertEquals("默认账户不能删除", toastAfter(first.findViewById(R.id.tv_item_account_edit_del)));
        assertEquals("设置成功", toastAfter(second.findViewById(R.id.tv_item_account_edit_default)));
        assertEquals("1", accounts().getJSONObject(1).getString("is_default"));
        await(() -> "0".equals(list.getData().get(0).getIs_default()));
        // Child 1 now holds a non-default account, so its delete goes through a confirm dialog and
        // leaves one account.
        click(list.getListView().getChildAt(1).findViewById(R.id.tv_item_account_edit_del));
        toastAfter(ShadowDialog.getLatestDialog().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_dialog_sure));
        assertEquals(1, accounts().size());
        returnResult(withdraw, 11, list); // the withdraw page shows the account left, not the deleted one
        // The remaining card's number is shown in groups of four.
        await(() -> text(withdraw, R.id.tv_account_withdraw_account_name).equals("6228 4800 1234 5678(中国建设银行)"));
    }

    /** The add-account page the pager shows. */
    private static View page(AccountAddActivity add, ViewPager pages) {
        // Pager items start at 0 while the fragments' position arguments start at 1, so current
        // item + 1 picks the page shown; no match throws.
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == pages.getCurrentItem() + 1) return f.getView();
        }
        throw new AssertionError("no page " + pages.getCurrentItem());
    }
}
