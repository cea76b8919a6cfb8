/*
 * Shows a merchant's coupons in pages of 30, parsed from UserApi2.getCouponList for the logged-in
 * user, with merchant_id read from the launching intent. Selecting a row shows a progress dialog
 * and runs CouponCenterLoadTask on a new thread with that row's coupon id and position. The
 * handler then finishes the job: what 0 shows the server text, drops the row and switches to the
 * no-data state once the list is empty, while what 100 reports failures.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.adapter.main.UserCouponListAdapter;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.main.UserCouponModel;

import java.util.List;

/**
 * 领券中心
 */
public class CouponCenterListActivity extends HHBaseRefreshListViewActivity<UserCouponModel> implements AdapterViewClickListener {
    private UserCouponListAdapter couponAdapter;
    private String merchantId;

    @Override
    protected void requestData() {
        setPageTitle(2131755191);
        merchantId = getIntent().getStringExtra("merchant_id");
        // Gives the no-data view a click listener, so the empty state offers a retry.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new CouponCenterRetryListener(this), false);
    }
    @Override
    public void processHandlerMsg(Message msg) {
        super.processHandlerMsg(msg);
        // Every message first closes the progress dialog opened by requestDelete.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // Removes by the position in arg2, so rows after it shift up; removing index 2 of
                // 5 rows leaves 4, and the old index 3 becomes 2.
                getData().remove(msg.arg2);
                couponAdapter.notifyDataSetChanged();
                if (getData().size()==0) {
                    changeLoadState(HHLoadState.NODATA);
                }
                break;

            case 100:
                // Code -1 gets a fixed string resource; any other code shows the text carried in
                // obj.
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), 2131755398);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }

    @Override
    protected List<UserCouponModel> loadPage(int page) {
        // The page size of 30 passed here must stay equal to getPageSize.
        return JsonParseUtils.parseList(UserCouponModel.class,
                UserApi2.getCouponList(UserSession.getUserId(getPageContext()),merchantId,page,30));
    }
    @Override
    protected BaseAdapter createAdapter(List<UserCouponModel> data) {
        couponAdapter = new UserCouponListAdapter(getPageContext(), data, "4", this);
        return couponAdapter;
    }
    @Override
    protected void onItemSelected(int position) {
        requestDelete(getData().get(position).getCoupon_id(), position);
    }

    private void requestDelete(final String couponId, final int position) {
        TipManager.getInstance().showDialog(getPageContext(), 2131756323,false);
        new Thread(new CouponCenterLoadTask(this, couponId, position)).start();
    }

    @Override
    public void adapterViewClick(int position, View view) {

    }

    @Override
    protected int getPageSize() {
        return 30;
    }

}
