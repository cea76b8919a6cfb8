/*
 * Shows one worker's home page, loaded by the "construction_id" extra on a background thread and
 * delivered to processHandlerMsg. A list header holds a photo banner, avatar, price, rating and
 * description, and the worker's comments fill the list rows. A custom title bar fades from clear
 * to white as the header scrolls. The collect icon shows whether the worker is favourited and
 * changes it through a background task. Booking needs a login, and a floating button lets the user
 * phone the worker. The package-visible personalInfo field is read by binding, scrolling, clicks
 * and the collect reply, so most of these steps assume it has loaded.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.zalvavan.huahansoftcustomviewutils.banner.view.BannerView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.construction.WorkerCommentListAdapter;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.BaseAdModel;
import com.zalvavan.juhaojiancai.model.construction.CommentListModel;
import com.zalvavan.juhaojiancai.model.construction.UserWorkerPersonalModel;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.common.banner.AdBannerClickListener;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.view.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:师傅主页
 */

public class UserWorkerPersonInfoActivity extends HHBaseDataActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterViewClickListener {
    private HHRefreshListView listView;
    private LinearLayout titleBar;
    private ImageView backButton;
    private ImageView collectButton;
    private TextView titleText;

    private BannerView banner;
    private TextView vrButton;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView priceText;
    private TextView workTypeText;
    private TextView salesText;
    private TextView descText;
    private TextView commentListText;
    private TextView scoreText;
    private LinearLayout vrLayout;
    private MyRatingBar ratingBar;
    private View headerView;




    private WorkerCommentListAdapter commentAdapter;

    private TextView bookButton;

    /**
     * Read from the intent in initOnCreate and kept package-visible next to personalInfo, so the
     * tasks built with this activity can reach both.
     */
    String constructionId;
    UserWorkerPersonalModel personalInfo;

    /**
     * Never null after bindPersonalInfo; it is either the loaded comment list or a new empty list.
     */
    private List<CommentListModel> commentList;

    /**
     * The comment adapter gets this activity as its click listener, so a book-now tap coming from
     * the adapter is handled here just as in onClick.
     */
    @Override
    public void adapterViewClick(int position, View view) {
        if (UserSession.isLoggedIn(getPageContext())) {
            //点击人工下单
            if (view.getId() == R.id.tv_shops_page_book_now) {
                Intent _book = new Intent(getPageContext(), UserWorkPlaceOrderActivity.class);
                _book.putExtra("construction_id",personalInfo.getConstruction_id());
                _book.putExtra("price",personalInfo.getPrice());
                startActivity(_book);
            }
        } else {
            startActivity(new Intent(getPageContext(), UserLoginActivity.class));
        }
    }

    private void fetchDetail() {
        new Thread(new PersonInfoLoadTask(this)).start();
    }

