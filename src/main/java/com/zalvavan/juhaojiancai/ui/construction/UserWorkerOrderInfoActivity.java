/*
 * Shows one service order, picked by the "construction_order_id" and "type" intent extras, and
 * offers the next steps allowed for its state. Loading runs on a background thread, and the result
 * comes back through processHandlerMsg as msg.what and arg1 codes. bindOrderInfo then fills the
 * views from the package-visible orderInfo field, and updateActionButtons sets up the two bottom
 * buttons. handleActionClick uses the same state and type checks to map a tap to a cancel dialog,
 * a server action or another screen. Each child screen uses request code 3, and a RESULT_OK from
 * it refetches the order and passes RESULT_OK on to this screen's caller.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.construction.UserOrderInfoModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.shops.WorkerAddCommentActivity;
import com.zalvavan.juhaojiancai.common.DialogHelper;

/**
 *Describe:服务订单详情
 */

public class UserWorkerOrderInfoActivity extends HHBaseDataActivity implements View.OnClickListener {
    private ImageView stateIcon;
    private TextView orderStateText;
    private TextView nickNameText;
    private TextView telephoneText;
    private TextView consigneeText;
    private TextView mobileText;
    private TextView addressText;
    private TextView memoText;
    private TextView totalFeesText;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout telephoneLayout;
    private LinearLayout mobileLayout;
    private LinearLayout actionLayout;
    private String orderType;

    String orderId;

    UserOrderInfoModel orderInfo;

    /**
     * Shows the progress dialog before starting the task, and processHandlerMsg dismisses it
     * whatever reply arrives.
     */
    final void reloadOrder() {
        TipManager.getInstance().showDialog(getPageContext(), R.string.handling_now);
        new Thread(new OrderStatusTask(this)).start();
    }

