/*
 * Two builders encode a parameter map into a request body, one as URL-encoded pairs and one as
 * multipart parts. Both hand the bytes to send, which posts them to baseUrl plus path and reads
 * the reply as UTF-8. Any exception while building or sending, and any non-2xx status, becomes a
 * null return rather than a thrown error, so callers can detect failure only by null. Null
 * parameter values go out as empty strings. Each call blocks its thread until a reply arrives or a
 * timeout expires.
 */
package com.zalvavan.juhaojiancai.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The HTTP transport of every API class: a blocking POST of form fields (and files) to
 * base URL + path. Returns the response body, or null when there is no usable response.
 */
public class ApiClient {
    private static final String CRLF = "\r\n";
    /**
     * Shared by every request, and setBaseUrl changes it for all later calls. Paths are appended
     * with no separator, so it must end in "/", as in this value plus "home/index".
     */
    private static String baseUrl = "http://api.shop.example/";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Form POST (application/x-www-form-urlencoded), UTF-8.
     */
    public static String request(String path, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            // Pairs are joined with & in the map's iteration order. For example, page=1 and
            // key_words "a b" give page=1&key_words=a+b, though a HashMap may order them
            // differently. A null map or a null key throws inside the try and yields null.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(text(entry.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            return null;
        }
        return send(path, "application/x-www-form-urlencoded; charset=UTF-8",
                body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Multipart POST: each param is a text part, each file entry a file part named by its key,
     * its value a local path. Values that are not existing files (URLs, "add") are left out.
     */
    public static String requestWithFiles(String path, Map<String, String> params, Map<String, String> files) {
        // Adding the current nanoTime makes the boundary differ between calls. It marks the start
        // of each part, and with a trailing -- it marks the end of the body.
        String boundary = "----hh" + System.nanoTime();
        // The whole body, files included, is buffered in memory so that send knows its exact
        // length for fixed-length streaming.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"" + CRLF + CRLF + text(entry.getValue()) + CRLF).getBytes(StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, String> entry : files.entrySet()) {
                File file = entry.getValue() == null ? null : new File(entry.getValue());
                // Null values, and paths that are not existing regular files, add no part, so a
                // request can carry fewer file parts than there are entries.
                if (file == null || !file.isFile()) {
                    continue;
                }
                out.write(("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + file.getName() + "\"" + CRLF
                        + "Content-Type: application/octet-stream" + CRLF + CRLF).getBytes(StandardCharsets.UTF_8));
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.write(CRLF.getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
        return send(path, "multipart/form-data; boundary=" + boundary, out.toByteArray());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String send(String path, String contentType, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            // The connect timeout is 15 s and each read has 30 s.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            // With a fixed length the body is streamed without chunking, and the bytes written
            // must match body.length exactly.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
            // Integer division gives the status class: 200 and 204 give 2 and pass, while 302
            // gives 3 and 404 gives 4. Both of those return null without reading the body.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                result.write(buffer, 0, n);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early null returns, so the connection is released
            // each time.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
