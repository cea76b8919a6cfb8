/*
 * Static wrappers around ApiClient.request for the wallet endpoints. Each builds a new HashMap of
 * string parameters, turns int arguments such as page into text by concatenation, and returns
 * ApiClient's response string as it comes. The methods keep no state and can be called in any
 * order. Every paged list asks for 30 rows, and the two calls that carry a pay password pass it
 * through EncryptUtils.encrypt twice.
 */
package com.zalvavan.juhaojiancai.base.data;

import android.text.TextUtils;

import com.albetia.hhbaseutils.EncryptUtils;
import com.zalvavan.juhaojiancai.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Wallet requests: payout accounts, withdrawals, top-ups, records and paying at the cashier. Each
 * returns the raw JSON response. Pay passwords are sent encrypted twice, as everywhere else.
 */
public class WalletApi {

    /**
     * The withdraw page: balance, fee rate, minimum and the default payout account.
     */
    public static String getUserFeesAndDefault(String userId) {
        // A fresh map on each call, so separate calls share nothing.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        return ApiClient.request("wallet/withdrawalsinfo", params);
    }

    /**
     * Pages through the user's withdrawal records; page goes out as text, so 2 becomes "2".
     */
    public static String getWithdrawalsList(String userId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("wallet/withdrawalslist", params);
    }

    public static String getAccountList(String userId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("wallet/useraccountlist", params);
    }

    /**
     * Needs only the account id; no user id is sent.
     */
    public static String setDefaultAccount(String userAccountId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_account_id", userAccountId);
        return ApiClient.request("wallet/setdefaultaccount", params);
    }

    /**
     * Sends both ids, so the request names the owner along with the account.
     */
    public static String deleteAccount(String userId, String userAccountId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("user_account_id", userAccountId);
        return ApiClient.request("wallet/deluseraccount", params);
    }

    /**
     * The bank catalogue is not tied to a user, so only the paging values are sent.
     */
    public static String getBankList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("wallet/banklist", params);
    }

    /**
     * accountType "3" is a bank card (bankName set); verifyCode is the SMS code sent with type "21".
     */
    public static String addUserAccount(String userId, String cardMaster, String account, String accountType, String verifyCode, String isDefault, String bankName) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("card_master", cardMaster);
        params.put("user_account", account);
        params.put("account_type", accountType);
        params.put("verify_code", verifyCode);
        params.put("is_default", isDefault);
        // Put even when the account is not a bank card; HashMap also accepts a null value here.
        params.put("bank_name", bankName);
        return ApiClient.request("wallet/adduseraccount", params);
    }

    /**
     * payType "1" Alipay (result.alipay_result), "2" WeChat (a WxRechargeModel).
     */
    public static String addRecharge(String userId, String amount, String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("amount", amount);
        params.put("pay_type", payType);
        return ApiClient.request("wallet/addrecharge", params);
    }

    /**
     * type is passed through as given.
     */
    public static String getAccountChangeRecords(String userId, String type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("wallet/accountchangelist", params);
    }

    /**
     * Requests wallet/balancechangelist, paged 30 at a time like the other lists.
     */
    public static String getPointChangeRecordList(String userId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("wallet/balancechangelist", params);
    }
    /**
     * amount goes out as the caller's text; no check is made here against the balance, fee or
     * minimum.
     */
    public static String addWithdrawals(String amount, String payPassword, String accountId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("withdrawals_amount", amount);
        // The password is encrypted, and then the encrypted text is encrypted again before
        // sending.
        params.put("pay_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(payPassword)));
        params.put("user_account_id", accountId);
        params.put("user_id", userId);
        return ApiClient.request("wallet/addwithdrawals", params);
    }

    /**
     * Pays order orderSn. mark: 1 construction order, 2 worker entry fee, 3 brand entry, 4 company
     * entry, 5 personal entry, 6 goods order; payType "2" Alipay, "3" WeChat, otherwise the balance
     * (which needs the pay password).
     */
    public static String hybridPayCashier(String orderSn, String mark, String payType, String payPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", orderSn);
        params.put("mark", mark);
        params.put("pay_type", payType);
        // Alipay and WeChat come without a password.
        params.put("pay_pwd", TextUtils.isEmpty(payPassword) ? "" : EncryptUtils.encrypt(EncryptUtils.encrypt(payPassword)));
        return ApiClient.request("wallet/paycashier", params);
    }
}
