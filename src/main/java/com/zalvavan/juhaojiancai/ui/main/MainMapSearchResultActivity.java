/*
 * Offers two ways to pick a place: a keyword POI search whose results fill a list, and a drop-down
 * region picker shown page by page. loadAddresses runs a MainMapRegionLoadTask on a new thread.
 * processHandlerMsg closes the wait dialog and shows the cached page list chosen by msg.what
 * through showAddresses, using msg.arg1 as the level. A result coming back for request code 10 is
 * saved to UserSession and relayed to this screen's caller with RESULT_OK.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.main.PoiAdapter;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.popup2.AddressPopupWindow;
import com.zalvavan.juhaojiancai.model.main.GcChooseAddressModel;

import java.util.List;

public class MainMapSearchResultActivity extends HHBaseActivity implements PoiSearch.OnPoiSearchListener {
    EditText searchInput;
    TextView backView;
    ListView resultList;
    /**
     * Holds the POI list of the latest successful search, the same list given to the adapter.
     */
    List<PoiItem> poiItems;

    @Override
    public void initListeners() {
        // These views are assigned in initView, which must run before this.
        searchInput.addTextChangedListener(new MainMapSearchTextWatcher(this));
        searchButton.setOnClickListener(new MainMapSearchClickListener(this));
        backView.setOnClickListener(new MainMapSearchBackListener(this));
        resultList.setOnItemClickListener(new MainMapSearchItemClickListener(this));
    }

    @Override
    public void initValues() {
        searchButton.setVisibility(View.VISIBLE);
        backView.setText(R.string.cancel);
        searchInput.setHint(R.string.search);
        // Empties the top container so no extra bar sits above this layout's own search bar.
        getTopContainer().removeAllViews();
        resultList.setDividerHeight(1);
        // Closes a soft keyboard that is still open when the screen starts.
        if (isKeyboardShowing()) {
            AndroidUtils.hideSoftInput(getPageContext(), backView);
        }
        // The first page is loaded once and cached; later runs show the cached list without
        // reloading.
        if (firstPageAddresses == null) {
            loadAddresses(PAGE_REGION, "1");
        } else {
            showAddresses(firstPageAddresses, PAGE_REGION);
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.gc_search_result, null);
        searchInput = getViewByID(view, R.id.et_gc_search_key);
        backView = getViewByID(view, R.id.tv_gc_title_right);
        resultList = getViewByID(view, R.id.lv_gc_result_items);
        popupAnchor = getViewByID(view,R.id.ll_search_area);
        searchButton = getViewByID(view,R.id.btn_gc_search);
        return view;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 10 == requestCode) {
            if (data != null) {
                // Copies every field into a fresh intent and saves the point to the session before
                // finishing, so the caller of this screen gets the same result this screen
                // received.
                Intent oData = new Intent();
                double latitude = data.getDoubleExtra("lat", 0);
                double longtait = data.getDoubleExtra("lon", 0);
                oData.putExtra("lat", latitude);
                oData.putExtra("lon", longtait);
                oData.putExtra("province_name", data.getStringExtra("province_name"));
                oData.putExtra("city_name", data.getStringExtra("city_name"));
                String dName = data.getStringExtra("district_name");
                oData.putExtra("district_name", dName);
                UserSession.putString(getPageContext(), "la", latitude + "");
                UserSession.putString(getPageContext(), "lo", longtait + "");
                UserSession.putString(getPageContext(), "district_name", dName);
                setResult(RESULT_OK, oData);
                finish();
            }
        }
    }

    /**
     * 按输入框中的关键字查询第一页 POI
     */
    final void doSearch() {
        // Falls back to the city name saved in the session when none is set.
        if (TextUtils.isEmpty(cityName)) {
            cityName = UserSession.getCityName(getPageContext());
        }
        // Uses the trimmed keyword with empty type and city strings, and asks for 50 results on
        // page 1; the answer arrives in onPoiSearched.
        PoiSearch.Query keywordQuery = new PoiSearch.Query(searchInput.getText().toString().trim(), "", "");
        keywordQuery.setPageSize(50);
        keywordQuery.setPageNum(1);
        PoiSearch search = new PoiSearch(this, keywordQuery);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        // msg.what selects which cached page list to show, and msg.arg1 is passed on as the popup
        // level.
        switch (msg.what) {
            case PAGE_REGION:
                showAddresses(firstPageAddresses, msg.arg1);
                break;
            case PAGE_PROVINCE:
                int secondPageSize = 0;
                if (secondPageAddresses != null) {
                    secondPageSize = secondPageAddresses.size();
                }
                showAddresses(secondPageAddresses, msg.arg1);
                break;
            case PAGE_CITY:
                showAddresses(thirdPageAddresses, msg.arg1);
                break;
        }
    }

    final boolean isKeyboardShowing() {
        // With a 1920 px decor view and a visible frame ending at 1200 px, the difference of 720
        // is nonzero, so this returns true.
        int rootView = this.getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int softKeypadHeight = rootView - r.bottom;
        return softKeypadHeight != 0 ? true : false;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // the wait dialog of a city picked without districts lasts until its search answers
        TipManager.getInstance().dismissDialog();
        // On an error code, a null result or zero pages, a toast is shown and the current list is
        // left unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPageCount() < 1) {
            TipManager.getInstance().showToast(getPageContext(), R.string.no_result);
            return;
        }
        poiItems = poiResult.getPois();
        PoiAdapter poiAdapter = new PoiAdapter(getPageContext(), poiItems);
        // Each successful search builds a new adapter that replaces the previous list.
        resultList.setAdapter(poiAdapter);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Cached lists for the three picker levels, read by processHandlerMsg and initValues.
     */
    List<GcChooseAddressModel> firstPageAddresses;
    List<GcChooseAddressModel> secondPageAddresses;
    List<GcChooseAddressModel> thirdPageAddresses;

    /**
     * Created on first use and reused for every later level.
     */
    AddressPopupWindow addressPopup;

    private LinearLayout popupAnchor;
    private TextView searchButton;

    String title;      // 传给全站统一弹窗控件的标题
    String sortKey;
    String provinceName, cityName, districtName, address;
    String provinceId, cityId, regionName, selectedProvinceId, selectedCityId, keyword, pendingKeyword;

    // 加载页面，异步进程
    final void loadAddresses(int level, String arg) {
        // Each call starts a new thread; the task gets this activity, the argument and the level.
        new Thread(new MainMapRegionLoadTask(this, arg, level)).start();
    }

    /**
     * 展示加载出来的数据，若未初始化弹窗，先初始化
     */
    final void showAddresses(List<GcChooseAddressModel> data, int level) {
        if (addressPopup == null) {
            addressPopup = new AddressPopupWindow(getPageContext());
        }
        // The pick and tab listeners are each built with this level.
        addressPopup.show(getPageContext(), level, regionName, data,
                new MainMapRegionPickListener(this,level),new MainMapRegionTabClickListener(this,level));
        // Drops down directly under the search area with no offset.
        addressPopup.showAsDropDown(popupAnchor, 0, 0);
    }

    /**
     * These three values are the msg.what codes that processHandlerMsg switches on.
     */
    private static final int PAGE_REGION = 1;
    public static final int PAGE_PROVINCE = 2;
    public static final int PAGE_CITY = 3;
}
