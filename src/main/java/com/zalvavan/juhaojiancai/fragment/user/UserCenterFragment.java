/*
 * Builds the user center screen and routes its taps. initView inflates the layout and binds every
 * view field, initListeners sends clicks to onClick and adds layout and scroll listeners, and
 * initValues shows the cached UserCenterModel from UserSession before starting a background
 * refresh; initListeners and fillUserInfo dereference the bound views, so initView must already
 * have run. UserCenterLoadTask and UserCenterSyncTask run on new threads and report back through
 * processHandlerMsg, which either saves the userCenterModel field and redraws, records a sign-in,
 * or shows an error toast. Nearly every entry opens its screen only for a logged-in user and
 * otherwise opens UserLoginActivity.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import com.zalvavan.juhaojiancai.common.UserSession;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.frag.HHBaseFragment;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.account.ui.AccountDetailListActivity;
import com.zalvavan.juhaojiancai.base.account.ui.AccountWalletMainActivity;
import com.zalvavan.juhaojiancai.base.address.ui.UserAddressListActivity;
import com.zalvavan.juhaojiancai.base.setting.ui.SettingMainActivity;
import com.zalvavan.juhaojiancai.model.user.UserCenterModel;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;
import com.zalvavan.juhaojiancai.ui.construction.UserConstructionCollectListActivity;
import com.zalvavan.juhaojiancai.ui.construction.UserWorkerOrderActivity;
import com.zalvavan.juhaojiancai.ui.main.ShareListActivity;
import com.zalvavan.juhaojiancai.ui.main.UserCouponListActivity;
import com.zalvavan.juhaojiancai.ui.shops.MerchantOrderListActivity;
import com.zalvavan.juhaojiancai.ui.shops.UserOrderListActivity;
import com.zalvavan.juhaojiancai.ui.user.UserGoodsCollectListActivity;
import com.zalvavan.juhaojiancai.ui.user.UserInfoActivity;
import com.zalvavan.juhaojiancai.ui.user.UserMerchantCollectListActivity;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.view.ObservableScrollView;

public class UserCenterFragment extends HHBaseFragment implements View.OnClickListener {
    private TextView aftersaleBadge;
    private TextView aftersaleOrderEntry;
    private TextView allOrderEntry;
    private TextView evaluateBadge;
    private TextView evaluateOrderEntry;
    private TextView explainContentView;
    /**
     * This field is not assigned in this class; processHandlerMsg saves it to UserSession on what
     * 0 and sets is_sign on what 1, and the sign-in tap reads is_sign from it.
     */
    UserCenterModel userCenterModel;
    private ObservableScrollView scrollView;
    /**
     * The package-private views here are reachable from same-package classes such as the layout
     * and scroll listeners, which are given this fragment.
     */
    RelativeLayout headerLayout;
    RelativeLayout titleLayout;
    TextView titleTextView;
    private LinearLayout noticeLayout;
    TextView noticeTextView;
    private ImageView headImageView;
    private TextView nickNameView;
    private TextView userTypeBadge;
    private TextView identityBadge;
    private TextView pointsView;
    private TextView merchantOrderEntry;
    private TextView unpaidBadge;
    private TextView pendingBadge;
    private TextView receivedBadge;
    private TextView unpaidOrderEntry;
    private TextView pendingOrderEntry;
    private TextView receivedOrderEntry;
    private TextView walletEntry;
    private TextView addressEntry;
    private TextView couponEntry;
    private TextView shareEntry;
    private TextView workerOrderTwoEntry;
    private TextView workerOrderOneEntry;
    private TextView constructionCollectEntry;
    private TextView merchantCollectEntry;
    private TextView goodsCollectTypeTwoEntry;
    private TextView goodsCollectTypeOneEntry;
    private TextView signInEntry;
    private TextView settingsEntry;
    private TextView helpEntry;
    TextView moreEntry;
    int lastState;
    /**
     * Created anew by each showPhonePopup call; the two phone cases in onClick dismiss it, and
     * their ids belong only to views inside that popup, so it is set whenever those cases run.
     */
    private PopupWindow phonePopupWindow;
    private TextView phoneOneView;
    private TextView phoneTwoView;

    /**
     * Starts a new thread on every call made while logged in (from initValues, onResume and after
     * a sign-in), so several loads can be in flight at once; nothing runs when logged out.
     */
    private void refreshUserInfo() {
        if (UserSession.isLoggedIn(getPageContext())) {
            new Thread(new UserCenterLoadTask(this)).start();
        }
    }

    /**
     * Fills the views from the model stored in UserSession, not from the userCenterModel field. It
     * returns early when logged out or when nothing is cached, leaving the views as they were.
     */
    private void fillUserInfo() {
        if (!UserSession.isLoggedIn(getPageContext())) {
            return;
        }
        // Applied before the cached-model check, so the worker entry's visibility is set even when
        // no model is stored.
        if (UserSession.isWorker(getPageContext())) {
            this.workerOrderTwoEntry.setVisibility(View.VISIBLE);
        } else {
            this.workerOrderTwoEntry.setVisibility(View.GONE);
        }
        UserCenterModel model = UserSession.loadUserCenter(getPageContext());
        if (model == null) {
            return;
        }
        this.explainContentView.setText(model.getExplain_content());
        ImageLoader.getInstance().loadCircleImage(getPageContext(), R.drawable.user_icon, model.getHead_img(), this.headImageView);
        this.nickNameView.setText(model.getNick_name());
        // A user type of "1" shows the type badge; in both branches the identity badge is shown
        // only when is_identity is "1".
        if ("1".equals(model.getUser_type())) {
            this.userTypeBadge.setVisibility(View.VISIBLE);
            if ("1".equals(model.getIs_identity())) {
                this.identityBadge.setVisibility(View.VISIBLE);
            } else {
                this.identityBadge.setVisibility(View.GONE);
            }
        } else {
            if ("1".equals(model.getIs_identity())) {
                this.identityBadge.setVisibility(View.VISIBLE);
            } else {
                this.identityBadge.setVisibility(View.GONE);
            }
            this.userTypeBadge.setVisibility(View.GONE);
        }
        // The points text is the R.string.points label followed by the raw points string; by Java
        // string concatenation a null value appears as the text null.
        this.pointsView.setText(getString(R.string.points) + model.getUser_points());
        // Each badge is shown only when its count parses to a positive int, with 0 as the fallback
        // for null or non-numeric text. The badge shows the raw string, not the parsed number:
        // "03" is shown as "03", while "0" or "abc" hides the badge.
        if (NumberParser.parseInt(model.getUnpaid_num(), 0) > 0) {
            this.unpaidBadge.setVisibility(View.VISIBLE);
            this.unpaidBadge.setText(model.getUnpaid_num());
        } else {
            this.unpaidBadge.setVisibility(View.GONE);
        }
        if (NumberParser.parseInt(model.getPending_num(), 0) > 0) {
            this.pendingBadge.setVisibility(View.VISIBLE);
            this.pendingBadge.setText(model.getPending_num());
        } else {
            this.pendingBadge.setVisibility(View.GONE);
        }
        if (NumberParser.parseInt(model.getReceived_num(), 0) > 0) {
            this.receivedBadge.setVisibility(View.VISIBLE);
            this.receivedBadge.setText(model.getReceived_num());
        } else {
            this.receivedBadge.setVisibility(View.GONE);
        }
        if (NumberParser.parseInt(model.getEvaluate_num(), 0) > 0) {
            this.evaluateBadge.setVisibility(View.VISIBLE);
            this.evaluateBadge.setText(model.getEvaluate_num());
        } else {
            this.evaluateBadge.setVisibility(View.GONE);
        }
        if (NumberParser.parseInt(model.getAftersale_num(), 0) > 0) {
            this.aftersaleBadge.setVisibility(View.VISIBLE);
            this.aftersaleBadge.setText(model.getAftersale_num());
        } else {
            this.aftersaleBadge.setVisibility(View.GONE);
        }
        // The merchant order entry follows the same rule: a merchant_id such as "12" shows it, and
        // null, "0" or non-numeric text hides it.
        if (NumberParser.parseInt(model.getMerchant_id(), 0) > 0) {
            this.merchantOrderEntry.setVisibility(View.VISIBLE);
        } else {
            this.merchantOrderEntry.setVisibility(View.GONE);
        }
    }

    /**
     * The progress dialog shown here stays up until processHandlerMsg dismisses it, which it does
     * for every message it receives.
     */
    private void signIn() {
        TipManager.getInstance().showDialog(getPageContext(), R.string.sign_now);
        new Thread(new UserCenterSyncTask(this)).start();
    }

    @Override // com.albetia.hhbaseutils.frag.HHBaseFragment
    public void initListeners() {
        this.noticeLayout.setOnClickListener(this);
        this.headImageView.setOnClickListener(this);
        this.nickNameView.setOnClickListener(this);
        this.walletEntry.setOnClickListener(this);
        this.unpaidOrderEntry.setOnClickListener(this);
        this.pendingOrderEntry.setOnClickListener(this);
        this.receivedOrderEntry.setOnClickListener(this);
        this.evaluateOrderEntry.setOnClickListener(this);
        this.aftersaleOrderEntry.setOnClickListener(this);
        this.allOrderEntry.setOnClickListener(this);
        this.merchantOrderEntry.setOnClickListener(this);
        this.pointsView.setOnClickListener(this);
        this.addressEntry.setOnClickListener(this);
        this.couponEntry.setOnClickListener(this);
        this.shareEntry.setOnClickListener(this);
        this.workerOrderTwoEntry.setOnClickListener(this);
        this.workerOrderOneEntry.setOnClickListener(this);
        this.constructionCollectEntry.setOnClickListener(this);
        this.merchantCollectEntry.setOnClickListener(this);
        this.goodsCollectTypeTwoEntry.setOnClickListener(this);
        this.goodsCollectTypeOneEntry.setOnClickListener(this);
        this.helpEntry.setOnClickListener(this);
        this.signInEntry.setOnClickListener(this);
        this.settingsEntry.setOnClickListener(this);
        // A global layout listener is called on each layout pass of the notice text's view tree,
        // not only the first one.
        this.noticeTextView.getViewTreeObserver().addOnGlobalLayoutListener(new UserCenterLayoutListener(this));
        this.scrollView.setScrollViewListener(new UserCenterScrollListener(this));
    }

    /**
     * Showing the cached model first means the screen has content at once; the refresh started
     * next updates it when its message arrives.
     */
    @Override // com.albetia.hhbaseutils.frag.HHBaseFragment
    public void initValues() {
        // Clears the shared top container so no views from another page stay above this one.
        getTopContainer().removeAllViews();
        fillUserInfo();
        refreshUserInfo();
    }

    @Override // com.albetia.hhbaseutils.frag.HHBaseFragment
    public View initView() {
        // Inflated with no parent; the base fragment decides where the returned view is placed.
        View view = View.inflate(getPageContext(), R.layout.fragment_user_center, null);
        this.scrollView = (ObservableScrollView) getViewByID(view, R.id.sv_user_center_load);
        this.headImageView = (ImageView) getViewByID(view, R.id.iv_user_center_head);
        this.nickNameView = (TextView) getViewByID(view, R.id.tv_user_center_nick_name);
        this.userTypeBadge = (TextView) getViewByID(view, R.id.tv_user_center_type);
        this.identityBadge = (TextView) getViewByID(view, R.id.tv_user_center_identity);
        this.pointsView = (TextView) getViewByID(view, R.id.tv_user_center_point);
        this.merchantOrderEntry = (TextView) getViewByID(view, R.id.tv_user_center_merchant_order);
        this.allOrderEntry = (TextView) getViewByID(view, R.id.tv_user_center_all_order);
        this.unpaidOrderEntry = (TextView) getViewByID(view, R.id.tv_user_center_order_unpaid);
        this.unpaidBadge = (TextView) getViewByID(view, R.id.tv_user_center_unpaid_count);
        this.pendingOrderEntry = (TextView) getViewByID(view, R.id.tv_user_center_order_pending);
        this.pendingBadge = (TextView) getViewByID(view, R.id.tv_user_center_pending_count);
        this.receivedOrderEntry = (TextView) getViewByID(view, R.id.tv_user_center_order_received);
        this.receivedBadge = (TextView) getViewByID(view, R.id.tv_user_center_received_count);
        this.evaluateOrderEntry = (TextView) getViewByID(view, R.id.tv_user_center_order_evaluate);
        this.evaluateBadge = (TextView) getViewByID(view, R.id.tv_user_center_evaluate_count);
        this.aftersaleOrderEntry = (TextView) getViewByID(view, R.id.tv_user_center_order_after_sale);
        this.aftersaleBadge = (TextView) getViewByID(view, R.id.tv_user_center_after_sale_count);
        this.walletEntry = (TextView) getViewByID(view, R.id.tv_user_center_my_wallet);
        this.addressEntry = (TextView) getViewByID(view, R.id.tv_user_center_my_address);
        this.couponEntry = (TextView) getViewByID(view, R.id.tv_user_center_my_coupon);
        this.shareEntry = (TextView) getViewByID(view, R.id.tv_user_center_term_share);
        this.workerOrderTwoEntry = (TextView) getViewByID(view, R.id.tv_user_center_process_order);
        this.workerOrderOneEntry = (TextView) getViewByID(view, R.id.tv_user_center_appoint_order);
        this.constructionCollectEntry = (TextView) getViewByID(view, R.id.tv_user_center_collect_worker);
        this.merchantCollectEntry = (TextView) getViewByID(view, R.id.tv_user_center_collect_shop);
        this.goodsCollectTypeTwoEntry = (TextView) getViewByID(view, R.id.tv_user_center_collect_brand);
        this.goodsCollectTypeOneEntry = (TextView) getViewByID(view, R.id.tv_user_center_collect_material);
        this.explainContentView = (TextView) getViewByID(view, R.id.tv_user_center_explain);
        this.helpEntry = (TextView) getViewByID(view, R.id.tv_user_app_explain);
        this.signInEntry = (TextView) getViewByID(view, R.id.tv_user_center_sign_now);
        this.moreEntry = (TextView) getViewByID(view, R.id.tv_user_center_more_service);
        this.settingsEntry = (TextView) getViewByID(view, R.id.tv_user_center_service_settings);
        this.noticeTextView = (TextView) getViewByID(view, R.id.tv_user_app_notice);
        this.headerLayout = (RelativeLayout) getViewByID(view, R.id.ll_user_center_header);
        this.noticeLayout = (LinearLayout) getViewByID(view, R.id.layout_user_app_notice);
        this.titleLayout = (RelativeLayout) getViewByID(view, R.id.rl_user_center_top);
        this.titleTextView = (TextView) getViewByID(view, R.id.tv_user_center_title);
        return view;
    }

    /**
     * Dispatches on the clicked view's id. The head image, the notice layout and the wallet are
     * handled at the bottom of the nested ifs; the other entries go through the if-chain and then
     * the switch. Apart from settings and the two popup phone numbers, each entry opens its screen
     * only when logged in and opens UserLoginActivity otherwise.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id != R.id.iv_user_center_head) {
            if (id != R.id.layout_user_app_notice) {
                // A wallet click matches none of the branches in this block and falls through to
                // the wallet handling after it.
                if (id != R.id.tv_user_center_my_wallet) {
                    if (id == R.id.tv_user_center_all_order) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            // The full order list is opened with no position extra, while the
                            // filtered entries below pass position 1 to 5.
                            startActivity(new Intent(getPageContext(), UserOrderListActivity.class));
                            return;
                        } else {
                            startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                            return;
                        }
                    } else if (id == R.id.tv_user_center_order_unpaid) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            Intent intent2 = new Intent(getPageContext(), UserOrderListActivity.class);
                            // Order list positions are unpaid 1, pending 2, received 3, evaluate 4
                            // and after-sale 5, each passed as an int extra.
                            intent2.putExtra("position", 1);
                            startActivity(intent2);
                            return;
                        }
                        startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                        return;
                    } else if (id == R.id.tv_user_center_order_pending) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            Intent intent3 = new Intent(getPageContext(), UserOrderListActivity.class);
                            intent3.putExtra("position", 2);
                            startActivity(intent3);
                            return;
                        }
                        startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                        return;
                    } else if (id == R.id.tv_user_center_order_received) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            Intent intent4 = new Intent(getPageContext(), UserOrderListActivity.class);
                            intent4.putExtra("position", 3);
                            startActivity(intent4);
                            return;
                        }
                        startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                        return;
                    } else if (id == R.id.tv_user_center_order_evaluate) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            Intent intent5 = new Intent(getPageContext(), UserOrderListActivity.class);
                            intent5.putExtra("position", 4);
                            startActivity(intent5);
                            return;
                        }
                        startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                        return;
                    } else if (id == R.id.tv_user_center_order_after_sale) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            Intent intent6 = new Intent(getPageContext(), UserOrderListActivity.class);
                            intent6.putExtra("position", 5);
                            startActivity(intent6);
                            return;
                        }
                        startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                        return;
                    } else if (id == R.id.tv_user_center_my_address) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            startActivity(new Intent(getPageContext(), UserAddressListActivity.class));
                            return;
                        } else {
                            startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                            return;
                        }
                    } else if (id == R.id.tv_user_center_term_share) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            startActivity(new Intent(getPageContext(), ShareListActivity.class));
                            return;
                        } else {
                            startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                            return;
                        }
                    } else if (id == R.id.tv_user_center_my_coupon) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            startActivity(new Intent(getPageContext(), UserCouponListActivity.class));
                            return;
                        } else {
                            startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                            return;
                        }
                    } else if (id == R.id.tv_user_center_collect_material) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            Intent intent7 = new Intent(getPageContext(), UserGoodsCollectListActivity.class);
                            // The goods collection screen gets "type" as an int: 1 from this entry
                            // and 2 from the next one.
                            intent7.putExtra("type", 1);
                            startActivity(intent7);
                            return;
                        }
                        startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                        return;
                    } else if (id == R.id.tv_user_center_collect_brand) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            Intent intent8 = new Intent(getPageContext(), UserGoodsCollectListActivity.class);
                            intent8.putExtra("type", 2);
                            startActivity(intent8);
                            return;
                        }
                        startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                        return;
                    } else if (id == R.id.tv_user_center_collect_shop) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            startActivity(new Intent(getPageContext(), UserMerchantCollectListActivity.class));
                            return;
                        } else {
                            startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                            return;
                        }
                    } else if (id == R.id.tv_user_center_collect_worker) {
                        if (UserSession.isLoggedIn(getPageContext())) {
                            startActivity(new Intent(getPageContext(), UserConstructionCollectListActivity.class));
                            return;
                        } else {
                            startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                            return;
                        }
                    } else {
                        switch (id) {
                            // The help screen is opened with only a title extra, the
                            // R.string.usage_explain text.
                            case R.id.tv_user_app_explain /* 2131297732 */:
                                if (UserSession.isLoggedIn(getPageContext())) {
                                    Intent intent9 = new Intent(getPageContext(), WebViewHelperActivity.class);
                                    intent9.putExtra("title", getString(R.string.usage_explain));
                                    startActivity(intent9);
                                    return;
                                }
                                startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                                return;
                            case R.id.tv_user_center_appoint_order /* 2131297725 */:
                                if (UserSession.isLoggedIn(getPageContext())) {
                                    Intent intent10 = new Intent(getPageContext(), UserWorkerOrderActivity.class);
                                    // UserWorkerOrderActivity gets "type" as a String ("1" here,
                                    // "2" in the process-order case), unlike the int type extras
                                    // sent to other screens, so the receiving screen has to read
                                    // the same kind of value.
                                    intent10.putExtra("type", "1");
                                    startActivity(intent10);
                                    return;
                                }
                                startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                                return;
                            case R.id.tv_user_center_nick_name /* 2131297738 */:
                                if (UserSession.isLoggedIn(getPageContext())) {
                                    startActivity(new Intent(getPageContext(), UserInfoActivity.class));
                                    return;
                                }
                                startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                                return;
                            case R.id.tv_user_center_point /* 2131297742 */:
                                if (UserSession.isLoggedIn(getPageContext())) {
                                    // Unlike the other cases, this one builds the intent in both
                                    // branches and then starts it once; logged-in users get
                                    // AccountDetailListActivity with int type 2.
                                    intent = new Intent(getPageContext(), AccountDetailListActivity.class);
                                    intent.putExtra("type", 2);
                                } else {
                                    intent = new Intent(getPageContext(), UserLoginActivity.class);
                                }
                                startActivity(intent);
                                return;
                            case R.id.tv_user_center_process_order /* 2131297734 */:
                                if (UserSession.isLoggedIn(getPageContext())) {
                                    Intent intent11 = new Intent(getPageContext(), UserWorkerOrderActivity.class);
                                    intent11.putExtra("type", "2");
                                    startActivity(intent11);
                                    return;
                                }
                                startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                                return;
                            case R.id.tv_user_center_merchant_order /* 2131297745 */:
                                if (UserSession.isLoggedIn(getPageContext())) {
                                    startActivity(new Intent(getPageContext(), MerchantOrderListActivity.class));
                                    return;
                                } else {
                                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                                    return;
                                }
                            case R.id.tv_user_center_service_settings /* 2131297743 */:
                                // There is no login check here; SettingMainActivity opens only
                                // when checkPermissions returns false for the two storage
                                // permissions, and when it returns true nothing is started from
                                // this branch.
                                if (!checkPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"}, getResources().getString(R.string.permission_str_storage))) {
                                    startActivity(new Intent(getPageContext(), SettingMainActivity.class));
                                    return;
                                }
                                return;
                            case R.id.tv_user_center_sign_now /* 2131297746 */:
                                if (UserSession.isLoggedIn(getPageContext())) {
                                    // With no model loaded the tap only shows the sign_now toast.
                                    // An is_sign of "0" starts signIn; any other value, null
                                    // included, shows user_has_sign. For example, "1" gives the
                                    // already-signed toast.
                                    if (this.userCenterModel == null) {
                                        TipManager.getInstance().showToast(getPageContext(), R.string.sign_now);
                                        return;
                                    } else if ("0".equals(this.userCenterModel.getIs_sign())) {
                                        signIn();
                                        return;
                                    } else {
                                        TipManager.getInstance().showToast(getPageContext(), R.string.user_has_sign);
                                        return;
                                    }
                                }
                                startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                                return;
                            // The phone cases have no login check; their views exist only inside
                            // the popup, which the notice click opens for logged-in users.
                            case R.id.tv_user_center_phone_one /* 2131297613 */:
                                dialPhone(this.phoneOneView.getText().toString().trim());
                                this.phonePopupWindow.dismiss();
                                return;
                            case R.id.tv_user_center_phone_two /* 2131297614 */:
                                dialPhone(this.phoneTwoView.getText().toString().trim());
                                this.phonePopupWindow.dismiss();
                                return;
                            default:
                                return;
                        }
                    }
                }
                if (UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), AccountWalletMainActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                }
            } else if (UserSession.isLoggedIn(getPageContext())) {
                // An empty explain text means nothing happens. Otherwise the cached model's
                // explain_content, not the displayed text, is split on whitespace runs: one piece
                // dials the displayed text, two pieces open the chooser popup, and three or more
                // do nothing. For example, "111 222" splits into two numbers, and a leading space
                // adds an empty first piece.
                if (!TextUtils.isEmpty(this.explainContentView.getText().toString().trim())) {
                    UserCenterModel model = UserSession.loadUserCenter(getPageContext());
                    if (model == null) {
                        return;
                    }
                    String[] phone = model.getExplain_content().split("\\s+");
                    if (1 == phone.length) {
                        dialPhone(this.explainContentView.getText().toString().trim());
                    } else if (2 == phone.length) {
                        showPhonePopup(phone);
                    }
                }
            } else {
                startActivity(new Intent(getPageContext(), UserLoginActivity.class));
            }
        } else if (UserSession.isLoggedIn(getPageContext())) {
            startActivity(new Intent(getPageContext(), UserInfoActivity.class));
        } else {
            startActivity(new Intent(getPageContext(), UserLoginActivity.class));
        }
    }

    @Override // com.albetia.hhbaseutils.frag.HHBaseFragment
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * The progress dialog is dismissed before the message is examined, whatever its what value.
     * Values other than 0, 1 and 100 are ignored after that.
     */
    @Override // com.albetia.hhbaseutils.frag.HHBaseFragment
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        int i = msg.what;
        if (i != 0) {
            if (i != 1) {
                if (i != 100) {
                    return;
                }
                // For what 100, an arg1 of -1 shows the generic network error; any other arg1
                // shows msg.obj as the toast text.
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.network_error);
                    return;
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                    return;
                }
            }
            TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
            // Marking the model signed right away makes a second sign-in tap show user_has_sign
            // before the refresh finishes.
            this.userCenterModel.setIs_sign("1");
            refreshUserInfo();
            return;
        }
        // The save must come before fillUserInfo, which reads the model back from UserSession
        // rather than from this field.
        UserSession.saveUserCenterModel(getPageContext(), this.userCenterModel);
        fillUserInfo();
    }

    /**
     * Builds a fresh popup on each call with a full-screen size (-1 is MATCH_PARENT) that takes
     * focus. Setting this fragment as its click listener sends taps on the two numbers to the
     * phone cases in onClick.
     */
    private void showPhonePopup(String[] phone) {
        View contentview = LayoutInflater.from(getPageContext()).inflate(R.layout.window_user_phone, null);
        this.phonePopupWindow = new PopupWindow(contentview, -1, -1, true);
        this.phonePopupWindow.setContentView(contentview);
        this.phoneOneView = (TextView) contentview.findViewById(R.id.tv_user_center_phone_one);
        this.phoneTwoView = (TextView) contentview.findViewById(R.id.tv_user_center_phone_two);
        this.phoneOneView.setText(phone[0]);
        this.phoneTwoView.setText(phone[1]);
        this.phoneOneView.setOnClickListener(this);
        this.phoneTwoView.setOnClickListener(this);
        // The attached notice layout is used as the anchor. Only its window token
        // matters for showAtLocation. 17 is Gravity.CENTER.
        View layout = this.noticeLayout;
        this.phonePopupWindow.showAtLocation(layout, 17, 0, 0);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; the
     * number goes into the tel: URI exactly as given.
     */
    public void dialPhone(String phone) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
