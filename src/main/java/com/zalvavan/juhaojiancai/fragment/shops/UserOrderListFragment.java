/*
 * Shows the signed-in user's orders, 30 per page, for the order_state argument. Taps on each row's
 * two action buttons become actions chosen by the button's displayed text. Some actions open
 * another screen for a result, and on RESULT_OK the order at selectedPosition gets a new state
 * locally. Others show a confirm dialog; the receipt confirmation, for one, calls
 * updateOrderState, which runs a task on a new thread. Every state change is announced with a
 * local broadcast that each registered order list, this one included, answers by refreshing.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.frag.HHBaseRefreshListViewFragement;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.UserOrderListAdapter;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.shops.UserOrderListModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopInputLogisticNumActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsAddCommentActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsApplyForAfterSaleActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsLogisticsListActivity;
import com.zalvavan.juhaojiancai.ui.shops.UserOrderInfoActivity;

import java.util.List;

/**
 * 会员订单列表fragment
 */
public class UserOrderListFragment extends HHBaseRefreshListViewFragement<UserOrderListModel>
        implements AdapterViewClickListener {

    /**
     * Position of the row whose action button was last tapped. onActivityResult patches that row,
     * so it must still point at the same order when the result arrives; it stays 0 until a button
     * is tapped.
     */
    private int selectedPosition = 0;
    /**
     * Set in registerStateReceiver; while it is null, onDestroy skips unregistering.
     */
    private OrderStateReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected BaseAdapter createAdapter(List<UserOrderListModel> list) {
        // The adapter is kept in adapter2 so onActivityResult can redraw the rows after changing
        // an order's state in place.
        adapter2 = new UserOrderListAdapter(getPageContext(), list, "0", this);
        return adapter2;
    }

    @Override
    public void adapterViewClick(int position, View view) {
        // Both action buttons share one path, and the action is picked by comparing the trimmed
        // button text with string resources, so the adapter's labels must match those strings
        // exactly.
        switch (view.getId()) {
            case R.id.tv_item_user_order_btn_1:
            case R.id.tv_item_user_order_btn_2:
                selectedPosition = position;
                TextView textView = (TextView) view;
                String str = textView.getText().toString().trim();
                if (getString(R.string.pay_now).equals(str)) {
                    // 支付
                    Intent intent = new Intent(getPageContext(), PayActivity.class);
                    // PayActivity receives its data nested in a Bundle under the key "bundle": the
                    // order number, mark 6 and the full amount to pay. Request code 10 lets
                    // onActivityResult set the order state to "2".
                    Bundle bundle = new Bundle();
                    bundle.putString("order_sn", getData().get(position).getOrder_no());//传单号
                    bundle.putInt("mark", 6);
                    bundle.putString("money", getData().get(position).getPay_amount()); // 全部需要支付的钱数
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 10);
                }
                if (str.equals(getString(R.string.cancel_order))) {
                    // 取消订单
                    DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.order_sure_cancel_order),
                            new OrderStatusSixConfirmListener(this, position),
                            new OrderDialogCancelListener(this), true);
                }
                // This matches the plain cancel string, which is separate from cancel_order above,
                // and asks the user to confirm a refund request.
                if (str.equals(getString(R.string.cancel))) {
                    // 申请退款
                    DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.order_sure_apply_for_refunding),
                            new OrderItemActionListener(this, position),
                            new OrderDialogCloseListener(this), true);
                }
                if (str.equals(getString(R.string.see_logictics))) {
                    Intent intent = new Intent(getPageContext(), ShopsLogisticsListActivity.class);
                    intent.putExtra("logistics_number", getData().get(position).getLogistics_number());
                    intent.putExtra("logistics_company", getData().get(position).getLogistics_company());
                    startActivity(intent);
                }
                if (str.equals(getString(R.string.order_delete))) {
                    // 删除订单
                    DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.order_sure_delete_order),
                            new OrderStatusFourConfirmListener(this, position),
                            new OrderDialogHideListener(this), true);
                }
                if (str.equals(getString(R.string.order_goods_comment))) {
                    // 商品评价
                    Intent intent = new Intent(getPageContext(), ShopsAddCommentActivity.class);
                    intent.putExtra("order_id", getData().get(position).getOrder_id());
                    // The order's goods list is passed as well; request code 11 sets the order
                    // state to "5" on success.
                    intent.putExtra("list", getData().get(position).getOrder_goods_list());
                    startActivityForResult(intent, 11);
                }

                if (str.equals(getString(R.string.enter_take_goods))) {
                    // 确认收货
                    DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.order_sure_take_off), new UserOrderReceiveDialogListener(this, position),
                            new OrderDialogDismissListener(this), true);
                }

                if (str.equals(getString(R.string.apply_for_after_sale))) {
                    // 申请售后
                    Intent intent = new Intent(getPageContext(), ShopsApplyForAfterSaleActivity.class);
                    intent.putExtra("order_id", getData().get(position).getOrder_id());
                    // Request code 1 sets the order state to "7" on success.
                    startActivityForResult(intent, 1);
                }

                if (str.equals(getString(R.string.txt_input_logistics_number))){
                    Intent intent = new Intent(getPageContext(), ShopInputLogisticNumActivity.class);
                    intent.putExtra("order_id",getData().get(position).getOrder_id());
                    // Request code 5 sets the order state to "9" on success.
                    startActivityForResult(intent,5);
                }
                break;
            // Tapping the merchant name opens that merchant's screen and leaves selectedPosition
            // unchanged.
            case R.id.tv_item_user_order_merchant:
                // 进入商家信息界面
                Intent intent = new Intent(getPageContext(), ShopsMerchantInfoActivity.class);
                intent.putExtra("merchant_id", getData().get(position).getMerchant_id());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(getPageContext(), UserOrderInfoActivity.class);
        intent.putExtra("order_id", getData().get(position).getOrder_id());
        startActivity(intent);
    }

    @Override
    public void initValues() {
        super.initValues();
        ListView listView = getListView();
        // Leaves an 8dp gap, converted to pixels, between order cards.
        listView.setDividerHeight(DensityUtils.dip2px(getPageContext(), 8.0f));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results change anything; a screen that was backed out of leaves the list
        // as it was. Each case edits the loaded item in place instead of reloading, redraws
        // through adapter2, and then broadcasts the change.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {  // 根据不同的返回码采取不同的操作
                case 1:  // 申请售后
                    getData().get(selectedPosition).setOrder_state("7");
                    adapter2.notifyDataSetChanged();
                    broadcastOrderStateChanged();
                    break;
                case 10:    // 已支付成功
                    getData().get(selectedPosition).setOrder_state("2");  // 已改变原先已有订单集合中的对应的值
                    adapter2.notifyDataSetChanged();
                    broadcastOrderStateChanged();
                    break;
                case 11:  // 已评论成功
                    getData().get(selectedPosition).setOrder_state("5");  // 已改变原先已有订单集合中的对应的值
                    adapter2.notifyDataSetChanged();
                    broadcastOrderStateChanged();
                    break;
                case 5:
                    getData().get(selectedPosition).setOrder_state("9");
                    adapter2.notifyDataSetChanged();
                    broadcastOrderStateChanged();
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterStateReceiver();
    }

    /**
     * requestData() calls this on every load setup, and each call replaces the stored receiver, so only the
     * last one is unregistered in onDestroy.
     */
    private void registerStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("edit_goods_order_state_success");
        receiver = new OrderStateReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getPageContext());
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    private void broadcastOrderStateChanged() {
        // Local broadcasts stay inside this app process, and the action string must match the one
        // in registerStateReceiver's filter.
        Intent intent = new Intent("edit_goods_order_state_success");
        LocalBroadcastManager.getInstance(getPageContext()).sendBroadcast(intent);
    }

    private void unregisterStateReceiver() {
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * Reloads the list on any broadcast it receives; the filter only lets the order state action
     * through.
     */
    private class OrderStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                onRefresh();
            }
        }
    }

    @Override
    protected List<UserOrderListModel> loadPage(int pageIndex) {
        // The type sent is always "0". The order_state argument picks which orders the server
        // returns, and it is null if that argument is absent.
        String user_id = UserSession.getUserId(getPageContext());
        String type = "0";
        String state = getArguments().getString("order_state");
        String url = OrderApi.getUserOrderList(user_id, type, state, pageIndex);
        return JsonParseUtils.parseList(UserOrderListModel.class, url);
    }

    @Override
    protected void requestData() {
        getTopContainer().removeAllViews();
        // A tap on the no-data view is handled by OrderLoadRetryListener.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new OrderLoadRetryListener(this), false);
        registerStateReceiver();// 注册订单状态改变的广播接收者
    }

    @Override
    public void processHandlerMsg(Message msg) {
        super.processHandlerMsg(msg);
        // The wait dialog shown by cancelOrder or updateOrderState is closed for every message,
        // before the message type is checked.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            // Codes 0 and 1 both mean the state change succeeded: the server message in obj is
            // shown, the list reloads and the other lists are told to reload.
            case 0:
            case 1:
                // 订单状态改变
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                onRefresh();
                broadcastOrderStateChanged();//订单状态改变的广播
                break;
        }
        // Code 100 is a failure. An arg1 of -1 shows the generic network error; any other value
        // shows the server message carried in obj.
        if (msg.what == 100) {
            if (msg.arg1 != -1) {
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
            } else {
                TipManager.getInstance().showToast(getPageContext(), R.string.net_error);
            }
        }
    }

    /**
     * Package-private so dialog listeners in this package can call it. It reads the ids on the
     * calling thread, shows a wait dialog, then runs OrderListPageTask on a new thread.
     */
    final void cancelOrder(int position) {
        String user_id = UserSession.getUserId(getPageContext());
        String order_id = getData().get(position).getOrder_id();

        TipManager.getInstance().showDialog(getPageContext(), R.string.wait_moment, false);
        new Thread(new OrderListPageTask(this, user_id, order_id)).start();
    }

    /**
     * Follows the same flow as cancelOrder but passes the target state to OrderListFetchTask; the
     * position must index the list that is currently loaded.
     */
    void updateOrderState(int position, String state) {
        String user_id = UserSession.getUserId(getPageContext());
        String order_id = getData().get(position).getOrder_id();
        TipManager.getInstance().showDialog(getPageContext(), R.string.wait_moment, false);
        new Thread(new OrderListFetchTask(this, user_id, order_id, state)).start();
    }

    // 适配器
    private UserOrderListAdapter adapter2;
}
