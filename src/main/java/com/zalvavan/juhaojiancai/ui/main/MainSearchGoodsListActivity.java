/*
 * Shows goods search results as a paged list of two goods per row, with a sort and class filter
 * bar above it. A load starts a MainSearchGoodsLoadTask thread with the search keyword. It returns
 * through processHandlerMsg to handleGoodsResult, which reads newGoodsList and homeGoodsModel and
 * either replaces the list (page 1) or appends to it. The pageLoading and refreshPending flags put
 * loads in order: a refresh asked for during a load waits for that load to return. A next page
 * loads only when the last page was full, meaning pageSize is 30. Without a keyword the page gets
 * a search header and the filter bar; with one, the keyword becomes the title and there is no
 * filter bar.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.adapter.HHMultiItemRowListAdapter;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsGoodsListAdapter;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsClassListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsHomeGoodsListModel;
import com.zalvavan.juhaojiancai.popup.WorkerTypePopup;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsSearchGoodsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the header buttons and filter tabs, and as the
 * pull-to-refresh and scroll listener of the goods list.
 */
public class MainSearchGoodsListActivity extends HHBaseDataActivity implements View.OnClickListener, HHRefreshListView.OnRefreshListener, AbsListView.OnScrollListener {


    /**
     * Created on the first class tab click in type 3 or 4 and reused after that.
     */
    WorkerTypePopup classPopup;
    private TextView comprehensiveTab;
    /**
     * In type 3 or 4 this tab opens the class popup; in other types it is a sort tab that sets
     * sortType "2".
     */
    TextView classFilterTab;
    private TextView salesTab;
    private TextView priceTab;
    /**
     * Shows the class name; in type 3 or 4 it is labelled as a sort tab and sets sortType "2" when
     * clicked.
     */
    private TextView classNameTab;
    private HHRefreshListView refreshListView;


    /**
     * Rebuilt on each page-1 result around a new ShopsGoodsListAdapter; later pages only notify it
     * of the change.
     */
    private HHMultiItemRowListAdapter goodsAdapter;

    /**
     * Page 1 replaces its contents and later pages append. openGoodsDetail indexes into it by
     * click position.
     */
    private List<ShopsGoodsListModel> goodsList;
    /**
     * Reset to 1 by onRefresh and incremented by onScrollStateChanged; handleGoodsResult uses
     * pageIndex == 1 to choose between replacing and appending.
     */
    int pageIndex = 1;
    /** Set while a page is loading, so the list settling at its end again asks for no other. */
    private boolean pageLoading = false;
    /** A refresh asked for while a page loads: it runs when that load returns, whose result is dropped. */
    private boolean refreshPending = false;
    /**
     * Only the value 30 counts as a full page: then the footer stays and scrolling to the end asks
     * for the next page. Any other value, including the initial 0, removes the footer and stops
     * paging.
     */
    int pageSize = 0;

    /**
     * Count of data rows up to the last visible one, with header and footer views taken out;
     * compared to goodsAdapter.getCount() to detect the end of the list.
     */
    private int lastVisibleIndex = 0;
    /**
     * Picks the highlighted tab in updateFilterTabs: "0" comprehensive, "1" sales, "2" the
     * class-side tab, "3" and "4" the two price states.
     */
    String sortType;
    private View footerView;
    /**
     * Built once, from homeGoodsModel, for type 3 or 4, with an all-goods entry at index 0; the
     * class popup does nothing while it is null or empty.
     */
    ArrayList<ShopsGoodsClassListModel> classList;
    /**
     * Set to module_id for type 3 or 4, to the class_id extra or "0" for other types, and to "0"
     * for a keyword search.
     */
    String classId;
    ShopsHomeGoodsListModel homeGoodsModel;

    /**
     * Latest page result: null counts as failure, and an empty list means no data (page 1) or no
     * more data (later pages).
     */
    List<ShopsGoodsListModel> newGoodsList;

    /**
     * Stays true until the first successful result builds classList, so the all-goods entry is
     * inserted only once across refreshes.
     */
    private boolean classListPending = true;


    @Override
    public void onPageLoad() {
        loadSearchGoods();

    }

