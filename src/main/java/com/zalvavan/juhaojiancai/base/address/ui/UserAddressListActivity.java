/*
 * Shows the user's shipping addresses in a refreshable list, and works as a picker when started
 * with "isChooseAddress". Row buttons reported through adapterViewClick open the edit screen, set
 * a default address or ask before deleting; default and delete run on worker threads and answer
 * through processHandlerMsg. Adding and editing happen in UserAddressAddActivity, and a RESULT_OK
 * from either reloads the list.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressListModel;
import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * 用户管理收货地址
 */
public class UserAddressListActivity extends HHBaseRefreshListViewActivity<UserAddressListModel> implements
        View.OnClickListener, AdapterViewClickListener {

    /**
     * Kept so the delete reply can redraw after removing a row from getData().
     */
    private com.zalvavan.juhaojiancai.base.data.adapter.AddressListAdapter adapter;

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected void requestData() {
        // Sets the title and the top bar's add button; taps on its layout go to onClick.
        setPageTitle(R.string.user_address);
        // This cast assumes the top view manager is a DefaultTopView. Any other type would throw here.
        DefaultTopView topView = (DefaultTopView) getTopManager().getTopView();
        topView.getMoreTextView().setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
        topView.getMoreTextView().setTextSize(14);
        topView.getMoreTextView().setText(getString(R.string.add));
        topView.getMoreLayout().setOnClickListener(this);
    }

    @Override
    protected void onItemSelected(int index) {
        // Outside picker mode a row tap does nothing here; in picker mode the tapped model goes
        // back under "model" and the screen closes.
        if (getIntent().getBooleanExtra("isChooseAddress", false)) {//选择地址
            Intent intent = new Intent();
            intent.putExtra("model", (Serializable) getData().get(index));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected List<UserAddressListModel> loadPage(int page) {
        // The user id from UserSession selects whose addresses are fetched.
        String result = AddressApi.getAddressList(UserSession.getUserId(getPageContext()));
        return JsonParseUtils.parseList("code", "result", UserAddressListModel.class, result, true);
    }

    @Override
    protected BaseAdapter createAdapter(List<UserAddressListModel> list) {
        adapter = new com.zalvavan.juhaojiancai.base.data.adapter.AddressListAdapter(getPageContext(), list, getIntent().getBooleanExtra("isChooseAddress", false));
        return adapter;
    }

    @Override
    public void initValues() {
        super.initValues();
        getListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.main_bg));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hh_ll_top_more:
                // Request code 0 for add; edit uses 1, and onActivityResult reloads for both.
                startActivityForResult(new Intent(getPageContext(), UserAddressAddActivity.class), 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                case 1:
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // The base class handles the message first; any progress dialog from default or delete is
        // then dismissed.
        super.processHandlerMsg(msg);
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 2:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // arg2 is taken as the row index to remove, so it must still match the position
                // the delete started from; an emptied list switches to the no-data state.
                getData().remove(msg.arg2);
                adapter.notifyDataSetChanged();
                if (getData().size() == 0) {
                    changeLoadState(HHLoadState.NODATA);
                }
                break;
            case 3:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // Setting a default reloads the whole list rather than patching one row.
                onRefresh();
                break;
            case 100:
                // An arg1 of -1 shows the no-network string; other codes show the message in obj.
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(),
                            R.string.not_network);
                }
                break;
        }

    }

    /**
     * Delete shipping address
     */
    final void deleteAddress(int position) {
        TipManager.getInstance().showDialog(getPageContext(), R.string.is_deleting, false);
        new Thread(new DeleteAddressTask(this, position)).start();
    }

    @Override
    public void adapterViewClick(final int position, View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Passes the row's address id under "id", which UserAddressAddActivity loads in edit
            // mode; request code 1 reloads the list on RESULT_OK.
            case R.id.tv_user_address_edit:
                intent = new Intent(getPageContext(), UserAddressAddActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("id", getData().get(position).getAddress_id());
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_user_address_default:
                setDefaultAddress(position);
                break;
            case R.id.tv_user_address_delete:
                confirmDelete(position);
                break;
        }

    }

    /**
     * Confirm
     */
    private void confirmDelete(final int position) {
        // Nothing is deleted until the user confirms; both listeners get this activity, and the
        // delete listener also gets the row position.
        DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getString(R.string.are_you_sure_delete_this_shipping_address), new DeleteConfirmListener(this, position), new CancelDialogListener(this), true);
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(final int position) {
        // The user id is passed as the token, as in the add and edit tasks.
        String token = UserSession.getUserId(getPageContext());
        String addressId = getData().get(position).getAddress_id();
        TipManager.getInstance().showDialog(getPageContext(), R.string.submiting, false);
        new Thread(new SetDefaultAddressTask(this, token, addressId, position)).start();
    }
}
