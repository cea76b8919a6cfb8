/*
 * Red-bag draw page. onPageLoad starts LoadPumpMainTask, and a 100 result binds mainModel to the
 * lucky panel, the recommended goods list and the recent-winners marquee. A what-1 message starts
 * the panel animation when redBagStatus is "2", records startTime, and schedules
 * SetupGamePanelTask so it runs no sooner than 5 seconds after the start. startPump shows a dialog
 * and runs FetchRedBagTask. findCurrentRedIndex places currentRedId within the panel's item list.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.user.UserCollectGoodsAdapter;
import com.zalvavan.juhaojiancai.model.redpan.PumpItemModel;
import com.zalvavan.juhaojiancai.model.redpan.PumpMainModel;
import com.zalvavan.juhaojiancai.model.redpan.PumpNoticeModel;
import com.zalvavan.juhaojiancai.view.LuckyMonkeyPanelView;
import com.zalvavan.juhaojiancai.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class PumpRedBagActivity extends HHBaseDataActivity {

    LuckyMonkeyPanelView panelView;
    private ImageView closeButton;
    private MarqueeView marqueeView;
    private HHAtMostListView recommendList;
    private int maxRecordCount = 6;
    PumpMainModel mainModel;
    /**
     * Only "2" lets a what-1 message start the draw; any other value shows a not-yet toast.
     */
    String redBagStatus;
    /**
     * Compared to each item's red_id by findCurrentRedIndex; it must be non-null there because
     * equals is called on it.
     */
    String currentRedId;
    String pumpAmount;
    /**
     * Static, so all instances share it; postDelayedStart posts SetupGamePanelTask on it.
     */
    static Handler handler = new Handler();
    /**
     * Set just before the panel starts; postDelayedStart measures elapsed time from it.
     */
    long startTime;


    /**
     * 延后执行，距开始抽奖至少5秒
     */
    private void postDelayedStart() {

        long delayTime = 0;

        long currentTime = System.currentTimeMillis();

        // Elapsed time under 5000 ms is topped up to 5000 ms. For example, 1200 ms elapsed gives a
        // 3800 ms delay, and 6000 ms elapsed gives no delay.
        if (currentTime - startTime < 5000) {

            delayTime = 5000 - (currentTime - startTime);

        }

        handler.postDelayed(new SetupGamePanelTask(this), delayTime);

    }


    /**
     * 加载抽红包数据
     */
    private void loadPumpData() {
        new LoadPumpMainTask(this).start();
    }


    @Override
    public boolean initOnCreate() {

        setPageTitle(R.string.red_bag_mid_autumn_festival);

        return false;
    }


    @Override
    public void initListeners() {

        closeButton.setOnClickListener(new PumpRedBagClickListener(this));

        recommendList.setOnItemClickListener(new PumpGoodsItemClickListener(this));

    }

    @Override
    public View initView() {

        View view = View.inflate(getPageContext(), R.layout.activity_pomp_red_bag, null);

        panelView = (LuckyMonkeyPanelView) getViewByID(view, R.id.lp_rb_pomp_panel_view);

        closeButton = (ImageView) getViewByID(view, R.id.iv_rb_pomp_close);

        marqueeView = (MarqueeView) getViewByID(view, R.id.mv_rb_pomp_recent_receives);

        recommendList = (HHAtMostListView) getViewByID(view, R.id.lv_rb_pomp_recommend_goods);

        return view;
    }


    @Override
    public void onPageLoad() {

        loadPumpData();

    }

    @Override
    public void initValues() {

    }

    @Override
    public void processHandlerMsg(Message msg) {
        com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0://处理接口
                int result = msg.arg1;
                // -1 shows the failed state; 100 shows success and binds data; any other code
                // shows no data, and mainModel is then left unbound.
                if (result != -1) {
                    if (result == 100) {
                        changeLoadState(HHLoadState.SUCCESS);
                        bindPumpData();
                    } else {
                        changeLoadState(HHLoadState.NODATA);
                    }
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
                break;
            case 1:
                if ("2".equals(redBagStatus)) {
                    //开始抽奖
                    if (!panelView.isGameRunning()) {

                        // Recorded before startGame so the 5-second minimum counts from the start
                        // of the animation.
                        startTime = System.currentTimeMillis();

                        panelView.startGame();

                        postDelayedStart();

                    } else {

                        com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.now_pampping);

                    }
                } else {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.not_pump_timer);
                }

                break;
            case 100://错误提示
                if (-1 == msg.arg1) {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.data_exception);
                } else {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }


    /**
     * 找到当前红包对应的item下标的前一位
     *
     * @return index
     */
    final int findCurrentRedIndex() {

        int index = -1;

        // Returns -1 when no item matches.
        for (int i = 0; i < mainModel.getNew_red_list().size(); i++) {

            if (currentRedId.equals(mainModel.getNew_red_list().get(i).getRed_id())) {

                // Returns one below the match, so a match at index 3 gives 2, and a match at index
                // 0 gives -1, the same as no match.
                index = i - 1;

                break;
            }
        }

        return index;
    }


    /**
     * 开始抽奖
     */
    final void startPump() {

        // processHandlerMsg closes this dialog when the next message arrives.
        com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), R.string.now_pampping, false);

        new FetchRedBagTask(this).start();
    }


    /**
     * 绑定抽红包数据
     */
    private void bindPumpData() {

        ArrayList<PumpItemModel> pumpItemModels = mainModel.getNew_red_list();

        // Fills the panel with the draw items before the recommended list and marquee are set up.
        panelView.setItemContent(pumpItemModels);

        // The recommended goods list is hidden when it is null or empty.
        if (mainModel.getNew_red_recommend_goods_list() != null && mainModel.getNew_red_recommend_goods_list().size() > 0) {

            recommendList.setVisibility(View.VISIBLE);

            UserCollectGoodsAdapter adapter = new UserCollectGoodsAdapter(getPageContext(), mainModel.getNew_red_recommend_goods_list(), false);

            recommendList.setAdapter(adapter);

        } else {

            recommendList.setVisibility(View.GONE);

        }

        showRecentReceives();

    }

    /**
     * 显示最近领取信息
     */
    private void showRecentReceives() {

        List<PumpNoticeModel> models = mainModel.getNew_red_receive_list();

        // With no records the marquee is left unchanged.
        if (models == null || models.size() == 0) {

            return;

        }

        List<String> recordList = new ArrayList<String>();

        for (int i = 0; i < models.size(); i++) {

            String mobile = models.get(i).getLogin_name();

            // Names longer than 11 characters are cut to the first 10 plus "..."; a 13-character
            // name shows 10 characters and "...", while an 11-character one shows in full.
            if (!TextUtils.isEmpty(mobile)&&mobile.length()>11){
                mobile=mobile.substring(0, 10)+"...";
            }

            // Each line is the user_may_pump_red_bag_amount text filled with the name and that
            // record's red_price.
            String actualMsg = String.format(getString(R.string.user_may_pump_red_bag_amount), mobile, models.get(i).getRed_price());

            recordList.add(actualMsg);

        }

        //只有一条记录时把数据复制一份
        if (recordList.size() == 1) {
            // The copy is built from models.get(0) in the same way, so the two entries are
            // identical.
            String mobile = models.get(0).getLogin_name();

            if (!TextUtils.isEmpty(mobile)&&mobile.length()>11){
                mobile=mobile.substring(0, 10)+"...";
            }

            String actualMsg = String.format(getString(R.string.user_may_pump_red_bag_amount), mobile, models.get(0).getRed_price());
            recordList.add(actualMsg);
        }


        marqueeView.setNotices(recordList);

    }


}
