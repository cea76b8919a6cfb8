/*
 * Shows the user's favourited merchants as a paged, refreshable list and lets the user remove
 * entries. Each page of 30 is fetched from UserApi2 by user id and parsed from JSON into
 * UserMerchantCollectModel items. A long press asks for confirmation, cancelCollect runs the
 * removal on a background thread, and processHandlerMsg then removes the item at the index in
 * msg.arg1. When the last item goes, the page switches to the no-data state.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.user.UserMerchantCollectListAdapter;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.user.UserMerchantCollectModel;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;

import java.util.List;

/**
 * 功能描述：商家收藏列表
 */
public class UserMerchantCollectListActivity extends
        HHBaseRefreshListViewActivity<UserMerchantCollectModel> implements
        AdapterViewClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Kept from createAdapter so processHandlerMsg can refresh the list after removing an item.
     */
    private UserMerchantCollectListAdapter merchantAdapter;

    @Override
    public void adapterViewClick(int position, View view) {
        switch (view.getId()) {
            case R.id.tv_iumcl_into:
                Intent intent = new Intent(getPageContext(), ShopsMerchantInfoActivity.class);
                // Here position is used directly as an index into getData(), with no offset.
                intent.putExtra("merchant_id", getData().get(position).getMerchant_id());
                startActivity(intent);
                break;

        }
    }

    @Override
    protected int getPageSize() {
        return 30;
    }


    @Override
    protected List<UserMerchantCollectModel> loadPage(int pageNum) {
        // pageNum is passed straight to the API; the base class decides how pages are numbered.
        String json = UserApi2.getStoreCollectionList(UserSession.getUserId(getPageContext()), pageNum);
        List<UserMerchantCollectModel> list = JsonParseUtils.parseList(UserMerchantCollectModel.class, json);
        return list;
    }

    @Override
    protected void onItemSelected(int page) {
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // super.initListeners() runs first so the base list keeps its own listeners, and this adds
        // only the long press.
        getListView().setOnItemLongClickListener(this);
    }

    @Override
    protected void requestData() {
        setNoDataText(R.string.no_data2);
        // Sets the retry click on the no-data view, which also shows the no_data2 text.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new RetryMerchantLoadClickListener(this), false);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Treats list position 1 as data index 0; for example, a long press on row 3 asks to
        // delete item 2. Returning true uses up the press so no normal click follows.
        confirmCancel(position - 1);
        return true;
    }

    private void confirmCancel(int position) {
        DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.confirm_delete), new DeleteMerchantCollectListener(this, position), new DismissMerchantDialogListener(this), true);
    }

    final void cancelCollect(int position) {
        TipManager.getInstance().showDialog(getPageContext(), R.string.wait);
        new Thread(new CancelMerchantCollectRunnable(this, position)).start();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // The base class handles the message first; the wait dialog is then closed for every
        // message code.
        super.processHandlerMsg(msg);
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // arg1 is the data index to remove, and the adapter is notified straight after so
                // the list matches the data.
                getData().remove(msg.arg1);
                merchantAdapter.notifyDataSetChanged();
                if (null == getData() || getData().size() < 1) {
                    changeLoadState(HHLoadState.NODATA);
                }
                break;
            case 100:
                // An arg1 of -1 shows the generic network-error text; otherwise the message in obj
                // is shown.
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.network_exception);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected BaseAdapter createAdapter(List<UserMerchantCollectModel> list) {
        merchantAdapter = new UserMerchantCollectListAdapter(getPageContext(), list, this);
        return merchantAdapter;
    }

}
