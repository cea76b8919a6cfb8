/*
 * Opens the web page activity in two ways. Given a url extra, it loads that address directly.
 * Given a helper_id, it asks the test server for the page and loads the address that comes back.
 * Server-backed results arrive asynchronously, so the test polls the main looper until both server
 * pages have settled.
 */
package com.zalvavan.juhaojiancai.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** The web page: its title, and the address it is given or asks the server for. */
@RunWith(RobolectricTestRunner.class)
public class WebViewHelperActivityTest {

    /**
     * Extras are given as name, value pairs. An odd count throws on the missing value.
     */
    private static WebViewHelperActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewHelperActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(WebViewHelperActivity.class, intent).setup().get();
    }

    private static String title(WebViewHelperActivity page) {
        return ((DefaultTopView) page.getTopManager().getTopView()).getTitleTextView().getText().toString();
    }

    /**
     * Returns null while the load-state view is absent or still shows the loading placeholder, so
     * callers can poll until a final message appears.
     */
    private static String loadText(WebViewHelperActivity page) {
        TextView text = page.getBaseContainerLayout().findViewById(R.id.hh_tv_loadding);
        return text == null || "正在加载…".contentEquals(text.getText()) ? null : text.getText().toString();
    }

    @Test
    public void thePageShowsItsTitleAndTheAddressGivenOrTheServersHelpPage() throws Exception {
        WebViewHelperActivity byUrl = open("title", "瓷砖特惠", "url", "http://127.0.0.1/ad1");
        assertEquals("瓷砖特惠", title(byUrl));
        assertEquals("http://127.0.0.1/ad1", shadowOf(byUrl.webView).getLastLoadedUrl());

        ShopServer server = ShopServer.start();
        try {
            // Points the API client at the local server before the pages are built, since they
            // request their content when they are created.
            ApiClient.setBaseUrl(server.baseUrl());
            WebViewHelperActivity helper = open("title", "用户协议", "helper_id", "1");
            WebViewHelperActivity missing = open("title", "说明", "helper_id", "99");
            // Polls up to 300 rounds of 10 ms, about three seconds, until the known helper page
            // has its WebView and the unknown id 99 shows a final message. Idling the main looper
            // runs the callbacks that the server replies posted.
            for (int i = 0; i < 300 && (helper.webView == null || loadText(missing) == null); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("用户协议", title(helper));
            // The loaded address is the server base, then page/explain_, then the helper id.
            assertEquals(server.baseUrl() + "page/explain_1", shadowOf(helper.webView).getLastLoadedUrl());
            // A helper id the server does not know shows the retry text instead of a page.
            assertEquals("加载失败，点击重试", loadText(missing));
        } finally {
            server.stop();
        }
    }
}