    /**
     * 加载商铺搜索商品
     */
    private void loadSearchGoods() {
        // A null or empty keyword is passed on as "" so the task always gets a string.
        String keyWords = getIntent().getStringExtra("key_words");
        if (TextUtils.isEmpty(keyWords)) {
            keyWords = "";
        }
        // Set before the thread starts, so scroll events and refreshes that arrive during the load
        // already see it.
        pageLoading = true;
        new Thread(new MainSearchGoodsLoadTask(this, keyWords)).start();
    }

    /**
     * 初始化筛选栏
     */
    private void initFilterBar() {
        // Added to the top container after the search header, which initOnCreate placed there
        // first.
        View headerView = View.inflate(getPageContext(), R.layout.layout_comprehensive_bar_shops, null);
        getTopContainer().addView(headerView);
        comprehensiveTab = (TextView) getViewByID(headerView, R.id.tv_shops_comprehensive_comprehensive);
        classFilterTab = (TextView) getViewByID(headerView, R.id.tv_shops_comprehensive_class);
        salesTab = (TextView) getViewByID(headerView, R.id.tv_shops_comprehensive_sales_volume);
        LinearLayout sortButton = (LinearLayout) getViewByID(headerView,R.id.ll_shops_comprehensive_sort);
        priceTab = (TextView) getViewByID(headerView, R.id.tv_shops_comprehensive_price);
        classNameTab = (TextView) getViewByID(headerView, R.id.tv_shops_comprehensive_tab3_text);
        // Starts with the comprehensive tab highlighted (font_color66, up arrow) and the others
        // dimmed; updateFilterTabs redraws all of them on each sort change.
        comprehensiveTab.setTextColor(getResources().getColor(R.color.font_color66));
        comprehensiveTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_up);

