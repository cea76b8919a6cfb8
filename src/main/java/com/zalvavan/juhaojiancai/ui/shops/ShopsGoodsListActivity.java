/*
 * Shows a paged, sortable grid of goods, either as a keyword search result titled with the keyword
 * or as a category listing with a search bar and a row of sort tabs. Tab taps, a picked category
 * and pull-to-refresh all go through onRefresh, which resets to page 1 and starts a
 * LoadGoodsListTask on a new thread. Scrolling to the end of the list at rest raises pageIndex and
 * loads the next page. processHandlerMsg reads loadedGoods, totalCount and homeModel to either
 * rebuild goodsList or extend it. The pageLoading and refreshPending flags keep scroll and refresh
 * from starting a second load while one runs.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.adapter.HHMultiItemRowListAdapter;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsGoodsListAdapter;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsClassListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsHomeGoodsListModel;
import com.zalvavan.juhaojiancai.popup.WorkerTypePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 商品列表页面
 */
public class ShopsGoodsListActivity extends HHBaseDataActivity implements
        OnClickListener, HHRefreshListView.OnRefreshListener, OnScrollListener {
    /**
     * Result of the latest load, read by processHandlerMsg: null counts as a failed request and an
     * empty list as no data; this class never assigns it itself.
     */
    List<ShopsGoodsListModel> loadedGoods;
    /**
     * Category choices for the dropdown used when type is 3 or 4; built once from homeModel after
     * the first non-empty load, with an "all" entry put first.
     */
    ArrayList<ShopsGoodsClassListModel> classList;
    /**
     * Read only for its category list, on the first non-empty load when type is 3 or 4.
     */
    ShopsHomeGoodsListModel homeModel;
    /**
     * Sort of the list: "0" default, "1" sales, "2" the class or filter tab, and "3" and "4" the
     * two price directions toggled by the price tab.
     */
    String sortMode;
    /**
     * Next pages are offered, by scrolling and by the footer, only while this equals 30; any other
     * value removes the footer when a load returns.
     */
    int totalCount = 0;
    /**
     * Created on the first filter tap and reused after that.
     */
    WorkerTypePopup classPopup;
    /**
     * Category of the list; set from the intent at start and replaced by a class picked on
     * ShopsGoodsClassActivity.
     */
    String classId;
    /**
     * 1-based page of the current load: reset to 1 by onRefresh and raised by one for each
     * end-of-list load.
     */
    int pageIndex = 1;
    /** Set while a page is loading, so the list settling at its end again asks for no other. */
    private boolean pageLoading = false;
    /** A refresh asked for while a page loads: it runs when that load returns, whose result is dropped. */
    private boolean refreshPending = false;
    /**
     * List rows up to the bottom of the screen, without header and footer; compared with the
     * adapter count to spot the end of the list.
     */
    private int lastVisibleIndex = 0;
    private TextView defaultTab, salesTab, priceTab, classTab;
    TextView filterTab;
    private HHRefreshListView listView;
    /**
     * Makes the category list be built from homeModel only once.
     */
    private boolean firstLoad = true;
    private HHMultiItemRowListAdapter adapter;
    /**
     * Load-more footer, inflated once and then added or removed as totalCount changes.
     */
    private View footerView;
    /**
     * Goods shown in the grid: rebuilt on page 1, appended on later pages, and indexed by
     * openGoodsInfo with the tapped position.
     */
    private List<ShopsGoodsListModel> goodsList;

    @SuppressLint("InflateParams")
    @Override
    public View initView() {
        View headerView = View.inflate(getPageContext(),
                R.layout.shops_goods_list, null);
        listView = getViewByID(headerView, R.id.lv_shops_goods_list_pull_refresh);
        return headerView;
    }

    @SuppressLint("InflateParams")
    @Override
    public boolean initOnCreate() {
        sortMode = "1";
        String keyWords = getIntent().getStringExtra("key_words");
        // Without keywords the page is a category listing: the top bar is replaced by a search bar
        // plus the sort tabs, and initTabHeader sets classId. With keywords only a title is shown
        // and the tabs are never created, so the tab fields stay null.
        if (TextUtils.isEmpty(keyWords)) {
            getTopContainer().removeAllViews();
            View headerView = View.inflate(getPageContext(),
                    R.layout.shops_goods_list_search, null);
            ImageView backImg = getViewByID(headerView,
                    R.id.iv_shops_good_list_search_back);
            TextView searchText = getViewByID(headerView,
                    R.id.tv_shops_good_list_search_content);
            backImg.setOnClickListener(this);
            searchText.setOnClickListener(this);
            getTopContainer().setOrientation(LinearLayout.VERTICAL);
            getTopContainer().addView(headerView);
            initTabHeader();
        } else {
            // Long keywords are cut for the title: a 20-character keyword becomes its first 14
            // characters plus "...", 17 characters in all.
            if (keyWords.length() > 15) {
                keyWords = keyWords.substring(0, 14) + "...";
            }
            setPageTitle(keyWords);
            classId = "0";
        }
        // For a keyword search the class comes from the intent: module_id for type 3 or 4,
        // otherwise class_id, or "0" when class_id is empty.
        if (!TextUtils.isEmpty(keyWords)) {
            String type = getIntent().getStringExtra("type");
            if ("3".equals(type)||"4".equals(type)) {
                classId = getIntent().getStringExtra("module_id");
            } else {
                if (!TextUtils
                        .isEmpty(getIntent().getStringExtra("class_id"))) {
                    classId = getIntent().getStringExtra("class_id");
                } else {
                    classId = "0";
                }
            }
        }
        return false;
    }

    /**
     * Builds the sort tab row, shows the default tab as selected, and sets classId and the labels
     * from the intent. For type 3 or 4 the two right tabs swap roles: classTab is labelled as the
     * filter and sorts with "2", while filterTab is labelled as the class and opens the category
     * popup.
     */
    private void initTabHeader() {
        View headerView = View.inflate(getPageContext(),
                R.layout.shops_goods_list_tab, null);
        getTopContainer().addView(headerView);
        defaultTab = getViewByID(headerView, R.id.tv_shps_goods_list_default);
        salesTab = getViewByID(headerView, R.id.tv_shop_goods_list_sales);
        LinearLayout priceLayout = getViewByID(headerView, R.id.ll_shops_goods_list_price);
        priceTab = getViewByID(headerView, R.id.tv_shops_goods_list_price);
        classTab = getViewByID(headerView, R.id.tv_shops_goods_list_class);
        filterTab = getViewByID(headerView, R.id.tv_shops_goods_list_filter);
        defaultTab.setTextColor(getResources().getColor(R.color.theme_green));
        defaultTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                R.drawable.bottom_line_bg);
        salesTab.setTextColor(getResources().getColor(R.color.gray_text));
        salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                R.drawable.list_item_bg);
        priceTab.setTextColor(getResources().getColor(R.color.gray_text));
        priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.list_item_no, R.drawable.list_item_bg);
        String type = getIntent().getStringExtra("type");
        if ("3".equals(type) || "4".equals(type)) {
            classId = getIntent().getStringExtra("module_id");
            classTab.setText(getString(R.string.goods_filter));
            filterTab.setText(getString(R.string.goods_class));
            filterTab.setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 0));
            filterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_item_id, R.drawable.list_item_bg);
        } else {
            // A class_id from the intent also gives the tab its class_name; without one the class
            // is "0" and the tab keeps the generic label.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("class_id"))) {
                classId = getIntent().getStringExtra("class_id");
                classTab.setText(getIntent().getStringExtra("class_name"));
            } else {
                classId = "0";
                classTab.setText(getString(R.string.goods_class));
            }
            filterTab.setText(getString(R.string.goods_filter));
        }
        defaultTab.setOnClickListener(this);
        classTab.setOnClickListener(this);
        salesTab.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        filterTab.setOnClickListener(this);
    }

    /**
     * Takes the class picked on ShopsGoodsClassActivity; resultCode -1 is Activity.RESULT_OK, and
     * 10 matches the request made by the class tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (-1 == resultCode && requestCode == 10 && data != null) {
            ShopsGoodsClassListModel model = (ShopsGoodsClassListModel) data
                    .getSerializableExtra("classModel");
            classId = model.getClass_id();
            String className = model.getClass_name();
            // Long names are cut for the tab: a 6-character name shows as its first 3 characters
            // plus "..."; names of 4 characters or fewer are kept whole.
            if (className.length() > 4) {
                className = className.substring(0, 3) + "...";
            }
            classTab.setText(className);
            // Reloads from page 1 with the new class behind a blocking loading dialog, which
            // processHandlerMsg dismisses.
            TipManager.getInstance().showDialog(getPageContext(),
                    R.string.is_loading, false);
            onRefresh();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Sort taps change sortMode and go through updateTabs, which restyles the tabs and
        // reloads; type decides which of the class and filter tabs sorts and which picks a
        // category.
        String type = getIntent().getStringExtra("type");
        switch (v.getId()) {
            case R.id.tv_shops_good_list_search_content:
                Intent searchIntent = new Intent(getPageContext(),
                        ShopsSearchGoodsActivity.class);
                searchIntent.putExtra("mainType", getIntent().getStringExtra("type"));
                searchIntent.putExtra("class_id", classId);
                searchIntent.putExtra("merchant_id", getIntent().getStringExtra("merchant_id"));
                startActivity(searchIntent);
                break;
            case R.id.iv_shops_good_list_search_back:
                finish();
                break;
            case R.id.tv_shps_goods_list_default:
                sortMode = "0";
                updateTabs(type);
                break;
            case R.id.tv_shop_goods_list_sales:
                sortMode = "1";
                updateTabs(type);
                break;
            // Price toggles between two sorts: the first tap gives "4", the next "3", then "4"
            // again; coming from any other sort also gives "4".
            case R.id.ll_shops_goods_list_price:
                if ("4".equals(sortMode)) {
                    sortMode = "3";
                } else {
                    sortMode = "4";
                }
                updateTabs(type);
                break;
            // For type 3 or 4 this tab sorts; otherwise it opens the class picker with merchant_id
            // "0", whose result arrives in onActivityResult.
            case R.id.tv_shops_goods_list_class:
                if ("3".equals(type) || "4".equals(type)) {
                    sortMode = "2";
                    updateTabs(type);
                } else {
                    Intent intent = new Intent(getPageContext(),
                            ShopsGoodsClassActivity.class);
                    intent.putExtra("merchant_id", "0");
                    intent.putExtra("from", "1");
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.tv_shops_goods_list_filter:
                if ("3".equals(type) || "4".equals(type)) {
                    // The popup needs the category list, which exists only after the first
                    // non-empty load, so taps before that do nothing.
                    if (classList == null || classList.size() == 0) {
                        return;
                    }
                    if (classPopup == null) {
                        classPopup = new WorkerTypePopup(getPageContext());
                    }
                    classPopup.showWorkerTypes(getPageContext(), classList,
                            "1", new GoodsClassSelectListener(this));
                    classPopup.showAsDropDown(getTopContainer(), 0, 0);
                } else {
                    sortMode = "2";
                    updateTabs(type);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initListeners() {
        listView.setOnRefreshListener(this);
        listView.setOnScrollListener(this);
    }

    /**
     * Loads the next page once the list has come to rest with its last row on screen, but only
     * while totalCount is 30 and no load is running.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (totalCount == 30) {
            if (!pageLoading && lastVisibleIndex == adapter.getCount()
                    && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                // pageIndex is raised before the load so processHandlerMsg, seeing a page above 1,
                // appends to the list instead of rebuilding it.
                pageIndex++;
                onPageLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        listView.setFirstVisibleItem(firstVisibleItem);
        // Example: first row 10, 5 rows visible, one header and one footer give 10 + 5 - 1 - 1 =
        // 13, which equals an adapter count of 13 when the last row is on screen.
        int totalIndex = firstVisibleItem + visibleItemCount;
        lastVisibleIndex = totalIndex - listView.getHeaderViewsCount()
                - listView.getFooterViewsCount();

    }

    /**
     * Every tab change, category pick and pull ends here; it starts a page-1 load or, during a
     * running load, only marks the refresh for later.
     */
    @Override
    public void onRefresh() {
        if (pageLoading) {
            refreshPending = true;
            return;
        }
        pageIndex = 1;
        onPageLoad();
    }

    @Override
    public void onPageLoad() {
        requestGoodsList();
    }

    /**
     * Gathers the query values from the intent, with "" for no keywords and "0" for no district,
     * and runs LoadGoodsListTask on a new thread with this activity.
     */
    private void requestGoodsList() {
        String keyWords = getIntent().getStringExtra("key_words");
        if (TextUtils.isEmpty(keyWords)) {
            keyWords = "";
        }
        String type = getIntent().getStringExtra("type");
        String merchantId = getIntent().getStringExtra("merchant_id");
        String areaId = getIntent().getStringExtra("districtId");
        if (TextUtils.isEmpty(areaId)) {
            areaId = "0";
        }
        String userId = UserSession.getUserId(getPageContext());
        // The flag is set before the thread starts so a scroll or refresh arriving meanwhile sees
        // the load as running; processHandlerMsg clears it.
        pageLoading = true;
        new Thread(new LoadGoodsListTask(this, keyWords, userId, type,
                merchantId, areaId)).start();
    }

    /**
     * Restyles the tabs for the current sortMode and then reloads. Only the selected tab gets the
     * theme colour and underline, and price also shows an arrow for its direction. For type 3 or 4
     * classTab is the tab that sort "2" highlights, otherwise filterTab; the other of the two is
     * left as it is.
     */
    @SuppressWarnings("deprecation")
    private void updateTabs(String type) {
        switch (sortMode) {
            case "0":
                defaultTab.setTextColor(getResources().getColor(
                        R.color.theme_green));
                defaultTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.bottom_line_bg);
                salesTab.setTextColor(getResources().getColor(R.color.gray_text));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.list_item_bg);
                priceTab.setTextColor(getResources().getColor(R.color.gray_text));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.list_item_no, R.drawable.list_item_bg);
                if ("3".equals(type) || "4".equals(type)) {
                    classTab.setTextColor(getResources().getColor(R.color.gray_text));
                    classTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.list_item_bg);
                } else {
                    filterTab.setTextColor(getResources().getColor(R.color.gray_text));
                    filterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.list_item_bg);
                }
                break;
            case "1":
                defaultTab.setTextColor(getResources().getColor(R.color.gray_text));
                defaultTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.list_item_bg);
                salesTab.setTextColor(getResources().getColor(R.color.theme_green));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.bottom_line_bg);
                priceTab.setTextColor(getResources().getColor(R.color.gray_text));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.list_item_no, R.drawable.list_item_bg);
                if ("3".equals(type) || "4".equals(type)) {
                    classTab.setTextColor(getResources().getColor(R.color.gray_text));
                    classTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.list_item_bg);
                } else {
                    filterTab.setTextColor(getResources().getColor(R.color.gray_text));
                    filterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.list_item_bg);
                }
                break;
            case "2":
                defaultTab.setTextColor(getResources().getColor(R.color.gray_text));
                defaultTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.list_item_bg);
                salesTab.setTextColor(getResources().getColor(R.color.gray_text));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.list_item_bg);
                priceTab.setTextColor(getResources().getColor(R.color.gray_text));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.list_item_no, R.drawable.list_item_bg);
                if ("3".equals(type) || "4".equals(type)) {
                    classTab.setTextColor(getResources().getColor(
                            R.color.theme_green));
                    classTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.bottom_line_bg);
                } else {
                    filterTab.setTextColor(getResources().getColor(
                            R.color.theme_green));
                    filterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.bottom_line_bg);
                }
                break;
            case "3":
                defaultTab.setTextColor(getResources().getColor(R.color.gray_text));
                defaultTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.list_item_bg);
                salesTab.setTextColor(getResources().getColor(R.color.gray_text));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.list_item_bg);
                priceTab.setTextColor(getResources().getColor(
                        R.color.theme_green));
                // Sort "3" shows the high arrow on the price tab and sort "4" the low one.
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.list_item_high, R.drawable.bottom_line_bg);
                if ("3".equals(type) || "4".equals(type)) {
                    classTab.setTextColor(getResources().getColor(R.color.gray_text));
                    classTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.list_item_bg);
                } else {
                    filterTab.setTextColor(getResources().getColor(R.color.gray_text));
                    filterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.list_item_bg);
                }
                break;
            case "4":
                defaultTab.setTextColor(getResources().getColor(R.color.gray_text));
                defaultTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.list_item_bg);
                salesTab.setTextColor(getResources().getColor(R.color.gray_text));
                salesTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.list_item_bg);
                priceTab.setTextColor(getResources().getColor(
                        R.color.theme_green));
                priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.list_item_low, R.drawable.bottom_line_bg);
                if ("3".equals(type) || "4".equals(type)) {
                    classTab.setTextColor(getResources().getColor(R.color.gray_text));
                    classTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.list_item_bg);
                } else {
                    filterTab.setTextColor(getResources().getColor(R.color.gray_text));
                    filterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.list_item_bg);
                }
                break;
            default:
                break;
        }
        // Every tab change ends in a reload from page 1 behind a loading dialog.
        TipManager.getInstance().showDialog(getPageContext(),
                R.string.is_loading, false);
        onRefresh();
    }

    @Override
    public void initValues() {

    }

    /**
     * Opens the detail page of the tapped item; given to the row adapter when page 1 is shown.
     */
    private class GoodsItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            openGoodsInfo(position);
        }

    }

    /**
     * Passes the goods id found at position in goodsList; order_source is "2" when the page type
     * is "1", else "1".
     */
    private void openGoodsInfo(int position) {
        Intent intent = new Intent(getPageContext(),
                ShopsGoodsInfoActivity.class);
        intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
        if ("1".equals(getIntent().getStringExtra("type"))) {
            intent.putExtra("order_source", "2");
        } else {
            intent.putExtra("order_source", "1");
        }
        startActivity(intent);
    }

    /**
     * Handles load results under what 0 and text messages under what 100; the loading dialog is
     * dismissed first for any message.
     */
    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                pageLoading = false;
                // The list is left untouched, and the pull indicator stays until the replayed load
                // returns.
                if (refreshPending) {
                    refreshPending = false;
                    onRefresh();
                    break;
                }
                int responceCode = msg.arg1;
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                // The load-more footer goes away once a load ends with totalCount other than 30.
                if (footerView != null && listView.getFooterViewsCount() > 0 && totalCount != 30) {
                    listView.removeFooterView(footerView);
                }

                // On page 1, code 101 shows the no-data state and any other code the failed state;
                // on later pages only a toast shows and pageIndex keeps its raised value.
                if (loadedGoods == null) {
                    if (pageIndex == 1) {
                        if (responceCode == 101) {
                            changeLoadState(HHLoadState.NODATA);
                        } else {
                            changeLoadState(HHLoadState.FAILED);
                        }
                    } else {
                        TipManager.getInstance().showToast(getPageContext(),
                                R.string.load_failed);
                    }
                } else if (loadedGoods.size() == 0) {
                    // An empty page means no data on page 1 and the end of the list afterwards.
                    if (pageIndex == 1) {
                        changeLoadState(HHLoadState.NODATA);
                    } else {
                        TipManager.getInstance().showToast(getPageContext(),
                                R.string.no_more_data);
                    }
                } else {
                    // Page 1 replaces the whole list and builds a new adapter, so a refresh drops
                    // pages loaded before; later pages append to goodsList and notify the existing
                    // adapter.
                    if (pageIndex == 1) {
                        changeLoadState(HHLoadState.SUCCESS);
                        if (goodsList == null) {
                            goodsList = new ArrayList<>();
                        } else {
                            goodsList.clear();
                        }
                        goodsList.addAll(loadedGoods);
                        // The footer is added only when none is attached, so repeated page-1 loads
                        // never stack it.
                        if (totalCount == 30) {
                            if (listView.getFooterViewsCount() == 0) {
                                if (footerView == null) {
                                    footerView = View.inflate(getPageContext(),
                                            R.layout.pull_refresh_footer, null);
                                }
                                listView.addFooterView(footerView);
                            }
                        }
                        ShopsGoodsListAdapter adapter1 = new ShopsGoodsListAdapter(
                                getPageContext(), goodsList);

                        // The goods adapter is wrapped with 2 and a 10dp gap converted to pixels;
                        // item taps reach GoodsItemClickListener.
                        adapter = new HHMultiItemRowListAdapter(
                                getPageContext(), adapter1, 2,
                                DensityUtils.dip2px(getPageContext(), 10.0f),
                                new GoodsItemClickListener());
                        listView.setAdapter(adapter);
                    } else {
                        goodsList.addAll(loadedGoods);
                        adapter.notifyDataSetChanged();
                    }
                    String type = getIntent().getStringExtra("type");
                    // For type 3 or 4 the first non-empty load builds the popup's category list
                    // from homeModel, with an "all" entry for module_id first; firstLoad stops it
                    // being added again.
                    if (("3".equals(type) || "4".equals(type)) && firstLoad) {
                        classList = homeModel.getClass_list();
                        ShopsGoodsClassListModel model = new ShopsGoodsClassListModel();
                        model.setClass_id(getIntent().getStringExtra("module_id"));
                        model.setClass_name(getString(R.string.all));
                        classList.add(0, model);
                        firstLoad = false;
                    }
                }
                break;
            // Shows msg.obj as text unless arg1 is -1, when a fixed string resource is shown
            // instead.
            case 100:
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), R.string.patient);
                }
                break;
            default:
                break;
        }
    }

}
