/*
 * Runs the API classes against a JDK HttpServer on a free loopback port, whose one handler records
 * the path, Content-Type and raw body of each request and answers with the string the test put in
 * answer. Each test sets answer, calls an API method, then inspects the recorded fields. The
 * fields are overwritten per request, so only the latest request can be checked. Stopping the
 * server mid-test makes later calls fail, which is how the null-response and network-error paths
 * are reached.
 */
package com.zalvavan.juhaojiancai.api;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.common.LoginRequester;
import com.zalvavan.juhaojiancai.common.ResponseParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The data layer against a loopback HTTP server: requests as sent, envelopes as handled. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Written on the server's handler thread and read on the test thread after the blocking API
     * call returns.
     */
    private HttpServer server;
    private String path, contentType, answer;
    private byte[] body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = exchange.getRequestBody().readAllBytes();
            // The declared length is the UTF-8 byte count, not the char count, so Chinese messages
            // arrive whole.
            byte[] out = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Requests are expected to arrive at paths such as /user/adduseraddressinfo under this
        // base.
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void formRequestPostsFieldsToThePath() throws Exception {
        answer = "{\"code\":100,\"msg\":\"添加成功\"}";
        String json = AddressApi.addAddress("7", "张三", "13800000000", "路 1&2 号", "1", "11", "12", "13");
        assertEquals(answer, json);
        assertEquals("/user/adduseraddressinfo", path);
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        // Splits on & and then only on the first =, so the address holding & and spaces survives
        // only if the client percent-encodes it; the count of 8 matches the eight arguments, with
        // nothing extra sent.
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("张三", fields.get("consignee"));
        assertEquals("路 1&2 号", fields.get("address"));
        assertEquals("13", fields.get("district_id"));
        assertEquals(8, fields.size());
    }

    @Test
    public void avatarUploadIsMultipartWithTheFileAndNoUrl() throws Exception {
        answer = "{\"code\":100,\"msg\":\"ok\"}";
        File image = File.createTempFile("head", ".jpg");
        Files.write(image.toPath(), "JPEGDATA".getBytes(UTF_8));
        UserApi2.editUserInfo("0", "7", "", image.getPath());
        // ISO-8859-1 maps each byte to one char, so boundaries and file bytes can be searched
        // without decoding errors.
        String sent = new String(body, ISO_8859_1);
        assertEquals("/user/singleedituserinfo", path);
        assertTrue(contentType.startsWith("multipart/form-data; boundary="));
        // A multipart field is its header, a blank line, the value and CRLF; the file part carries
        // the temp file's name and its bytes.
        assertTrue(sent.contains("name=\"user_id\"\r\n\r\n7\r\n"));
        assertTrue(sent.contains("name=\"user_head\"; filename=\"" + image.getName() + "\""));
        assertTrue(sent.contains("\r\n\r\nJPEGDATA\r\n"));

        // A head value that is a URL rather than a local file sends no user_head part at all.
        UserApi2.editUserInfo("0", "7", "", "http://img.example/old.jpg");
        assertFalse(new String(body, ISO_8859_1).contains("user_head"));
    }

    @Test
    public void envelopeCodesReachTheHandler() {
        List<Message> posted = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied with Message.obtain because the looper recycles msg once handleMessage
                // returns.
                posted.add(Message.obtain(msg));
            }
        };
        answer = "{\"code\":\"100\",\"msg\":\"已加入\",\"result\":{\"shop_cart_count\":\"3\"}}";
        String json = OrderApi.addToCart("7", "5", "0", "0", "1");
        // Here code arrives as the string "100" rather than a number, and still parses to int 100.
        assertEquals(100, ResponseCodeParser.getResponseCode(json));
        assertEquals("3", ResponseCodeParser.getChildValue(json, "result", "shop_cart_count"));
        assertEquals("已加入", ResponseParser.parseMessage(json));

        // Three answers in order: 101 with a message, 102 with a message, and text that is not
        // JSON.
        String[] answers = {"{\"code\":101,\"msg\":\"暂无数据\",\"result\":[]}", "{\"code\":102,\"msg\":\"失败\"}", "<html>"};
        for (String a : answers) {
            answer = a;
            json = OrderApi.getUserOrderList("7", "0", "-1", 1);
            ResponseParser.sendErrorMessage(handler, ResponseCodeParser.getResponseCode(json), ResponseParser.parseMessage(json));
        }
        // With the server stopped the call returns null, and this fourth case must still post a
        // message.
        server.stop(0);
        json = OrderApi.getUserOrderList("7", "0", "-1", 1);
        assertNull(json);
        ResponseParser.sendErrorMessage(handler, ResponseCodeParser.getResponseCode(json), ResponseParser.parseMessage(json));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Expected per case: 101 and 102 keep their codes and messages, the unparsable body maps
        // to 100001 and the null response to -1, both with empty text; every message has what 100.
        int[] codes = {101, 102, 100001, -1};
        String[] texts = {"暂无数据", "失败", "", ""};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(100, posted.get(i).what);
            assertEquals(codes[i], posted.get(i).arg1);
            assertEquals(texts[i], posted.get(i).obj);
        }
    }

    @Test
    public void sendCodeShowsTheServerMessageOrNetworkError() throws Exception {
        // A bare TextView serves as the send button so its clickable state can be checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView sendButton = new TextView(activity);
        sendButton.setClickable(true);
        answer = "{\"code\":100,\"msg\":\"验证码已发送\"}";
        LoginRequester.startLogin(activity, "13800000000", "1", sendButton);
        assertEquals("验证码已发送", awaitToast());
        String sent = new String(body, UTF_8);
        assertTrue(sent.contains("login_name=13800000000") && sent.contains("type=1"));
        assertEquals("/user/sendverifycode", path);
        // The button is left unclickable after a successful send.
        assertFalse(sendButton.isClickable());

        server.stop(0);
        LoginRequester.startLogin(activity, "13800000000", "1", sendButton);
        // A failed connection shows the net_error string.
        assertEquals(activity.getString(R.string.net_error), awaitToast());
    }

    /** Runs the main looper until the worker thread's result has been shown as a toast. */
    private String awaitToast() throws InterruptedException {
        // Reset first so an earlier toast is not returned; then up to 500 rounds of 10 ms, about 5
        // s, each idling the main looper so work posted from the worker thread runs.
        ShadowToast.reset();
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, so its text is read from hh_tv_toast_content.
        return ((TextView) toast.getView().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_toast_content)).getText().toString();
    }
}
