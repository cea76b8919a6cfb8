/*
 * Hub page for four entry types: construction team, brand, company and personal. It loads the
 * entry states with LoadMainThread on page load and again on every resume. On a tap it reads
 * mainModel's state string for that type: "-1" opens a fresh application, "0" opens edit mode with
 * "nopay", "1" and "2" only show a toast, and any other value opens edit mode. Brand, company and
 * personal first refuse to open when either of the other two is in state "1" or "2"; construction
 * has no such check. Each application page is started with request code 10.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.entering.EnteringMainModel;

/**
 * 我要入驻
 */
public class EnteringMainActivity extends HHBaseDataActivity implements View.OnClickListener {

	private LinearLayout constructionLayout;//施工队
	private LinearLayout brandLayout;//品牌
	private LinearLayout companyLayout;//公司
	private LinearLayout personalLayout;//个人

	/**
	 * Supplies the state, id, price and rule URL that onClick forwards as extras to each
	 * application page.
	 */
	EnteringMainModel mainModel;

	//加载入驻状态
	private void loadEntryState() {
		new LoadMainThread(this).start();
	}

	private void onLoaded() {

	}


	@Override
	public void initListeners() {
		companyLayout.setOnClickListener(this);
		constructionLayout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		personalLayout.setOnClickListener(this);
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.enter_now);
		return false;
	}

	@Override
	public void initValues() {

	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.page_main_entering, null);
		constructionLayout = (LinearLayout) getViewByID(view, R.id.ll_main_enterning_construction);
		brandLayout = (LinearLayout) getViewByID(view, R.id.ll_main_enterning_brand);
		companyLayout = (LinearLayout) getViewByID(view, R.id.ll_main_enterning_company);
		personalLayout = (LinearLayout) getViewByID(view, R.id.ll_main_enterning_personal);
		return view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			if (requestCode == 10) {
				loadEntryState();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.ll_main_enterning_construction:// 施工队入驻
				intent = new Intent(getPageContext(), ApplyConstructionActivity.class);
				intent.putExtra("rule", mainModel.getConstruction_url());
				intent.putExtra("construction_id", mainModel.getConstruction_id());
				intent.putExtra("construction_entry_price", mainModel.getConstruction_entry_price());
				// Example for the personal case: state "-1" starts a fresh form, "0" starts edit
				// mode without the refusal reason, and "3" falls to the last branch and starts
				// edit mode that shows it.
				if (!"-1".equals(mainModel.getConstruction_entry_state())) {// 至少申请过一次
					if ("0".equals(mainModel.getConstruction_entry_state())) {// 支付完成
						intent.putExtra("isEdit", true);
						intent.putExtra("nopay", true);
					} else if ("1".equals(mainModel.getConstruction_entry_state())) {// 入驻审核通过
						TipManager.getInstance().showToast(getPageContext(), R.string.enter_finished);
						return;
					} else if ("2".equals(mainModel.getConstruction_entry_state())) {// 入驻审核拒绝
						TipManager.getInstance().showToast(getPageContext(), getString(R.string.construct_apply) + getString(R.string.refuesd));
						return;
					} else {// 未提交认证、认证失败
						intent.putExtra("isEdit", true);
					}
				}// 未申请过
				startActivityForResult(intent, 10);
				break;
			case R.id.ll_main_enterning_brand:// 品牌入驻
				// Brand entry is blocked while the company or personal entry is approved ("1") or
				// refused ("2"), with a different toast for each.
				if("1".equals(mainModel.getCompany_entry_state())||"1".equals(mainModel.getIndividual_entry_state())) {
					TipManager.getInstance().showToast(getPageContext(), R.string.can_not_apply_2);
					return;
				}
				if("2".equals(mainModel.getCompany_entry_state())||"2".equals(mainModel.getIndividual_entry_state())) {
					TipManager.getInstance().showToast(getPageContext(), R.string.can_not_apply);
					return;
				}

				intent = new Intent(getPageContext(), ApplyBrandActivity.class);
				intent.putExtra("rule", mainModel.getBrand_entry_url());
				intent.putExtra("brand_entry_id", mainModel.getBrand_entry_id());
				intent.putExtra("brand_entry_price", mainModel.getBrand_entry_price());
				if (!"-1".equals(mainModel.getBrand_entry_state())) {// 至少申请过一次
					if ("0".equals(mainModel.getBrand_entry_state())) {// 支付完成
						intent.putExtra("isEdit", true);
						intent.putExtra("nopay", true);
					} else if ("1".equals(mainModel.getBrand_entry_state())) {// 品牌入驻审核通过
						TipManager.getInstance().showToast(getPageContext(), R.string.enter_finished);
						return;
					} else if ("2".equals(mainModel.getBrand_entry_state())) {// 品牌入驻审核拒绝
						TipManager.getInstance().showToast(getPageContext(), getString(R.string.brand_apply) + getString(R.string.refuesd));
						return;
					} else {// 未提交认证、认证失败
						intent.putExtra("isEdit", true);
					}
				}// 未申请过
				startActivityForResult(intent, 10);
				break;
			case R.id.ll_main_enterning_company:// 公司入驻
				if("1".equals(mainModel.getBrand_entry_state())||"1".equals(mainModel.getIndividual_entry_state())) {
					TipManager.getInstance().showToast(getPageContext(), R.string.can_not_apply_2);
					return;
				}
				if("2".equals(mainModel.getBrand_entry_state())||"2".equals(mainModel.getIndividual_entry_state())) {
					TipManager.getInstance().showToast(getPageContext(), R.string.can_not_apply);
					return;
				}

				intent = new Intent(getPageContext(), ApplyCompanyActivity.class);
				intent.putExtra("rule", mainModel.getCompany_entry_url());
				intent.putExtra("company_entry_id", mainModel.getCompany_entry_id());
				intent.putExtra("company_entry_price", mainModel.getCompany_entry_price());
				if (!"-1".equals(mainModel.getCompany_entry_state())) {// 至少申请过一次
					if ("0".equals(mainModel.getCompany_entry_state())) {// 支付完成
						intent.putExtra("isEdit", true);
						intent.putExtra("nopay", true);
					} else if ("1".equals(mainModel.getCompany_entry_state())) {// 公司入驻审核通过
						TipManager.getInstance().showToast(getPageContext(), R.string.enter_finished);
						return;
					} else if ("2".equals(mainModel.getCompany_entry_state())) {// 公司入驻审核拒绝
						TipManager.getInstance().showToast(getPageContext(), getString(R.string.company_apply) + getString(R.string.refuesd));
						return;
					} else {// 未提交认证、认证失败
						intent.putExtra("isEdit", true);
					}
				}// 未申请过
				startActivityForResult(intent, 10);
				break;
			case R.id.ll_main_enterning_personal:// 个人入驻
				if("1".equals(mainModel.getCompany_entry_state())||"1".equals(mainModel.getBrand_entry_state())) {
					TipManager.getInstance().showToast(getPageContext(), R.string.can_not_apply_2);
					return;
				}
				if("2".equals(mainModel.getBrand_entry_state())||"2".equals(mainModel.getCompany_entry_state())) {
					TipManager.getInstance().showToast(getPageContext(), R.string.can_not_apply);
					return;
				}

				intent = new Intent(getPageContext(), ApplyPersonalActivity.class);
				intent.putExtra("rule", mainModel.getIndividual_entry_url());
				intent.putExtra("individual_entry_id", mainModel.getIndividual_entry_id());
				intent.putExtra("individual_entry_price", mainModel.getIndividual_entry_price());
				if (!"-1".equals(mainModel.getIndividual_entry_state())) {// 至少申请过一次
					if ("0".equals(mainModel.getIndividual_entry_state())) {// 支付完成
						intent.putExtra("isEdit", true);
						intent.putExtra("nopay", true);
					} else if ("1".equals(mainModel.getIndividual_entry_state())) {// 个人入驻审核通过
						TipManager.getInstance().showToast(getPageContext(), R.string.enter_finished);
						return;
					} else if ("2".equals(mainModel.getIndividual_entry_state())) {// 个人入驻审核拒绝
						TipManager.getInstance().showToast(getPageContext(), getString(R.string.personal_apply) + getString(R.string.refuesd));
						return;
					} else {// 未提交认证、认证失败
						intent.putExtra("isEdit", true);
					}
				}// 未申请过
				startActivityForResult(intent, 10);
				break;
		}
	}

	@Override
	public void onPageLoad() {
		loadEntryState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadEntryState();
	}

	@Override
	public void processHandlerMsg(Message msg) {
		switch (msg.what) {
			case 0:
				switch (msg.arg1) {
					case -1:
					case 100001:
						changeLoadState(HHLoadState.FAILED);
						break;
					case 100:
						changeLoadState(HHLoadState.SUCCESS);
						onLoaded();
						break;
					default:
						changeLoadState(HHLoadState.NODATA);
						break;
				}
				break;
		}
	}

}
