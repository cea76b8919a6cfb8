/*
 * Shows one product's detail page: a square gallery with an optional video tab, a price that can
 * switch to points or a discounted price while an activity runs, a sale countdown, comments, a
 * merchant card and an HTML description in a WebView. It also offers favoriting, coupons,
 * parameters, cart, purchase, sharing, a QR code and chat with the seller. onPageLoad starts a
 * thread that loads the goods for the intent's goods_id. processHandlerMsg first dismisses any
 * progress dialog and then dispatches on the message code; on what 0 with arg1 100 it calls
 * bindGoodsInfo, which fills the sections and starts the countdown. goodsInfo is the state that
 * the scroll, click and message handlers read, so they expect it to be set. Actions that need a
 * login open the login screen with request 100, and a successful login reloads the page.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.GoodsMessageBody;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.PathUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHShareActivity;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonPSTAdapter;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsCommentListAdapter;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.ShareModelBuilder;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.constant.StoragePaths;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsGoodsGalleryFragment;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsGoodsVideoFragment;
import com.zalvavan.juhaojiancai.imp.OnGoodsChooseOkListener;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsGalleryListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsInfoModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsParaModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsMerchantInfoModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsUserInfoModel;
import com.zalvavan.juhaojiancai.model.user.UserCouponListModel;
import com.zalvavan.juhaojiancai.popup.CouponPopup;
import com.zalvavan.juhaojiancai.popup.GoodsChoosePopup;
import com.zalvavan.juhaojiancai.popup.ParaPopup;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.juhaojiancai.view.CustomProgressBar;
import com.zalvavan.juhaojiancai.view.ObservableScrollView;
import com.zalvavan.modules.smack.ConversationActivity;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the scroll, radio-tab, outer-pager and inner-gallery page callbacks so the title bar,
 * video/image tabs and page counter stay in step. It also implements the choice callback, so one
 * GoodsChoosePopup serves both the cart flow and the direct-purchase flow.
 */
