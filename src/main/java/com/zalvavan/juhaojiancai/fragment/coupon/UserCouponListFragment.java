/*
 * One tab of the user's coupon list, loaded page by page through ApiClient2.getUsableCouponList
 * with the merchant, price, state and user id read from the fragment arguments. Each page load
 * also replaces couponNumModel, which holds the coupon counts per state. processHandlerMsg hands
 * those counts to a hosting UserCouponListActivity after the base class has processed the message.
 */
package com.zalvavan.juhaojiancai.fragment.coupon;

import android.os.Bundle;
import android.os.Message;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.frag.HHBaseRefreshListViewFragement;
import com.zalvavan.juhaojiancai.adapter.main.UserCouponListAdapter;
import com.zalvavan.juhaojiancai.api.ApiClient2;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.main.UserCouponModel;
import com.zalvavan.juhaojiancai.model.main.UserCouponNumModel;
import com.zalvavan.juhaojiancai.ui.main.UserCouponListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券的一页：参数 state（1 未使用，2 已使用，3 已过期）、user_id、merchant_id、price
 */
public class UserCouponListFragment extends HHBaseRefreshListViewFragement<UserCouponModel> {
    private UserCouponNumModel couponNumModel;

    @Override
    protected void requestData() {
        // 作为"我的优惠券"里的一页，不要自己的标题栏
        getTopContainer().removeAllViews();
    }

    @Override
    protected List<UserCouponModel> loadPage(int pageIndex) {
        Bundle args = getArguments();
        String json = ApiClient2.getUsableCouponList(args.getString("merchant_id"), args.getString("price"),
                args.getString("state"), pageIndex, args.getString("user_id"));
        int code = ResponseCodeParser.getResponseCode(json);
        // Only codes 100 and 101 count as success; any other code returns null to the base list.
        if (100 != code && 101 != code) {
            return null;
        }
        // 101（这一页没有券）也带着各状态的张数
        couponNumModel = JsonParseUtils.parseModel(null, "result", UserCouponNumModel.class, json, true);
        // For example, code 101 with counts 3, 5 and 0 still updates the tab counts but yields an
        // empty page.
        return 100 == code ? couponNumModel.getRelation_list() : new ArrayList<UserCouponModel>();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        super.processHandlerMsg(msg);
        // Skipped until a page has been parsed, and whenever another kind of activity hosts the
        // fragment.
        if (couponNumModel != null && getActivity() instanceof UserCouponListActivity) {
            ((UserCouponListActivity) getActivity()).setTabCounts(couponNumModel.getNotuse_num(),
                    couponNumModel.getUse_num(), couponNumModel.getExpired_num());
        }
    }

    @Override
    protected BaseAdapter createAdapter(List<UserCouponModel> data) {
        // The adapter gets this tab's state argument and no click listener.
        return new UserCouponListAdapter(getPageContext(), data, getArguments().getString("state"), null);
    }

    @Override
    protected void onItemSelected(int position) {
    }

    @Override
    protected int getPageSize() {
        return 30;
    }
}
