/*
 * Drives the home screen: a fixed top bar with search, district, share and scan actions sits above
 * a pull-to-refresh list. The list header holds a banner, a module grid, a new-user image and
 * horizontal rows of recommended, liked, rush-buy and group goods, and the paged special goods
 * follow below. loadPageData starts a background task, and processHandlerMsg receives results:
 * code 100 on message 0 leads to bindHomeData, which fills every header section from pageModel and
 * resets or extends goodsList. Message 1 stores districtId and reloads from page 1. Stopping a
 * scroll at the end loads the next page, and a countdown timer tracks the rush-buy period until
 * the fragment is destroyed.
 */
package com.zalvavan.juhaojiancai.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.adapter.HHMultiItemRowListAdapter;
import com.albetia.hhbaseutils.frag.HHBaseDataFragment;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.view.HHAtMostGridView;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.zalvavan.huahansoftcustomviewutils.banner.view.BannerView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.main.MainGoodsAdapter;
import com.zalvavan.juhaojiancai.adapter.main.MainModuleAdapter;
import com.zalvavan.juhaojiancai.common.CommonUtils;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.common.banner.AdBannerClickListener;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.BaseAdModel;
import com.zalvavan.juhaojiancai.model.event.EventMessage;
import com.zalvavan.juhaojiancai.model.main.MainGoodsModel;
import com.zalvavan.juhaojiancai.model.main.MainPageModel;
import com.zalvavan.juhaojiancai.ui.construction.UserFindWorkerListActivity;
import com.zalvavan.juhaojiancai.ui.entering.EnteringMainActivity;
import com.zalvavan.juhaojiancai.ui.main.LuckTurnTableActivity;
import com.zalvavan.juhaojiancai.ui.main.MainMapSearchResultActivity;
import com.zalvavan.juhaojiancai.ui.main.MainShareActivity;
import com.zalvavan.juhaojiancai.ui.main.PumpRedBagActivity;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsNearByListActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsClassActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsListActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsRushBuyActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsSearchGoodsActivity;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.utils.qrcode.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class MainFragment extends HHBaseDataFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        HHRefreshListView.OnRefreshListener, AbsListView.OnScrollListener ,AdapterViewClickListener{
    /**
     * Page to request next. Page 1 makes bindHomeData replace the goods, and higher pages append
     * to them. lastPageSize is compared with 30 in onScrollStateChanged and bindHomeData: only at
     * exactly 30 is another page requested and the footer kept.
     */
    int pageIndex = 1,//当前页码
            lastPageSize = 0;//最后一页的大小
    private TextView goodsMoreView, recommendTitle, likeTitle, groupTitle,
            moduleTitleView, rushBuyMoreView,rushBuyTitle, likeMoreView, groupMoreView,
            countDownLabel;
    TextView districtView, tipView, middleView, extraView;
    private LinearLayout recommendLayout, likeLayout, rushBuyLayout, groupLayout, countDownLayout;
    private BannerView bannerView;
    private ImageView newUserImage;
    private HHAtMostGridView moduleGrid;
    private HHRefreshListView refreshListView;
    private View footerView;
    /**
     * Row adapter around goodsList. It is created only when a non-empty first page is bound, and
     * its getCount is what scrollPosition is compared with to detect the end of the list.
     */
    private HHMultiItemRowListAdapter goodsAdapter;
    /**
     * Goods of all loaded pages in order. Page 1 clears and refills it, later pages append to it,
     * and openGoodsDetail indexes into it.
     */
    private List<MainGoodsModel> goodsList;
    /**
     * Latest home response. Every fill method and onItemClick read it, so it must be set before
     * bindHomeData runs or a module is tapped.
     */
    MainPageModel pageModel;
    /**
     * Seconds parsed from count_down when the timer was last started. It is 0 when the value does
     * not parse.
     */
    int countDownSeconds;
    /**
     * Count of data rows up to the bottom of the visible area, excluding list headers and footers;
     * see onScroll.
     */
    private int scrollPosition = 0;//当前滚动的最后一条数据下标

    AMapLocationClient locationClient = null;// 声明AMapLocationClient类对象
    public AMapLocationClientOption locationOption = null;// 声明定位参数
    /**
     * Stays "0" until a district is resolved. It is saved to the session on message 1 and passed
     * as the districtId extra to the special-price goods list.
     */
    String districtId = "0";// 区县id
    /**
     * Gate checked by loadPageData before starting a load thread. The success path clears it just
     * before bindHomeData, and bindHomeData sets it back at its end.
     */
    private boolean canLoadPage = true;//是否可以加载页面

    /**
     * While true, each onResume checks permissions and may start a location request.
     */
    boolean needPermissionCheck = true;
    @Override
    public void adapterViewClick(int position, View view) {

    }
    /**
     * Handles results posted back by the background work. Any open dialog is dismissed first,
     * including the one shown by updateLocation. For message 0, arg1 is the result code: 100 marks
     * success and binds the data, 100001 and -1 count as failure, and any other code, for example
     * 0, shows the no-data state.
     */
    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            // 获取主页显示数据
            case 0:
                int code = msg.arg1;
                switch (code) {
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        canLoadPage = false;
                        bindHomeData();
                        break;
                    case 100001:
                    case -1:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;
            // 更新区域id
            case 1:
                // district_id is persisted before the reload so that the load and any screen
                // reading the session see the new district. The sticky post lets a merchant list
                // that subscribes later still receive the refresh.
                UserSession.putString(getPageContext(), "district_id", districtId);
                // Reset to 1 so the reload replaces the old district's goods instead of appending
                // to them.
                pageIndex = 1;
                onPageLoad();
                EventMessage.RefreshMerchantList eventMessage = new EventMessage.RefreshMerchantList(true);
                EventBus.getDefault().postSticky(eventMessage);
                break;
        }
    }

    /**
     * Replaces whatever the base top container holds with this screen's header bar and wires its
     * four buttons to onClick. Taps on the no-data view are routed to LoadStateRetryListener.
     */
    @Override
    public boolean initOnCreate() {
        getTopContainer().removeAllViews();
        View headerView = View.inflate(getPageContext(), R.layout.main_header_layout, null);
        LinearLayout headerSearchBtn = (LinearLayout) getViewByID(headerView, R.id.ll_main_header_search);
        districtView = (TextView) getViewByID(headerView, R.id.tv_main_header_district);
        TextView headerShareBtn = (TextView) getViewByID(headerView, R.id.tv_main_header_share);
        TextView headerScanBtn = (TextView) getViewByID(headerView, R.id.tv_main_header_scan);
        // The bar is a fixed 48dp high, converted to pixels for the current density.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getPageContext(), 48)));
        getTopContainer().setOrientation(LinearLayout.VERTICAL);
        getTopContainer().addView(headerView);
        headerSearchBtn.setOnClickListener(this);
        districtView.setOnClickListener(this);
        headerShareBtn.setOnClickListener(this);
        headerScanBtn.setOnClickListener(this);
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new LoadStateRetryListener(this), false);
        return false;
    }

    /**
     * Shows the stored district name if there is one; otherwise the layout's own text is left as
     * it is. districtView must already be assigned by initOnCreate.
     */
    @Override
    public void initValues() {
        if (!TextUtils.isEmpty(UserSession.getDistrictName(getPageContext()))) {
            districtView.setText(UserSession.getDistrictName(getPageContext()));
        }
    }

    /**
     * Dereferences views found in initView, so it must run after initView. Refresh, scroll and
     * module-tile events all reach this fragment through the listeners set here.
     */
    @Override
    public void initListeners() {
        rushBuyMoreView.setOnClickListener(this);
        moduleTitleView.setOnClickListener(this);
        likeMoreView.setOnClickListener(this);
        countDownLabel.setOnClickListener(this);
        groupMoreView.setOnClickListener(this);
        goodsMoreView.setOnClickListener(this);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnScrollListener(this);
        moduleGrid.setOnItemClickListener(this);
        newUserImage.setOnClickListener(this);
    }

    /**
     * Inflates the list screen and its header, and looks up every header view that the fill
     * methods use. The header is attached to the list here, before bindHomeData sets any adapter,
     * which older ListView versions require.
     */
    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.main_fragment_layout, null);
        refreshListView = (HHRefreshListView) getViewByID(view, R.id.lv_main_refresh);
        View headerView = View.inflate(getPageContext(), R.layout.home_fragment_header_layout,
                null);
        bannerView = (BannerView) getViewByID(headerView, R.id.bv_main_banner);
        moduleGrid = (HHAtMostGridView) getViewByID(headerView, R.id.hhgv_main_module);
        newUserImage = (ImageView) getViewByID(headerView, R.id.iv_main_new_user);
        moduleTitleView = (TextView) getViewByID(headerView, R.id.tv_main_module_title);
        recommendLayout = (LinearLayout) getViewByID(headerView, R.id.ll_main_recommend);// 推荐
        likeMoreView = (TextView) getViewByID(headerView, R.id.tv_main_like_more);// 猜你喜欢更多
        likeLayout = (LinearLayout) getViewByID(headerView, R.id.ll_main_like);// 猜你喜欢
        countDownLabel = (TextView) getViewByID(headerView, R.id.tv_main_count_down_label);// 限时抢购倒计时
        rushBuyMoreView = (TextView) getViewByID(headerView, R.id.tv_main_rush_buy_more);// 限时抢购更多
        rushBuyLayout = (LinearLayout) getViewByID(headerView, R.id.ll_main_rush_buy);// 限时抢购
        groupMoreView = (TextView) getViewByID(headerView, R.id.tv_main_group_more);// 拼团购更多
        groupLayout = (LinearLayout) getViewByID(headerView, R.id.ll_main_group);// 拼团购
        goodsMoreView = (TextView) getViewByID(headerView, R.id.tv_main_goods_more);// 精选推荐更多
        recommendTitle = (TextView) getViewByID(headerView, R.id.tv_main_recommend_title);// 推荐标题
        likeTitle = (TextView) getViewByID(headerView, R.id.tv_main_like_title);// 猜你喜欢标题
        rushBuyTitle = (TextView) getViewByID(headerView, R.id.tv_main_rush_buy_title);// 限时抢购标题
        groupTitle = (TextView) getViewByID(headerView, R.id.tv_main_group_title);// 拼团购标题
        tipView = (TextView) getViewByID(headerView, R.id.tv_main_hot_tip);
        middleView = (TextView) getViewByID(headerView, R.id.tv_main_goods_title);
        extraView = (TextView) getViewByID(headerView, R.id.tv_main_extra);
        countDownLayout = (LinearLayout) getViewByID(headerView, R.id.ll_main_count_down);// 特价倒计时布局
        refreshListView.addHeaderView(headerView);
        refreshListView.setDividerHeight(0);
        return view;
    }

    /**
     * Applies the district picked in MainMapSearchResultActivity, which the district button starts
     * with request code 10. lat and lon default to 0 when absent. The address joins the province,
     * city and district names with no separator, so A, B and C give "ABC", and a missing part
     * appears as "null" through string concatenation. isShow is true, so a loading dialog stays up
     * until the next handler message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 10
                && data != null) {
            districtView.setText(data.getStringExtra("district_name"));
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);
            String address = data.getStringExtra("province_name") + data.getStringExtra("city_name")
                    + data.getStringExtra("district_name");
            updateLocation(lat, lon, address, true);
        }
    }

    /**
     * Dispatches header and section taps by view id. Each branch guarded by checkPermissions
     * leaves its true case empty, so the target screen opens only when that call returns false.
     * The goods-list entries all pass merchant_id "0" and differ by type: 6 for likes, 8 for
     * groups, 5 for the module title and 2 for special prices, which also carries districtId.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_main_header_search:
                intent = new Intent(getPageContext(), ShopsSearchGoodsActivity.class);
                intent.putExtra("type", "50");
                startActivity(intent);
                break;
            case R.id.tv_main_header_district:
                // 动态获取权限
                if (checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, getString(R.string.common_open_permission_location_package_name))) {

                } else {
                    // Request code 10 is the one onActivityResult matches to apply the picked
                    // district.
                    intent = new Intent(getPageContext(), MainMapSearchResultActivity.class);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.tv_main_header_share:
                startActivity(new Intent(getPageContext(), MainShareActivity.class));
                break;
            case R.id.tv_main_header_scan:
                if (checkPermissions(new String[]{Manifest.permission.CAMERA}, getString(R.string.common_open_permission_camera_package_name))) {

                } else {
                    startActivity(new Intent(getPageContext(), CaptureActivity.class));
                }
                break;
            case R.id.tv_main_like_more:
                intent=new Intent(getPageContext(), ShopsGoodsListActivity.class);
                intent.putExtra("type","6");
                intent.putExtra("merchant_id", "0");
                startActivity(intent);
                break;
            case R.id.tv_main_group_more:
                intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
                intent.putExtra("type", "8");
                intent.putExtra("merchant_id", "0");
                startActivity(intent);
                break;
            case R.id.tv_main_module_title:
                intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
                intent.putExtra("type", "5");
                intent.putExtra("merchant_id", "0");
                startActivity(intent);
                break;
            case R.id.tv_main_goods_more:
                // 精选特价更多：同城特价列表
                intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("merchant_id", "0");
                intent.putExtra("districtId", districtId);
                startActivity(intent);
                break;
            case R.id.tv_main_rush_buy_more:
                // 限时抢购更多
                startActivity(new Intent(getPageContext(), ShopsRushBuyActivity.class));
                break;
            case R.id.iv_main_new_user:
                startActivity(new Intent(getPageContext(), PumpRedBagActivity.class));
                break;
        }
    }

    /**
     * Maps a module tile to a screen purely by its position, so the order of module_list from the
     * server must match these cases. The name at that position feeds only the typeName extra for
     * positions 2 and 3. pageModel must already be bound, because the label is read before the
     * switch. Position 0 opens EnteringMainActivity when the user is logged in and the login
     * screen otherwise. Positions past 9 do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String label = pageModel.getModule_list().get(position).getModule_name();
        Intent intent=null;
        switch (position) {
            case 0:
                if (UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), EnteringMainActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                }
                break;
            case 1:// 找工人
                startActivity(new Intent(getPageContext(), UserFindWorkerListActivity.class));
                break;
            case 2:
                intent = new Intent(getPageContext(), ShopsGoodsClassActivity.class);
                intent.putExtra("from", "2");
                intent.putExtra("merchant_id", "0");
                intent.putExtra("typeName", label);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(getPageContext(), ShopsGoodsClassActivity.class);
                intent.putExtra("from", "2");
                intent.putExtra("merchant_id", "0");
                intent.putExtra("typeName", label);
                startActivity(intent);
                break;
            case 4:// 附近商家
                if (checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.common_open_permission_location_active))) {

                } else {
                    startActivity(new Intent(getPageContext(), ShopsNearByListActivity.class));
                }
                break;
            case 5:
                startActivity(new Intent(getPageContext(), MainShareActivity.class));
                break;
            case 6:
                intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("merchant_id", "0");
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("merchant_id", "0");
                // This case and the special-price 更多 pass the current district id to the goods list.
                intent.putExtra("districtId", districtId);
                startActivity(intent);
                break;
            case 8:// 大转盘
                startActivity(new Intent(getPageContext(), LuckTurnTableActivity.class));
                break;
            case 9:// 分类
                intent = new Intent(getPageContext(), ShopsGoodsClassActivity.class);
                intent.putExtra("merchant_id", "0");
                intent.putExtra("from", "2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageLoad() {
        loadPageData();
    }

    /**
     * Pull-to-refresh restarts from page 1, so bindHomeData rebuilds goodsList and the adapter
     * instead of appending.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        onPageLoad();
    }

    /**
     * When checkPermissions returns false, each resume calls startLocation, which builds a new
     * one-shot location client every time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needPermissionCheck) {
            if (checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, getString(R.string.common_open_permission_storage_location_package_name))) {

            } else {
                startLocation();
            }
        }
    }

    /**
     * Cancelling the timer stops its ticks after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Forwards the first visible index to the refresh list, then records where the visible data
     * ends. Example: first visible 3, 8 visible, 2 header views and 1 footer give 3 + 8 - 2 - 1 =
     * 8.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        refreshListView.setFirstVisibleItem(firstVisibleItem);

        // 设置滚动的结尾位置
        scrollPosition = firstVisibleItem + visibleItemCount - refreshListView.getHeaderViewsCount() - refreshListView.getFooterViewsCount();
    }

    /**
     * Loads the next page only when three conditions hold at once: the last page was full
     * (lastPageSize 30), the end position equals the adapter's row count, and scrolling has just
     * stopped. With a 20-row adapter after a full page, stopping at scrollPosition 20 increments
     * pageIndex and loads, while stopping at 19 does nothing.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (lastPageSize == 30 && scrollPosition == goodsAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            pageIndex++;
            onPageLoad();
        }
    }

    /**
     * 精选推荐商品点击事件
     */
    private class GoodsClickListener implements AdapterView.OnItemClickListener {
        /**
         * The position received here is used directly by openGoodsDetail as an index into
         * goodsList.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openGoodsDetail(position);
        }
    }

    /**
     * 打开商品详情页
     */
    private void openGoodsDetail(int position) {
        // goods_id comes from the goodsList entry at position, and order_source "1" is sent with
        // every goods item opened from this list.
        Intent intent = null;
        intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
        intent.putExtra("order_source", "1");
        startActivity(intent);
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // 声明AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位场景
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);
        // The option is set before startLocation. With once-location on, the client reports one
        // fix to locationListener.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Created along with the fragment instance, so it already exists when startLocation first
     * registers it.
     */
    public AMapLocationListener locationListener = new AmapLocationHandler(this);

    /**
     * 加载首页数据
     */
    final void loadPageData() {
        // Nothing is started while canLoadPage is false. Otherwise, each call starts a new thread
        // running MainPageLoadTask.
        if (canLoadPage) {
            new Thread(new MainPageLoadTask(this)).start();
        }
    }

    /**
     * 绑定首页数据
     */
    private void bindHomeData() {

        // Ends the pull-to-refresh indicator whatever the outcome of the bind.
        HHRefreshListView listView = refreshListView;
        if (listView != null) {
            listView.onRefreshComplete();
        }

        // The footer stays only while the last page was full, with 30 items; otherwise it is
        // removed here.
        if (footerView != null && refreshListView.getFooterViewsCount() > 0 && lastPageSize != 30) {
            refreshListView.removeFooterView(footerView);
        }
        /**
         * 分页化
         */
        if (pageModel.getSpecial_list() == null) {
            // A null special list on page 1 still counts as success, so the header sections below
            // still get filled. On later pages it only shows a toast and leaves goodsList as it
            // was.
            if (pageIndex == 1) {
                changeLoadState(HHLoadState.SUCCESS);
            } else {
                TipManager.getInstance().showToast(getPageContext(), R.string.common_not_requested_data);
            }
        } else if (pageModel.getSpecial_list().size() == 0) {
            // An empty first page replaces the adapter with one holding no goods, so goods from an
            // earlier load are no longer shown.
            if (pageIndex == 1) {
                MainGoodsAdapter adapter=new MainGoodsAdapter(getPageContext(),new ArrayList<MainGoodsModel>());
                refreshListView.setAdapter(adapter);
                changeLoadState(HHLoadState.SUCCESS);
            } else {
                TipManager.getInstance().showToast(getPageContext(), R.string.common_no_message_prompt);
            }
        } else {
            // Page 1 clears and refills goodsList in place, then builds a fresh adapter pair and
            // sets it on the list.
            if (pageIndex == 1) {
                changeLoadState(HHLoadState.SUCCESS);
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                } else {
                    goodsList.clear();
                }
                goodsList.addAll(pageModel.getSpecial_list());
                // The footer is added before setAdapter, at most once, and only when the first
                // page came back full. footerView is inflated once and reused on later binds.
                if (lastPageSize == 30 && refreshListView.getFooterViewsCount() == 0) {
                    if (footerView == null) {
                        footerView = View.inflate(getPageContext(), R.layout.common_footer_home_hot, null);
                    }
                    refreshListView.addFooterView(footerView);
                }
                MainGoodsAdapter adapter = new MainGoodsAdapter(getPageContext(), goodsList);
                // Wraps the goods adapter with the arguments 2 and a 10dp gap, and sends item taps
                // to GoodsClickListener.
                goodsAdapter = new HHMultiItemRowListAdapter(getPageContext(), adapter, 2,
                        DensityUtils.dip2px(getPageContext(), 10), new GoodsClickListener());
                refreshListView.setAdapter(goodsAdapter);
            } else {
                // Later pages append to the same list and only notify the existing goodsAdapter,
                // so the list is not reset. This requires an earlier non-empty first page to have
                // created goodsList and goodsAdapter.
                goodsList.addAll(pageModel.getSpecial_list());
                goodsAdapter.notifyDataSetChanged();
            }
        }


        // A count_down that parses to more than zero shows the rush-buy section and restarts the
        // timer. Missing, unparsable or non-positive values hide the section and cancel any
        // running timer. For example, "90" starts a 90-second countdown, while "abc" parses to the
        // default 0 and "-5" to -5, and both hide it.
        if (NumberParser.parseInt(pageModel.getCount_down(), 0) > 0) {
            fillRushBuyList();
            startCountDown();
            countDownLabel.setVisibility(View.VISIBLE);
            countDownLayout.setVisibility(View.VISIBLE);
            rushBuyMoreView.setVisibility(View.VISIBLE);
            rushBuyLayout.setVisibility(View.VISIBLE);
            rushBuyTitle.setVisibility(View.VISIBLE);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownLabel.setVisibility(View.GONE);
            countDownLayout.setVisibility(View.GONE);
            rushBuyMoreView.setVisibility(View.GONE);
            rushBuyLayout.setVisibility(View.GONE);
            rushBuyTitle.setVisibility(View.GONE);
        }

        // The header sections are refilled on every successful load, including later pages, so
        // their rows are rebuilt each time.
        fillBanner();
        fillModuleList();
        fillRecommendList();
        fillLikeList();
        fillGroupList();
        // Clearing any pending Glide request first stops an earlier load from landing in the view
        // after it is reloaded or hidden.
        Glide.clear(newUserImage);
        // The special-price more link is hidden when there are no specials; nothing in this method
        // makes it visible again.
        if (pageModel.getSpecial_list() == null || pageModel.getSpecial_list().size()<1) {
            goodsMoreView.setVisibility(View.GONE);
        }
        int imageScreenWidth = ScreenUtils.getScreenWidth(getPageContext());
        if ("1".equals(pageModel.getIs_new_user())) {
            newUserImage.setVisibility(View.VISIBLE);
            Glide.clear(newUserImage);
            // A URL ending in .gif is loaded through Glide as an animated GIF, sized to the screen
            // width and a third of that width. Any other URL goes through ImageLoader. On
            // OutOfMemoryError, the app's image cache is released.
            if (pageModel.getExplain_content().endsWith(".gif")) {
                try {
                    Glide.with(getActivity())
                            .load(pageModel.getExplain_content())
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_loading_wide)
                            .error(R.drawable.img_loading_wide)
                            .dontAnimate()
                            .override(imageScreenWidth, (int) (imageScreenWidth / 3))
                            .into(newUserImage);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    CommonUtils.releaseImageCache(getPageContext());
                }
            } else {
                ImageLoader.getInstance().loadImage(getPageContext(),
                        R.drawable.img_loading_wide, pageModel.getExplain_content(),
                        newUserImage);
            }
        } else {
            newUserImage.setVisibility(View.GONE);
        }
        // The image is sized to the full screen width and a third of it in height, for example
        // 1080 by 360 pixels, whether or not it is shown.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageScreenWidth, imageScreenWidth / 3);
        newUserImage.setLayoutParams(layoutParams);
        // Re-opens the gate so that loadPageData can start the next load.
        canLoadPage = true;
    }

    /**
     * Hides the group title, more link and row when group_list is null or empty. Otherwise it
     * rebuilds the row from scratch with one inflated item per entry, and removeAllViews keeps
     * repeated binds from stacking duplicates. Each item's click listener gets its own index into
     * group_list.
     */
    private void fillGroupList() {
        if (pageModel.getGroup_list() == null || pageModel.getGroup_list().size() <= 0) {
            groupTitle.setVisibility(View.GONE);
            groupMoreView.setVisibility(View.GONE);
            groupLayout.setVisibility(View.GONE);
        } else {
            groupMoreView.setVisibility(View.VISIBLE);
            groupLayout.setVisibility(View.VISIBLE);
            groupTitle.setVisibility(View.VISIBLE);
            groupLayout.removeAllViews();
            for (int i = 0; i < pageModel.getGroup_list().size(); i++) {
                View view = View.inflate(getPageContext(), R.layout.home_fragment_list_footer_layout, null);
                ImageView goodsImageView = (ImageView) getViewByID(view, R.id.iv_info_goods);// 商品图片
                TextView saleNumView = (TextView) getViewByID(view, R.id.tv_groupbuy_sell_num);// 销售量
                TextView groupNameView = (TextView) getViewByID(view, R.id.tv_info_goods_title);// 拼团名字
                LinearLayout itemLayout = (LinearLayout) getViewByID(view, R.id.ll_groupbuy);// 团布局

                final int position = i;
                itemLayout.setOnClickListener(new GroupGoodsClickListener(this, position));

                saleNumView.setText(pageModel.getGroup_list().get(i).getSale_num() + "人购买");
                saleNumView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(getPageContext(),
                        R.drawable.img_loading, pageModel.getGroup_list().get(i).getGoods_img(),
                        goodsImageView);
                groupNameView.setText(pageModel.getGroup_list().get(i).getGoods_name());

                // Three items fit across: the screen width minus 40dp, divided by 3. At 1080
                // pixels and density 3, 40dp is 120 pixels, so each image is (1080 - 120) / 3 =
                // 320 pixels square. The name below is just as wide, with its height -2, which is
                // WRAP_CONTENT.
                int goodsImageWidth = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 40)) / 3;
                FrameLayout.LayoutParams goodsImageParams = new FrameLayout.LayoutParams(goodsImageWidth, goodsImageWidth);
                LinearLayout.LayoutParams goodsNameParams = new LinearLayout.LayoutParams(goodsImageWidth, -2);
                goodsImageView.setLayoutParams(goodsImageParams);
                groupNameView.setLayoutParams(goodsNameParams);
                groupLayout.addView(view);
            }
        }
    }

    /**
     * 猜你喜欢列表
     */
    private void fillLikeList() {
        // Uses the same layout and sizing as fillGroupList, fed from like_list with
        // LikeGoodsClickListener. The local named groupLayout here is the item's own layout, not
        // the group-section field.
        if (pageModel.getLike_list() == null || pageModel.getLike_list().size() <= 0) {
            likeMoreView.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
            likeTitle.setVisibility(View.GONE);
        } else {
            likeMoreView.setVisibility(View.VISIBLE);
            likeLayout.setVisibility(View.VISIBLE);
            likeTitle.setVisibility(View.VISIBLE);
            likeLayout.removeAllViews();
            for (int i = 0; i < pageModel.getLike_list().size(); i++) {
                View view = View.inflate(getPageContext(), R.layout.home_fragment_list_footer_layout, null);
                ImageView goodsImageView = (ImageView) getViewByID(view, R.id.iv_info_goods);// 商品图片
                TextView saleNumView = (TextView) getViewByID(view, R.id.tv_groupbuy_sell_num);// 销售量
                TextView groupNameView = (TextView) getViewByID(view, R.id.tv_info_goods_title);// 拼团名字
                LinearLayout groupLayout = (LinearLayout) getViewByID(view, R.id.ll_groupbuy);// 团布局

                final int position = i;
                groupLayout.setOnClickListener(new LikeGoodsClickListener(this, position));
                saleNumView.setText(pageModel.getLike_list().get(i).getSale_num() + "人购买");
                saleNumView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(getPageContext(),
                        R.drawable.img_loading, pageModel.getLike_list().get(i).getGoods_img(),
                        goodsImageView);
                groupNameView.setText(pageModel.getLike_list().get(i).getGoods_name());

                int goodsImageWidth = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 40)) / 3;
                FrameLayout.LayoutParams goodsImageParams = new FrameLayout.LayoutParams(goodsImageWidth, goodsImageWidth);
                LinearLayout.LayoutParams goodsNameParams = new LinearLayout.LayoutParams(goodsImageWidth, -2);
                goodsImageView.setLayoutParams(goodsImageParams);
                groupNameView.setLayoutParams(goodsNameParams);
                likeLayout.addView(view);
            }
        }
    }

    /**
     * 首页重要分类列表
     */
    private void fillModuleList() {
        // Hides the grid when module_list is null or empty; otherwise a new MainModuleAdapter is
        // set on each bind. onItemClick relies on the positions of this list.
        if (pageModel.getModule_list() == null || pageModel.getModule_list().size() <= 0) {
            moduleGrid.setVisibility(View.GONE);
        } else {
            moduleGrid.setVisibility(View.VISIBLE);
            MainModuleAdapter adapter = new MainModuleAdapter(getPageContext(), pageModel.getModule_list());
            moduleGrid.setAdapter(adapter);
        }
    }

    /**
     * 填充推荐列表
     */
    private void fillRecommendList() {
        // moduleTitleView is shown or hidden together with the recommend row, so the module
        // title's more link depends on recommend_list. Items are built as in fillGroupList, with
        // RecommendGoodsClickListener.
        if (pageModel.getRecommend_list() == null || pageModel.getRecommend_list().size() <= 0) {
            moduleTitleView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            recommendTitle.setVisibility(View.GONE);
        } else {
            moduleTitleView.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.VISIBLE);
            recommendTitle.setVisibility(View.VISIBLE);
            recommendLayout.removeAllViews();
            for (int i = 0; i < pageModel.getRecommend_list().size(); i++) {
                View view = View.inflate(getPageContext(), R.layout.home_fragment_list_footer_layout, null);
                ImageView goodsImageView = (ImageView) getViewByID(view, R.id.iv_info_goods);// 商品图片
                TextView saleNumView = (TextView) getViewByID(view, R.id.tv_groupbuy_sell_num);// 销售量
                TextView groupNameView = (TextView) getViewByID(view, R.id.tv_info_goods_title);// 拼团名字
                LinearLayout groupLayout = (LinearLayout) getViewByID(view, R.id.ll_groupbuy);// 团布局

                final int position = i;
                groupLayout.setOnClickListener(new RecommendGoodsClickListener(this, position));

                saleNumView.setText(pageModel.getRecommend_list().get(i).getSale_num() + "人购买");
                saleNumView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(getPageContext(),
                        R.drawable.img_loading, pageModel.getRecommend_list().get(i).getGoods_img(),
                        goodsImageView);
                groupNameView.setText(pageModel.getRecommend_list().get(i).getGoods_name());

                int goodsImageWidth = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 40)) / 3;
                FrameLayout.LayoutParams goodsImageParams = new FrameLayout.LayoutParams(goodsImageWidth, goodsImageWidth);
                LinearLayout.LayoutParams goodsNameParams = new LinearLayout.LayoutParams(goodsImageWidth, -2);
                goodsImageView.setLayoutParams(goodsImageParams);
                groupNameView.setLayoutParams(goodsNameParams);
                recommendLayout.addView(view);
            }
        }
    }

    /**
     * 填充限时抢购列表
     */
    private void fillRushBuyList() {
        // Re-checks count_down and sets the same visibilities as bindHomeData. bindHomeData calls
        // it only after that check has passed. rush_buy_list is iterated without a null check, so
        // a positive count_down requires the list to be present.
        if (NumberParser.parseInt(pageModel.getCount_down(), 0) > 0) {
            countDownLabel.setVisibility(View.VISIBLE);
            countDownLayout.setVisibility(View.VISIBLE);
            rushBuyMoreView.setVisibility(View.VISIBLE);
            rushBuyLayout.setVisibility(View.VISIBLE);
            rushBuyTitle.setVisibility(View.VISIBLE);
            rushBuyLayout.removeAllViews();
            for (int i = 0; i < pageModel.getRush_buy_list().size(); i++) {
                View view = View.inflate(getPageContext(), R.layout.home_fragment_list_footer_layout, null);
                ImageView goodsImageView = (ImageView) getViewByID(view, R.id.iv_info_goods);// 商品图片
                TextView saleNumView = (TextView) getViewByID(view, R.id.tv_groupbuy_sell_num);// 销售量
                TextView groupNameView = (TextView) getViewByID(view, R.id.tv_info_goods_title);// 拼团名字
                LinearLayout groupLayout = (LinearLayout) getViewByID(view, R.id.ll_groupbuy);// 团布局

                final int position = i;
                groupLayout.setOnClickListener(new RushBuyGoodsClickListener(this, position));

                ImageLoader.getInstance().loadImage(getPageContext(),
                        R.drawable.img_loading, pageModel.getRush_buy_list().get(position).getGoods_img(),
                        goodsImageView);
                groupNameView.setText(pageModel.getRush_buy_list().get(position).getGoods_name());
                saleNumView.setText(pageModel.getRush_buy_list().get(position).getSale_num() + "人购买");
                saleNumView.setVisibility(View.VISIBLE);

                int goodsImageWidth = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 40)) / 3;
                FrameLayout.LayoutParams goodsImageParams = new FrameLayout.LayoutParams(goodsImageWidth, goodsImageWidth);
                LinearLayout.LayoutParams goodsNameParams = new LinearLayout.LayoutParams(goodsImageWidth, -2);
                goodsImageView.setLayoutParams(goodsImageParams);
                groupNameView.setLayoutParams(goodsNameParams);
                rushBuyLayout.addView(view);
            }
        } else {
            rushBuyTitle.setVisibility(View.GONE);
            countDownLabel.setVisibility(View.GONE);
            countDownLayout.setVisibility(View.GONE);
            rushBuyMoreView.setVisibility(View.GONE);
            rushBuyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新区域id
     *
     * @param lat     纬度
     * @param lon     经度
     * @param address 地址
     */
    final void updateLocation(double lat, double lon, String address, boolean isShow) {
        // isShow puts up a loading dialog, which processHandlerMsg dismisses on the next message
        // it handles. The coordinates and address go to DistrictIdFetchThread; onActivityResult
        // passes true.
        if (isShow) {
            TipManager.getInstance().showDialog(getPageContext(), R.string.common_load_data_hint, false);
        }
        new DistrictIdFetchThread(this, lat, lon, address).start();
    }

    /**
     * 填充Banner
     */
    private void fillBanner() {
        List<String> mPicPath = new ArrayList<>();
        List<BaseAdModel> adList;
        bannerView.setIndicatorRes(R.drawable.banner_indicator_selected, R.drawable.banner_indicator_unselected);
        bannerView.setIndicatorVisible(true); // 小圆点
        int imageScreenWidth = ScreenUtils.getScreenWidth(getPageContext());
        // The banner height is two fifths of the screen width, so a screen 1080 pixels wide gives
        // 432.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageScreenWidth, imageScreenWidth * 2 / 5);
        bannerView.setLayoutParams(layoutParams);
        // 当广告栏信息为空时
        if (pageModel.getAdvert_list() == null || pageModel.getAdvert_list().size() == 0) {
            // With no adverts, one blank path and one blank BaseAdModel give the banner a single
            // placeholder page. They also keep the click listener's list the same length as the
            // pages.
            mPicPath.add("");
            adList = new ArrayList<>();
            BaseAdModel model = new BaseAdModel();
            adList.add(model);
        } else {
            adList = pageModel.getAdvert_list();
            for (BaseAdModel model : pageModel.getAdvert_list()) {
                mPicPath.add(model.getThumb_img());
            }
        }

        // 接口类，首页轮播图被点击时用，跳转页面
        bannerView.setBannerPageClickListener(new AdBannerClickListener(getPageContext(), adList));
        bannerView.setPages(mPicPath, new ImageConfigFactory(this));
        // Auto-play starts only for two or more adverts; a single advert or the placeholder stays
        // still.
        if (pageModel != null && pageModel.getAdvert_list() != null && pageModel.getAdvert_list().size() > 1) {
            bannerView.start();
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Cancels any running timer first, so two timers never tick at once after a reload.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownSeconds = NumberParser.parseInt(pageModel.getCount_down(), 0);
        // Seconds become milliseconds with a one-second tick, so "3600" gives 3,600,000 ms. The
        // product is an int and is exact up to 2,147,483 seconds.
        countDownTimer = new OrderCountdownTimer(this, countDownSeconds * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Shared by startCountDown, bindHomeData and onDestroy. It stays null until the first positive
     * count_down.
     */
    CountDownTimer countDownTimer;
}