        salesTab.setTextColor(getResources().getColor(R.color.font_color11));
        salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
        priceTab.setTextColor(getResources().getColor(R.color.font_color11));
        priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_normal, R.drawable.ic_icon_arrow_down);

        String type = getIntent().getStringExtra("type");
        // Types "3" and "4" swap the roles of the two class tabs: classFilterTab becomes a
        // dropdown with a list icon, and classNameTab is relabelled as the comprehensive sort tab.
        if ("3".equals(type) || "4".equals(type)) {
            classId = getIntent().getStringExtra("module_id");
            classNameTab.setText(getString(R.string.comprehensive));
            classFilterTab.setText(getString(R.string.full_class));
            classFilterTab.setCompoundDrawablePadding(com.albetia.hhbaseutils.DensityUtils.dip2px(getPageContext(), 0.0F));
            classFilterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.choice_list, R.drawable.ic_icon_arrow_down);
        } else {
            // Other types use a preset class when the class_id extra is present; otherwise they
            // fall back to "0" with the full-class label.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("class_id"))) {
                classId = getIntent().getStringExtra("class_id");
                classNameTab.setText(getIntent().getStringExtra("class_name"));
            } else {
                classId = "0";
                classNameTab.setText(getString(R.string.full_class));
            }
            classFilterTab.setText(getString(R.string.comprehensive));

        }
        comprehensiveTab.setOnClickListener(this);
        // Clicks on classNameTab only take effect in type 3 or 4; onClick ignores them otherwise.
        classNameTab.setOnClickListener(this);
        salesTab.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        classFilterTab.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        //设置刷新监听接口
        refreshListView.setOnRefreshListener(this);
        //滚动监听
        refreshListView.setOnScrollListener(this);
    }

    @Override
    public boolean initOnCreate() {
        // Sorting starts as "1" (sales) before the first load.
        sortType = "1";
        String keyWords = getIntent().getStringExtra("key_words");
        // No keyword means a class browse: the top container is replaced with a back and search
        // header, and then the filter bar is added.
        if (TextUtils.isEmpty(keyWords)) {
            getTopContainer().removeAllViews();
            View headerView = View.inflate(getPageContext(), R.layout.layout_shops_main_header_search, null);
            ImageView backBtn = (ImageView) getViewByID(headerView, R.id.iv_shops_main_back);
            TextView searchBtn = (TextView) getViewByID(headerView, R.id.tv_shops_main_search);
            backBtn.setOnClickListener(this);
            searchBtn.setOnClickListener(this);
            getTopContainer().setOrientation(LinearLayout.VERTICAL);
            getTopContainer().addView(headerView);
            initFilterBar();
        } else {
            // Titles longer than 15 characters are cut to the first 14 plus "..."; for example, a
            // 20-character keyword shows as 14 characters plus "...", while a 15-character one
            // shows in full.
            setPageTitle(keyWords.length() > 15 ? keyWords.substring(0, 14) + "..." : keyWords);
            // A keyword search has no filter bar, so the filter tab fields stay null on this path.
            classId = "0";
        }
        // Clicking the no-data view calls MainSearchGoodsRetryListener.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new MainSearchGoodsRetryListener(this), false);

        return false;
    }


    @Override
    public void initValues() {

    }


    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.common_refresh_gridview, null);
        refreshListView = (HHRefreshListView) getViewByID(view, R.id.gv_com);
        return view;
    }


    @Override
    public void onClick(View v) {
        // The type extra is read on each click because several tabs behave differently in type 3
        // or 4.
        String type = getIntent().getStringExtra("type");
        switch (v.getId()) {
            case R.id.iv_shops_main_back:
                finish();
                break;
            case R.id.ll_shops_comprehensive_sort://价格升降序切换
                // Alternates between "4" and "3"; coming from any other sort it goes to "4" first,
                // so sales "1" → "4" → "3" → "4".
                if ("4".equals(sortType)) {
                    sortType = "3";
                } else {
                    sortType = "4";
                }
                updateFilterTabs(type);
                break;
            case R.id.tv_shops_comprehensive_comprehensive:
                sortType = "0";
                updateFilterTabs(type);
                break;
            case R.id.tv_shops_comprehensive_sales_volume:
                sortType = "1";
                updateFilterTabs(type);
                break;
            case R.id.tv_shops_comprehensive_tab3_text:
                // Outside type 3 or 4 this tab has no sorting role and the click does nothing.
                if ("3".equals(type) || "4".equals(type)) {
                    sortType = "2";
                    updateFilterTabs(type);
                }
                break;
            case R.id.tv_shops_comprehensive_class:
                // In type 3 or 4 the tab opens the class popup below the top container; in other
                // types it sorts by "2".
                if ("3".equals(type) || "4".equals(type)) {
                    if (classList == null || classList.size() == 0) {
                        return;
                    }
                    if (classPopup == null) {
                        classPopup = new WorkerTypePopup(getPageContext());
                    }

                    // GoodsClassSelectListener receives the class the user picks from the popup.
                    classPopup.showWorkerTypes(getPageContext(), classList, "1", new GoodsClassSelectListener(this));
                    classPopup.showAsDropDown(getTopContainer(), 0, 0);
                } else {
                    sortType = "2";
                    updateFilterTabs(type);
                }
                break;
            case R.id.tv_shops_main_search:
                Intent intent = new Intent(getPageContext(), ShopsSearchGoodsActivity.class);
                // Opens the search page with type "51".
                intent.putExtra("type", "51");
                startActivity(intent);
                break;
        }
    }

    /**
     * 更新筛选栏
     */
    private void updateFilterTabs(String type) {
        //这里改变颜色
        int temp = -1;
        // Maps sortType to a tab case: "0"→0 comprehensive, "4"→1 price with the red icon, "3"→2
        // price with the green icon, "1"→3 sales, "2"→4 class tab. Any other value leaves -1, so
        // no tab is redrawn, but the list still reloads.
        switch (sortType) {
            case "0":
                temp = 0;
                break;
            case "1":
                temp = 3;
                break;
            case "2":
                temp = 4;
                break;
            case "3":
                temp = 2;
                break;
            case "4":
                temp = 1;
                break;
            default:
                break;
        }
        // In each case the chosen tab gets font_color66 and an up arrow, and every other tab gets
        // font_color11 and a down arrow.
        switch (temp) {
            case 0:
                comprehensiveTab.setTextColor(getResources().getColor(R.color.font_color66));
                comprehensiveTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_up);
                salesTab.setTextColor(getResources().getColor(R.color.font_color11));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                priceTab.setTextColor(getResources().getColor(R.color.font_color11));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_normal, R.drawable.ic_icon_arrow_down);
                // The class-side tab is classNameTab in type 3 or 4 and classFilterTab otherwise,
                // matching the roles set in initFilterBar.
                if ("3".equals(type) || "4".equals(type)) {
                    classNameTab.setTextColor(getResources().getColor(R.color.font_color11));
                    classNameTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                } else {
                    classFilterTab.setTextColor(getResources().getColor(R.color.font_color11));
                    classFilterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                }
                break;
            case 1:
                comprehensiveTab.setTextColor(getResources().getColor(R.color.font_color11));
                comprehensiveTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                salesTab.setTextColor(getResources().getColor(R.color.font_color11));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                priceTab.setTextColor(getResources().getColor(R.color.font_color66));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_normal, R.drawable.ic_icon_arrow_up);
                if ("3".equals(type) || "4".equals(type)) {
                    classNameTab.setTextColor(getResources().getColor(R.color.font_color11));
                    classNameTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                } else {
                    classFilterTab.setTextColor(getResources().getColor(R.color.font_color11));
                    classFilterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                }

                break;
            case 2:
                comprehensiveTab.setTextColor(getResources().getColor(R.color.font_color11));
                comprehensiveTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                salesTab.setTextColor(getResources().getColor(R.color.font_color11));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                priceTab.setTextColor(getResources().getColor(R.color.font_color66));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_normal, R.drawable.ic_icon_arrow_up);
                if ("3".equals(type) || "4".equals(type)) {
                    classNameTab.setTextColor(getResources().getColor(R.color.font_color11));
                    classNameTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                } else {
                    classFilterTab.setTextColor(getResources().getColor(R.color.font_color11));
                    classFilterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                }
                break;
            case 3:
                comprehensiveTab.setTextColor(getResources().getColor(R.color.font_color11));
                comprehensiveTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                salesTab.setTextColor(getResources().getColor(R.color.font_color66));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_up);
                priceTab.setTextColor(getResources().getColor(R.color.font_color11));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_normal, R.drawable.ic_icon_arrow_down);

                if ("3".equals(type) || "4".equals(type)) {
                    classNameTab.setTextColor(getResources().getColor(R.color.font_color11));
                    classNameTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                } else {
                    classFilterTab.setTextColor(getResources().getColor(R.color.font_color11));
                    classFilterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                }
                break;
            case 4:
                comprehensiveTab.setTextColor(getResources().getColor(R.color.font_color11));
                comprehensiveTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                salesTab.setTextColor(getResources().getColor(R.color.font_color11));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_down);
                priceTab.setTextColor(getResources().getColor(R.color.font_color11));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_normal, R.drawable.ic_icon_arrow_down);
                if ("3".equals(type) || "4".equals(type)) {
                    classNameTab.setTextColor(getResources().getColor(R.color.font_color66));
                    classNameTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_up);
                } else {
                    classFilterTab.setTextColor(getResources().getColor(R.color.font_color66));
                    classFilterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_icon_arrow_up);
                }
                break;
        }
        // The loading dialog is closed at the start of processHandlerMsg when the load replies.
        com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), R.string.data_loading, false);
        // Reloads from page 1 with the new sortType; if a load is already running, onRefresh
        // defers the reload until that load returns.
        onRefresh();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Every message closes the loading dialog, whatever its kind.
        com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0://处理数据
                // Cleared before the pending check, so the deferred onRefresh below is not
                // deferred again.
                pageLoading = false;
                // The returned result is dropped in favour of a fresh page-1 load. For example,
                // changing the sort while page 3 loads means page 3 is never appended.
                if (refreshPending) {
                    refreshPending = false;
                    onRefresh();
                    break;
                }
                // arg1 is the task's result code; 101 on a null first page shows the no-data state
                // instead of the failure state.
                int resultCode = msg.arg1;
                handleGoodsResult(resultCode);
                break;
            case 100://错误提示
                // arg1 -1 shows a fixed data-exception text; otherwise msg.obj is used as the
                // message string.
                if (-1 == msg.arg1) {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.net_error_data_exception);
                } else {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                }

                break;
        }
    }

    private void openGoodsDetail(int position) {
        Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
        // Takes position as an index into goodsList, so positions must match the order in which
        // pages were appended.
        intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
        // order_source is "2" for type "1" and "1" for every other type, including a missing type.
        intent.putExtra("order_source", "1".equals(getIntent().getStringExtra("type")) ? "2" : "1");
        startActivity(intent);
    }

    private void handleGoodsResult(int resultCode) {
        if (refreshListView != null) {
            // Stops the pull-to-refresh indicator whatever the outcome.
            refreshListView.onRefreshComplete();
        }
        // A page that is not full (pageSize not 30) removes the load-more footer, marking the end
        // of the list.
        if (footerView != null && refreshListView.getFooterViewsCount() > 0 && pageSize != 30) {
            //去掉底部加载更多
            refreshListView.removeFooterView(footerView);
        }
        // A null result on page 1 becomes NODATA for code 101 and FAILED for anything else; on
        // later pages only a toast is shown and the rows already loaded stay.
        if (newGoodsList == null) {
            if (pageIndex == 1) {
                if (resultCode == 101) {
                    changeLoadState(HHLoadState.NODATA);
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
            } else {
                com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.data_exception);
            }
        } else if (newGoodsList.size() == 0) {
            if (pageIndex == 1) {
                changeLoadState(HHLoadState.NODATA);
            } else {
                com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.have_no_more_data);
            }
        } else {
            // Page 1 success reuses the goodsList object, clearing it, so the new adapter and any
            // old references share one list.
            if (pageIndex == 1) {
                changeLoadState(HHLoadState.SUCCESS);
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                } else {
                    goodsList.clear();
                }
                goodsList.addAll(newGoodsList);
                // The footer is inflated once and re-added only when it is absent, so repeated
                // refreshes never stack two footers.
                if (pageSize == 30 && refreshListView.getFooterViewsCount() == 0) {
                    if (footerView == null) {
                        //实例化底部加载更多
                        footerView = View.inflate(getPageContext(), R.layout.footer_for_more, null);
                    }
                    refreshListView.addFooterView(footerView);
                }
                ShopsGoodsListAdapter shopsGoodsListAdapter = new ShopsGoodsListAdapter(getPageContext(), goodsList);
                // Groups two goods per row with 10dp spacing; clicks go to GoodsItemClickListener.
                goodsAdapter = new HHMultiItemRowListAdapter(getPageContext(), shopsGoodsListAdapter, 2, com.albetia.hhbaseutils.DensityUtils.dip2px(getPageContext(), 10.0F), new GoodsItemClickListener());
                refreshListView.setAdapter(goodsAdapter);
            } else {
                // Later pages append to goodsList and only notify the existing adapter, so the
                // scroll position is kept.
                goodsList.addAll(newGoodsList);
                //加载更多数据
                goodsAdapter.notifyDataSetChanged();
            }
            String type = getIntent().getStringExtra("type");
            // Runs only for type 3 or 4 after a non-empty result, and builds classList from
            // homeGoodsModel.
            if (("3".equals(type) || "4".equals(type)) && classListPending) {//首次加载时在分类列表首位加入"全部商品"
                classList = homeGoodsModel.getClass_list();
                ShopsGoodsClassListModel model = new ShopsGoodsClassListModel();
                model.setClass_id(getIntent().getStringExtra("module_id"));
                model.setClass_name(getString(R.string.all_goods));
                classList.add(0, model);
                classListPending = false;
            }

        }
    }

    @Override
    public void onRefresh() {
        // While a load is running, only a note is kept; processHandlerMsg starts the refresh when
        // that load returns.
        if (pageLoading) {
            refreshPending = true;
            return;
        }
        pageIndex = 1;
        onPageLoad();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Passes the first visible row to the refresh view for its own use.
        refreshListView.setFirstVisibleItem(firstVisibleItem);
        // 如果有底部视图 需要减去
        lastVisibleIndex = firstVisibleItem + visibleItemCount
                - refreshListView.getHeaderViewsCount() - refreshListView.getFooterViewsCount();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // 当后一页所有数据加载完成
        if (!pageLoading && pageSize == 30 && lastVisibleIndex == goodsAdapter.getCount()) {
            // 停止滚动状态
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Incremented before the load so the task asks for the next page;
                // handleGoodsResult then appends because pageIndex is no longer 1.
                pageIndex++;
                //加载下一页数据
                onPageLoad();
            }
        }
    }



    /**
     * Forwards the click position unchanged to openGoodsDetail.
     */
    private class GoodsItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            openGoodsDetail(position);
        }
    }

}
