/*
 * Runs a lucky-wheel screen whose network work runs on background threads and returns as handler
 * messages. In processHandlerMsg, what 0 with code 100 binds gameModel: option names go onto the
 * pan and winner lines go into the marquee. The draw buttons require login and start a request
 * with a progress dialog; what 1 then finds the winning option's slot, spins the pan with the
 * pointer rotating and reloads game data. When the pan reports the spin's end through
 * onSpinRequest, a confirm dialog shows drawId and the pointer stops. gameModel, winningOption and
 * drawId are shared with other classes in this package.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.luckpan.GameLotteryListModel;
import com.zalvavan.juhaojiancai.model.luckpan.GameMainModel;
import com.zalvavan.juhaojiancai.model.luckpan.GameOptionListModel;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.juhaojiancai.view.MarqueeView;
import com.zalvavan.juhaojiancai.view.ObservableScrollView;
import com.zalvavan.juhaojiancai.view.turnstable.LuckPanLayout;
import com.zalvavan.juhaojiancai.view.turnstable.RotatePan;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运转盘
 */
public class LuckTurnTableActivity extends HHBaseDataActivity implements View.OnClickListener, LuckPanLayout.AnimationEndListener {
    private WebView webView;
    private LuckPanLayout panLayout;
    private TextView drawButton;
    private TextView explainText;
    private ImageView pointerImage;
    private ImageView panImage;
    private RotatePan rotatePan;
    private TextView backButton;
    private TextView winnerListButton;
    private ImageView signButton;
    private MarqueeView marqueeView;
    private ObservableScrollView scrollView;
    private int selectedIndex; // 中奖索引
    private Animation rotateAnimation;
    /**
     * The drawn option; startSpin matches its option_id against game_option_list, so it must be
     * set before what 1 is handled.
     */
    GameOptionListModel winningOption;
    /**
     * Latest game data, read by bindGameData, startSpin and the sign check in onClick, so all
     * three need it non-null.
     */
    GameMainModel gameModel;
    /**
     * Text given to the confirm dialog shown in onSpinRequest.
     */
    String drawId;

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), 2131492914, null);
        webView = (WebView) getViewByID(view,2131297870);
        marqueeView = (MarqueeView) getViewByID(view,2131296923);
        backButton = (TextView) getViewByID(view,2131297710);
        winnerListButton = (TextView) getViewByID(view,2131297712);
        rotatePan = (RotatePan) getViewByID(view,2131297254);
        panLayout = (LuckPanLayout) getViewByID(view, 2131296878);
        signButton = (ImageView) getViewByID(view,2131296664);
        panImage = (ImageView) getViewByID(view,2131296666);
        pointerImage = (ImageView) getViewByID(view,2131296665);
        explainText = (TextView) getViewByID(view,2131297556);
        drawButton = (TextView) getViewByID(view,2131297711);
        scrollView = (ObservableScrollView) getViewByID(view, 2131297309);

        return view;
    }

    @Override
    public void initValues() {
        getTopContainer().removeAllViews();
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.luck_pan_scale);
        LinearInterpolator lin = new LinearInterpolator();
        scaleAnimation.setInterpolator(lin);

        // The scale animation starts at once on the pan image; rotateAnimation is only loaded here
        // and is run on the pointer in startSpin.
        panImage.startAnimation(scaleAnimation);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.luck_pan_rotate);
        scaleAnimation.setInterpolator(lin);

        panImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        pointerImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this); //返回
        signButton.setOnClickListener(this); //签到按钮
        winnerListButton.setOnClickListener(this); //中奖名单
        drawButton.setOnClickListener(this); //抽奖按钮
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Dismisses any progress dialog first, including those opened by drawPrize and
        // drawLottery.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                // arg1 holds the response code: 100 means success, -1 means failure, and any other
                // value, such as 0, shows the no-data state.
                switch (msg.arg1) {
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        bindGameData();
                        break;
                    case -1:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;

            case 1:
                startSpin();
                break;

            case 2:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // Updates the flag locally, so the next tap on that button calls drawPrize without
                // reloading game data.
                gameModel.setIs_sign("1");
                break;

            case 100:
                // Any code except -1 shows the text in obj; -1 shows a fixed string resource.
                if (-1 != msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), 2131755398);
                }
                break;
        }
    }

    private void loadGameData() {
        // Called on page load and again from startSpin, so gameModel and the marquee are refreshed
        // after each spin starts.
        new Thread(new LuckTurnTableGameLoadTask(this)).start();
    }

    private void drawPrize() {
        TipManager.getInstance().showDialog(getPageContext(), 2131756323, false);
        new LuckTurnTableOptionLoadThread(this).start();
    }

    private void startSpin() {
        // Keeps the last matching index; with no match, selectedIndex keeps its previous value, 0
        // at first. Options with ids a, b, c and a winning id b give 1.
        for(int i=0;i<gameModel.getGame_option_list().size();i++) {
            if(winningOption.getOption_id().equals(gameModel.getGame_option_list().get(i).getOption_id())) {
                selectedIndex=i;
            }
        }
        pointerImage.startAnimation(rotateAnimation);
        // The index must be a pan slot; slots follow the order set in bindGameData.
        panLayout.startRotate(selectedIndex,5000);
        // The reload returns as what 0 and rebinds the pan and marquee while the spin is running.
        loadGameData();
    }

    private void bindGameData() {
        buildWinnerMessages();
        explainText.setText(gameModel.getExplain_content());
        List<GameOptionListModel> optionList = gameModel.getGame_option_list();
        // Names are stored in list order, so pan slot i is game_option_list entry i, which the
        // index found in startSpin relies on.
        String[] options = new String[optionList.size()];
        for(int i = 0; i < optionList.size(); ++i) {
            options[i] = optionList.get(i).getOption_name();
        }
        rotatePan.setStr(options);
        // Registers this activity for onSpinRequest; onDestroy removes it again.
        panLayout.setAnimationEndListener(this);
    }

    private void buildWinnerMessages() {
        List<GameLotteryListModel> winnerList = gameModel.getLottery_list();
        // A null or empty winner list leaves the marquee as it was.
        if (winnerList != null && winnerList.size() != 0) {
            List<String> messages = new ArrayList<String>();
            for(int i = 0; i < winnerList.size(); ++i) {
                String nickName = winnerList.get(i).getNick_name();
                // Names longer than 11 characters become their first 10 plus "..."; a 15-character
                // name becomes 13 characters, while one of exactly 11 stays whole.
                if (!TextUtils.isEmpty(nickName)&&nickName.length()>11) {
                    nickName=nickName.substring(0,10)+"...";
                }
                String optionType = winnerList.get(i).getOption_type();
                // Types "2", "3" and "4" each pick a format, and any other type uses the same
                // format as "3"; a null option_type throws NullPointerException in a string
                // switch.
                switch(optionType){
                    case "2":
                        messages.add(String.format(getString(2131755521), nickName ,winnerList.get(i).getLottery_name()));
                        break;
                    case "3":
                        messages.add(String.format(getString(2131755522), nickName ,winnerList.get(i).getLottery_name()));
                        break;
                    case "4":
                        messages.add(String.format(getString(2131755523), nickName ,winnerList.get(i).getLottery_name()));
                        break;
                    default:
                        messages.add(String.format(getString(2131755522), nickName ,winnerList.get(i).getLottery_name()));
                        break;
                }
            }
            // With a single winner, the same line is added a second time, so the marquee gets two
            // identical entries.
            if(winnerList.size()==1){
                String nickName = winnerList.get(0).getNick_name();
                if (!TextUtils.isEmpty(nickName)&&nickName.length()>11) {
                    nickName=nickName.substring(0,10)+"...";
                }
                String optionType = winnerList.get(0).getOption_type();
                switch(optionType){
                    case "2":
                        messages.add(String.format(getString(2131755521), nickName ,winnerList.get(0).getLottery_name()));
                        break;
                    case "3":
                        messages.add(String.format(getString(2131755522), nickName ,winnerList.get(0).getLottery_name()));
                        break;
                    case "4":
                        messages.add(String.format(getString(2131755523), nickName ,winnerList.get(0).getLottery_name()));
                        break;
                    default:
                        messages.add(String.format(getString(2131755522), nickName ,winnerList.get(0).getLottery_name()));
                        break;
                }
            }
            marqueeView.setNotices(messages);
        }
    }

    private void drawLottery() {
        // Uses the showDialog overload without the false flag that drawPrize passes;
        // processHandlerMsg closes it.
        TipManager.getInstance().showDialog(getPageContext(), 2131756323);
        new Thread(new LuckTurnTableLoadTask(this)).start();
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(2131755524);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // A draw needs login and the day's sign-in: it is sent only when is_sign is "1";
            // otherwise a toast asks to sign in first.
            case 2131296664: // 抽奖
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                    return;
                }
                // is_sign becomes "1" from fresh game data or from the what 2 handler.
                if("1".equals(gameModel.getIs_sign())) drawPrize();
                else TipManager.getInstance().showToast(getPageContext(),2131755240);
                break;

            // The winner list also requires login; without it the login screen opens instead.
            case 2131297712: //中奖名单

                if (UserSession.isLoggedIn(getPageContext())) {
                startActivity(new Intent(getPageContext(), LuckWinnerListActivity.class));
                } else{
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                    return;
                }
                break;

            // Requires only login; unlike the case above, it does not check is_sign before
            // drawLottery.
            case 2131297711: // 点击抽奖
                if (UserSession.isLoggedIn(getPageContext())) {
                    drawLottery();
                } else{
                    startActivity(new Intent(getPageContext(), UserLoginActivity.class));
                    return;
                }
                break;

            case 2131297710: //返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so the pan layout no longer calls back into this destroyed activity.
        panLayout.setAnimationEndListener(null);
    }

    @Override
    public void onPageLoad() {
        loadGameData();
    }

    @Override
    public void onSpinRequest(int index) {
        // Stops the pointer rotation started in startSpin as the dialog is shown.
        DialogHelper.showConfirmDialog(this, drawId, new LuckTurnTableDismissListener(this), new LuckTurnTableCloseListener(this),false);
        pointerImage.clearAnimation();
    }

}
