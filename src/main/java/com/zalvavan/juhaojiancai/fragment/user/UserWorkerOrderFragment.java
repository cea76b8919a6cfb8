/*
 * Paged list of an owner's construction orders, filtered by the mark and type passed in the
 * fragment arguments, with a page size of 30. Each row's two buttons are routed through
 * handleOrderAction. It chooses between the payment, comment and after-sale screens, deletion, or
 * a server state change, based on the row's order state and the list type. Deletion and state
 * changes run on worker threads. Their replies come back through processHandlerMsg, which edits
 * the local row and refreshes the adapter. Screens started with request code 3 or 4 trigger a full
 * refresh when they return RESULT_OK.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.frag.HHBaseRefreshListViewFragement;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.user.UserWorkerOrderListAdapter;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.construction.UserWorkerOrderModel;
import com.zalvavan.juhaojiancai.model.construction.WorkerOrderModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.construction.UserWorkerAfterSaleActivity;
import com.zalvavan.juhaojiancai.ui.construction.UserWorkerOrderInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.WorkerAddCommentActivity;

import java.util.List;

/**
 * 用户业主的订单列表
 */
public class UserWorkerOrderFragment extends HHBaseRefreshListViewFragement<WorkerOrderModel> implements AdapterViewClickListener {

    /**
     * Set by createAdapter and kept so that processHandlerMsg can notify it after local edits.
     */
    private UserWorkerOrderListAdapter orderAdapter;
    private UserWorkerOrderModel orderModel;
    /**
     * These defaults are replaced from the arguments in requestData. Type "1" and type "2" enable
     * different button actions in handleOrderAction.
     */
    private String orderMark = "1";
    private String orderType = "1";

    @Override
    protected BaseAdapter createAdapter(List<WorkerOrderModel> list) {
        orderAdapter = new UserWorkerOrderListAdapter(getPageContext(), list, this, orderType);
        return orderAdapter;
    }

    @Override
    protected List<WorkerOrderModel> loadPage(int refresh) {
        String userId = getArguments().getString("user_id");
        // The refresh index is sent to the server as a string, along with the mark and type read
        // in requestData(). The user_id argument must be present.
        orderModel = JsonParseUtils.parseModel(UserWorkerOrderModel.class, UserApi2.getConstructionOrderList(refresh + "", userId, orderMark, orderType));
        return orderModel.getConstruction_order_list();
    }

    @Override
    protected void onItemSelected(int position) {
        // Opens the order detail with request code 3, so a RESULT_OK return makes onActivityResult
        // refresh the list.
        Intent intent = new Intent(getPageContext(), UserWorkerOrderInfoActivity.class);
        intent.putExtra("construction_order_id", getData().get(position).getConstruction_order_id());
        intent.putExtra("type", orderType);
        startActivityForResult(intent, 3);
    }

    @Override
    protected int getPageSize() {
        return 30;
    }

    /**
     * The confirm button calls deleteOrder with this position; the cancel button only closes the
     * dialog.
     */
    public void showDeleteConfirm(final int position) {
        DialogHelper.showConfirmDialog(getPageContext(),
                getString(2131756129), new DeleteConfirmListener(this, position), new DialogDismissListener(this), true);

    }

