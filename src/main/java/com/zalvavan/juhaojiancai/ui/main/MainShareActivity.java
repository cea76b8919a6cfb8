/*
 * Share page. onPageLoad starts LoadShareInfoThread, and processHandlerMsg turns its result code
 * into the page's load state. initValues builds shareModel from shareInfo. The share button uses
 * ShareButtonClickListener, and each share result, whatever its type or state, starts
 * ShareResultThread.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.model.HHShareModel;
import com.albetia.hhbaseutils.ui.HHShareActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.ShareModelBuilder;
import com.zalvavan.juhaojiancai.model.main.MainShareModel;
import com.zalvavan.juhaojiancai.popup.SharePopup;

import java.util.ArrayList;

/**
 * 分享页面
 */
public class MainShareActivity extends HHShareActivity {

    private TextView shareButton;//分享按钮
    /**
     * initValues reads its title, content and url, so it must be set before initValues runs.
     */
    MainShareModel shareInfo;
    /**
     * Built once in initValues with an empty string and null as the last two arguments.
     */
    HHShareModel shareModel;
    SharePopup sharePopup;


    /**
     * 分享完成后处理分享结果
     */
    private void fetchShareData() {

        // Runs on every share result, with no check of share type or state.
        new ShareResultThread(this).start();

    }


    /**
     * 加载分享信息
     */
    private void fetchShareInfo() {

        new LoadShareInfoThread(this).start();

    }


    @Override
    public void initListeners() {

        shareButton.setOnClickListener(new ShareButtonClickListener(this));

    }

    @Override
    public boolean initOnCreate() {

        setPageTitle(R.string.share);

        return false;
    }

    @Override
    public void initValues() {


        // Throws if shareInfo is still null at this point.
        shareModel = ShareModelBuilder.createShareModel(getPageContext(), shareInfo.getShare_title(), shareInfo.getShare_content(), shareInfo.getShare_url(), "", null);

    }

    @Override
    public View initView() {

        View view = View.inflate(getPageContext(), R.layout.activity_share, null);

        shareButton = (TextView) getViewByID(view, R.id.tv_share_click_to_get_share);

        return view;
    }

    @Override
    protected void onImageSelected(ArrayList<String> shareTypes) {

    }

    @Override
    protected void onShareResult(int shareType, int shareState) {
        fetchShareData();
    }


    @Override
    public void onPageLoad() {
        //加载数据
        fetchShareInfo();
    }

    @Override
    public void processHandlerMsg(Message msg) {

        com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0://处理接口
                int result = msg.arg1;
                // -1 shows the failed state, 100 the success state, and any other code the no-data
                // state.
                switch (result) {
                    case -1://数据异常
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    case 100://获取分享信息成功
                        changeLoadState(HHLoadState.SUCCESS);
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;
            case 100://错误提示
                if (-1 == msg.arg1) {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.data_exception);
                } else {
                    // Any arg1 other than -1 shows msg.obj's text.
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }

    }

}
