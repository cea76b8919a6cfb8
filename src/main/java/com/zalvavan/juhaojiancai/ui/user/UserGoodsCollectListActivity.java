/*
 * Shows a paged list, 30 items per page, of either the user's favourite goods (type 1) or their
 * track list (any other type), chosen by the type intent extra. A top-right button toggles an edit
 * mode that reveals a bottom bar with select-all and delete buttons. In edit mode a row tap
 * toggles that item's check flag; otherwise it opens the goods detail page. loadPage fetches and
 * parses one page and posts handler code 2 for an empty result or code 3 to reset the select-all
 * label. Delete joins the checked ids with "|" and asks for confirmation; deleteGoods runs the
 * request on a new thread, and reply code 1 leaves edit mode and reloads.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.user.UserCollectGoodsAdapter;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.model.UserGoodsCollectModel;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import java.util.List;

/**
 * 用户收藏和足迹列表
 */
public class UserGoodsCollectListActivity extends
		HHBaseRefreshListViewActivity<UserGoodsCollectModel> implements
		OnClickListener {
	TextView selectAllButton;
	private TextView deleteButton;
	/**
	 * Given to the adapter when it is created and kept in step through setIsShowCheck when
	 * toggled.
	 */
	private boolean editMode = false;
	private UserCollectGoodsAdapter goodsAdapter;
	/**
	 * Read in loadPage: when it is true in edit mode, every item of a newly loaded page starts
	 * checked.
	 */
	boolean selectAll;
	/**
	 * 1 selects favourites and anything else selects tracks; it is overwritten from the type extra
	 * in requestData.
	 */
	int listType = 1;
	/**
	 * Holds only the last page parsed by loadPage.
	 */
	private List<UserGoodsCollectModel> goodsList;// 集合

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the goods detail page started in onItemSelected; returning with RESULT_OK reloads
		// the list.
		if (resultCode == RESULT_OK && requestCode == 0) {

			onRefresh();
		}
	}

	@Override
	public void initValues() {
		super.initValues();
		DefaultTopView header = (DefaultTopView) getTopManager()
				.getTopView();
		// The label text doubles as the mode flag: onClick compares it with the edit string to
		// decide which way to toggle.
		header.getMoreTextView().setText(R.string.edit);

		header.getMoreTextView().setTextColor(getResources().getColor(R.color.app_text_color_dark_gray));
		header.getMoreLayout().setOnClickListener(this);
		View view = View.inflate(getPageContext(), R.layout.ui_user_collect_goods_bottom,
				null);
		selectAllButton = (TextView) getViewByID(view, R.id.tv_ucgb_all);
		deleteButton = (TextView) getViewByID(view, R.id.tv_ucgb_delete);
		// The bottom bar starts hidden and is shown only while editing.
		getBottomContainer().addView(view);
		getBottomContainer().setVisibility(View.GONE);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		selectAllButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected BaseAdapter createAdapter(List<UserGoodsCollectModel> list) {
		// editMode is captured when the adapter is created, and later toggles reach the adapter
		// through setIsShowCheck.
		goodsAdapter = new UserCollectGoodsAdapter(getPageContext(), list,
				editMode);
		return goodsAdapter;
	}

	@Override
	protected int getPageSize() {
		return 30;
	}

	@Override
	protected void onItemSelected(int position) {
		// 判断是否处于编辑状态
		if (!editMode) {
			// 界面跳转到商品详情页
			Intent intent = new Intent(getPageContext(),
					ShopsGoodsInfoActivity.class);
			intent.putExtra("goods_id", getData().get(position).getGoods_id());
			intent.putExtra("order_source", "1");
			startActivityForResult(intent, 0);

		} else {
			// Flips the tapped item, then counts all checked items to keep the label in sync. For
			// example, with 3 items and 2 checked, checking the third makes 3 equal the size, so
			// the label becomes cancel.
			if (getData().get(position).isCheck()) {
				getData().get(position).setCheck(false);
			} else {
				getData().get(position).setCheck(true);
			}
			int selectNum = 0;
			for (UserGoodsCollectModel list : getData()) {
				if (list.isCheck()) {
					selectNum++;
				}
			}
			LogUtils.log("Lyb", "selectNum==" + selectNum);
			if (selectNum == getData().size()) {
				selectAllButton.setText(R.string.cancel);
			} else {
				selectAllButton.setText(R.string.check_all);
			}
			// 设置数据更新适配器
			goodsAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 获取数据的方法
	 */
	@Override
	protected List<UserGoodsCollectModel> loadPage(int pageIndex) {
		String json = null;
		// For favourites with response code 100, a page is pre-checked when editing with selectAll
		// set; on the first page without that condition, message 3 resets the select-all label.
		if (1 == listType) {
			json = UserApi2.getGoodsCollectionList(UserSession.getUserId(getPageContext()), pageIndex);
			goodsList = JsonParseUtils.parseList(UserGoodsCollectModel.class, json);
			if (100 == ResponseCodeParser.getResponseCode(json)) {
				if (pageIndex > 1) {
					if (editMode && selectAll) {
						for (int i = 0; i < goodsList.size(); i++) {
							goodsList.get(i).setCheck(true);
						}
					}
				} else {
					// 只有在编辑类型并且一定要是点下了全选的按钮，才让其选中
					if (editMode && selectAll) {
						for (int i = 0; i < goodsList.size(); i++) {
							goodsList.get(i).setCheck(true);
						}
					} else {
						ResponseParser.sendHandlerMessage(getHandler(), 3, 0, "");
					}
				}
			}
		} else {
			json = UserApi2.getTracksList(UserSession.getUserId(getPageContext()), pageIndex);
			goodsList = JsonParseUtils.parseList(UserGoodsCollectModel.class, json);
		}

		// Code 101 from either list posts message 2, which hides the edit button and shows the
		// no-data state; the parsed list is still returned.
		if (101 == ResponseCodeParser.getResponseCode(json)) {

			ResponseParser.sendHandlerMessage(getHandler(), 2, 0, "");
		}
		return goodsList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hh_ll_top_more:
			// 点击右上角编辑或者完成
			DefaultTopView header = (DefaultTopView) getTopManager()
					.getTopView();
			if (header.getMoreTextView().getText()
					.equals(getString(R.string.edit))) {
				editMode = true;
				getBottomContainer().setVisibility(View.VISIBLE);
				header.getMoreTextView().setText(
						R.string.finish);
			} else {// 如果此时是完成的状态
				// Leaving edit mode clears every check flag, so the next edit session starts with
				// nothing selected.
				editMode = false;
				header.getMoreTextView().setText(R.string.edit);
				getBottomContainer().setVisibility(View.GONE);
				// 先将选中状态都变成false ;再改变相应的界面
				for (int iCh = 0; iCh < getData().size(); iCh++) {
					getData().get(iCh).setCheck(false);
				}
				selectAllButton.setText(R.string.check_all);
			}
			// 设置数据切换适配器
			goodsAdapter.setIsShowCheck(editMode);
			// 设置数据更新适配器
			goodsAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_ucgb_all:
			// 点击全选或者取消
			String text = selectAllButton.getText().toString();
			boolean checkAll = true;
			// The label decides the action: check_all checks every loaded item and changes the
			// label to cancel, while any other label unchecks all items.
			if (text.equals(getString(R.string.check_all))) {// 点击为全选
				selectAllButton.setText(R.string.cancel);
			} else {
				selectAllButton.setText(R.string.check_all);
				checkAll = false;
			}

			for (int iCh = 0; iCh < getData().size(); iCh++) {
				// 根据集合的选中状态改变列表的显示
				getData().get(iCh).setCheck(checkAll);
			}
			// 设置数据更新适配器
			goodsAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_ucgb_delete:
			// 点击删除按钮
			String ids = "";
			for (UserGoodsCollectModel goodModel : getData()) {
				if (goodModel.isCheck()) {
					if (TextUtils.isEmpty(ids)) {
						if (listType == 1) {
							ids = goodModel.getUsergoodscollection_id();
						} else {
							ids = goodModel.getTracks_id();
						}
					} else {
						if (listType == 1) {
							ids = ids + "|" + goodModel.getUsergoodscollection_id();
						} else {
							ids = ids + "|" + goodModel.getTracks_id();
						}
					}
				}
			}

			// With nothing checked the string stays empty, so only a toast is shown and no dialog
			// opens.
			if (TextUtils.isEmpty(ids)) {
				TipManager.getInstance().showToast(
						getPageContext(),
						R.string.have_not_choose);
				return;
			}

			confirmDelete(ids);
			break;
		default:
			break;
		}
	}

	@Override
	public void processHandlerMsg(Message msg) {
		// The base class handles the message first, and the wait dialog is dismissed for every
		// code.
		super.processHandlerMsg(msg);
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		// Code 1 follows a deletion: the server text is shown, the list reloads through onRefresh,
		// and edit mode ends with the label reset, the flag cleared and the bottom bar hidden.
		case 1:
			DefaultTopView header = (DefaultTopView) getTopManager()
					.getTopView();
			header.getMoreTextView().setText(R.string.edit);
			TipManager.getInstance().showToast(getPageContext(),
					msg.obj.toString());
			onRefresh();
			editMode = false;
			getBottomContainer().setVisibility(View.GONE);
			break;
		// Code 2 means an empty list, so the edit button is hidden along with showing the no-data
		// state.
		case 2:
			((DefaultTopView) getTopManager().getTopView()).getMoreLayout().setVisibility(View.GONE);
			changeLoadState(HHLoadState.NODATA);
			break;
		case 3:
			// Guarded because the button is only created in initValues.
			if (selectAllButton != null) {
				selectAllButton.setText(R.string.check_all);
			}
			break;
		case 100:
			if (-1 == msg.arg1) {
				TipManager.getInstance().showToast(getPageContext(),
						R.string.net_error);
			} else {
				TipManager.getInstance().showToast(getPageContext(),
						msg.obj.toString());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void requestData() {
		// loadPage and the delete branch both read listType; a missing extra defaults to
		// favourites.
		listType = getIntent().getIntExtra("type", 1);
		if (1 == listType) {
			setPageTitle(R.string.my_user_collect_goods);
		} else {
			setPageTitle(R.string.hint_user_goods_foot);
		}
		getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA,
				new RetryLoadClickListener(this), false);
	}

	/**
	 * 删除商品
	 */
	void deleteGoods(String ids) {
		// processHandlerMsg dismisses this dialog when the thread's reply arrives.
		TipManager.getInstance().showDialog(getPageContext(),
				R.string.wait);
		new Thread(new LoadGoodsListRunnable( UserGoodsCollectListActivity.this, ids)).start();
	}

	private void confirmDelete(final String ids) {

		DialogHelper.showConfirmDialog(getPageContext(),
				getString(R.string.confirm_delete), new GoodsCollectConfirmListener(this, ids),
				new DismissDialogListener(this), true);
	}
}
