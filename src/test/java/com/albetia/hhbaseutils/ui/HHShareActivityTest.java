/*
 * Robolectric tests that drive HHShareActivity's share flow through a small SharePage subclass,
 * which records each onShareResult call. One test starts a share from the popup grid and the other
 * calls share directly. Each test then checks what the WeChat IWXAPI and Tencent classes last
 * received, along with the result pairs and the toast text. Background work is polled with await,
 * which idles the main looper between checks, so posted callbacks have run before the assertions.
 * The WeChat test also replays the reply through WXEntryActivity, and shows that only the page
 * that shared gets the result.
 */
package com.albetia.hhbaseutils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.model.HHShareModel;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.common.ShareModelBuilder;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsInfoModel;
import com.zalvavan.juhaojiancai.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ShopServer;

/** Sharing: to WeChat and QQ, each answer back to the page. */
@RunWith(RobolectricTestRunner.class)
public class HHShareActivityTest {

    /**
     * Every setup hook is a no-op and the view is an empty View, so setup() builds a bare page
     * whose only behaviour is recording onShareResult.
     */
    public static class SharePage extends HHShareActivity {
        /**
         * Flat list: each result appends platform and then state, so one answer gives two entries,
         * such as [0, 0].
         */
        final List<Integer> results = new ArrayList<>();

        @Override public boolean initOnCreate() { return false; }
        @Override public void onPageLoad() { }
        @Override public View initView() { return new View(this); }
        @Override public void initValues() { }
        @Override public void initListeners() { }
        @Override protected void onImageSelected(ArrayList<String> paths) { }
        @Override protected void onShareResult(int platform, int state) { results.addAll(Arrays.asList(platform, state)); }
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about 3 seconds, and idles the main looper each
     * round so handler posts from background threads run. The final assertTrue fails the test if
     * the condition never held.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Registers the package in the shadow package manager, so a check for that package name finds
     * it installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Reads the text from the hh_tv_toast_content view inside the latest toast's custom view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hh_tv_toast_content)).getText().toString();
    }

    @Test
    public void aGoodsShareReachesWeChatWithItsTitleAndLinkAndItsAnswerComesBack() throws Exception {
        // The goods model comes through the real API client from the local server. The server is
        // stopped in finally, so a failed request or parse does not leave it running.
        ShopServer server = ShopServer.start();
        ShopsGoodsInfoModel goods;
        try {
            ApiClient.setBaseUrl(server.baseUrl());
            goods = JsonParseUtils.parseModel(ShopsGoodsInfoModel.class, OrderApi.getGoodsInfo("", "1"));
        } finally {
            server.stop();
        }
        install("com.tencent.mm");
        // A second page created before the sharing one. The last assertions expect its results to
        // stay empty while the sharing page gets [0, 0].
        SharePage under = Robolectric.buildActivity(SharePage.class).setup().get();
        SharePage page = Robolectric.buildActivity(SharePage.class).setup().get();
        page.showShareWindow(ShareModelBuilder.createShareModel(page, goods.getShare_title(), goods.getShare_content(), goods.getShare_url(), "", null));
        Application app = RuntimeEnvironment.getApplication();
        GridView grid = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.gv_share);
        // Clicks the first grid item; the assertions that follow expect this to produce a WeChat
        // request with scene 0.
        grid.performItemClick(null, 0, 0);

        // Waits for a share whose title matches the goods, so a request left from an earlier share
        // cannot end the wait.
        await(() -> IWXAPI.getLastShare() != null && goods.getShare_title().equals(IWXAPI.getLastShare().message.title));
        SendMessageToWX.Req share = IWXAPI.getLastShare();
        assertEquals(0, share.scene);
        assertEquals(goods.getShare_url(), ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        // WeChat answers through the app's entry activity
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Builds WXEntryActivity from the intent the share started. Idling then runs its reply,
        // giving [0, 0] on the page and the "分享成功" toast.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0, 0), page.results);
        assertEquals(Collections.emptyList(), under.results);
        assertEquals("分享成功", toast());
    }

    @Test
    public void qqShareTypeZeroGoesToQZoneAndWeChatMissingIsTold() throws Exception {
        // Only QQ is installed here. The second half relies on WeChat being absent.
        install("com.tencent.mobileqq");
        SharePage page = Robolectric.buildActivity(SharePage.class).setup().get();
        HHShareModel model = new HHShareModel();
        model.setTitle("复古仿古砖");
        model.setImageUrl("http://127.0.0.1/img/qrg2.png");
        model.setQqShareType(0);
        // Platform 2 with QQ share type 0 is expected to report [2, 0]. Tencent's last bundle
        // holds the title and the image URL as a one-element list under "imageUrl".
        page.share(2, model);
        await(() -> !page.results.isEmpty());
        assertEquals(Arrays.asList(2, 0), page.results);
        Bundle share = Tencent.getLastShare();
        assertEquals("复古仿古砖", share.getString("title"));
        assertEquals(Collections.singletonList("http://127.0.0.1/img/qrg2.png"), share.getStringArrayList("imageUrl"));

        // Platform 1 without WeChat installed shows the "not installed" toast and reports nothing,
        // so results keep their 2 entries.
        page.share(1, model);
        assertEquals("未安装微信客户端", toast());
        assertEquals(2, page.results.size());
    }
}