    @Override
    public void initListeners() {
        telephoneLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.order_detail);
        orderId = getIntent().getStringExtra("construction_order_id");
        orderType = getIntent().getStringExtra("type");
        // On the no-data state, a tap on the load view goes to OrderInfoRetryListener, which is
        // built with this activity.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new OrderInfoRetryListener(this), false);
        return false;
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_user_worker_order_info, null);
        orderStateText = (TextView) getViewByID(view, R.id.text_order_info_state);              //订单状态
        stateIcon = (ImageView) getViewByID(view, R.id.image_worker_order_info_state);           //订单状态图标

        nickNameText = (TextView) getViewByID(view, R.id.text_order_info_worker_name);              //师傅昵称
        telephoneText = (TextView) getViewByID(view, R.id.text_order_info_worker_telephone);          //师傅电话

        telephoneLayout = (LinearLayout) getViewByID(view, R.id.ll_worker_order_info_worker_telephone);    // 电话布局
        consigneeText = (TextView) getViewByID(view, R.id.text_order_info_consignee_name);        // 联系人
        mobileText = (TextView) getViewByID(view, R.id.text_order_info_consignee_telephone);      //联系电话
        mobileLayout = (LinearLayout) getViewByID(view, R.id.ll_worker_order_info_consignee_telephone);    //联系电话布局
        addressText = (TextView) getViewByID(view, R.id.text_order_info_consignee_address);        //地址
        memoText = (TextView) getViewByID(view, R.id.text_order_info_remark);               //用户备注

        totalFeesText = (TextView) getViewByID(view, R.id.text_order_info_total_fees);         //订单总金额
        actionLayout = (LinearLayout) getViewByID(view, R.id.ll_order_info_actions);          //底部操作按钮布局
        leftButton = (TextView) getViewByID(view, R.id.text_order_info_left);
        rightButton = (TextView) getViewByID(view, R.id.text_order_info_right);

        return view;
    }

    @Override
    public void initValues() {

    }

    /**
     * 取消订单对话框
     */
    public void showConfirmDialog() {
        DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.construction_order_cancel), new OrderCancelConfirmListener(this), new OrderDialogDismissListener(this), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is shared by the pay, comment and after-sale screens, so a success from any of
        // them reloads the order. RESULT_OK is also passed back so the list behind this screen can
        // refresh.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            fetchOrder();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
                //点击师傅电话
            case R.id.ll_worker_order_info_worker_telephone:
                // orderInfo has to be loaded by now; the rows only carry real numbers after
                // bindOrderInfo has run.
                dialPhone(orderInfo.getTelephone());
                break;
                //点击联系人电话
            case R.id.ll_worker_order_info_consignee_telephone:
                dialPhone(orderInfo.getMobile_tel());
                break;

                //左侧按钮监听
            case R.id.text_order_info_left:
                // Left is 2 and right is 1, the same numbering handleActionClick checks against.
                handleActionClick(2);
                break;
                // 右侧按钮监听
            case R.id.text_order_info_right:
                handleActionClick(1);
                break;
        }

    }

    @Override
    public void onPageLoad() {
        fetchOrder();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Dismissed on every message, including the plain load that shows no dialog, so no spinner
        // stays up after an action reply.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0: {
                int code = msg.arg1;
                // 100 means loaded, 101 means the order has no data, and any other code shows the
                // failed state.
                if (code == 100) {
                    changeLoadState(HHLoadState.SUCCESS);
                    bindOrderInfo();
                } else if (101 == code) {
                    changeLoadState(HHLoadState.NODATA);
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
            }
            break;
            // An action whose success closes the screen: toast the server text, then report
            // RESULT_OK to the caller.
            case 1: {
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                setResult(RESULT_OK);
                finish();
            }
            break;
            // An action whose success keeps the screen open: reload the order so the state and
            // buttons update.
            case 2: {
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                onPageLoad();
                setResult(RESULT_OK);
            }
            break;
            case 100:
                int code = msg.arg1;
                // arg1 of -1 gets the local network-error text; otherwise the text in msg.obj is
                // shown.
                if (-1 == code) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.net_error);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows no progress dialog, unlike reloadOrder and postOrderAction; the page load state shows
     * progress instead.
     */
    private void fetchOrder() {
        new Thread(new OrderInfoLoadTask(this)).start();
    }

    private void bindOrderInfo() {
        // Returns without changes when nothing has loaded, so the views keep their previous text.
        if (orderInfo == null) return;
        //订单状态
        orderStateText.setText(orderInfo.getOrder_state_str());

        // Picks the state icon and the buttons before the text fields are filled.
        updateActionButtons();
        //师傅昵称
        nickNameText.setText(orderInfo.getConstruction_nick_name());
        telephoneText.setText(orderInfo.getTelephone());
        consigneeText.setText(orderInfo.getConsignee());
        mobileText.setText(orderInfo.getMobile_tel());
        addressText.setText(orderInfo.getAddress_detail());

        memoText.setText(orderInfo.getMemo());
        // Adds a yuan sign in front of the raw fee string, so "120.00" shows as "￥120.00"; the
        // value is not reformatted.
        totalFeesText.setText("￥" + orderInfo.getOrder_total_fees());

    }

    /**
     * 根据订单状态显示 底部按钮
     */
    private void updateActionButtons() {
        // Each state sets its icon, and then orderType decides whether there are buttons. Under
        // type "1", states 1, 4 and 5 show two buttons, state 3 shows only the right one, and
        // states 2 and 6 show none. Under other types, states 2 and 6 show only the right button.
        // A state outside 1 to 6 hides the bar and keeps the old icon.
        switch (orderInfo.getOrder_state()) {
            case "1":
                stateIcon.setImageResource(R.drawable.icon_order_wait_buyer_pay);
                if (orderType.equals("1") ) {

                    actionLayout.setVisibility(View.VISIBLE);
                    setButtonVisibility(View.VISIBLE, View.VISIBLE);
                    setButtonTexts(getString(R.string.order_cancel), getString(R.string.order_pay));

                } else {
                    actionLayout.setVisibility(View.GONE);
                }
                break;
            case "2":
                stateIcon.setImageResource(R.drawable.icon_order_waiting_remind);

                if ("1".equals(orderType)) {
                    actionLayout.setVisibility(View.GONE);

                } else {

                    actionLayout.setVisibility(View.VISIBLE);
                    setButtonVisibility(View.GONE, View.VISIBLE);
                    // The hidden left button gets empty text, so no label from an earlier state is
                    // left on it.
                    setButtonTexts("", getString(R.string.assess_confirm));
                }
                break;
            case "3":
                stateIcon.setImageResource(R.drawable.icon_order_waiting_remind);

                if ("1".equals(orderType)) {
                    actionLayout.setVisibility(View.VISIBLE);
                    setButtonVisibility(View.GONE, View.VISIBLE);
                    setButtonTexts("", getString(R.string.shops_order_cancel));

                } else {
                    actionLayout.setVisibility(View.GONE);
                }

                break;
            case "4":
                stateIcon.setImageResource(R.drawable.icon_order_storz_import_prompt);
                if ("1".equals(orderType)) {
                    actionLayout.setVisibility(View.VISIBLE);
                    setButtonVisibility(View.VISIBLE, View.VISIBLE);
                    setButtonTexts(getString(R.string.order_cancel), getString(R.string.order_goto_apply_allowance2));

                } else {
                    actionLayout.setVisibility(View.GONE);
                }
                break;
            case "5":
                stateIcon.setImageResource(R.drawable.icon_order_storz_import_prompt);
                if ("1".equals(orderType)) {
                    actionLayout.setVisibility(View.VISIBLE);
                    setButtonVisibility(View.VISIBLE, View.VISIBLE);
                    setButtonTexts(getString(R.string.order_cancel), getString(R.string.order_allowance_details_title));

                } else {
                    actionLayout.setVisibility(View.GONE);
                }
                break;
            case "6":
                stateIcon.setImageResource(R.drawable.icon_order_finish);
                if ("1".equals(orderType)) {
                    actionLayout.setVisibility(View.GONE);
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                    setButtonVisibility(View.GONE, View.VISIBLE);
                    setButtonTexts("", getString(R.string.order_goto_allowance_detail_title2));


                }
                break;
            default:
                actionLayout.setVisibility(View.GONE);
                break;
        }
    }

    //订单操作
    private void postOrderAction(String type) {
        TipManager.getInstance().showDialog(getPageContext(), R.string.handling_now);
        // type is passed as given to OrderActionTask; on this screen it is "1" in state 2 and "2"
        // in state 3.
        new Thread(new OrderActionTask(this, type)).start();
    }

    //1-右侧；2-左侧
    private void handleActionClick(int position) {
        // Must agree with updateActionButtons, because a tap only reaches here on a visible
        // button. Where a state shows just the right button, position is not checked. For example,
        // state 2 shows its button when type is not "1", but acts only when type is "2".
        switch (orderInfo.getOrder_state()) {

            case "1":
                if (orderType.equals("1")) {
                    if (position == 2) {
                        //取消订单
                        showConfirmDialog();
                    } else {

                        // 付款
                        Intent _pay = new Intent(getPageContext(), PayActivity.class);
                        Bundle _bundle = new Bundle();
                        // The bundle carries the amount as the unformatted fee string, plus the
                        // order serial number used to pay.
                        _bundle.putInt("mark", 1);
                        _bundle.putString("money", orderInfo.getOrder_total_fees());//支付金额
                        _bundle.putString("order_sn", orderInfo.getConstruction_order_sn());
                        _pay.putExtra("bundle", _bundle);
                        startActivityForResult(_pay, 3);
                    }
                }
                break;

            case "2":
                if (orderType.equals("2")) {
                    postOrderAction("1");
                }
                break;
            case "3":
                if (orderType.equals("1")) {
                    postOrderAction("2");
                }
                break;
            case "4":
                if (orderType.equals("1")) {
                    if (position == 1) {
                        Intent _worker_action = new Intent(getPageContext(), WorkerAddCommentActivity.class);

                        _worker_action.putExtra("construction_order_id", orderInfo.getConstruction_order_id());
                        startActivityForResult(_worker_action, 3);
                    } else {

                        // 取消
                        showConfirmDialog();
                    }
                }
                break;
            case "5":
                if (orderType.equals("1")) {
                    if (position == 2) {
                        //取消订单
                        showConfirmDialog();
                    } else {

                        // 申请售后
                        Intent _after_sale = new Intent(getPageContext(), UserWorkerAfterSaleActivity.class);
                        // Type "1" opens the after-sale screen to file a request; state 6 opens
                        // the same screen with type "2" to view it.
                        _after_sale.putExtra("type", "1");
                        _after_sale.putExtra("construction_order_id", orderInfo.getConstruction_order_id());
                        startActivityForResult(_after_sale, 3);
                    }

                }

                break;
            case "6":
                if (orderType.equals("2")) {

                    // 查看详情
                    Intent _after_sale = new Intent(getPageContext(), UserWorkerAfterSaleActivity.class);
                    _after_sale.putExtra("type", "2");
                    _after_sale.putExtra("construction_order_id", orderInfo.getConstruction_order_id());
                    startActivityForResult(_after_sale, 3);

                }

                break;
        }

    }

    //拨打电话
    public void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The caller sets actionLayout visible first; this only switches the two buttons inside it.
     */
    private void setButtonVisibility(int left, int right) {
        leftButton.setVisibility(left);
        rightButton.setVisibility(right);
    }

    private void setButtonTexts(String left, String right) {
        leftButton.setText(left);
        rightButton.setText(right);
    }

}