    @Override
    public void initListeners() {
        // bookButton is only assigned in initValues, so that method must have run before this one.
        listView.setOnScrollListener(this);
        backButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        vrButton.setOnClickListener(this);
        commentListText.setOnClickListener(this);
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.activity_shops_info);
        constructionId = getIntent().getStringExtra("construction_id");
        // On the no-data state, a tap on the load view goes to PersonInfoRetryListener.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new PersonInfoRetryListener(this), false);
        return false;
    }

    @Override
    public void initValues() {

        //标题栏控制
        titleBar.setVisibility(View.VISIBLE);
        ((DefaultTopView) getTopManager().getTopView()).setBackgroundColor(0);



        //拨打服务商按钮
        ImageView callerButton = new ImageView(getPageContext());

        callerButton.setImageResource(R.drawable.icon_store_caller);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Pinned to the bottom-right corner, 40dp above the bottom and 15dp from the right,
        // converted to pixels for the device density.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        //设置按钮距离底部位置
        layoutParams.bottomMargin = DensityUtils.dip2px(getPageContext(), 40.0F);
        //设置按钮距离右侧位置
        layoutParams.rightMargin = DensityUtils.dip2px(getPageContext(), 15.0F);

        callerButton.setLayoutParams(layoutParams);
        // Added to the base container, so it floats above the list and does not scroll with it.
        getBaseContainerLayout().addView(callerButton);

        //拨打电话回调

        callerButton.setOnClickListener(new CallTelephoneListener(this));

        //获取底部人工下单按钮
        View footView = View.inflate(getPageContext(), R.layout.foot_shops_page_book_now, null);
        bookButton = (TextView) getViewByID(footView, R.id.tv_shops_page_book_now);


        //显示
        getBottomContainer().addView(footView);

    }

    @Override
    public View initView() {

        //#### 主体部分的listview

        getTopContainer().removeAllViews();

        View mainView = View.inflate(getPageContext(), R.layout.activity_shops_info, null);

        listView = (HHRefreshListView) getViewByID(mainView, R.id.lv_activity_shop_info_container);
        //标题布局
        titleBar = (LinearLayout) getViewByID(mainView, R.id.ll_activity_work_info_title_bar);
        backButton = (ImageView) getViewByID(mainView, R.id.iv_activity_work_info_title_back);
        collectButton = (ImageView) getViewByID(mainView, R.id.iv_activity_work_info_title_home);
        //标题
        titleText = (TextView) getViewByID(mainView, R.id.tv_activity_work_info_title);
        //布局头
        headerView = View.inflate(getPageContext(), R.layout.header_shops_page_shops_info, null);

        banner = (BannerView) getViewByID(headerView, R.id.banner_header_page_shop_info);

        vrButton = (TextView)getViewByID(headerView,R.id.tv_header_shop_info_vr);

        avatarImage = (ImageView) getViewByID(headerView, R.id.iv_header_shop_info_avatar);
        //服务商昵称
        nameText = (TextView) getViewByID(headerView, R.id.tv_header_shop_info_name);

        priceText = (TextView) getViewByID(headerView, R.id.tv_header_shop_info_price);

        ratingBar = (MyRatingBar) getViewByID(headerView, R.id.rb_shop_info_shop_stars);

        workTypeText = (TextView) getViewByID(headerView, R.id.tv_header_shop_info_work_type);

        salesText = (TextView) getViewByID(headerView, R.id.tv_header_shop_info_sales);

        descText = (TextView) getViewByID(headerView, R.id.tv_header_shop_info_desc);

        commentListText = (TextView) getViewByID(headerView, R.id.tv_header_shop_info_comment);

        scoreText = (TextView) getViewByID(headerView, R.id.tv_header_shop_info_score);

        vrLayout=(LinearLayout)getViewByID(headerView,R.id.ll_header_shop_info_vr);


        // The header is added here, before bindPersonalInfo sets the adapter, because older
        // Android versions reject addHeaderView after setAdapter.
        listView.addHeaderView(headerView);

        listView.setDividerHeight(0);

        return mainView;
    }

    @Override
    public void onBackPressed() {
        // "0" means not collected: the collect reply switches "0" to "1" and shows the selected
        // icon. Leaving while not collected returns RESULT_OK so the calling list can refresh.
        if (personalInfo != null && !TextUtils.isEmpty(personalInfo.getIs_collect()) && personalInfo.getIs_collect().equals("0")) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_activity_work_info_title_back:
                finish();
                break;

            //点击收藏按钮

            case R.id.iv_activity_work_info_title_home:

                //收藏按钮
                if (UserSession.isLoggedIn(getPageContext())) {
                    // Sends the current state as the action type, so "0" asks to collect and
                    // anything else asks to uncollect.
                    if ("0".equals(personalInfo.getIs_collect())) {
                        toggleCollect("0");
                    } else {
                        toggleCollect("1");
                    }
                } else {
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                }
                break;
            //点击服务商评价
            case R.id.tv_header_shop_info_comment:

                intent = new Intent(getPageContext(), WorkerCommentListActivity.class);
                intent.putExtra("construction_id",personalInfo.getConstruction_id());
                startActivity(intent);

                break;

            //点击人工下单
            case R.id.tv_shops_page_book_now:


                if (UserSession.isLoggedIn(getPageContext())) {
                    Intent _book = new Intent(getPageContext(), UserWorkPlaceOrderActivity.class);
                    _book.putExtra("construction_id",personalInfo.getConstruction_id());
                    _book.putExtra("price",personalInfo.getPrice());
                    startActivity(_book);
                } else {
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                }

                break;

            //点击VR全景
            case R.id.tv_header_shop_info_vr:

                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                // Only offered when vr_url is non-empty, because bindPersonalInfo hides vrLayout
                // otherwise; the URL opens in whatever app handles ACTION_VIEW.
                Uri uri = Uri.parse(personalInfo.getVr_url());
                intent1.setData(uri);
                startActivity(intent1);


            default:
                break;
        }
    }

    @Override
    public void onPageLoad() {
        fetchDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while the page is hidden, and onResume starts it again.
        if (null != banner) {
            banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != banner) {
            banner.start();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisiableItem, int visiableCount, int totalCount) {
        listView.setFirstVisibleItem(firstVisiableItem);
        // How far the header has scrolled up, in pixels: 0 at rest and growing as the list moves
        // up.
        int headerHeight = 0 - headerView.getTop();
        if (headerHeight <= 0) {
            titleBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
            titleText.setTextColor(Color.argb(0, 0, 0, 0));

            // personalInfo is read on every scroll; a null is_collect shows as collected, as in
            // bindPersonalInfo.
            if ("0".equals(personalInfo.getIs_collect())) {
                collectButton.setImageResource(R.drawable.icon_collect_item_offi);
            } else {
                collectButton.setImageResource(R.drawable.icon_collect_selected);
            }

            backButton.setImageResource(R.drawable.ic_title_back);
        } else if (headerHeight <= DensityUtils.dip2px(getPageContext(), 48.0F)) {
            if ("0".equals(personalInfo.getIs_collect())) {
                collectButton.setImageResource(R.drawable.ic_activity_store_info_collect_normal);
            } else {
                collectButton.setImageResource(R.drawable.ic_activity_store_info_collect_selected);
            }
            backButton.setImageResource(R.drawable.ic_activity_user_order_type_back_normal);
            int alpha = (int) ((float) headerHeight / DensityUtils.dip2px(getPageContext(), 48.0F) * 255);
            titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            titleText.setTextColor(Color.argb(alpha, 50, 50, 50));
        } else {
            if ("0".equals(personalInfo.getIs_collect())) {
                collectButton.setImageResource(R.drawable.ic_activity_store_info_collect_normal);
            } else {
                collectButton.setImageResource(R.drawable.ic_activity_store_info_collect_selected);
            }
            backButton.setImageResource(R.drawable.ic_activity_user_order_type_back_normal);
            titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            titleText.setTextColor(Color.argb(255, 50, 50, 50));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                int code = msg.arg1;
                if (code == 100) {
                    changeLoadState(HHLoadState.SUCCESS);
                    bindPersonalInfo();
                } else if (101 == code) {
                    changeLoadState(HHLoadState.NODATA);
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
                break;

            case 1: {
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());

                // Flips the local flag without reloading. The icon chosen depends on whether the
                // header is at rest, using the same test as onScroll.
                if ("0".equals(personalInfo.getIs_collect())) {
                    //收藏状态变更
                    personalInfo.setIs_collect("1");
                    int headerHeight = 0 - headerView.getTop();
                    if (headerHeight <= 0) {
                        collectButton.setImageResource(R.drawable.icon_collect_selected);
                    } else {
                        collectButton.setImageResource(R.drawable.ic_activity_store_info_collect_selected);
                    }


                } else {
                    //收藏状态变更
                    personalInfo.setIs_collect("0");
                    int headerHeight = 0 - headerView.getTop();
                    if (headerHeight <= 0) {
                        collectButton.setImageResource(R.drawable.icon_collect_item_offi);

                    } else {
                        collectButton.setImageResource(R.drawable.ic_activity_store_info_collect_normal);
                    }
                }
            }
            break;

            // arg1 of -1 shows the local network-error text; otherwise the server text in msg.obj
            // is shown.
            case 100:
                int status = msg.arg1;
                if (-1 == status) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.net_error);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }

    private void bindPersonalInfo() {
        if ("0".equals(personalInfo.getIs_collect())) {
            collectButton.setImageResource(R.drawable.icon_collect_item_offi);
        } else {
            collectButton.setImageResource(R.drawable.icon_collect_selected);
        }

        setupBanner();

        // Hides the VR entry when there is no URL, so the VR click never parses an empty address.
        if (TextUtils.isEmpty(personalInfo.getVr_url())){
            vrLayout.setVisibility(View.GONE);
        }else {
            vrLayout.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().loadCircleImage(getPageContext(), R.drawable.default_avata_session, personalInfo.getHead_img(), avatarImage);

        nameText.setText(personalInfo.getName());

        // The price, work type and sales count are placed as raw strings into formatted resource
        // strings.
        priceText.setText(String.format(getString(R.string.create_order_count),personalInfo.getPrice()));

        workTypeText.setText(String.format(getString(R.string.worker_work_type),personalInfo.getWork_type_name()));

        salesText.setText(String.format(getString(R.string.worker_appointment), personalInfo.getSale_num()));

        // The star bar gets the parsed score, with unparsable or negative values set to 0. The
        // text shows the parsed double at one decimal place without that clamp.
        float score = NumberParser.parseFloat(personalInfo.getScore(), 0.0F);
        if (score <= 0) {
            score = 0;
        }
        scoreText.setText(NumberParser.formatDecimal(NumberParser.parseDouble(personalInfo.getScore(), 0.0), 1) + "");
        ratingBar.setStar(score);

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // The fixed heading keeps its own text style; the worker's description is appended with a
        // smaller style only when it is non-empty.
        SpannableString ss = new SpannableString(getString(R.string.worker_info));
        TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.textwithsize15linebetewen);
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.append(ss);

        if (!TextUtils.isEmpty(personalInfo.getConstruction_desc())) {
            ss = new SpannableString(personalInfo.getConstruction_desc());
            span = new TextAppearanceSpan(this, R.style.textwithsize12linebetweb);
            ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.append(ss);
        }

        descText.setText(ssb);

        //评价列表处理
        commentList = new ArrayList<>();

        // A null or empty comment list keeps the new empty list, so the adapter always gets a
        // list.
        if (null == personalInfo.getComment_list() || personalInfo.getComment_list().size()<= 0) {

        } else {
            commentList = personalInfo.getComment_list();

        }
        // The adapter is created again on every bind, so a reload replaces the old rows.
        commentAdapter = new WorkerCommentListAdapter(getPageContext(), commentList, false,this);
        listView.setAdapter(commentAdapter);
    }

    private void setupBanner() {
        banner.setIndicatorRes(2131230842, 2131230844);
        banner.setIndicatorVisible(true);
        int width = ScreenUtils.getScreenWidth(getPageContext());
        // The banner height is two thirds of the screen width, so 1080px wide gives 720px high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 2 / 3);
        banner.setLayoutParams(params);

        List<String> imgList = new ArrayList<>();
        List<BaseAdModel> gallery_list;
        // With no gallery, a single blank page and an empty ad model are used. This keeps the
        // click listener's list the same length as the pages.
        if (personalInfo.getConstruction_gallery_list() == null || personalInfo.getConstruction_gallery_list().size() == 0) {
            imgList.add("");
            gallery_list = new ArrayList<>();
            gallery_list.add(new BaseAdModel());
        } else {
            gallery_list = personalInfo.getConstruction_gallery_list();
            for (BaseAdModel model : personalInfo.getConstruction_gallery_list()) {
                // Marks every gallery item with advert type "10" before AdBannerClickListener gets
                // them; this changes the loaded models in place.
                model.setAdvert_type("10");
                imgList.add(model.getThumb_img());
            }
        }
        banner.setBannerPageClickListener(new AdBannerClickListener(getPageContext(), gallery_list));
        banner.setPages(imgList, new RectangleShapeProvider(this));
        //如果轮播集合大于1 则轮播
        if (personalInfo != null && personalInfo.getConstruction_gallery_list() != null && personalInfo.getConstruction_gallery_list().size() > 1) {
            banner.start();
        }
    }

    //收藏与取消收藏
    private void toggleCollect(String type) {
        // The progress dialog shown here is dismissed at the top of processHandlerMsg.
        TipManager.getInstance().showDialog(getPageContext(), R.string.handling_now);
        new Thread(new WorkerActionTask(this, type)).start();
    }

    //拨打电话
    public void dialPhone(String phone) {
        // Opens the dialer with the number filled in rather than calling directly, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);

    }
}