public class ShopsGoodsInfoActivity extends HHShareActivity implements View.OnClickListener, OnGoodsChooseOkListener,
        ObservableScrollView.OnScrollChangedListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
        ShopsGoodsGalleryFragment.PageSelectListener {
    private RelativeLayout titleBar;
    private TextView titleText;
    private ImageView backButton;
    private ImageView favoriteButton;
    private ImageView qrCodeButton;
    private ObservableScrollView scrollView;

    private FrameLayout galleryContainer;
    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private TextView pageIndicator;
    private TextView goodsName;
    private TextView priceText, marketPriceText;
    private TextView saleNumText;
    private FrameLayout activityLayout;
    TextView activityStatusText;
    private CustomProgressBar saleProgressBar;

    private View vrEmptyView;
    private LinearLayout vrLayout;
    private TextView vrButton;
    private LinearLayout couponLayout;
    private TextView couponNameText;
    private TextView buyNowButton;
    private TextView paramsButton;
    private LinearLayout commentLayout;
    private TextView commentsButton;
    private HHAtMostListView commentListView;
    private LinearLayout merchantLayout;
    private ImageView merchantLogo;
    private TextView merchantNameText;
    private TextView merchantDescText;
    private TextView goodsCountText;
    private TextView merchantButton;
    private WebView detailWebView;

    private TextView shareButton;
    private TextView chatButton;
    private TextView addToCartButton;
    private TextView buyButton;

    /**
     * Created on the first cart or buy click that passes the login check, then reused; bind sets
     * its goods and mode again each time before it is shown.
     */
    private GoodsChoosePopup goodsChoosePopup;
    private ParaPopup paramsPopup;

    /**
     * Null until parameters are loaded for the first time; the parameter click uses null to decide
     * between fetching and showing the cached list.
     */
    List<ShopsGoodsParaModel> paramList;
    CouponPopup couponPopup;
    /**
     * A null or empty list makes the coupon row fetch again; message what 6 removes claimed
     * entries by index.
     */
    List<UserCouponListModel> couponList;

    /**
     * Seconds left in the activity, parsed from left_time; multiplied by 1000 for the timer.
     */
    long leftTime;
    /**
     * Cancelled before a new one starts, when the activity stops while finishing, and in
     * onDestroy.
     */
    CountDownTimer countdownTimer;

    /**
     * Loaded goods, read by most handlers, including the scroll callback and initValues.
     */
    ShopsGoodsInfoModel goodsInfo;
    /**
     * Gallery entries that have no video URL, in their original order; its size is the total shown
     * by the page counter.
     */
    private ArrayList<ShopsGoodsGalleryListModel> galleryList;

    /**
     * Switches the title bar between a transparent overlay with white icons near the top and a bar
     * with dark icons once the page is scrolled, keyed on the vertical offset t. Offsets from 1 to
     * 50 match no branch, so the bar keeps whatever look it last had; only t <= 0 resets it to the
     * overlay. A favorite value of "1" shows the liked icon, and any other value, null included,
     * shows the not-liked icon.
     */
    @Override
    public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {
        // A 10dp base padding in pixels; the white icons use half of it on one side, and the dark
        // icons use the full padding on all sides (the back icon uses none).
        int padding = DensityUtils.dip2px(getPageContext(), 10f);
        if (t <= 0) {
            titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            backButton.setPadding(padding / 2, padding, padding, padding);
            backButton.setImageResource(R.drawable.button_image_navbar_return_white);
            titleText.setVisibility(View.GONE);
            qrCodeButton.setPadding(padding / 2, padding, padding, padding);
            qrCodeButton.setImageResource(R.drawable.button_image_navbar_qr_code_white);
            favoriteButton.setPadding(padding, padding, padding / 2, padding);
            if ("1".equals(goodsInfo.getIs_collect())) {
                favoriteButton.setImageResource(R.drawable.button_image_navbar_like_white);
            }else {
                favoriteButton.setImageResource(R.drawable.button_image_navbar_notlike_white);
            }
        } else if (t > 50 && t < 200) {
            // 透明渐变
            titleBar.setBackgroundColor(Color.argb((int) (255 * ((float) t / 200)), 255, 255, 255));
            // The alpha ramps from 255·t/200, so t = 121 already gives 154. Above 120 the icons
            // switch to the dark set and the title shows; from 51 to 120 they stay white.
            if (t > 120) {
                backButton.setImageResource(R.drawable.button_image_navbar_return);
                backButton.setPadding(0, 0, 0, 0);
                titleText.setVisibility(View.VISIBLE);
                qrCodeButton.setPadding(padding, padding, padding, padding);
                qrCodeButton.setImageResource(R.drawable.button_image_navbar_qr_code);
                favoriteButton.setPadding(padding, padding, padding, padding);
                if ("1".equals(goodsInfo.getIs_collect())) {
                    favoriteButton.setImageResource(R.drawable.button_image_navbar_like);
                }else {
                    favoriteButton.setImageResource(R.drawable.button_image_navbar_notlike);
                }
            } else {
                backButton.setPadding(padding / 2, padding, padding, padding);
                backButton.setImageResource(R.drawable.button_image_navbar_return_white);
                titleText.setVisibility(View.GONE);
                qrCodeButton.setPadding(padding / 2, padding, padding, padding);
                qrCodeButton.setImageResource(R.drawable.button_image_navbar_qr_code_white);
                favoriteButton.setPadding(padding, padding, padding / 2, padding);
                if ("1".equals(goodsInfo.getIs_collect())) {
                    favoriteButton.setImageResource(R.drawable.button_image_navbar_like_white);
                }else {
                    favoriteButton.setImageResource(R.drawable.button_image_navbar_notlike_white);
                }
            }
        } else if (t >= 200) {
            // From 200 on, the bar uses the theme title colour rather than the ramped white.
            titleBar.setBackgroundColor(getResources().getColor(R.color.common_title_bg));
            backButton.setPadding(0, 0, 0, 0);
            backButton.setImageResource(R.drawable.button_image_navbar_return);
            titleText.setVisibility(View.VISIBLE);
            qrCodeButton.setPadding(padding, padding, padding, padding);
            qrCodeButton.setImageResource(R.drawable.button_image_navbar_qr_code);
            favoriteButton.setPadding(padding, padding, padding, padding);
            if ("1".equals(goodsInfo.getIs_collect())) {
                favoriteButton.setImageResource(R.drawable.button_image_navbar_like);
            }else {
                favoriteButton.setImageResource(R.drawable.button_image_navbar_notlike);
            }
        }
    }

    @Override
    public void onPageLoad() {
        LogUtils.log("dev", "pageLoad==");
        loadGoodsInfo();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Every message first dismisses the progress dialog, including message types that never
        // showed one.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            // Load result: arg1 100 binds the page, 100001 or -1 marks the load as failed, and any
            // other code shows the no-data state.
            case 0:
                switch (msg.arg1) {
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        bindGoodsInfo();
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
            case 2:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                break;
            // Parameters are now in paramList; the popup is built once and reused.
            case 3:
                if (paramsPopup == null) {
                    paramsPopup = new ParaPopup(getPageContext());
                }
                paramsPopup.showParas(getPageContext(), paramList);
                paramsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case 5:
                showCouponPopup();
                break;
            // arg1 is an int, so List.remove removes by position; the claimed coupon leaves the
            // list before the popup closes.
            case 6:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                couponList.remove(msg.arg1);
                couponPopup.dismiss();
                break;
            // The favourite flag is flipped locally instead of reloading, and RESULT_OK is set so
            // the calling screen sees a change.
            case 10:
                setResult(Activity.RESULT_OK);
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                if ("1".equals(goodsInfo.getIs_collect())) {
                    goodsInfo.setIs_collect("0");
                    favoriteButton.setImageResource(R.drawable.button_image_navbar_notlike_white);
                } else {
                    goodsInfo.setIs_collect("1");
                    favoriteButton.setImageResource(R.drawable.button_image_navbar_like_white);
                }
                break;
            case 30:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                break;
            case 40:
                TipManager.getInstance().showToast(getPageContext(), R.string.goods_no_stock);
                break;
            // An arg1 of -1 shows the download_failed string; any other value shows the message
            // text.
            case 100:
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), R.string.download_failed);
                }
                break;
        }
    }

    @Override
    protected void onShareResult(int platform, int state) {
    }

    @Override
    protected void onImageSelected(ArrayList<String> whitePermission) {
        TipManager.getInstance().dismissDialog();
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_shops_goods_info, null);

        titleBar = getViewByID(view, R.id.rl_sgi_title);
        backButton = getViewByID(view, R.id.iv_cti_back);
        titleText = getViewByID(view, R.id.tv_sgi_title);
        favoriteButton = getViewByID(view, R.id.iv_cti_like);
        qrCodeButton = getViewByID(view, R.id.iv_cti_qr_code);
        scrollView = getViewByID(view, R.id.osv_sgi_scroll);
        galleryContainer = getViewByID(view, R.id.fl_sgi_gallery);
        viewPager = getViewByID(view, R.id.vp_sgi_gallery);
        tabGroup = getViewByID(view, R.id.rg_sgi_tab);
        pageIndicator = getViewByID(view, R.id.tv_sgi_page);
        goodsName = getViewByID(view, R.id.tv_sgi_goods_name);
        priceText = getViewByID(view, R.id.tv_sgi_price);
        marketPriceText = getViewByID(view, R.id.tv_sgi_market_price);
        saleNumText = getViewByID(view, R.id.tv_sgi_sale_num);
        activityLayout = getViewByID(view, R.id.fl_sgi_activity_layout);
        activityStatusText = getViewByID(view, R.id.tv_sgi_activity_status);
        saleProgressBar = getViewByID(view, R.id.pb_sgi_progress);
        vrEmptyView = getViewByID(view, R.id.v_sgi_vr_empty);
        vrLayout = getViewByID(view, R.id.ll_sgi_vr);
        vrButton = getViewByID(view, R.id.tv_sgi_vr);
        couponLayout = getViewByID(view, R.id.ll_sgi_coupon_layout);
        couponNameText = getViewByID(view, R.id.tv_sgi_coupon_name);
        buyNowButton = getViewByID(view, R.id.tv_sgi_buy_now);
        paramsButton = getViewByID(view, R.id.tv_sgi_para);
        commentLayout = getViewByID(view, R.id.ll_sgi_comment_layout);
        commentsButton = getViewByID(view, R.id.tv_sgi_comment);
        commentListView = getViewByID(view, R.id.lv_sgi_comment);
        merchantLayout = getViewByID(view, R.id.ll_sgi_merchant_layout);
        merchantLogo = getViewByID(view, R.id.iv_cti_logo);
        merchantNameText = getViewByID(view, R.id.tv_sgi_merchant_name);
        merchantDescText = getViewByID(view, R.id.tv_sgi_merchant_desc);
        goodsCountText = getViewByID(view, R.id.tv_sgi_goods_count);
        merchantButton = getViewByID(view, R.id.tv_sgi_enter_merchant);
        detailWebView = getViewByID(view, R.id.wv_sgi_detail);
        shareButton = getViewByID(view, R.id.tv_sgi_share);
        chatButton = getViewByID(view, R.id.tv_sgi_chat);
        addToCartButton = getViewByID(view, R.id.tv_sgi_add_to_cart);
        buyButton = getViewByID(view, R.id.tv_sgi_buy);

        return view;
    }

    @Override
    public void initValues() {
        getTopContainer().removeAllViews();
        scrollView.setScrollViewListener(this);
        if ("3".equals(getIntent().getStringExtra("order_source")) || !"0".equals(goodsInfo.getGoods_activity())) {
            addToCartButton.setBackgroundResource(R.drawable.background_add_to_cart_disable);
            addToCartButton.setClickable(false);
            addToCartButton.setEnabled(false);
        } else {
            addToCartButton.setBackgroundResource(R.drawable.button_background_add_to_cart);
            addToCartButton.setClickable(true);
            addToCartButton.setOnClickListener(this);
        }
    }

    @Override
    public void initListeners() {

        backButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        vrButton.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        paramsButton.setOnClickListener(this);
        commentsButton.setOnClickListener(this);
        merchantButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.goods_detail);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 20:
                    if (!"1".equals(getIntent().getStringExtra("order_source"))) {
                        finish();
                    }
                    break;
                case 100:
                    onPageLoad();
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_sgi_tab_left) {
            viewPager.setCurrentItem(0);
            pageIndicator.setVisibility(View.GONE);
        } else {
            viewPager.setCurrentItem(1);
            pageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChooseOk(String type, int count, int position1, int position2) {
        // 如果选择了规格，取得规格ID，否则ID是0
        String specId1 = "0", specId2 = "0";
        if (position1 > -1) {
            specId1 = goodsInfo.getSpecification().get(0).getSpecification_value_list().get(position1).getSpecification_value_id();
        }
        if (position2 > -1) {
            specId2 = goodsInfo.getSpecification().get(1).getSpecification_value_list().get(position2).getSpecification_value_id();
        }
        // Type "1" adds to the cart on a background thread. Type "2" opens order confirmation with
        // a map of goods id, both spec ids and count, and passes key_id only when order_source is
        // "3" (otherwise "0"). The popup is dismissed for every type.
        if ("1".equals(type)) {
            submitCart(specId1, specId2, "" + count);
        } else if ("2".equals(type)) {
            // 直接购买
            Intent intent = new Intent(getPageContext(), ShopsShopCartOrderConfirmActivity.class);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("goods_id", goodsInfo.getGoods_id());
            map.put("first_specification_value_id", specId1);
            map.put("second_specification_value_id", specId2);
            map.put("buy_num", "" + count);
            intent.putExtra("from", "1");
            intent.putExtra("map", map);
            intent.putExtra("order_source", getIntent().getStringExtra("order_source"));
            intent.putExtra("key_id", "3".equals(getIntent().getStringExtra("order_source")) ? getIntent().getStringExtra("key_id") : "0");
            startActivityForResult(intent, 20);
        }
        goodsChoosePopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the inherited title-left view and this page's back icon go through
            // finishWithResult.
            case R.id.vt_common_left:
            case R.id.iv_cti_back:
                finishWithResult();
                break;
            // 收藏
            case R.id.iv_cti_like:
                // Favoriting needs a login; the reload after login brings the user's real
                // is_collect.
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivityForResult(new Intent(getPageContext(), UserLoginActivity.class), 100);
                    return;
                }
                collectGoods();
                break;
            // 二维码
            case R.id.iv_cti_qr_code:
                showQrCode();
                break;
            // 优惠券
            case R.id.ll_sgi_coupon_layout:
                // A missing or empty coupon list is fetched first; what 5 then shows the popup.
                if (couponList == null || couponList.size() == 0) {
                    requestMerchantCoupon();
                } else {
                    showCouponPopup();
                }
                break;
            // 加入购物车
            case R.id.tv_sgi_add_to_cart:
                // Goods in an activity cannot be added to the cart, even if a listener is still
                // attached.
                if (!"0".equals(goodsInfo.getGoods_activity())) {
                    return;
                }
                // The other popups, including the inherited popup, are closed so only the choice
                // popup stays on screen.
                if (paramsPopup != null && paramsPopup.isShowing()) {
                    paramsPopup.dismiss();
                }
                if (couponPopup != null && couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                // A logged-out user gets the login screen with request 100, and any open choice
                // popup is closed first.
                if (!UserSession.isLoggedIn(getPageContext())) {
                    if (goodsChoosePopup != null) {
                        goodsChoosePopup.dismiss();
                    }
                    startActivityForResult(new Intent(getPageContext(), UserLoginActivity.class), 100);
                    return;
                }
                if (goodsChoosePopup == null) {
                    goodsChoosePopup = new GoodsChoosePopup(getPageContext());
                    goodsChoosePopup.setOnChooseOkListener(this);
                }
                goodsChoosePopup.bind(goodsInfo, "1", getIntent().getStringExtra("order_source"));
                goodsChoosePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_sgi_buy_now:
                if (paramsPopup != null && paramsPopup.isShowing()) {
                    paramsPopup.dismiss();
                }
                if (couponPopup != null && couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                if (!UserSession.isLoggedIn(getPageContext())) {
                    if (goodsChoosePopup != null) {
                        goodsChoosePopup.dismiss();
                    }
                    startActivityForResult(new Intent(getPageContext(), UserLoginActivity.class), 100);
                    return;
                }
                if (goodsChoosePopup == null) {
                    goodsChoosePopup = new GoodsChoosePopup(getPageContext());
                    goodsChoosePopup.setOnChooseOkListener(this);
                }
                // The middle buy button binds mode "0" for goods without an activity and "2" for
                // goods in one; the bottom buy button always binds "2" and the cart button binds
                // "1".
                goodsChoosePopup.bind(goodsInfo, ("0".equals(goodsInfo.getGoods_activity()) ? "0" : "2"), getIntent().getStringExtra("order_source"));
                goodsChoosePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_sgi_para:
                if (goodsChoosePopup != null && goodsChoosePopup.isShowing()) {
                    goodsChoosePopup.dismiss();
                }
                if (couponPopup != null && couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                // The first click fetches the parameters, and message what 3 shows them; later
                // clicks show the cached list at once.
                if (paramList == null) {
                    loadGoodsParams();
                } else {
                    if (paramsPopup == null) {
                        paramsPopup = new ParaPopup(getPageContext());
                    }
                    paramsPopup.showParas(getPageContext(), paramList);
                    paramsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            // 评论列表
            case R.id.tv_sgi_comment:
                Intent intent = new Intent(getPageContext(), ShopsCommentListActivity.class);
                intent.putExtra("goods_id", goodsInfo.getGoods_id());
                startActivity(intent);
                break;
            case R.id.tv_sgi_enter_merchant:
                intent = new Intent(getPageContext(), ShopsMerchantInfoActivity.class);
                intent.putExtra("merchant_id", goodsInfo.getMerchant_info().getMerchant_id());
                startActivity(intent);
                break;
            case R.id.tv_sgi_share:
                if (paramsPopup != null && paramsPopup.isShowing()) {
                    paramsPopup.dismiss();
                }
                if (couponPopup != null && couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
                if (goodsChoosePopup != null && goodsChoosePopup.isShowing()) {
                    goodsChoosePopup.dismiss();
                }
                // The share model uses the launcher icon as its bitmap and an empty image URL,
                // with title, content and link from the goods.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                showShareWindow(ShareModelBuilder.createShareModel(getPageContext(), goodsInfo.getShare_title(),
                        goodsInfo.getShare_content(), goodsInfo.getShare_url(), "", bitmap));
                break;
            // 立即购买
            case R.id.tv_sgi_buy:
                if (paramsPopup != null && paramsPopup.isShowing()) {
                    paramsPopup.dismiss();
                }
                if (couponPopup != null && couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                if (!UserSession.isLoggedIn(getPageContext())) {
                    if (goodsChoosePopup != null) {
                        goodsChoosePopup.dismiss();
                    }
                    startActivityForResult(new Intent(getPageContext(), UserLoginActivity.class), 100);
                    return;
                }
                if (goodsChoosePopup == null) {
                    goodsChoosePopup = new GoodsChoosePopup(getPageContext());
                    goodsChoosePopup.setOnChooseOkListener(this);
                }
                goodsChoosePopup.bind(goodsInfo, "2", getIntent().getStringExtra("order_source"));
                goodsChoosePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            // 聊天
            case R.id.tv_sgi_chat:
                // Chat needs a login and a seller user id; without the id a toast says the
                // merchant cannot chat. With the id, the conversation opens and a goods card is
                // sent asynchronously to that user. The card carries the first gallery thumbnail
                // (empty when there is none) and the member price.
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivityForResult(new Intent(getPageContext(), UserLoginActivity.class), 100);
                    return;
                } else if (goodsInfo.getUser_info() != null && !TextUtils.isEmpty(goodsInfo.getUser_info().getUser_id())) {
                    ShopsUserInfoModel model = goodsInfo.getUser_info();
                    ChatInfo chatInfo = new ChatInfo(model.getUser_id(), model.getNick_name(), ChatKeyUtils.prefixKey(model
                            .getUser_id()), model.getHead_img());
                    Intent chatIntent = new Intent(getPageContext(), ConversationActivity.class);
                    chatIntent.putExtra("model", chatInfo);
                    startActivity(chatIntent);
                    String thumbImg = "";
                    if (goodsInfo.getGoodsgallerylist() != null && goodsInfo.getGoodsgallerylist().size() >= 1) {
                        thumbImg = goodsInfo.getGoodsgallerylist().get(0).getThumb_img();
                    }
                    HMMessage sendMessage = HMMessage.createWithGoodsBody(new GoodsMessageBody(goodsInfo.getGoods_id(), goodsInfo.getGoods_name(),
                            thumbImg, goodsInfo.getMember_price()));
                    sendMessage.setConversationType(0);
                    sendMessage.setTargetInfo(chatInfo);
                    sendMessage.setUserInfo(UserSession.getImUser(getPageContext()));
                    SmackIMClient.getInstance().sendMessageAsync(sendMessage,
                            new EventBusMessageListener(this));
                } else {
                    TipManager.getInstance().showToast(getPageContext(), R.string.merchant_no_cant_chat);
                }
                break;
            case R.id.tv_sgi_vr:
                // Opens vr_url with the system VIEW action; bindGoodsInfo hides the VR row when
                // the URL is empty.
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(goodsInfo.getVr_url());
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks do not outlive the page.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult, so it sets the same result code as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示页面数据
     */
    private void bindGoodsInfo() {
        // The gallery is built first; the text sections below read the same goodsInfo.
        bindGallery();
        goodsName.setText(goodsInfo.getGoods_name());

        String price = goodsInfo.getMember_price();
        String activity = goodsInfo.getGoods_activity();
        // left_time is in seconds and falls back to 0 when it cannot be parsed, which selects the
        // normal member price below.
        int left = NumberParser.parseInt(goodsInfo.getLeft_time(), 0);
        if ("2".equals(activity) || "3".equals(activity)) {
            // 积分活动，剩余时间大于0时显示积分
            if (left > 0) {
                price = NumberParser.formatDecimal(NumberParser.parseDouble(goodsInfo.getGoods_point(), 0), 2);
            } else {
                price = goodsInfo.getMember_price();
            }
        } else if ("1".equals(activity)) {
            // 折扣商品
            if (left > 0) {
                // The discount is in tenths: a member price of 200 with discount 8.5 gives 200 ×
                // 8.5 × 0.1 = 170, formatted with two decimals. Once the time is up the member
                // price is shown.
                double discount = NumberParser.parseDouble(goodsInfo.getDiscount(), 0);
                price = NumberParser.formatDecimal(NumberParser.parseDouble(goodsInfo.getMember_price(),
                        0) * discount * 0.1, 2);
            } else {
                price = goodsInfo.getMember_price();
            }
        }
        String prefix = getString(R.string.rmb_sign);
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix + price);
        // Only the integer part is enlarged and made bold: for price "170.00" after a prefix of
        // length p, both spans cover p to p + 3, which is "170", and the decimals keep the normal
        // size.
        builder.setSpan(new RelativeSizeSpan(1.6f), prefix.length(), prefix.length() + price.indexOf("."),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), prefix.length() + price.indexOf("."),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Discount goods add "/" and the discount: "8.00" or "8.0" becomes "8", while "8.5" stays
        // as it is, followed by the ten_discount_1 text.
        if ("1".equals(activity)) {
            builder.append("/");
            String discount = goodsInfo.getDiscount();
            if (goodsInfo.getDiscount().endsWith(".00") || goodsInfo.getDiscount().endsWith(".0")) {
                discount = goodsInfo.getDiscount().substring(0, goodsInfo.getDiscount().indexOf("."));
            }
            builder.append(discount);
            builder.append(getString(R.string.ten_discount_1));
        }
        priceText.setText(builder);
        marketPriceText.setVisibility(View.VISIBLE);
        marketPriceText.setText(String.format(getString(R.string.market_price_s), goodsInfo.getMark_price()));
        // The strike-through marks the market price as the price before reduction.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        saleNumText.setText(String.format(getString(R.string.sale_num), goodsInfo.getSale_num()));

        // 倒计时，显示活动开始或结束的状态
        startCountdown();

        // An empty VR URL shows the spacer in place of the VR row.
        if (TextUtils.isEmpty(goodsInfo.getVr_url())) {
            vrEmptyView.setVisibility(View.VISIBLE);
            vrLayout.setVisibility(View.GONE);
        } else {
            vrEmptyView.setVisibility(View.GONE);
            vrLayout.setVisibility(View.VISIBLE);
        }

        // The comment section appears only when the list has at least one comment.
        if (goodsInfo.getGoods_comment_list() != null && goodsInfo.getGoods_comment_list().size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            commentListView.setAdapter(new ShopsCommentListAdapter(getPageContext(), goodsInfo.getGoods_comment_list()));
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // The white icon variants match the transparent bar at the top of the page.
        if ("1".equals(goodsInfo.getIs_collect())) {
            favoriteButton.setImageResource(R.drawable.button_image_navbar_like_white);
        } else {
            favoriteButton.setImageResource(R.drawable.button_image_navbar_notlike_white);
        }

        // A null merchant hides the merchant card; the coupon row shows only when the merchant has
        // a coupon name.
        if (goodsInfo.getMerchant_info() != null) {
            merchantLayout.setVisibility(View.VISIBLE);
            ShopsMerchantInfoModel merchantModel = goodsInfo.getMerchant_info();

            ImageLoader.getInstance().loadImage(getPageContext(),
                    R.drawable.image_default_2_1, merchantModel.getMerchant_logo(), merchantLogo);

            merchantNameText.setText(merchantModel.getMerchant_name());
            merchantDescText.setText(merchantModel.getMerchant_desc());
            String goods = "(" + merchantModel.getGoods_count() + ")";
            goodsCountText.setText(goods);
            if (!TextUtils.isEmpty(merchantModel.getCoupon_name())) {
                couponLayout.setVisibility(View.VISIBLE);
                couponNameText.setText(merchantModel.getCoupon_name());
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        } else {
            merchantLayout.setVisibility(View.GONE);
        }
        // isDestroyed exists only from API 17; older devices use the inherited isActivityAlive.
        // Either way the WebView is not loaded into a page that has gone away while the goods were
        // loading.
        if (Build.VERSION.SDK_INT >= 17) {
            if (!isDestroyed()) {
                loadDetailPage();
            }
        } else {
            if (isActivityAlive()) {
                loadDetailPage();
            }
        }
    }

    private void bindGallery() {
        // The gallery area is made square, with its height equal to the screen width.
        int width = ScreenUtils.getScreenWidth(getPageContext());
        galleryContainer.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        List<Fragment> fragments = new ArrayList<Fragment>();
        // 查找第一个视频
        String videoUrl = "", videoImgUrl = "";
        // Only the first video is used; the list is iterated directly, so it must be non-null.
        for (ShopsGoodsGalleryListModel model : goodsInfo.getGoodsgallerylist()) {
            if (!TextUtils.isEmpty(model.getVideo_url())) {
                videoUrl = model.getVideo_url();
                videoImgUrl = model.getThumb_img();
                break;
            }
        }
        // With a video, the video fragment goes first and the tabs show; the counter is hidden
        // because page 0 is the video. Without one, this method leaves the tab group as it is and
        // shows the counter.
        if (!TextUtils.isEmpty(videoUrl)) {
            ShopsGoodsVideoFragment videoFragment = new ShopsGoodsVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("video_url", videoUrl);
            bundle.putString("video_img", videoImgUrl);
            videoFragment.setArguments(bundle);
            fragments.add(videoFragment);
            tabGroup.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
        galleryList = new ArrayList<ShopsGoodsGalleryListModel>();
        // Every entry that has a video URL is left out, not just the first one.
        for (int i = 0; i < goodsInfo.getGoodsgallerylist().size(); i++) {
            if (TextUtils.isEmpty(goodsInfo.getGoodsgallerylist().get(i).getVideo_url())) {
                galleryList.add(goodsInfo.getGoodsgallerylist().get(i));
            }
        }
        // The counter starts at page 1 of the image count; four images give "1" and "4" in
        // pager_format.
        pageIndicator.setText(String.format(getString(R.string.pager_format), "1", "" + galleryList.size()));
        ShopsGoodsGalleryFragment galleryFragment = new ShopsGoodsGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putSerializable("gallery_list", galleryList);
        galleryFragment.setArguments(bundle);
        fragments.add(galleryFragment);

        CommonPSTAdapter adapter = new CommonPSTAdapter(getSupportFragmentManager(), getPageContext(), fragments);
        // The limit equals the fragment count (1 or 2), which keeps both pages alive when
        // switching between video and images.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadDetailPage() {
        // Mixed content is allowed from API 21 on, so http resources can load inside an https
        // detail page.
        if (Build.VERSION.SDK_INT >= 21) {
            detailWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        WebSettings settings = detailWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The wide viewport, overview mode and single-column layout fit the detail HTML to the
        // screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        detailWebView.getSettings().setJavaScriptEnabled(true);
        // 加载需要显示的网页
        detailWebView.loadUrl(goodsInfo.getGoods_detail_url());
        // 设置Web视图
        detailWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected2(int position) {
        pageIndicator.setText(String.format(getString(R.string.pager_format), "" + (position + 1), ""
                + galleryList.size()));
    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            tabGroup.check(R.id.rb_sgi_tab_left);
            pageIndicator.setVisibility(View.GONE);
        } else {
            tabGroup.check(R.id.rb_sgi_tab_right);
            pageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (detailWebView != null) {
            detailWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailWebView != null) {
            detailWebView.onResume();
        }
    }

    @Override
    protected void onStop() {
        // The countdown stops here only when the page is finishing; a page that is just hidden
        // keeps counting.
        if (isFinishing()) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
        }
        super.onStop();
    }

    private void finishWithResult() {
        // RESULT_OK is set only when the goods are not favorited, for example after the user
        // unfavorites them. A failed load leaves goodsInfo null, so the page just finishes.
        if (goodsInfo != null && "0".equals(goodsInfo.getIs_collect())) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * 显示二维码
     */
    private void showQrCode() {
        // The dialog gets a listener for closing, storage permission, and each share target, and
        // each listener holds this activity.
        DialogHelper.showQrCodeDialog(getPageContext(), goodsInfo.getQr_code_img(),
                new CloseDialogListener(this), new StoragePermissionDialogListener(this), new ShareQqDialogListener(this),
                new ShareWxDialogListener(this), new ShareWxMomentsDialogListener(this), new ShareSinaDialogListener(this));
    }

    private void startCountdown() {
        // The old timer is cancelled so a reload that binds again never leaves two timers running.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // Activity "0" means no activity, and the activity banner is hidden.
        if (!"0".equals(goodsInfo.getGoods_activity())) {
            activityLayout.setVisibility(View.VISIBLE);
            // The sale percent is truncated, so "45.8" shows 45%.
            int percent = (int) NumberParser.parseFloat(goodsInfo.getSale_percent(), 0);
            saleProgressBar.setCurrentProgress(percent, 0L);
            saleProgressBar.setProgressDesc(getString(R.string.activity_sale_percent) + percent + "%");
            leftTime = NumberParser.parseInt(goodsInfo.getLeft_time(), 0);
            // A leftTime of 90 gives a 90000 ms timer that ticks every 1000 ms.
            if (leftTime > 0) {
                countdownTimer = new GoodsCountDownTimer(this, leftTime * 1000, 1000);
                countdownTimer.start();
            } else {
                // An ended activity "2" shows the over text and removes the buy and cart click
                // listeners, the choice popup's included. Other activity types whose time is up
                // just hide the banner.
                if ("2".equals(goodsInfo.getGoods_activity())) {
                    // 活动已结束
                    activityStatusText.setText(getString(R.string.activity_over));
                    addToCartButton.setOnClickListener(null);
                    buyButton.setOnClickListener(null);
                    buyNowButton.setOnClickListener(null);
                    if (goodsChoosePopup != null) {
                        goodsChoosePopup.clearClickListeners();
                    }
                } else {
                    activityLayout.setVisibility(View.GONE);
                }
            }
        } else {
            activityLayout.setVisibility(View.GONE);
        }
    }

    private void showCouponPopup() {
        // The other popups are closed so only the coupon list stays on screen.
        if (paramsPopup != null && paramsPopup.isShowing()) {
            paramsPopup.dismiss();
        }
        if (goodsChoosePopup != null && goodsChoosePopup.isShowing()) {
            goodsChoosePopup.dismiss();
        }

        if (couponPopup == null) {
            couponPopup = new CouponPopup(getPageContext());
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // couponList is shown as it stands, so a fetch must have filled it first.
        couponPopup.showCoupons(getPageContext(), couponList, new GoodsAddToCartClickListener(this));
        couponPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    final void receiveCoupon(int posotion) {
        // posotion is an index into couponList and is passed with the coupon id to the background
        // task; what 6 later removes the entry at arg1.
        TipManager.getInstance().showDialog(getPageContext(), R.string.doing_something, false);
        new Thread(new LoadPositionedDataTask(this, UserSession.getUserId(getPageContext()),
                couponList.get(posotion).getCoupon_id(), posotion)).start();
    }

    final void saveShareImage() {
        // The image folder is created when it is missing, before the file name is built.
        if (!PathUtils.exists(StoragePaths.IMAGE_DIR)) {
            PathUtils.createDirs(StoragePaths.IMAGE_DIR);
        }
        // The file name is the current time in milliseconds plus ".jpg", so saves made at
        // different milliseconds get different names.
        String fileName = StoragePaths.IMAGE_DIR + System.currentTimeMillis() + ".jpg";

        TipManager.getInstance().showDialog(getPageContext(), R.string.please_wait, false);
        new Thread(new SaveQrCodeTask(this, fileName)).start();
    }

    private void collectGoods() {
        // Sends the favourite change on a background thread; what 10 flips the local flag and the
        // icon.
        TipManager.getInstance().showDialog(getPageContext(), R.string.doing_something, false);
        new Thread(new LoadGoodsDetailTask(this, UserSession.getUserId(getPageContext()),
                goodsInfo.getGoods_id())).start();
    }

    private void requestMerchantCoupon() {
        // Needs merchant_info to be non-null; unlike the other requests, it shows no progress
        // dialog.
        new Thread(new LoadCouponsTask(this, UserSession.getUserId(getPageContext()), goodsInfo.getMerchant_info().getMerchant_id())).start();
    }

    private void loadGoodsInfo() {
        // Loads for the goods_id extra and the current user id, with no progress dialog; the
        // result arrives as message what 0.
        new Thread(new LoadGoodsInfoTask(this, UserSession.getUserId(getPageContext()), getIntent().getStringExtra(
                "goods_id"))).start();
    }

    private void loadGoodsParams() {
        // Shows a loading dialog; what 3 shows the parameter popup.
        TipManager.getInstance().showDialog(getPageContext(), R.string.loading, false);
        new Thread(new LoadGoodsParaTask(this)).start();
    }

    private void submitCart(String spec1, String spec2, String num) {
        // The spec ids and the count are passed as strings, and "0" stands for an unchosen
        // specification.
        TipManager.getInstance().showDialog(getPageContext(), R.string.add_cart_handling, false);
        new Thread(new AddToCartTask(this, UserSession.getUserId(getPageContext()), goodsInfo.getGoods_id(), spec1, spec2, num)).start();
    }
}
