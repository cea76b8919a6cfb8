/*
 * Merchant-side order list tab: loadPage fetches orders in the state given by the order_state
 * argument, and row buttons are matched by their label text to cancel, ship or view logistics.
 * Cancel and ship store the row in selectedPosition and open a dialog whose listener later calls
 * updateMerchantOrderState. That method runs OrderActionTask on a new thread behind a wait dialog,
 * and the result comes back through processHandlerMsg. On success a broadcast goes out, and the
 * receiver registered in requestData answers it in every open tab by refreshing the list and the
 * activity's order counts.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.frag.HHBaseRefreshListViewFragement;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.UserOrderListAdapter;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.shops.UserOrderListModel;
import com.zalvavan.juhaojiancai.ui.shops.MerchantOrderInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.MerchantOrderListActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsLogisticsListActivity;

import java.util.List;

/**
 * 商家订单列表fragment: cancel (confirm dialog), ship (logistics number in the input dialog) and
 * view logistics; the order state changes go through OrderActionTask.
 */
public class MerchantOrderListFragment extends HHBaseRefreshListViewFragement<UserOrderListModel>
        implements AdapterViewClickListener {

    /** The row whose button was tapped; the dialog listeners act on it. */
    int selectedPosition = 0;
    /**
     * Created in requestData and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected BaseAdapter createAdapter(List<UserOrderListModel> list) {
        // "1" matches the value that loadPage sends to OrderApi; this fragment is the button
        // listener.
        return new UserOrderListAdapter(getPageContext(), list, "1", this);
    }

    @Override
    public void adapterViewClick(int position, View view) {
        // Taps on other views of a row are ignored, so selectedPosition changes only for the two
        // action buttons.
        if (view.getId() != R.id.tv_item_user_order_btn_1 && view.getId() != R.id.tv_item_user_order_btn_2) return;
        selectedPosition = position;
        // Dispatch goes by the button's label, so the adapter must show exactly these string
        // resources for a match.
        String text = ((TextView) view).getText().toString().trim();
        if (text.equals(getString(R.string.order_btn_cancel_merchant))) {
            DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.is_cancel),
                    new MerchantOrderConfirmListener(this), new MerchantOrderDismissListener(this), true);
        } else if (text.equals(getString(R.string.order_btn_ship))) {
            DialogHelper.showInputDialog(getPageContext(), new MerchantOrderCallback(this));
        } else if (text.equals(getString(R.string.view_logistics))) {
            Intent intent = new Intent(getPageContext(), ShopsLogisticsListActivity.class);
            intent.putExtra("logistics_number", getData().get(position).getLogistics_number());
            intent.putExtra("logistics_company", getData().get(position).getLogistics_company());
            startActivity(intent);
        }
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(getPageContext(), MerchantOrderInfoActivity.class);
        intent.putExtra("order_id", getData().get(position).getOrder_id());
        startActivity(intent);
    }

    @Override
    protected List<UserOrderListModel> loadPage(int pageIndex) {
        String userId = UserSession.getUserId(getPageContext());
        // Sends "1" and this tab's order_state along with the page index.
        return JsonParseUtils.parseList(UserOrderListModel.class,
                OrderApi.getUserOrderList(userId, "1", getArguments().getString("order_state"), pageIndex));
    }

    @Override
    protected void requestData() {
        // A tap on the no-data view goes to MerchantOrderListRetryListener.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new MerchantOrderListRetryListener(this), false);
        // A changed order (here or on the detail screen) reloads every tab and the counts.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Also reaches tabs other than the one that made the change, since each tab
                // registers its own receiver.
                onRefresh();
                ((MerchantOrderListActivity) getActivity()).refreshOrderCounts();
            }
        };
        LocalBroadcastManager.getInstance(getPageContext()).registerReceiver(receiver, new IntentFilter("edit_goods_order_state_success"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getPageContext()).unregisterReceiver(receiver);
    }

    /** Sends the change of the order at position: "" cancels it, a logistics number ships it. */
    void updateMerchantOrderState(int position, String extra) {
        String userId = UserSession.getUserId(getPageContext());
        // Shown before the thread starts and dismissed in processHandlerMsg on both success and
        // failure.
        TipManager.getInstance().showDialog(getPageContext(), R.string.wait_moment, false);
        // The position is resolved to an order id now, before the thread runs.
        new Thread(new OrderActionTask(this, userId, getData().get(position).getOrder_id(), extra)).start();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        super.processHandlerMsg(msg);
        // what 0 means success: obj holds the message to toast, and the broadcast makes every tab
        // reload, this one included.
        if (msg.what == 0) {
            TipManager.getInstance().dismissDialog();
            TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
            LocalBroadcastManager.getInstance(getPageContext()).sendBroadcast(new Intent("edit_goods_order_state_success"));
        } else if (msg.what == 100) {
            TipManager.getInstance().dismissDialog();
            // what 100 follows ResponseParser.sendErrorMessage, where arg1 -1 means no response
            // came back, so a generic network error is shown instead of obj.
            if (msg.arg1 == -1) {
                TipManager.getInstance().showToast(getPageContext(), R.string.net_error);
            } else {
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
            }
        }
    }
}
