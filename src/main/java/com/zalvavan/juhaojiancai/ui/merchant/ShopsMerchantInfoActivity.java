/*
 * Merchant storefront page. A background task loads the merchant's info and a page of goods, then
 * posts back to processHandlerMsg. On success that fills a two-column goods grid and sets the
 * follow icon. Paging works through pageNo and pageSize: a full page of 30 adds a footer and lets
 * scrolling to the last row fetch the next page, and pull-to-refresh resets to page 1. Buttons
 * open search, categories, VR, QR sharing, chat, follow, navigation and the dialer. Chat and
 * follow send signed-out users to login with request code 100, and a successful return reloads the
 * page.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import com.zalvavan.juhaojiancai.constant.StoragePaths;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.albetia.hhbaseutils.adapter.HHMultiItemRowListAdapter;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHShareActivity;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsGoodsListAdapter;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.merchant.ShopsMerchantCustomerInfoModel;
import com.zalvavan.juhaojiancai.model.merchant.ShopsMerchantInfoModel;
import com.zalvavan.juhaojiancai.model.merchant.ShopsMerchantModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsListModel;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsClassActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsSearchGoodsActivity;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.modules.smack.ConversationActivity;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户页面
 */
public class ShopsMerchantInfoActivity extends HHShareActivity implements
        View.OnClickListener, HHRefreshListView.OnRefreshListener, AbsListView.OnScrollListener {

    private FrameLayout headerContainer;
    private ImageView backButton;
    private TextView searchText;
    private ImageView classButton;
    private ImageView backgroundImage;
    private ImageView vrButton;
    private ImageView logoImage;
    private TextView nameText;
    private ImageView qrCodeButton;
    private ImageView chatButton;
    private TextView saleNumText;
    private TextView collectButton;
    private TextView navigateButton;
    private TextView telButton;

    private HHRefreshListView goodsListView;

    private View footerView;
    private HHMultiItemRowListAdapter goodsAdapter;

    /**
     * Most click handlers and initValues read merchant info from this model without a null check,
     * so it must be loaded before they run.
     */
    ShopsMerchantModel merchantModel; // 商户数据

    /**
     * Holds every goods item shown so far, across all pages. Grid taps index into it.
     */
    private List<ShopsGoodsListModel> goodsList;
    /**
     * This is the latest page of goods. refreshGoodsList copies it into goodsList and never
     * displays it directly.
     */
    List<ShopsGoodsListModel> requestList;

    /**
     * 1 means the list is replaced. Higher values append to the list.
     */
    int pageNo = 1;
    /**
     * 30 is treated as a full page: the footer is kept and scroll-based paging stays enabled. Any
     * other size ends paging.
     */
    int pageSize = 0;
    /**
     * The index just past the last visible data row, ignoring headers and footers. It is set in
     * onScroll and compared with the adapter count to detect the end of the list.
     */
    private int scrollPosition = 0;

    /**
     * Makes sure the image directory exists and picks a file name from the current time in
     * milliseconds. It then shows a blocking dialog and leaves the save work to SaveQrCodeTask on
     * a new thread.
     */
    final void saveQrCodeImage() {
        if (!com.albetia.hhbaseutils.PathUtils.exists(StoragePaths.IMAGE_DIR)) {
            com.albetia.hhbaseutils.PathUtils.createDirs(StoragePaths.IMAGE_DIR);
        }
        String savePath = StoragePaths.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
        com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), 2131755218, false);
        new Thread(new SaveQrCodeTask(this, savePath)).start();
    }

    /**
     * The request runs on a new thread behind a non-cancelable dialog. processHandlerMsg dismisses
     * that dialog when any message arrives.
     */
    private void toggleCollect() {
        String userId = UserSession.getUserId(getPageContext());
        String merchantId = merchantModel.getMerchant_info().getMerchant_id();
        com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), R.string.pumpred_tip, false);
        new Thread(new MerchantRequestTask(this, userId, merchantId)).start();
    }

    /**
     * Uses the merchant_id extra from the launching intent, not the loaded model, so the first
     * load works before merchantModel exists.
     */
    private void loadMerchantInfo() {
        String userId = UserSession.getUserId(getPageContext());
        String merchantId = getIntent().getStringExtra("merchant_id");
        new Thread(new MerchantInfoLoadTask(this, userId, merchantId)).start();
    }

    /**
     * Only the value "1" selects the first drawable. Every other value, including null, selects
     * the second.
     */
    private void updateCollectIcon() {
        if ("1".equals(merchantModel.getMerchant_info().getIs_collect())) {
            collectButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131231308, 0, 0);
        } else {
            collectButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131231307, 0, 0);
        }
    }

    /**
     * Ends the refresh animation, then either replaces the data for page 1 or appends it for later
     * pages.
     */
    private void refreshGoodsList() {
        if (goodsListView != null) {
            goodsListView.onRefreshComplete();
        }
        // When the page just loaded is not full, the footer comes off so the list no longer
        // suggests more items.
        if (footerView != null && goodsListView.getFooterViewsCount() > 0 && pageSize != 30) {
            goodsListView.removeFooterView(footerView);
        }
        if (requestList != null && requestList.size() != 0) {
            // Page 1 reuses the same goodsList object, clearing it and refilling it.
            if (pageNo == 1) {
                // 第一页：替换数据并重新设置适配器
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                } else {
                    goodsList.clear();
                }
                goodsList.addAll(requestList);
                // The footer is added only once, and only before setAdapter, so it stays in the
                // list's footer count.
                if (pageSize == 30 && goodsListView.getFooterViewsCount() == 0) {
                    if (footerView == null) {
                        footerView = View.inflate(getPageContext(), 2131493002, null);
                    }
                    goodsListView.addFooterView(footerView);
                }
                ShopsGoodsListAdapter adapter = new ShopsGoodsListAdapter(getPageContext(), goodsList);
                // The goods adapter is wrapped to lay out two items per row with 10 dp between
                // them. Adapter positions are therefore rows, not goods.
                goodsAdapter = new HHMultiItemRowListAdapter(getPageContext(), adapter, 2,
                        com.albetia.hhbaseutils.DensityUtils.dip2px(getPageContext(), 10.0F), new GoodsItemClickListener());
                goodsListView.setAdapter(goodsAdapter);
            } else {
                goodsList.addAll(requestList);
                goodsAdapter.notifyDataSetChanged();
            }
        } else if (pageSize > 1) {
            com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), 2131755595);
        }
    }

    /**
     * The QR dialog receives the merchant's QR code value plus six listeners: four share targets,
     * saving the image, and dismissing the dialog.
     */
    private void shareMerchantQrCode() {
        DialogHelper.showQrCodeDialog(getPageContext(), merchantModel.getMerchant_info().getMerchant_qrcode(),
                new ShareWeChatListener(this), new ShareWeChatMomentsListener(this),
                new ShareQqListener(this), new ShareSinaListener(this),
                new SaveQrCodePermissionListener(this), new DismissDialogListener(this));
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        classButton.setOnClickListener(this);
        vrButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        goodsListView.setOnRefreshListener(this);
        goodsListView.setOnScrollListener(this);
        collectButton.setOnClickListener(this);
        navigateButton.setOnClickListener(this);
        telButton.setOnClickListener(this);
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.merchant_home);
        return false;
    }

    /**
     * Runs with a loaded merchantModel and dereferences its merchant info without checks.
     */
    @Override
    public void initValues() {
        ShopsMerchantInfoModel merchantInfo = null;
        getTopContainer().removeAllViews();
        merchantInfo = merchantModel.getMerchant_info();
        // 重置图片布局参数
        int screenWidth = com.albetia.hhbaseutils.ScreenUtils.getScreenWidth(getPageContext());
        // The header is half the screen width tall plus 5 dp, and the background image is exactly
        // half. For example, on a 1080 px wide screen the image is 540 px tall and the header is
        // 540 px plus 5 dp converted to pixels.
        headerContainer
                .setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth / 2
                        + com.albetia.hhbaseutils.DensityUtils.dip2px(getPageContext(), 5f)));
        backgroundImage.setLayoutParams(new FrameLayout.LayoutParams(
                screenWidth, screenWidth / 2));
        // 手机店铺背景
        ImageLoader.getInstance().loadImage(getPageContext(),
                R.drawable.ic_error_back, merchantInfo.getMerchant_back_img(),
                backgroundImage);
        //判断是否存在VR实景地址
        if (!TextUtils.isEmpty(merchantInfo.getVr_url())) {
            // The VR button is shown only when a VR URL is present, so the VR click handler always
            // has a non-empty URL.
            vrButton.setVisibility(View.VISIBLE);
        } else {
            vrButton.setVisibility(View.GONE);
        }
        // 店铺logo
        ImageLoader.getInstance().loadCircleImage(getPageContext(),
                R.drawable.ic_default_corners_head,
                merchantInfo.getMerchant_logo(), logoImage);
        // 店铺名称
        nameText.setText(merchantInfo.getMerchant_name());
        saleNumText.setText(String.format(getString(R.string.merchant_info_sale_num), merchantInfo.getSale_num()));
        telButton.setText(String.format(getString(R.string.merchant_tel), merchantInfo.getMerchant_tel()));
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(),
                R.layout.activity_shops_merchant_info, null);
        backButton = getViewByID(view, R.id.iv_smi_back);
        searchText = getViewByID(view, R.id.tv_smi_search);
        classButton = getViewByID(view, R.id.iv_smi_class);
        headerContainer = getViewByID(view, R.id.fl_smi_header);
        backgroundImage = getViewByID(view, R.id.iv_smi_background);
        vrButton = getViewByID(view, R.id.iv_smi_vr);
        logoImage = getViewByID(view, R.id.iv_smi_logo);
        nameText = getViewByID(view, R.id.tv_smi_name);
        qrCodeButton = getViewByID(view, R.id.iv_smi_qrcode);
        chatButton = getViewByID(view, R.id.iv_smi_chat);
        saleNumText = getViewByID(view, R.id.tv_smi_sale_num);
        goodsListView = getViewByID(view, R.id.rl_smi_list);
        collectButton = getViewByID(view, R.id.tv_smi_collect);
        navigateButton = getViewByID(view, R.id.tv_smi_navigation);
        telButton = getViewByID(view, R.id.tv_smi_tel);
        return view;
    }

    @Override
    protected void onImageSelected(ArrayList<String> imageList) {

    }

    @Override
    protected void onShareResult(int shareType, int errorType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is used for both login launches in onClick. A successful login
        // therefore reloads the page, including the follow state.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100:
                    onPageLoad();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_smi_back: // 返回按钮
                finish();
                break;
            case R.id.tv_smi_search: // 搜索框
                intent = new Intent(getPageContext(), ShopsSearchGoodsActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("merchant_id", merchantModel.getMerchant_info().getMerchant_id());
                startActivity(intent);
                break;
            case R.id.iv_smi_class: // 分类
                // 跳转分类搜索
                intent = new Intent(getPageContext(), ShopsGoodsClassActivity.class);
                intent.putExtra("from", "3");
                intent.putExtra("merchant_id", merchantModel.getMerchant_info().getMerchant_id());
                startActivity(intent);
                break;
            case R.id.iv_smi_chat: // 聊天按钮
                // Chat needs a signed-in user and a customer record with a non-empty user id.
                // Otherwise the user sees a toast or the login screen.
                if (UserSession.isLoggedIn(getPageContext())) {
                    if (merchantModel.getCustomer_info() != null && !TextUtils.isEmpty(merchantModel.getCustomer_info().getUser_id())) {
                        ShopsMerchantCustomerInfoModel customerInfo = merchantModel.getCustomer_info();
                        // The conversation key is the customer's user id with ChatKeyUtils' prefix
                        // added.
                        ChatInfo chatInfo = new ChatInfo(customerInfo.getUser_id(),
                                customerInfo.getNick_name(),
                                ChatKeyUtils.prefixKey(customerInfo.getUser_id()),
                                customerInfo.getHead_img());
                        Intent chatIntent = new Intent(getPageContext(), ConversationActivity.class);
                        chatIntent.putExtra("model", chatInfo);
                        startActivity(chatIntent);
                    } else {
                        // 提示暂时无法联系商户
                        com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.tip_cannot_link);
                    }
                } else {
                    // 跳转登录
                    startActivityForResult(new Intent(getPageContext(), UserLoginActivity.class), 100);
                }
                break;
            case R.id.iv_smi_qrcode: // 分享二维码
                // 分享二维码
                shareMerchantQrCode();
                break;
            case R.id.iv_smi_vr: // VR
                intent = new Intent(getPageContext(), WebViewHelperActivity.class);
                intent.putExtra("title", "VR实景");
                intent.putExtra("url", merchantModel.getMerchant_info().getVr_url());
                startActivity(intent);
                break;
            case R.id.tv_smi_collect: // 关注按钮
                if (UserSession.isLoggedIn(getPageContext())) {
                    toggleCollect();
                } else {
                    // 跳转登录
                    startActivityForResult(new Intent(getPageContext(), UserLoginActivity.class), 100);
                }
                break;
            case R.id.tv_smi_navigation: // 导航按钮
                // BaseNavigationActivity parses these strings as doubles and falls back to 0 when
                // a value can't be parsed.
                intent = new Intent(getPageContext(), BaseNavigationActivity.class);
                intent.putExtra("end_latitude", merchantModel.getMerchant_info().getLatitude());
                intent.putExtra("end_longitude", merchantModel.getMerchant_info().getLongitude());
                intent.putExtra("merchant_name", merchantModel.getMerchant_info().getMerchant_name());
                startActivity(intent);
                break;
            case R.id.tv_smi_tel: // 电话按钮
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call.
                intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + merchantModel.getMerchant_info().getMerchant_tel()));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageLoad() {
        //商户信息获取
        loadMerchantInfo();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next result replace the list instead of appending to it.
        pageNo = 1;
        onPageLoad();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        goodsListView.setFirstVisibleItem(firstVisibleItem);
        // For example, with firstVisibleItem 10, 7 visible, 1 header and 1 footer, the position is
        // 15. That matches an adapter of 15 rows, which is 30 goods in two columns, so the next
        // page can load.
        scrollPosition = firstVisibleItem + visibleItemCount
                - goodsListView.getHeaderViewsCount()
                - goodsListView.getFooterViewsCount();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only after a full page, once the last row is visible and
        // scrolling has come to rest.
        if (pageSize == 30 && scrollPosition == goodsAdapter.getCount()) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    pageNo++;
                    onPageLoad();
                    break;
            }
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Every reply closes any open progress dialog first, whatever its type.
        com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                // arg1 carries the response code. 100 means success, -1 is treated as a failed
                // load, and anything else shows the empty state.
                switch (msg.arg1) {
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        refreshGoodsList();
                        updateCollectIcon();
                        break;
                    case -1:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;
            case 10: // 关注
                com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // The follow flag is flipped locally rather than reloaded, so the icon matches the
                // server only if the request succeeded.
                if ("1".equals(merchantModel.getMerchant_info().getIs_collect())) {
                    merchantModel.getMerchant_info().setIs_collect("0");
                } else {
                    merchantModel.getMerchant_info().setIs_collect("1");
                }
                updateCollectIcon();
                break;
            case 20:
                com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                break;
            case 30:
                com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.operation_failure);
                break;
            case 100:
                // An arg1 of -1 shows the generic network error. Any other value shows the message
                // text carried in obj.
                if (msg.arg1 != -1) {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.net_work_error);
                }
                break;
        }
    }

    private class GoodsItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            openGoodsInfo(position);
        }
    }

    /**
     * Passes order_source "2" when this page was opened with type "1", and "1" otherwise.
     */
    private void openGoodsInfo(int position) {
        Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
        intent.putExtra("order_source", "1".equals(getIntent().getStringExtra("type"))?"2":"1");
        startActivity(intent);
    }

}
