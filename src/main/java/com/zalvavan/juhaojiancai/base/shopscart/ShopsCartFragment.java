/*
 * Shopping-cart screen acting as the view for ShopsCartPresenter. The presenter is created and
 * attached in initOnCreate and asked to load the cart on page load and on each resume for a
 * logged-in user. It calls back into the show and update methods to fill the merchant list,
 * invalid goods, totals and select-all icon. Taps on the bottom bars, the title edit button,
 * merchant rows and goods rows become presenter calls. The title label doubles as the mode state:
 * edit mode (1) shows the edit bar, and normal mode (0) shows the normal bar.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.frag.HHBaseDataFragment;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCarMerchantGoodsBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;
import com.zalvavan.juhaojiancai.base.shopscart.presenter.ShopsCartPresenter;
import com.zalvavan.juhaojiancai.base.shopscart.view.ShopsCartView;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsShopCartOrderConfirmActivity;

import java.util.ArrayList;

public class ShopsCartFragment extends HHBaseDataFragment implements
		ShopsCartView, AdapterViewClickListener, View.OnClickListener,
		ShopCartGoodsAdapter.OnGoodsClickListener {

	/**
	 * Shown in normal mode (0) and hidden in edit mode (1).
	 */
	private LinearLayout normalBar;
	private TextView totalPriceText;
	/**
	 * 编辑模式下显示的底部栏
	 */
	private LinearLayout editBar;
	private ImageView checkAllIcon;
	private TextView checkoutButton;
	private TextView deleteSelectedButton;
	/**
	 * Invalid-goods section, shown only when the presenter reports at least one invalid item.
	 */
	private LinearLayout goodsContainer;
	private TextView goodsCountText;
	private TextView clearInvalidButton;
	private HHAtMostListView goodsListView;
	private HHAtMostListView merchantListView;
	/**
	 * Package-private so the dialog listeners and the quantity callback in this package can call
	 * it. It is set in initOnCreate, and nothing may use it before then.
	 */
	ShopsCartPresenter presenter;
	private MerchantAdapter merchantAdapter;
	/**
	 * The title bar's more text; onClick reads its label back to decide which mode to switch to.
	 */
	private TextView editText;

	/**
	 * 选择商家选项 radioBtn 的点击监听
	 */
	public void adapterViewClick(int position, View view) {
		// Merchant row clicks are told apart by the clicked view's id; other ids are ignored.
		switch (view.getId()) {
			case R.id.iv_item_activity_shops_cart_select://选中
				presenter.toggleMerchant(position);
				break;
			case R.id.tv_item_activity_shops_cart_name: //去商家详情
				presenter.openMerchantShop(position);
				break;
		}
	}

	@Override
	public void showInfo(String info) {
		TipManager.getInstance().showToast(getPageContext(), info);
	}

	@Override
	public void showLoading(int i) {
		TipManager.getInstance().showDialog(getPageContext(), i);
	}

	@Override
	public void notifyMerchantChanged(int mode) {
		// Mode 1 is edit and 0 is normal, and any other value changes nothing. The label set here
		// is what onClick compares on the next tap, which keeps label and mode in step.
		if(mode== 1) {
			editText.setText(R.string.text_fsf_tab_setting_mode);
			normalBar.setVisibility(View.GONE);
			editBar.setVisibility(View.VISIBLE);
		}else if (mode==0){
			editText.setText(R.string.text_fsf_tab_edit);
			normalBar.setVisibility(View.VISIBLE);
			editBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListeners() {
		clearInvalidButton.setOnClickListener(this);
		checkAllIcon.setOnClickListener(this);
		checkoutButton.setOnClickListener(this);
		deleteSelectedButton.setOnClickListener(this);
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.text_fsf_tab_car_title);
		DefaultTopView mTitleBar = (DefaultTopView) getTopManager().getTopView();
		mTitleBar.setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.colorPrimary));
		mTitleBar.getTitleTextView().setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
		// The no-data view gets a listener that restarts loading when tapped.
		getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new LoadRetryListener(this),false);
		// The presenter is created and attached before any presenter call can happen.
		presenter = new ShopsCartPresenter();
		presenter.attachView(this);
		return false;
	}

	@Override
	public void initValues() {
		//标题设置
		DefaultTopView mTitleBar = (DefaultTopView) getTopManager().getTopView();
		mTitleBar.getMoreTextView().setText(R.string.text_fsf_tab_edit);
		// editText is taken from the title bar here, so notifyMerchantChanged and the edit toggle
		// need initValues to have run.
		editText = mTitleBar.getMoreTextView();
		editText.setTextColor(ContextCompat.getColor(getPageContext(),
				R.color.white));
		mTitleBar.getMoreLayout().setOnClickListener(this);
	}

	@Override
	public View initView() {
		// The views found here are used by initListeners and by the presenter's callbacks.
		View view = View.inflate(getPageContext(), R.layout.view_shop_cart, null);
		merchantListView = (HHAtMostListView) getViewByID(view, R.id.lv_vsc_shops_info);
		goodsContainer = (LinearLayout) getViewByID(view, R.id.ll_vsc_invalid);
		goodsCountText = (TextView) getViewByID(view, R.id.tv_vsc_invalid_commodity_num);
		clearInvalidButton = (TextView) getViewByID(view, R.id.tv_vsc_clear_invalidation_commodity);
		goodsListView = (HHAtMostListView) getViewByID(view, R.id.lv_vsc_invalidation_commodity_list);

		normalBar = (LinearLayout) getViewByID(view, R.id.ll_vsc_normal);
		totalPriceText = (TextView) getViewByID(view, R.id.tv_vsc_price_total);
		editBar = (LinearLayout) getViewByID(view, R.id.ll_vsc_check_box);
		checkAllIcon = (ImageView) getViewByID(view, R.id.iv_vsc_select_all);
		checkoutButton = (TextView) getViewByID(view, R.id.tv_vsc_gotopay);
		deleteSelectedButton = (TextView) getViewByID(view, R.id.tv_vsc_remove_commodity);
		
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK) {
			// Only an OK result for request code 0 makes the presenter drop the checked items.
			if(requestCode==0) {
				presenter.removeCheckedItems();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_vsc_clear_invalidation_commodity: // 清空无效商品
				// Clearing invalid goods runs immediately with the session's user id, with no
				// confirmation, unlike removing selected goods.
				presenter.deleteInvalidGoods(UserSession.getUserId(getPageContext()));
				break;
			case R.id.iv_vsc_select_all://全选
				// Tag 0 means all checked (the presenter's code), so a tap asks for unselect-all
				// (1), otherwise select-all (0). The tag must be set before the first tap or the
				// cast fails.
				if ((int) checkAllIcon.getTag()==1) {
					presenter.toggleSelectAll(0);
				}else {
					presenter.toggleSelectAll(1);
				}
				break;
			case R.id.tv_vsc_gotopay: // 马上结算
				// The presenter decides what to settle; openSettlement is called back with the
				// cart ids.
				presenter.settleChecked();
				break;
			case R.id.tv_vsc_remove_commodity: // 移除选中的商品
				// Deletion waits for the confirm dialog, and the actual delete happens in
				// ClearCartDialogListener.
				DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.text_fsf_car_delete_hint), new ClearCartDialogListener(this), new ShopsCartDialogListener(this), true );
				break;
			case R.id.hh_ll_top_more: // 点击切换编辑/完成状态
				// The edit label requests mode 1 and the edit-mode label requests mode 0; any
				// other text does nothing.
				String content = editText.getText().toString().trim();
				if (getString(R.string.text_fsf_tab_edit).equals(content)) {
					presenter.onMerchantChanged(1);
				} else if (getString(R.string.text_fsf_tab_setting_mode).equals(content)) {
					presenter.onMerchantChanged(0);
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the attachment made in initOnCreate once the fragment is destroyed.
		presenter.detachView();
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPageLoad() {
		presenter.loadShopsCart(UserSession.getUserId(getPageContext()));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming reloads the cart only for a logged-in user, whereas onPageLoad loads without
		// that check.
		if (UserSession.isLoggedIn(getPageContext())) {
			presenter.loadShopsCart(UserSession.getUserId(getPageContext()));
		}
	}


	@Override
	public void processHandlerMsg(Message msg) {
		// Every handler message only closes the loading dialog; none of its fields are read.
		TipManager.getInstance().dismissDialog();
	}

	@Override
	public void showMessage(int msg) {
		TipManager.getInstance().showToast(getPageContext(), msg);
	}

	@Override
	public void showInvalidGoods(ArrayList<ShopCarMerchantGoodsBean> list) {
		// A null or empty list hides the invalid section. Otherwise the size fills the count text
		// (3 items put 3 into the format) and a fresh adapter is set.
		if (list != null && list.size() > 0) {
			goodsContainer.setVisibility(View.VISIBLE);
			goodsCountText.setText(String.format(
					getString(R.string.text_fsf_car_empty_more), list.size()));
			GoodsAdapter adapter = new GoodsAdapter(
					getPageContext(), list);
			goodsListView.setAdapter(adapter);
		}else {
			goodsContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideLoading() {
		TipManager.getInstance().dismissDialog();
	}


	@Override
	public void showLoadState(HHLoadState loading) {
		changeLoadState(loading);
	}

	@Override
	public void showMerchantList(ArrayList<ShopCartMerchantBean> dataList) {
		// A new list (nothing selected) resets the total to 0.00, normal mode and the unchecked
		// select-all icon; only index 1 of the array is shown.
		showTotals(new String[]{"0","0.00"});
		notifyMerchantChanged(0);
		updateSelectAll(1);
		// A new adapter is built for each list with this fragment as its click listener;
		// refreshList later only notifies it.
		merchantAdapter = new MerchantAdapter(getPageContext(), dataList, this);
		merchantListView.setAdapter(merchantAdapter);
	}

	@Override
	public void refreshList() {
		// Before the first list arrives there is no adapter, so refresh does nothing.
		if(merchantAdapter!=null) {
			merchantAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showTotals(String[] total) {
		// Only total[1] is shown: it fills the format string, and the result is parsed as HTML so
		// markup in the resource renders. {"0","0.00"} shows 0.00.
		String price=String.format(getString(R.string.text_fsf_car_total_price), total[1]);
		totalPriceText.setText(Html.fromHtml(price));
	}

	@Override
	public void updateSelectAll(int isOK) {
		// The tag keeps the code read back when select-all is tapped. 0 shows the checked icon and
		// 1 the unchecked one; any other value is stored but leaves the icon unchanged.
		checkAllIcon.setTag(isOK);
		if (isOK == 0) {
			checkAllIcon.setImageResource(R.drawable.shop_cart_checked);//数据同步
		}else if (isOK==1){
			checkAllIcon.setImageResource(R.drawable.shop_cart_unchecked);
		}
	}

	@Override
	public void showMerchantShop(String user_id, String merchantName) {
		Intent intent = new Intent(getPageContext(), ShopsMerchantInfoActivity.class);
		// The merchant detail screen receives the merchant id and name as extras.
		intent.putExtra("merchant_id", user_id);
		intent.putExtra("merchant_name",merchantName);
		startActivity(intent);
	}

	@Override
	public void openSettlement(String shopCartIdStr) {
		Intent intent = new Intent(getPageContext(), ShopsShopCartOrderConfirmActivity.class);
		// The order confirmation screen gets "from" set to "2" plus the cart id string, and is
		// started without expecting a result.
		intent.putExtra("from","2");
		intent.putExtra("shop_cart_id_str",shopCartIdStr);
		startActivity(intent);
	}

	@Override
	public void onGoodsClick(int merchantPosition, int goodsPosition, View view) {
		// Goods row controls are routed by view id to toggle selection, decrease, increase or edit
		// the quantity.
		switch (view.getId()) {
			case R.id.iv_iscf_item_shops_name_btn_checked://选中
				presenter.toggleGoods(merchantPosition,goodsPosition);
				break;
			case R.id.iv_iscf_item_shops_cart_goods_sum_remove: //数量-
				presenter.decreaseQuantity(merchantPosition,goodsPosition);
				break;
			case R.id.iv_iscf_item_shops_cart_goods_sum_add: //数量+
				presenter.increaseQuantity(merchantPosition,goodsPosition);
				break;
			case R.id.tv_iscf_item_shops_cart_goods_sum_txt: //数量编辑
				// The shown quantity prefills the input dialog; the entered value returns through
				// ShopCartCallback with the same two positions.
				String txt = ((TextView) view).getText().toString().trim();
				DialogHelper.showInputDialogWithText(getPageContext(), txt, new ShopCartCallback(this,merchantPosition,goodsPosition));
				break;
		}
	}



}