    @Override
    protected void requestData() {
        // Reads this page's type and mark, then attaches a retry click handler to the no-data
        // view.
        orderType = getArguments().getString("type");
        orderMark = getArguments().getString("mark");
        getTopContainer().removeAllViews();
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new RetryLoadListener(this), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 comes from the detail screen and code 4 from the pay, comment and after-sale
        // screens; both share this refresh.
        if (resultCode == Activity.RESULT_OK && (requestCode == 3 || requestCode == 4)) {
            onRefresh();
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        super.processHandlerMsg(msg);
        // Any reply from a worker task closes the progress dialog that was shown when the task
        // started.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            // Delete succeeded: arg1 is the row position, and that row is removed locally without
            // reloading the list.
            case 0:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                getData().remove(msg.arg1);
                orderAdapter.notifyDataSetChanged();
                break;
            // State change succeeded: arg2 of 1 marks the row "5" and any other value marks it
            // "4". For example, a request for state "2" comes back with arg2 2 and sets the row to
            // "4".
            case 1:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                if (msg.arg2 == 1)
                    getData().get(msg.arg1).setOrder_state("5");
                else
                    getData().get(msg.arg1).setOrder_state("4");
                orderAdapter.notifyDataSetChanged();
                break;

            case 100:
                // When arg1 is -1, a toast from a string resource is shown; otherwise the toast
                // shows the message object's text.
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), 2131755398);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The list reloads each time this page becomes visible; hiding the page does nothing.
        if (isVisibleToUser) {
            onRefresh();
        }

    }


    @Override
    public void adapterViewClick(int position, View view) {
        String orderState = getData().get(position).getOrder_state();
        // Button 1 and button 2 of a row become click types 1 and 2; clicks on other views are
        // ignored.
        switch (view.getId()) {
            case R.id.tv_iudol_btn1:
                handleOrderAction(position, 1);
                break;
            case R.id.tv_iudol_btn2:
                handleOrderAction(position, 2);
                break;
        }
    }

    private void handleOrderAction(int position, int clickType) {
        String orderState = getData().get(position).getOrder_state();
        // Order states "1" to "6" map to cases 0 to 5. Any other state leaves -1, so no action
        // runs.
        int state = -1;
        switch (orderState) {
            case "1":
                state = 0;
                break;
            case "2":
                state = 1;
                break;
            case "3":
                state = 2;
                break;
            case "4":
                state = 3;
                break;
            case "5":
                state = 4;
                break;
            case "6":
                state = 5;
                break;
        }
        switch (state) {
            // State "1" in type "1": button 1 opens payment with the total fee and order number
            // under request code 4, and button 2 asks to delete the order.
            case 0:
                if (orderType.equals("1")) {
                    if (clickType == 1) {
                        Intent payIntent = new Intent(getPageContext(), PayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("mark", 1);
                        bundle.putString("money", getData().get(position).getOrder_total_fees());
                        bundle.putString("order_sn", getData().get(position).getConstruction_order_sn());
                        payIntent.putExtra("bundle", bundle);
                        startActivityForResult(payIntent, 4);
                    } else
                        showDeleteConfirm(position);

                }
                break;
            // State "2" in type "2" sends the new state "1", which processHandlerMsg then shows
            // locally as "5". State "3" in type "1" sends "2", which it shows as "4".
            case 1:
                if (orderType.equals("2"))
                    updateOrderState(position, getData().get(position).getConstruction_order_id(), "1");
                break;
            case 2:
                if (orderType.equals("1"))
                    updateOrderState(position, getData().get(position).getConstruction_order_id(), "2");
                break;
            case 3:
                // State "4" in type "1": button 1 opens the comment screen, and button 2 asks to
                // delete the order.
                if (orderType.equals("1")) {
                    if (clickType == 1) {
                        Intent orderIntent = new Intent(getPageContext(), WorkerAddCommentActivity.class);
                        orderIntent.putExtra("construction_order_id", getData().get(position).getConstruction_order_id());
                        startActivityForResult(orderIntent, 4);
                    } else
                        showDeleteConfirm(position);
                }
                break;
            case 4:
                // State "5" in type "1": button 2 asks to delete the order, and button 1 opens the
                // after-sale screen with type "1".
                if (orderType.equals("1")) {
                    if (clickType == 2) {
                        showDeleteConfirm(position);
                    } else {
                        Intent saleIntent = new Intent(getPageContext(), UserWorkerAfterSaleActivity.class);
                        saleIntent.putExtra("type", "1");
                        saleIntent.putExtra("construction_order_id", getData().get(position).getConstruction_order_id());
                        startActivityForResult(saleIntent, 4);
                    }
                }
                break;
            case 5:
                // State "6" in type "2" opens the after-sale screen with type "2", whichever
                // button was pressed.
                if (orderType.equals("2")) {
                    Intent out = new Intent(getPageContext(), UserWorkerAfterSaleActivity.class);
                    out.putExtra("type", "2");
                    out.putExtra("construction_order_id", getData().get(position).getConstruction_order_id());
                    startActivityForResult(out, 4);
                }
                break;
        }
    }

    final void deleteOrder(int position) {
        // The progress dialog stays open until the worker's reply reaches processHandlerMsg.
        TipManager.getInstance().showDialog(getPageContext(), 2131756323);
        new Thread(new DeleteOrderTask(this, position)).start();
    }

    private void updateOrderState(int position, String order_id, String state) {
        TipManager.getInstance().showDialog(getPageContext(), 2131756323);
        // The task's constructor takes the position last, unlike this method, which takes it
        // first.
        new Thread(new OrderStateUpdateTask(this, order_id, state, position)).start();
    }
}
