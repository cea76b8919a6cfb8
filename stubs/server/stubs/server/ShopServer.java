// Stand-in for the app's own shop server (its HTTP API): in-process on loopback, data in memory, seeded from seed.json.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import io.rong.imlib.RongIMClient;
import stubs.xmpp.XmppServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The app POSTs form or multipart bodies to {@code baseUrl() + path} and reads
 * {@code {"code","msg","result"}}: 100 success, 101 no data, 102 a refused request with its reason in msg.
 * Identity is the plain {@code user_id} parameter. Plain list/info/add/edit/delete paths are rows of
 * {@link #GENERIC}; the paths that compute something have their own handler below.
 */
public class ShopServer {
    /** "path op table tokens": op L list, I info, E edit, D delete, A add. Tokens: "param" or
     * "param:field" match a row field (first token of I/E/D/A is the id), "param?" matches unless
     * the value is "", "0" or "-1", "field=value" is a fixed filter (L) or a value to set (E),
     * "+table:key" merges the row of another table with the same key (L, I). */
    private static final String[] GENERIC = {
            "user/userinfo I users user_id",
            "user/useraddressinfo I address id:address_id",
            "user/deluseraddressinfo D address id:address_id",
            "user/usergoodscollectionlist L goods_collect user_id +goods:goods_id",
            "user/deletegoodscollectioninfo D goods_collect usergoodscollection_id",
            "user/mytrackslist L tracks user_id +goods:goods_id",
            "user/deletemytracksinfo D tracks tracks_id",
            "user/deletestorecollectioninfo D store_collect merchant_id",
            "user/addfeedbackinfo A feedback feed_back_id",
            "entering/regionlist L regions pid layer_id",
            "entering/worktypelist L work_types",
            "entering/individualentryinfo I individual_entry individual_entry_id",
            "entering/companyentryinfo I company_entry company_entry_id",
            "entering/brandentryinfo I brand_entry brand_entry_id",
            "entering/constructionentryinfo I workers construction_id",
            "construction/userconstructioncollectionlist L construction_collect user_id +workers:construction_id",
            "construction/constructionextendlist L workers work_type_id? mark:construction_type? entry_state=1",
            "construction/constructioncommentlist L construction_comments construction_id",
            "construction/constructionorderinfo I construction_orders construction_order_id",
            "construction/constructionrefundinfo I construction_refunds construction_order_id",
            "construction/delconstructionorderinfo D construction_orders construction_order_id",
            "app.system/systemlist L messages user_id",
            "app.system/editsystemusermsgstate E messages info_id is_read=1",
            "app.system/delsinglesystemusermsg D messages info_id",
            "app.system/emptysystemusermsg D messages user_id",
            "goods/updateshopcartcount E cart shop_cart_id",
            "goods/delshopcart D cart shop_cart_id",
            "goods/goodsparamlist L goods_params goods_id",
            "goods/goodscommentlist L comments goods_id",
            "goods/hotsearchlist L hot_search",
            "goods/rushbuygoodslist L goods rush_buy_time_id",
            "merchant/merchantlogisticslist L logistics merchant_id",
            "order/logisticsinfo L logistics_steps logistics_number",
            "wallet/withdrawalslist L withdrawals user_id",
            "wallet/useraccountlist L accounts user_id",
            "wallet/deluseraccount D accounts user_account_id",
            "wallet/banklist L banks",
            "wallet/accountchangelist L account_log user_id",
            "wallet/balancechangelist L point_log user_id",
            "game/lotterylist L lotteries user_id",
            "home/sharelist L users user_id:invite_user_id",
    };
    /** Other names the models read for the same value: "from>to" copies a row's value on output. */
    private static final String[] ALIASES = ("goods_img>goods_photo sale_num>sale_count sale_num>salenum "
            + "merchant_logo>merchantlogo use_limit_fees>uselimit_fees address_id>id address_id>user_address_id "
            + "address_detail>address_str gallery_list>construction_gallery_list account_change_fees>account_changefees").split(" ");
    private static final String[] ORDER_STATES = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "待确认",
            "已关闭", "待退货", "退货中", "退款中", "售后中"};
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
            + "AAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final String base;
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final Map<String, Function<Req, JSONObject>> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private String homeDistrict = "0";
    private final Random random = new Random();
    private JSONObject conf;
    private int nextId = 1000;

    /** Binds 127.0.0.1 on a free port, loads the seed and starts serving. */
    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The shops and districts of the data as AMap places: what POI search and reverse geocoding answer. */
    public void addMapPlaces() {
        for (JSONObject m : t("merchants")) addMapPlace(m.getString("merchant_name"), m, m.getString("district_id"));
        for (JSONObject d : where("regions", "layer_id", "3")) addMapPlace(null, d, d.getString("region_id"));
    }

    /** A district's place is named by its province, city and district ("河南省郑州市金水区"). */
    private void addMapPlace(String title, JSONObject x, String districtId) {
        JSONObject d = find("regions", "region_id", districtId), c = find("regions", "region_id", d.getString("pid"));
        String province = find("regions", "region_id", c.getString("pid")).getString("region_name");
        String city = c.getString("region_name"), district = d.getString("region_name");
        com.amap.api.AMapStandIn.addPoi(title == null ? province + city + district : title, "",
                num(x.getString("latitude")), num(x.getString("longitude")), province, city, district);
    }

    /** Release number of the app is out: the version check answers it, its APK is served. */
    public synchronized void release(String number) {
        String apk = "app/juhaojiancai-" + number + ".apk";
        conf.getJSONObject("version").putAll(obj("version_num", number, "version_name", number + ".0",
                "update_content", "新版本" + number + ".0", "itunes_url", base + apk));
        uploads.put(apk, ("APK " + number).getBytes(StandardCharsets.UTF_8));
    }

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        load();
        for (String spec : GENERIC) generic(spec.split(" "));
        specialRoutes();
        http.createContext("/", this::serve);
        http.start();
    }

    // ---- data -------------------------------------------------------------------------------

    private void load() throws IOException {
        Path file = Path.of("stubs/server/seed.json");
        String text;
        if (Files.exists(file)) {
            text = Files.readString(file);
        } else {
            try (InputStream in = ShopServer.class.getResourceAsStream("/stubs/server/seed.json")) {
                if (in == null) throw new IOException("stubs/server/seed.json not found");
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        JSONObject seed = (JSONObject) absolute(JSON.parseObject(text));
        conf = seed.getJSONObject("conf");
        for (String table : seed.getJSONObject("tables").keySet()) {
            List<JSONObject> rows = seed.getJSONObject("tables").getJSONArray(table).toJavaList(JSONObject.class);
            for (JSONObject row : rows) {
                for (String key : row.keySet()) {
                    if (key.endsWith("_pwd") && !row.getString(key).isEmpty()) row.put(key, md5(md5(row.getString(key))));
                }
            }
            db.put(table, new ArrayList<>(rows));
        }
    }

    /** Image and page paths of the seed ("img/...", "page/...") become absolute URLs on this server. */
    private Object absolute(Object v) {
        if (v instanceof JSONObject o) o.replaceAll((k, x) -> absolute(x));
        if (v instanceof JSONArray a) a.replaceAll(this::absolute);
        return v instanceof String s && (s.startsWith("img/") || s.startsWith("page/")) ? base + s : v;
    }

    private List<JSONObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private List<JSONObject> where(String table, String... kv) {
        return t(table).stream().filter(r -> {
            for (int i = 0; i < kv.length; i += 2) if (!kv[i + 1].equals(r.getString(kv[i]))) return false;
            return true;
        }).collect(Collectors.toList());
    }

    private JSONObject find(String table, String... kv) {
        List<JSONObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    private JSONObject must(String what, String table, String... kv) {
        JSONObject r = find(table, kv);
        if (r == null) throw new Fail(what + "不存在");
        return r;
    }

    private JSONObject insert(String table, String idKey, JSONObject row) {
        row.put(idKey, String.valueOf(++nextId));
        row.putIfAbsent("add_time", now());
        t(table).add(row);
        return row;
    }

    private JSONObject user(Req r) {
        return must("用户", "users", "user_id", r.need("user_id"));
    }

    /** A row as the app reads it: no password hashes, and the other names of some values. */
    private static JSONObject view(JSONObject row) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(row));
        v.keySet().removeIf(k -> k.endsWith("_pwd"));
        for (String a : ALIASES) {
            String[] p = a.split(">");
            if (v.containsKey(p[0])) v.putIfAbsent(p[1], v.get(p[0]));
        }
        return v;
    }

    // ---- generic paths ----------------------------------------------------------------------

    private void generic(String[] s) {
        String table = s[2];
        String[] tokens = Arrays.copyOfRange(s, 3, s.length);
        routes.put(s[0], r -> switch (s[1]) {
            case "L" -> page(r, select(table, r, tokens));
            case "I" -> {
                List<JSONObject> rows = select(table, r, tokens);
                if (rows.isEmpty()) throw new Fail("记录不存在");
                yield ok("获取成功", rows.get(0));
            }
            case "E" -> {
                List<JSONObject> rows = rows(table, r, tokens[0]);
                if (rows.isEmpty()) throw new Fail("记录不存在");
                for (JSONObject row : rows) {
                    if (tokens.length == 1) row.putAll(r.p);
                    for (int i = 1; i < tokens.length; i++) row.put(tokens[i].split("=")[0], tokens[i].split("=")[1]);
                }
                yield ok("操作成功", null);
            }
            case "D" -> {
                List<JSONObject> rows = rows(table, r, tokens[0]);
                if (rows.isEmpty()) throw new Fail("记录不存在");
                t(table).removeAll(rows);
                yield ok("删除成功", null);
            }
            default -> {
                JSONObject row = new JSONObject(new LinkedHashMap<>(r.p));
                r.files.forEach((name, data) -> row.put(name, store(name, data)));
                yield ok("提交成功", insert(table, tokens[0], row));
            }
        });
    }

    /** Rows named by an id parameter (a list joined by "," or "|" allowed), only the sender's own where rows have an owner. */
    private List<JSONObject> rows(String table, Req r, String token) {
        String[] pf = token.split(":");
        List<String> ids = Arrays.asList(r.need(pf[0]).split("[,|]"));
        String owner = r.p.get("user_id");
        return t(table).stream().filter(x -> ids.contains(x.getString(pf[pf.length - 1]))
                && (owner == null || !x.containsKey("user_id") || owner.equals(x.getString("user_id"))))
                .collect(Collectors.toList());
    }

    private List<JSONObject> select(String table, Req r, String[] tokens) {
        List<JSONObject> out = new ArrayList<>();
        rows:
        for (JSONObject row : t(table)) {
            JSONObject v = view(row);
            for (String tok : tokens) {
                if (tok.startsWith("+")) {
                    String[] j = tok.substring(1).split(":");
                    JSONObject other = find(j[0], j[1], row.getString(j[1]));
                    if (other != null) view(other).forEach(v::putIfAbsent);
                    continue;
                }
                if (tok.contains("=")) {
                    if (!tok.split("=")[1].equals(row.getString(tok.split("=")[0]))) continue rows;
                    continue;
                }
                boolean optional = tok.endsWith("?");
                String[] pf = tok.replace("?", "").split(":");
                String value = r.get(pf[0]);
                if (optional && (value.isEmpty() || value.equals("0") || value.equals("-1"))) continue;
                if (!value.equals(row.getString(pf[pf.length - 1]))) continue rows;
            }
            out.add(v);
        }
        return out;
    }

    /** One page of a list (page from 1, page_size 30 unless sent; no page parameter: all rows); 101 when empty. */
    private static JSONObject page(Req r, List<JSONObject> rows) {
        List<JSONObject> part = slice(r, rows);
        return part.isEmpty() ? env(101, "暂无数据", new JSONArray()) : ok("获取成功", part);
    }

    private static <T> List<T> slice(Req r, List<T> rows) {
        if (!r.p.containsKey("page")) return rows;
        int size = Integer.parseInt(r.get("page_size").isEmpty() ? "30" : r.get("page_size"));
        int from = (Math.max(1, Integer.parseInt(r.get("page"))) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    // ---- paths that compute -----------------------------------------------------------------

    private void on(String path, Function<Req, JSONObject> handler) {
        routes.put(path, handler);
    }

    private void specialRoutes() {
        userRoutes();
        shopRoutes();
        orderRoutes();
        walletRoutes();
        workerRoutes();
        homeRoutes();
    }

    private void userRoutes() {
        on("user/sendverifycode", r -> {
            String phone = r.need("login_name"), type = r.need("type");
            boolean known = find("users", "login_name", phone) != null;
            if (type.equals("1") && known) throw new Fail("该手机号已注册");
            if (type.equals("3") && !known) throw new Fail("该手机号未注册");
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(phone + "/" + type, code);
            return ok("验证码已发送：" + code, null);
        });
        on("user/regist", r -> {
            String phone = r.need("login_name"), pwd = r.need("login_pwd");
            if (find("users", "login_name", phone) != null) throw new Fail("该手机号已注册");
            checkCode(phone, "1", r.need("verify_code"));
            JSONObject u = newUser(phone, pwd);
            u.put("device_token", r.get("device_token"));
            return ok("注册成功", obj("user_id", u.get("user_id")));
        });
        on("user/login", r -> {
            JSONObject u = find("users", "login_name", r.need("login_name"));
            if (u == null) throw new Fail("该手机号未注册");
            if (!u.getString("login_pwd").equals(r.need("login_pwd"))) throw new Fail("密码错误");
            u.put("device_token", r.get("device_token"));
            return ok("登录成功", pick(chatAccounts(u), "user_id user_rong_token head_img nick_name login_name user_type is_identity"));
        });
        on("user/forgetuserpwd", r -> {
            JSONObject u = must("用户", "users", "login_name", r.need("login_name"));
            checkCode(u.getString("login_name"), "3", r.need("verify_code"));
            u.put("login_pwd", r.need("login_pwd"));
            return ok("密码已重置", null);
        });
        on("user/thirdlogin", r -> {
            String key = r.need("login_type").equals("1") ? "qqopen_id" : "wxopen_id";
            JSONObject u = find("users", key, r.need("open_id"));
            if (u == null) {
                u = newUser("", "");
                u.put(key, r.get("open_id"));
                u.put("nick_name", r.get("nick_name"));
                u.put("head_img", r.get("head_img"));
            }
            u.put("device_token", r.get("device_token"));
            JSONObject out = pick(chatAccounts(u), "head_img login_name nick_name user_id user_rong_token");
            out.put("is_bind", u.getString("login_name").isEmpty() ? "0" : "1");
            return ok("登录成功", out);
        });
        on("user/bindtelphone", r -> {
            JSONObject u = user(r);
            String phone = r.need("login_name");
            if (find("users", "login_name", phone) != null) throw new Fail("该手机号已被绑定");
            // tel_type 1 binds a first phone (its password is set), 2 changes the phone (the password is checked)
            boolean change = r.get("tel_type").equals("2");
            if (change && !u.getString("login_pwd").equals(r.need("login_pwd"))) throw new Fail("密码错误");
            checkCode(phone, "4", r.need("verify_code"));
            u.put("login_name", phone);
            if (!change) u.put("login_pwd", r.need("login_pwd"));
            return ok("绑定成功", null);
        });
        on("user/singlebind", r -> {
            user(r).put(r.need("modify_type").equals("1") ? "qqopen_id" : "wxopen_id", r.get("modify_key"));
            return ok(r.get("modify_key").isEmpty() ? "解绑成功" : "绑定成功", null);
        });
        on("user/singleedituserinfo", r -> {
            JSONObject u = user(r);
            String value = r.get("modify_key");
            switch (r.need("modify_type")) {
                case "0" -> {
                    if (!r.files.containsKey("user_head")) throw new Fail("请选择头像");
                    value = store("user_head", r.files.get("user_head"));
                    u.put("head_img", value);
                }
                case "1" -> u.put("nick_name", r.need("modify_key"));
                case "2" -> u.put("sex", r.need("modify_key"));
                default -> u.put("device_token", "");
            }
            return ok("修改成功", obj("edit_value", value));
        });
        on("user/edituserloginpwd", r -> {
            JSONObject u = user(r);
            if (!u.getString("login_pwd").equals(r.need("old_pwd"))) throw new Fail("原密码错误");
            u.put("login_pwd", r.need("new_pwd"));
            return ok("密码修改成功", null);
        });
        on("user/setuserpaypwd", r -> {
            JSONObject u = user(r);
            if (!u.getString("login_pwd").equals(r.need("login_pwd"))) throw new Fail("登录密码错误");
            checkCode(u.getString("login_name"), "22", r.need("verify_code"));
            u.put("pay_pwd", r.need("pay_pwd"));
            return ok("支付密码设置成功", null);
        });
        on("user/userpersonalcenter", r -> {
            JSONObject u = user(r), out = view(u);
            List<JSONObject> orders = where("orders", "user_id", u.getString("user_id"));
            String[] counts = {"unpaid_num", "1", "pending_num", "2", "received_num", "3", "evaluate_num", "4"};
            for (int i = 0; i < counts.length; i += 2) out.put(counts[i], count(orders, counts[i + 1]));
            out.put("aftersale_num", count(orders, "8,9,10,11"));
            out.put("is_sign", today().equals(u.getString("sign_date")) ? "1" : "0");
            out.put("explain_content", conf.getString("service_phone"));
            return ok("获取成功", out);
        });
        on("sign/addsigninrecord", r -> {
            JSONObject u = user(r);
            if (today().equals(u.getString("sign_date"))) throw new Fail("今天已经签到过了");
            u.put("sign_date", today());
            int points = conf.getIntValue("sign_points");
            points(u, points, "签到");
            return ok("签到成功，获得" + points + "积分", null);
        });
        on("user/uploadfile", r -> {
            if (!r.files.containsKey("data")) throw new Fail("请选择文件");
            String url = store("data", r.files.get("data"));
            return ok("上传成功", r.get("type").equals("voice") ? obj("upload_url", url)
                    : obj("big_img_url", url, "source_img_url", url, "thumb_img_url", url));
        });
        on("app.system/updatedevicestate", r -> {
            JSONObject u = find("users", "user_id", r.get("user_id"));
            if (u != null) u.put("device_token", r.get("device_token"));
            return ok("操作成功", null);
        });
        on("app.system/usehelperurl", r -> ok("获取成功", obj("link_url", base + "page/help")));
        on("app.system/explainsettingurl", r -> {
            String page = "explain_" + r.need("explain_id");
            if (!conf.getJSONObject("pages").containsKey(page)) throw new Fail("说明不存在");
            return ok("获取成功", obj("link_url", base + "page/" + page));
        });
        on("app.system/checksoftversion", r -> ok("获取成功", conf.getJSONObject("version")));
        on("user/useraddressdefault", r -> {
            JSONObject a = defaultAddress(r.need("user_id"));
            return a == null ? env(101, "暂无收货地址", null) : ok("获取成功", view(a));
        });
        // the list's address_detail is the street: the app puts the region names before it
        on("user/useraddresslist", r -> page(r, where("address", "user_id", r.need("user_id")).stream()
                .map(a -> view(a).fluentPut("address_detail", a.get("address"))).collect(Collectors.toList())));
        on("user/adduseraddressinfo", r -> saveAddress(r, insert("address", "address_id", obj("user_id", user(r).get("user_id")))));
        on("user/edituseraddressinfo", r -> saveAddress(r, must("地址", "address", "address_id", r.need("id"), "user_id", r.need("user_id"))));
        on("user/setdefaultadress", r -> {
            JSONObject a = must("地址", "address", "address_id", r.need("id"), "user_id", r.need("user_id"));
            where("address", "user_id", a.getString("user_id")).forEach(x -> x.put("is_default", "0"));
            a.put("is_default", "1");
            return ok("设置成功", null);
        });
    }

    private void shopRoutes() {
        on("goods/goodsinfo", r -> {
            JSONObject g = view(must("商品", "goods", "goods_id", r.need("goods_id")));
            JSONObject m = must("店铺", "merchants", "merchant_id", g.getString("merchant_id"));
            JSONObject info = pick(m, "merchant_id merchant_name merchant_logo merchant_desc coupon_name");
            info.put("goods_count", String.valueOf(where("goods", "merchant_id", m.getString("merchant_id")).size()));
            g.put("merchant_info", info);
            g.put("user_info", pick(must("客服", "users", "user_id", m.getString("user_id")), "user_id nick_name head_img"));
            g.put("goods_comment_list", where("comments", "goods_id", g.getString("goods_id")).stream().limit(3).collect(Collectors.toList()));
            g.put("mark_price", g.get("market_price"));
            g.putIfAbsent("specification", new JSONArray()); // goods without specifications: an empty list
            String userId = r.get("user_id");
            g.put("is_collect", find("goods_collect", "user_id", userId, "goods_id", g.getString("goods_id")) == null ? "0" : "1");
            if (find("users", "user_id", userId) != null) {
                t("tracks").removeAll(where("tracks", "user_id", userId, "goods_id", g.getString("goods_id")));
                insert("tracks", "tracks_id", obj("user_id", userId, "goods_id", g.getString("goods_id")));
            }
            return ok("获取成功", g);
        });
        on("goods/editgoodscollection", r -> toggle("goods_collect", "usergoodscollection_id", user(r), "goods_id",
                must("商品", "goods", "goods_id", r.need("goods_id"))));
        on("merchant/editmerchantcollection", r -> toggle("store_collect", "storecollection_id", user(r), "merchant_id",
                must("店铺", "merchants", "merchant_id", r.need("merchant_id"))));
        on("construction/edituserconstructioncollectioninfo", r -> {
            JSONObject u = user(r), w = must("师傅", "workers", "construction_id", r.need("construction_id"));
            boolean has = find("construction_collect", "user_id", u.getString("user_id"), "construction_id", r.get("construction_id")) != null;
            return r.need("update_type").equals("0") == has ? ok(has ? "已收藏" : "未收藏", null)
                    : toggle("construction_collect", "user_construction_collection_id", u, "construction_id", w);
        });
        on("goods/goodsclasslist", r -> {
            JSONObject parent = find("classes", "class_id", r.need("parent_id"));
            JSONObject out = page(r, where("classes", "parent_id", r.get("parent_id")));
            out.put("msg", parent == null ? "全部分类" : parent.getString("class_name"));
            return out;
        });
        on("goods/goodslist", r -> {
            String classId = r.get("class_id");
            // the home page's 更多 (5 recommend, 6 like, 8 group) send no district: the last home page's
            String tag = Map.of("5", "recommend", "6", "like", "8", "group").get(r.get("type"));
            String district = tag == null ? r.get("district_id") : homeDistrict;
            List<JSONObject> goods = goodsOf(r.get("merchant_id"), district).stream()
                    .filter(g -> g.getString("goods_name").contains(r.get("key_words"))
                            && (!r.get("type").equals("1") || "1".equals(g.getString("is_special")))
                            && (tag == null || g.getString("tags").contains(tag))
                            && inClass(g.getString("class_id"), classId))
                    .collect(Collectors.toList());
            Comparator<JSONObject> byPrice = Comparator.comparingDouble(g -> num(g.getString("member_price")));
            switch (r.get("order_mark")) {
                case "1" -> goods.sort(Comparator.comparingDouble((JSONObject g) -> num(g.getString("sale_num"))).reversed());
                case "3" -> goods.sort(byPrice);
                case "4" -> goods.sort(byPrice.reversed());
                default -> { }
            }
            List<JSONObject> part = slice(r, goods);
            String parent = classId.isEmpty() ? "0" : classId;
            JSONObject out = obj("class_list", where("classes", "parent_id", parent), "goods_list", part);
            return part.isEmpty() ? env(101, "暂无商品", out) : ok("获取成功", out);
        });
        on("goods/rushbuyinfo", r -> {
            List<JSONObject> times = t("rush_times");
            if (times.isEmpty()) return env(101, "暂无抢购", null);
            return ok("获取成功", obj("rush_buy_time_list", times, "goods_list",
                    views(where("goods", "rush_buy_time_id", times.get(0).getString("rush_buy_time_id")))));
        });
        on("merchant/merchantinfo", r -> {
            JSONObject m = view(must("店铺", "merchants", "merchant_id", r.need("merchant_id")));
            m.put("is_collect", find("store_collect", "user_id", r.get("user_id"), "merchant_id", m.getString("merchant_id")) == null ? "0" : "1");
            return ok("获取成功", obj("merchant_info", m, "goods_list", slice(r, views(where("goods", "merchant_id", m.getString("merchant_id")))),
                    "customer_info", pick(must("客服", "users", "user_id", m.getString("user_id")), "user_id nick_name head_img")));
        });
        on("merchant/merchantlist", r -> page(r, t("merchants").stream()
                .filter(m -> m.getString("merchant_name").contains(r.get("key_words")) && inDistrict(m, r.get("district_id")))
                .map(this::merchantCard).collect(Collectors.toList())));
        on("home/nearbylist", r -> {
            boolean workers = r.need("mark").equals("2");
            double lat = num(r.get("latitude")), lon = num(r.get("longitude"));
            List<JSONObject> list = (workers ? where("workers", "entry_state", "1") : t("merchants")).stream()
                    .filter(x -> inDistrict(x, r.get("district_id")) && (!workers || r.get("work_type_id").matches("|0|-1")
                            || r.get("work_type_id").equals(x.getString("work_type_id"))))
                    .map(x -> {
                        JSONObject v = workers ? view(x) : merchantCard(x);
                        v.put("distance", String.format(Locale.ROOT, "%.1fkm", km(lat, lon, num(x.getString("latitude")), num(x.getString("longitude")))));
                        return v;
                    }).sorted(Comparator.comparingDouble(v -> num(v.getString("distance").replace("km", ""))))
                    .collect(Collectors.toList());
            return page(r, list);
        });
        on("user/storecollectionlist", r -> page(r, where("store_collect", "user_id", r.need("user_id")).stream().map(c -> {
            JSONObject v = view(c);
            v.putAll(pick(must("店铺", "merchants", "merchant_id", c.getString("merchant_id")), "merchant_name merchant_logo"));
            v.put("storegoods_list", where("goods", "merchant_id", c.getString("merchant_id")).stream().limit(3)
                    .map(g -> pick(g, "goods_id goods_img market_price")).collect(Collectors.toList()));
            return v;
        }).collect(Collectors.toList())));
        // the coupon centre: the coupons not expired
        on("user/couponlist", r -> page(r, select("coupons", r, new String[]{"merchant_id?"}).stream()
                .filter(c -> !expired(c)).collect(Collectors.toList())));
        on("user/addusercouponinfo", r -> {
            JSONObject u = user(r), c = must("优惠券", "coupons", "coupon_id", r.need("coupon_id"));
            if (expired(c)) throw new Fail("该优惠券已过期");
            if (find("user_coupons", "user_id", u.getString("user_id"), "coupon_id", c.getString("coupon_id")) != null) throw new Fail("您已领取过该优惠券");
            insert("user_coupons", "relation_id", obj("user_id", u.get("user_id"), "coupon_id", c.get("coupon_id"), "state", "1"));
            return ok("领取成功", null);
        });
        on("user/usercouponlist", r -> {
            String userId = user(r).getString("user_id"), state = r.need("state"), merchant = r.get("merchant_id"), price = r.get("order_price");
            Map<String, List<JSONObject>> byState = new HashMap<>();
            for (JSONObject rel : where("user_coupons", "user_id", userId)) {
                JSONObject c = view(rel);
                view(must("优惠券", "coupons", "coupon_id", rel.getString("coupon_id"))).forEach(c::putIfAbsent);
                String s = rel.getString("state").equals("2") ? "2" : expired(c) ? "3" : "1";
                byState.computeIfAbsent(s, k -> new ArrayList<>()).add(c);
            }
            List<JSONObject> list = byState.getOrDefault(state, new ArrayList<>()).stream().filter(c -> !state.equals("1")
                    || (merchant.matches("|0|-1") || c.getString("merchant_id").matches("0|" + merchant))
                    && (price.matches("|0") || num(c.getString("use_limit_fees")) <= num(price))).collect(Collectors.toList());
            List<JSONObject> part = slice(r, list);
            JSONObject out = obj("notuse_num", size(byState.get("1")), "use_num", size(byState.get("2")),
                    "expired_num", size(byState.get("3")), "relation_list", part);
            return part.isEmpty() ? env(101, "暂无优惠券", out) : ok("获取成功", out);
        });
        on("goods/shopcartlist", r -> {
            Map<String, JSONObject> merchants = new LinkedHashMap<>();
            List<JSONObject> invalid = new ArrayList<>();
            for (JSONObject c : where("cart", "user_id", r.need("user_id"))) {
                JSONObject line;
                try {
                    line = line(c.getString("goods_id"), c.getString("first_specification_value_id"),
                            c.getString("second_specification_value_id"), c.getIntValue("buy_num"));
                } catch (Fail gone) {
                    invalid.add(view(c));
                    continue;
                }
                line.putAll(pick(c, "shop_cart_id add_time"));
                JSONObject m = merchants.computeIfAbsent(line.getString("merchant_id"), id -> {
                    JSONObject v = pick(must("店铺", "merchants", "merchant_id", id), "merchant_id merchant_name merchant_logo");
                    v.put("goods_list", new JSONArray());
                    return v;
                });
                if (num(line.getString("stock_num")) > 0) m.getJSONArray("goods_list").add(line);
                else invalid.add(line);
            }
            merchants.values().removeIf(m -> m.getJSONArray("goods_list").isEmpty());
            JSONObject out = obj("merchant_list", new ArrayList<>(merchants.values()), "invalid_goods_list", invalid);
            return merchants.isEmpty() && invalid.isEmpty() ? env(101, "购物车是空的", out) : ok("获取成功", out);
        });
        on("goods/addshopcart", r -> {
            JSONObject u = user(r);
            int num = Integer.parseInt(r.need("buy_num"));
            String f = r.get("first_specification_value_id"), s = r.get("second_specification_value_id");
            JSONObject c = find("cart", "user_id", u.getString("user_id"), "goods_id", r.need("goods_id"),
                    "first_specification_value_id", f, "second_specification_value_id", s);
            int total = num + (c == null ? 0 : c.getIntValue("buy_num"));
            JSONObject line = line(r.get("goods_id"), f, s, total);
            if (num < 1 || total > num(line.getString("stock_num"))) throw new Fail("库存不足");
            if (c == null) c = insert("cart", "shop_cart_id", obj("user_id", u.get("user_id"), "goods_id", r.get("goods_id"),
                    "first_specification_value_id", f, "second_specification_value_id", s));
            c.put("buy_num", String.valueOf(total));
            return ok("已加入购物车", obj("shop_cart_count", String.valueOf(where("cart", "user_id", u.getString("user_id")).size())));
        });
    }

    private void orderRoutes() {
        on("order/orderconfirm", r -> {
            JSONObject u = user(r), line = line(r.need("goods_id"), r.get("first_specification_value_id"),
                    r.get("second_specification_value_id"), Integer.parseInt(r.need("buy_num")));
            JSONObject out = group(u, line.getString("merchant_id"), List.of(line));
            out.put("goods_info", out.remove("goods_list") instanceof List<?> l ? l.get(0) : null);
            return ok("获取成功", out);
        });
        on("order/shopcartorderconfirm", r -> {
            JSONObject u = user(r);
            Map<String, List<JSONObject>> byMerchant = new LinkedHashMap<>();
            for (JSONObject c : cartRows(u, r.need("shop_cart_id_str"))) {
                JSONObject line = line(c.getString("goods_id"), c.getString("first_specification_value_id"),
                        c.getString("second_specification_value_id"), c.getIntValue("buy_num"));
                line.put("shop_cart_id", c.get("shop_cart_id"));
                byMerchant.computeIfAbsent(line.getString("merchant_id"), k -> new ArrayList<>()).add(line);
            }
            List<JSONObject> groups = byMerchant.entrySet().stream().map(e -> group(u, e.getKey(), e.getValue())).collect(Collectors.toList());
            JSONObject out = payInfo(u);
            out.put("merchant_list", groups);
            return ok("获取成功", out);
        });
        on("order/addorderinfo", r -> {
            JSONObject u = user(r), line = line(r.need("goods_id"), r.get("first_specification_value_id"),
                    r.get("second_specification_value_id"), Integer.parseInt(r.need("buy_num")));
            JSONObject draft = draft(u, line.getString("merchant_id"), List.of(line), r.get("coupon_id"), r.get("logistics_id"), r.get("memo"));
            draft.putAll(pick(r.p, "order_source key_id"));
            JSONObject prize = r.get("order_source").equals("3") ? must("奖品", "lotteries", "lottery_id", r.need("key_id"), "user_id", u.getString("user_id")) : null;
            if (prize != null && prize.getString("is_exchange").equals("1")) throw new Fail("奖品已领取");
            JSONObject out = placeOrders(u, r.need("address_id"), List.of(draft), r);
            if (prize != null) prize.put("is_exchange", "1");
            return out;
        });
        on("order/addshopcartorderinfo", r -> {
            JSONObject u = user(r);
            List<JSONObject> drafts = new ArrayList<>(), carts = new ArrayList<>();
            for (String merchantPart : r.need("merchant_str").split("\\|")) {
                String[] f = (merchantPart + "&&&").split("&", -1);
                List<JSONObject> lines = new ArrayList<>();
                for (JSONObject c : cartRows(u, f[0])) {
                    lines.add(line(c.getString("goods_id"), c.getString("first_specification_value_id"),
                            c.getString("second_specification_value_id"), c.getIntValue("buy_num")));
                    carts.add(c);
                }
                if (lines.stream().map(l -> l.getString("merchant_id")).distinct().count() != 1) throw new Fail("商品不属于同一店铺");
                drafts.add(draft(u, lines.get(0).getString("merchant_id"), lines, f[1], f[2], f[3]));
            }
            JSONObject out = placeOrders(u, r.need("address_id"), drafts, r);
            t("cart").removeAll(carts);
            return out;
        });
        on("order/userorderlist", r -> {
            JSONObject u = user(r);
            boolean seller = !r.get("type").matches("|0");
            String states = Map.of("1", "1", "2", "2", "3", "3", "4", "4", "5", "8,9,10,11").getOrDefault(r.get("order_state"), "");
            String key = seller ? "merchant_id" : "user_id";
            return page(r, newestFirst(where("orders", key, u.getString(key))).stream()
                    .filter(o -> states.isEmpty() || Arrays.asList(states.split(",")).contains(o.getString("order_state")))
                    .map(ShopServer::view).collect(Collectors.toList()));
        });
        on("order/orderinfo", r -> ok("获取成功", view(must("订单", "orders", "order_id", r.need("order_id")))));
        on("order/editorderstate", r -> {
            JSONObject o = must("订单", "orders", "order_id", r.need("order_id"));
            if (!o.getString("user_id").equals(r.need("user_id"))) return merchantEdit(sellerOrder(r), r.get("mark"));
            String state = o.getString("order_state");
            switch (r.need("mark")) {
                case "4", "del_order" -> {
                    if (!state.matches("1|5|7|10|11")) throw new Fail("该订单不能删除");
                    if (state.equals("1")) restore(o);
                    t("orders").remove(o);
                    return ok("订单已删除", null);
                }
                case "6" -> {
                    if (!state.equals("1")) throw new Fail("该订单不能取消");
                    restore(o);
                    return state(o, "7", "订单已取消");
                }
                case "7", "sure_order" -> {
                    if (!state.equals("3")) throw new Fail("该订单不能确认收货");
                    step(o.getString("logistics_number"), "买家已签收");
                    return state(o, "4", "已确认收货");
                }
                case "cancel_submit_aftersale_order" -> {
                    if (!state.matches("6|8|10|11")) throw new Fail("该订单没有售后申请");
                    return state(o, o.getString("prev_state"), "已取消售后申请");
                }
                default -> throw new Fail("不支持的操作");
            }
        });
        on("order/applyrefund", r -> {
            JSONObject o = must("订单", "orders", "order_id", r.need("order_id"), "user_id", r.need("user_id"));
            boolean refund = r.need("type").equals("1");
            if (!o.getString("order_state").matches(refund ? "2" : "3|4|5")) throw new Fail("该订单不能申请" + (refund ? "退款" : "售后"));
            o.put("prev_state", o.get("order_state"));
            o.put("apply_reason", r.get("apply_reason"));
            o.put("refund_img_list", gallery(r, "thumb_img", "big_img"));
            // no screen reviews after-sale requests: the goods go back at once (8, the buyer sends the return number)
            return state(o, refund ? "10" : "8", "申请已提交");
        });
        on("order/addordercomment", r -> {
            JSONObject u = user(r), o = must("订单", "orders", "order_id", r.need("order_id"), "user_id", u.getString("user_id"));
            if (!o.getString("order_state").equals("4")) throw new Fail("该订单不能评价");
            for (String c : r.need("comment_str").split("\\$")) {
                String[] f = (c + "&&").split("&", -1);
                JSONArray imgs = new JSONArray();
                r.files.forEach((name, data) -> {
                    if (name.startsWith(f[0] + "_")) imgs.add(obj("gallery_id", String.valueOf(++nextId), "thumb_img", store(name, data)));
                });
                imgs.forEach(i -> ((JSONObject) i).put("big_img", ((JSONObject) i).get("thumb_img")));
                must("商品", "goods", "goods_id", f[0]);
                insert("comments", "comment_id", obj("goods_id", f[0], "user_id", u.get("user_id"), "nick_name", u.get("nick_name"),
                        "head_img", u.get("head_img"), "score", f[1], "comment", f[2], "comment_img_list", imgs));
            }
            o.put("is_comment", "1");
            return state(o, "5", "评价成功");
        });
        on("order/ordercount", r -> {
            JSONObject u = user(r);
            String key = r.get("mark").equals("2") ? "merchant_id" : "user_id";
            List<JSONObject> orders = where("orders", key, u.getString(key));
            return ok("获取成功", obj("unpaid_num", count(orders, "1"), "pending_num", count(orders, "2"),
                    "received_num", count(orders, "3"), "evaluate_num", count(orders, "4"), "aftersale_num", count(orders, "8,9,10,11")));
        });
        on("order/addlogisticsnumber", r -> {
            JSONObject o = must("订单", "orders", "order_id", r.need("order_id"), "user_id", r.need("user_id"));
            if (!o.getString("order_state").equals("8")) throw new Fail("该订单不需要退货");
            o.put("return_logistics_number", r.need("logistics_number"));
            return state(o, "9", "退货单号已提交");
        });
        on("order/scanqrcode", r -> {
            // from the home 扫一扫 no order_id comes: the merchant's order whose number the code holds
            String code = r.need("code");
            JSONObject o = r.get("order_id").isEmpty() ? where("orders", "merchant_id", user(r).getString("merchant_id")).stream()
                    .filter(x -> code.contains(x.getString("order_no")) || code.contains(x.getString("order_sn"))).findFirst()
                    .orElseThrow(() -> new Fail("二维码与订单不符")) : sellerOrder(r);
            if (!code.contains(o.getString("order_no")) && !code.contains(o.getString("order_sn"))) throw new Fail("二维码与订单不符");
            if (!o.getString("order_state").equals("2")) throw new Fail("该订单不能发货");
            return state(o, "3", "发货成功");
        });
        on("order/merchantoperateorder", r -> {
            // a new unit price (reason) for one goods line (operate_type: its id) of an unpaid order
            String lineId = r.need("operate_type");
            JSONObject o = where("orders", "merchant_id", user(r).getString("merchant_id")).stream()
                    .filter(x -> x.getJSONArray("order_goods_list").stream().anyMatch(l -> lineId.equals(((JSONObject) l).getString("id"))))
                    .findFirst().orElseThrow(() -> new Fail("订单不存在"));
            if (!o.getString("order_state").equals("1")) throw new Fail("订单已付款，不能改价");
            JSONObject l = o.getJSONArray("order_goods_list").stream().map(x -> (JSONObject) x)
                    .filter(x -> lineId.equals(x.getString("id"))).findFirst().get();
            double price = num(r.need("reason")), diff = (price - num(l.getString("goods_price"))) * l.getIntValue("buy_num");
            if (price <= 0) throw new Fail("价格不正确");
            l.put("goods_price", money(price));
            for (String k : "goods_total_fees order_total_fees pay_amount".split(" ")) o.put(k, money(Math.max(0, num(o.getString(k)) + diff)));
            return ok("价格已修改", null);
        });
        on("order/editorderaddress", r -> {
            String merchantId = user(r).getString("merchant_id");
            JSONObject o = t("orders").stream().filter(x -> r.need("user_id").equals(x.getString("user_id")) || merchantId.equals(x.getString("merchant_id")))
                    .filter(x -> r.need("id").equals(x.getJSONObject("user_address_info").getString("address_id"))).findFirst()
                    .orElseThrow(() -> new Fail("订单不存在"));
            if (!o.getString("order_state").matches("1|2")) throw new Fail("订单已发货，不能修改地址");
            JSONObject a = address(r, new JSONObject(o.getJSONObject("user_address_info")));
            o.put("user_address_info", view(a));
            return ok("地址已修改", null);
        });
    }

    private void walletRoutes() {
        on("user/userfees", r -> {
            JSONObject u = user(r), out = pick(u, "user_fees red_amount");
            out.put("isset_paypwd", u.getString("pay_pwd").isEmpty() ? "0" : "1");
            out.put("is_bind_wx", u.getString("wxopen_id").isEmpty() ? "0" : "1");
            return ok("获取成功", out);
        });
        on("wallet/withdrawalsinfo", r -> {
            JSONObject u = user(r), out = pick(conf.getJSONObject("withdraw"), "charge min_charge withdrawals_desc");
            List<JSONObject> accounts = where("accounts", "user_id", u.getString("user_id"));
            out.put("user_fees", u.get("user_fees"));
            out.put("is_account", accounts.isEmpty() ? "0" : "1");
            if (!accounts.isEmpty()) out.put("account_info", defaultAccount(accounts));
            return ok("获取成功", out);
        });
        on("wallet/addwithdrawals", r -> {
            JSONObject u = user(r), w = conf.getJSONObject("withdraw");
            checkPayPwd(u, r.get("pay_pwd"));
            double amount = num(r.need("withdrawals_amount"));
            if (amount < num(w.getString("min_charge"))) throw new Fail("提现金额不能少于" + w.getString("min_charge") + "元");
            List<JSONObject> accounts = where("accounts", "user_id", u.getString("user_id"));
            JSONObject a = r.get("user_account_id").isEmpty() ? (accounts.isEmpty() ? null : defaultAccount(accounts))
                    : find("accounts", "user_account_id", r.get("user_account_id"), "user_id", u.getString("user_id"));
            if (a == null) throw new Fail("请先添加提现账户");
            money(u, -amount, "提现");
            insert("withdrawals", "withdrawals_id", obj("user_id", u.get("user_id"), "withdrawals_amount", money(amount),
                    "withdrawals_account", a.get("user_account"), "type", a.get("account_type"), "deal_state", "0", "deal_str", "审核中",
                    "week_day", LocalDate.now().getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.CHINA)));
            return ok("提现申请已提交", null);
        });
        on("wallet/setdefaultaccount", r -> {
            JSONObject a = must("账户", "accounts", "user_account_id", r.need("user_account_id"));
            where("accounts", "user_id", a.getString("user_id")).forEach(x -> x.put("is_default", "0"));
            a.put("is_default", "1");
            return ok("设置成功", null);
        });
        on("wallet/adduseraccount", r -> {
            JSONObject u = user(r);
            checkCode(u.getString("login_name"), "21", r.need("verify_code"));
            boolean first = where("accounts", "user_id", u.getString("user_id")).isEmpty();
            if (first || r.get("is_default").equals("1")) where("accounts", "user_id", u.getString("user_id")).forEach(x -> x.put("is_default", "0"));
            insert("accounts", "user_account_id", obj("user_id", u.get("user_id"), "card_master", r.need("card_master"),
                    "user_account", r.need("user_account"), "account_type", r.need("account_type"), "bank_name", r.get("bank_name"),
                    "is_default", first ? "1" : r.get("is_default").equals("1") ? "1" : "0"));
            return ok("添加成功", null);
        });
        on("wallet/addrecharge", r -> {
            JSONObject u = user(r);
            double amount = num(r.need("amount"));
            if (amount <= 0) throw new Fail("请输入充值金额");
            JSONObject rc = insert("recharges", "recharge_id", obj("user_id", u.get("user_id"), "order_sn", sn("R"), "amount", money(amount), "state", "0"));
            return ok("获取成功", thirdPay(r.need("pay_type").equals("1") ? "2" : "3", rc.getString("order_sn"), amount, "账户充值"));
        });
        on("wallet/paycashier", r -> {
            String sn = r.need("order_sn");
            List<JSONObject> bills = switch (r.need("mark")) {
                case "6" -> t("orders").stream().filter(o -> sn.equals(o.getString("order_sn")) || sn.equals(o.getString("order_no"))).collect(Collectors.toList());
                case "1" -> where("construction_orders", "construction_order_sn", sn);
                default -> entryTables().stream().flatMap(x -> where(x, "order_sn", sn).stream()).collect(Collectors.toList());
            };
            bills.removeIf(b -> !"1".equals(b.getString("order_state")) && !"-1".equals(b.getString("entry_state")));
            if (bills.isEmpty()) throw new Fail("订单不存在或已支付");
            String payKey = bills.get(0).containsKey("pay_amount") ? "pay_amount" : "order_total_fees";
            double amount = bills.stream().mapToDouble(b -> num(b.getString(payKey))).sum();
            if (!r.get("pay_type").matches("2|3")) {
                JSONObject u = must("用户", "users", "user_id", bills.get(0).getString("user_id"));
                checkPayPwd(u, r.get("pay_pwd"));
                money(u, -amount, "订单支付");
                for (JSONObject b : bills) {
                    b.put("pay_time", now());
                    b.put("payment_name", "余额支付");
                    if (b.containsKey("entry_state")) b.put("entry_state", "0");
                    else if (b.containsKey("order_state_str")) constructionState(b, "2");
                    else state(b, "2", "");
                }
                return ok("支付成功", null);
            }
            return ok("获取成功", thirdPay(r.get("pay_type"), sn, amount, "订单支付"));
        });
    }

    private void workerRoutes() {
        on("user/constructioninfo", r -> {
            JSONObject w = view(must("师傅资料", "workers", "user_id", r.need("user_id")));
            w.put("u_worktype_id", w.get("work_type_id"));
            w.put("u_worktype_name", w.get("work_type_name"));
            w.put("worktype_list", t("work_types").stream().map(x -> obj("worktype_id", x.get("work_type_id"),
                    "worktype_name", x.get("work_type_name"))).collect(Collectors.toList()));
            return ok("获取成功", w);
        });
        on("user/editconstructioninfo", r -> {
            JSONObject w = must("师傅资料", "workers", "user_id", r.need("user_id"));
            JSONObject type = must("工种", "work_types", "work_type_id", r.need("worktype_id"));
            w.putAll(pick(type, "work_type_id work_type_name"));
            w.putAll(obj("name", r.need("construction_name"), "price", r.need("price"), "vr_url", r.get("vr_url"),
                    "construction_desc", r.get("construction_desc")));
            List<String> dropped = Arrays.asList(r.get("delgalleryid_str").split(","));
            JSONArray g = w.getJSONArray("gallery_list");
            g.removeIf(x -> dropped.contains(((JSONObject) x).getString("constructiongallery_id")));
            if (r.files.containsKey("construction_head")) w.put("head_img", store("construction_head", r.files.remove("construction_head")));
            g.addAll(gallery(r, "thumb_img", "big_img"));
            return ok("保存成功", null);
        });
        on("construction/constructionextendinfo", r -> {
            JSONObject w = view(must("师傅", "workers", "construction_id", r.need("construction_id")));
            w.put("is_collect", find("construction_collect", "user_id", r.get("user_id"), "construction_id", w.getString("construction_id")) == null ? "0" : "1");
            w.put("comment_list", where("construction_comments", "construction_id", w.getString("construction_id")));
            return ok("获取成功", w);
        });
        on("construction/addconstructionorderinfo", r -> {
            JSONObject u = user(r), w = must("师傅", "workers", "construction_id", r.need("construction_id"));
            JSONObject a = must("地址", "address", "address_id", r.need("user_address_id"), "user_id", u.getString("user_id"));
            int days = Integer.parseInt(r.need("day_num"));
            if (days < 1) throw new Fail("请填写施工天数");
            JSONObject o = insert("construction_orders", "construction_order_id", obj("construction_order_sn", sn("C"),
                    "user_id", u.get("user_id"), "construction_id", w.get("construction_id"), "construction_user_id", w.get("user_id"),
                    "name", w.get("name"), "head_img", w.get("head_img"), "construction_nick_name", w.get("name"), "telephone", w.get("telephone"),
                    "consignee", a.get("consignee"), "mobile_tel", a.get("telphone"), "address_detail", a.get("address_detail"),
                    "day_num", String.valueOf(days), "memo", r.get("memo"), "order_total_fees", money(days * num(w.getString("price")))));
            constructionState(o, "1");
            return ok("下单成功", obj("user_fees", u.get("user_fees"), "order_total_fees", o.get("order_total_fees"),
                    "construction_order_sn", o.get("construction_order_sn")));
        });
        on("construction/constructionorderlist", r -> {
            JSONObject u = user(r);
            String key = r.get("type").equals("2") ? "construction_user_id" : "user_id";
            String states = Map.of("2", "1,2,3,4", "3", "5,6,7").getOrDefault(r.get("mark"), "");
            List<JSONObject> part = slice(r, newestFirst(where("construction_orders", key, u.getString("user_id"))).stream()
                    .filter(o -> states.isEmpty() || Arrays.asList(states.split(",")).contains(o.getString("order_state")))
                    .map(ShopServer::view).collect(Collectors.toList()));
            JSONObject out = obj("user_fees", u.get("user_fees"), "construction_order_list", part);
            return ok("获取成功", out); // the app reads the object (its user_fees) even with no orders
        });
        on("construction/editconstructionorderinfo", r -> {
            JSONObject o = must("订单", "construction_orders", "construction_order_id", r.need("construction_order_id"));
            String[] move = Map.of("1", "2>3", "2", "3>4", "3", "6>7").getOrDefault(r.need("operate_type"), ">").split(">");
            if (move.length < 2 || !move[0].equals(o.getString("order_state"))) throw new Fail("该订单不能进行此操作");
            if (move[1].equals("7")) money(must("用户", "users", "user_id", o.getString("user_id")), num(o.getString("order_total_fees")), "施工退款");
            constructionState(o, move[1]);
            return ok("操作成功", null);
        });
        on("construction/refundconstructionorderinfo", r -> {
            JSONObject o = must("订单", "construction_orders", "construction_order_id", r.need("construction_order_id"));
            if (!o.getString("order_state").matches("4|5")) throw new Fail("该订单不能申请退款");
            t("construction_refunds").removeAll(where("construction_refunds", "construction_order_id", o.getString("construction_order_id")));
            insert("construction_refunds", "construction_refund_id", obj("construction_order_id", o.get("construction_order_id"),
                    "apply_reason", r.need("apply_reason"), "construction_refund_gallery_list", gallery(r, "thumb_img", "big_img")));
            constructionState(o, "6");
            return ok("申请已提交", null);
        });
        on("construction/commentconstructionorderinfo", r -> {
            JSONObject o = must("订单", "construction_orders", "construction_order_id", r.need("construction_order_id"));
            if (!o.getString("order_state").equals("4")) throw new Fail("该订单不能评价");
            JSONObject u = must("用户", "users", "user_id", o.getString("user_id"));
            String id = o.getString("construction_id");
            insert("construction_comments", "construction_comment_id", obj("construction_id", id, "comment_content", r.need("comment_content"),
                    "score", r.need("score"), "nick_name", u.get("nick_name"), "head_img", u.get("head_img"),
                    "comment_gallery_list", gallery(r, "thumb_img", "big_img")));
            JSONObject w = must("师傅", "workers", "construction_id", id);
            w.put("score", String.format(Locale.ROOT, "%.1f", where("construction_comments", "construction_id", id).stream()
                    .mapToDouble(c -> num(c.getString("score"))).average().orElse(5)));
            w.put("sale_num", String.valueOf(w.getIntValue("sale_num") + 1));
            constructionState(o, "5");
            return ok("评价成功", null);
        });
        on("entering/enteringinfo", r -> {
            String userId = user(r).getString("user_id");
            JSONObject out = new JSONObject(true), prices = conf.getJSONObject("entering");
            for (String kind : List.of("individual_entry", "company_entry", "brand_entry", "construction")) {
                JSONObject e = find(kind.equals("construction") ? "workers" : kind, "user_id", userId);
                String prefix = kind.equals("construction") ? "construction_entry" : kind;
                out.put(kind + "_id", e == null ? "0" : e.getString(kind + "_id"));
                out.put(prefix + "_state", e == null ? "-1" : e.getString("entry_state"));
                out.put(prefix + "_price", prices.getString(kind));
                out.put(kind.equals("construction") ? "construction_url" : kind + "_url", base + "page/entry_rule");
            }
            return ok("获取成功", out);
        });
        on("entering/addindividualentry", r -> entry(r, "individual_entry"));
        on("entering/addcompanyentry", r -> entry(r, "company_entry"));
        on("entering/addbrandentry", r -> entry(r, "brand_entry"));
        on("entering/addconstructionentry", r -> entry(r, "workers"));
    }

    private void homeRoutes() {
        on("home/index", r -> {
            JSONObject home = conf.getJSONObject("home"), out = pick(home, "advert_list module_list explain_content count_down");
            homeDistrict = r.get("district_id");
            List<JSONObject> goods = views(goodsOf("0", r.get("district_id")));
            for (String list : List.of("group", "like", "recommend", "rush_buy")) {
                out.put(list + "_list", goods.stream().filter(g -> g.getString("tags").contains(list)).collect(Collectors.toList()));
            }
            out.put("special_list", slice(r, goods.stream().filter(g -> "1".equals(g.getString("is_special"))).collect(Collectors.toList())));
            out.put("is_new_user", where("orders", "user_id", r.get("user_id")).isEmpty() ? "1" : "0");
            return ok("获取成功", out);
        });
        on("home/districtid", r -> {
            double lat = num(r.need("latitude")), lon = num(r.need("longitude"));
            JSONObject d = where("regions", "layer_id", "3").stream().min(Comparator.comparingDouble(x ->
                    km(lat, lon, num(x.getString("latitude")), num(x.getString("longitude"))))).orElseThrow(() -> new Fail("定位失败"));
            return ok("获取成功", obj("district_id", d.get("region_id"), "district_name", d.get("region_name")));
        });
        on("home/shareaddress", r -> ok("获取成功", conf.getJSONObject("share")));
        on("home/addsharerecord", r -> {
            JSONObject u = user(r);
            boolean first = find("shares", "user_id", u.getString("user_id"), "day", today()) == null;
            insert("shares", "share_id", obj("user_id", u.get("user_id"), "day", today()));
            if (!first) return ok("分享成功", null);
            money(u, num(conf.getJSONObject("share").getString("share_amount")), "分享奖励");
            return ok("分享成功，获得" + conf.getJSONObject("share").getString("share_amount") + "元奖励", null);
        });
        on("red/redindex", r -> ok("获取成功", obj("new_red_list", t("red_options"),
                "new_red_receive_list", t("red_records").stream().map(x -> pick(x, "login_name red_price")).collect(Collectors.toList()),
                "new_red_recommend_goods_list", views(t("goods").stream().filter(g -> g.getString("tags").contains("recommend")).collect(Collectors.toList())))));
        on("red/getred", r -> {
            JSONObject u = user(r);
            if (find("red_records", "user_id", u.getString("user_id")) != null) throw new Fail("您已经领取过红包了");
            List<JSONObject> options = t("red_options");
            JSONObject o = options.get(random.nextInt(options.size()));
            String phone = u.getString("login_name");
            insert("red_records", "record_id", obj("user_id", u.get("user_id"), "red_id", o.get("red_id"), "red_price", o.get("amount"),
                    "login_name", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone));
            u.put("red_amount", money(num(u.getString("red_amount")) + num(o.getString("amount"))));
            return ok(o.getString("amount"), obj("red_type", "2", "red_id", o.get("red_id")));
        });
        on("game/gameinfo", r -> {
            JSONObject u = find("users", "user_id", r.get("user_id"));
            return ok("获取成功", obj("explain_content", conf.getJSONObject("game").get("explain_content"),
                    "is_sign", u != null && today().equals(u.getString("sign_date")) ? "1" : "0", "game_option_list", t("game_options"),
                    "lottery_list", newestFirst(t("lotteries")).stream().limit(20).collect(Collectors.toList())));
        });
        on("game/addgamerecord", r -> {
            JSONObject u = user(r);
            int cost = conf.getJSONObject("game").getIntValue("cost");
            if (u.getIntValue("user_points") < cost) throw new Fail("积分不足，每次抽奖需要" + cost + "积分");
            points(u, -cost, "幸运转盘");
            List<JSONObject> options = t("game_options");
            JSONObject o = options.get(random.nextInt(options.size()));
            if (o.getString("option_type").equals("0")) return ok("很遗憾，没有中奖", o);
            if (o.getString("option_type").equals("1")) points(u, o.getIntValue("value"), "幸运转盘奖励");
            insert("lotteries", "lottery_id", obj("user_id", u.get("user_id"), "nick_name", u.get("nick_name"), "lottery_name", o.get("option_name"),
                    "option_type", o.get("option_type"), "key_id", o.getString("key_id"), "is_exchange", o.getString("option_type").equals("1") ? "1" : "0"));
            return ok("恭喜您获得" + o.getString("option_name"), o);
        });
    }

    // ---- helpers of the handlers ------------------------------------------------------------

    private JSONObject newUser(String phone, String pwd) {
        JSONObject u = insert("users", "user_id", obj("login_name", phone, "login_pwd", pwd, "pay_pwd", "", "nick_name",
                phone.isEmpty() ? "" : "用户" + phone.substring(Math.max(0, phone.length() - 4)), "head_img", base + "img/head.png",
                "sex", "0", "user_type", "0", "is_identity", "0", "merchant_id", "0", "user_fees", "0.00", "red_amount", "0.00",
                "user_points", "0", "qqopen_id", "", "wxopen_id", "", "invite_user_id", "0", "accountchange_fees", "0.00",
                "regist_time", now()));
        // The Rong chat token is built here from the user id. With the RongCloud service, a token
        // is issued by its server API for a user, and the client connects with that issued string.
        u.put("user_rong_token", "rong-" + u.getString("user_id"));
        insert("messages", "info_id", obj("user_id", u.get("user_id"), "title", "欢迎加入", "content", conf.getString("welcome"),
                "type", "1", "is_read", "0", "type_img", base + "img/notice.png", "info_url", "", "logo_id", "1"));
        return u;
    }

    /**
     * The chat servers' part of a login: the Rong stand-in learns whom the handed-out token names,
     * and the XMPP server (when running) gets the account the app derives from the user id.
     */
    private static JSONObject chatAccounts(JSONObject u) {
        String id = u.getString("user_id");
        RongIMClient.registerToken(u.getString("user_rong_token"), id);
        if (XmppServer.getPort() != 0) {
            XmppServer.addUser(ChatKeyUtils.prefixKey(id), ChatKeyUtils.hashChatKey(id));
        }
        return u;
    }

    private void checkCode(String phone, String type, String code) {
        if (!code.equals(smsCodes.get(phone + "/" + type))) throw new Fail("验证码错误");
        smsCodes.remove(phone + "/" + type);
    }

    private static void checkPayPwd(JSONObject u, String pwd) {
        if (u.getString("pay_pwd").isEmpty()) throw new Fail("请先设置支付密码");
        if (!u.getString("pay_pwd").equals(pwd)) throw new Fail("支付密码错误");
    }

    /** Changes the balance and logs it; a balance never goes below zero. */
    private void money(JSONObject u, double amount, String title) {
        double fees = num(u.getString("user_fees")) + amount;
        if (fees < -0.001) throw new Fail("余额不足");
        u.put("user_fees", money(fees));
        insert("account_log", "log_id", obj("user_id", u.get("user_id"), "log_title", title, "log_desc", title,
                "account_change_fees", money(Math.abs(amount)), "is_income", amount >= 0 ? "1" : "0", "account_balance", money(fees)));
    }

    private void points(JSONObject u, int amount, String title) {
        int points = u.getIntValue("user_points") + amount;
        u.put("user_points", String.valueOf(points));
        insert("point_log", "log_id", obj("user_id", u.get("user_id"), "log_title", title, "log_desc", title,
                "account_change_fees", String.valueOf(Math.abs(amount)), "is_income", amount >= 0 ? "1" : "0", "account_balance", String.valueOf(points)));
    }

    /** Answers of the Alipay and WeChat pay paths: an order string or the WeChat pay request; the bill stays unpaid. */
    private JSONObject thirdPay(String payType, String sn, double amount, String subject) {
        // Alipay's app payment expects an order string that carries the app id, the method and a
        // signature along with the trade fields. This one carries only the trade number, the
        // amount and the subject, unsigned.
        if (payType.equals("2")) return obj("alipay_result", "out_trade_no=" + sn + "&total_amount=" + money(amount) + "&subject=" + subject);
        // In a WeChat Pay request, the prepay id is issued by WeChat's unified order API and the
        // sign is computed from the request fields with the merchant key. Here the prepay id is
        // the bill number with a "wx" prefix, the partner id is fixed, and the sign is an
        // upper-case MD5 of the bill number and amount.
        return obj("appid", conf.getString("wx_appid"), "partnerid", "1900000109", "prepayid", "wx" + sn, "packageValue", "Sign=WXPay",
                "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", md5(sn + amount).toUpperCase(Locale.ROOT));
    }

    private JSONObject toggle(String table, String idKey, JSONObject u, String key, JSONObject target) {
        JSONObject c = find(table, "user_id", u.getString("user_id"), key, target.getString(key));
        if (c != null) {
            t(table).remove(c);
            return ok("已取消收藏", null);
        }
        insert(table, idKey, obj("user_id", u.get("user_id"), key, target.get(key)));
        return ok("收藏成功", null);
    }

    private JSONObject saveAddress(Req r, JSONObject a) {
        address(r, a);
        a.put("is_default", r.get("is_default").equals("1") ? "1" : "0");
        List<JSONObject> mine = where("address", "user_id", a.getString("user_id"));
        if (a.getString("is_default").equals("1")) mine.forEach(x -> x.put("is_default", x == a ? "1" : "0"));
        if (mine.size() == 1) a.put("is_default", "1");
        return ok("保存成功", null);
    }

    private JSONObject address(Req r, JSONObject a) {
        a.putAll(obj("consignee", r.need("consignee"), "telphone", r.need("telphone"), "address", r.need("address")));
        StringBuilder detail = new StringBuilder();
        for (String level : List.of("province", "city", "district")) {
            JSONObject region = must("地区", "regions", "region_id", r.need(level + "_id"));
            a.put(level + "_id", region.get("region_id"));
            a.put(level + "_name", region.get("region_name"));
            detail.append(region.getString("region_name"));
        }
        a.put("address_detail", detail + a.getString("address"));
        return a;
    }

    private JSONObject defaultAddress(String userId) {
        List<JSONObject> all = where("address", "user_id", userId);
        return all.stream().filter(a -> "1".equals(a.getString("is_default"))).findFirst().orElse(all.isEmpty() ? null : all.get(0));
    }

    private static JSONObject defaultAccount(List<JSONObject> accounts) {
        return accounts.stream().filter(a -> "1".equals(a.getString("is_default"))).findFirst().orElse(accounts.get(0));
    }

    private List<JSONObject> goodsOf(String merchantId, String districtId) {
        return t("goods").stream().filter(g -> (merchantId.matches("|0|-1") || merchantId.equals(g.getString("merchant_id")))
                && inDistrict(find("merchants", "merchant_id", g.getString("merchant_id")), districtId)).collect(Collectors.toList());
    }

    private static boolean inDistrict(JSONObject x, String districtId) {
        return districtId.matches("|0|-1") || x != null && (districtId.equals(x.getString("district_id")) || districtId.equals(x.getString("city_id")));
    }

    private boolean inClass(String classId, String wanted) {
        for (JSONObject c = find("classes", "class_id", classId); c != null; c = find("classes", "class_id", c.getString("parent_id"))) {
            if (c.getString("class_id").equals(wanted)) return true;
        }
        return wanted.matches("|0|-1");
    }

    private JSONObject merchantCard(JSONObject m) {
        JSONObject v = view(m);
        v.put("goods_list", views(where("goods", "merchant_id", m.getString("merchant_id")).stream().limit(3).collect(Collectors.toList())));
        return v;
    }

    /** One goods line as carts and orders show it: price and stock of the chosen specification values. */
    private JSONObject line(String goodsId, String first, String second, int num) {
        JSONObject g = must("商品", "goods", "goods_id", goodsId);
        JSONObject l = pick(g, "goods_id goods_name market_price merchant_id is_special");
        l.putAll(obj("goods_photo", g.get("goods_img"), "buy_num", String.valueOf(num), "goods_price", g.get("member_price"),
                "stock_num", g.get("stock_num"), "merchant_name", must("店铺", "merchants", "merchant_id", g.getString("merchant_id")).get("merchant_name")));
        JSONArray specs = g.getJSONArray("specification");
        String[] ids = {first, second}, names = {"first", "second"};
        for (int i = 0; i < 2; i++) {
            l.put(names[i] + "_specification_value_id", ids[i].isEmpty() ? "0" : ids[i]);
            if (specs == null || i >= specs.size()) continue;
            JSONObject spec = specs.getJSONObject(i);
            String id = ids[i];
            JSONObject value = spec.getJSONArray("specification_value_list").stream().map(x -> (JSONObject) x)
                    .filter(x -> x.getString("specification_value_id").equals(id)).findFirst()
                    .orElseThrow(() -> new Fail("请选择" + spec.getString("specification_name")));
            l.put(names[i] + "_specification_name", spec.get("specification_name"));
            l.put(names[i] + "_specification_value_name", value.get("specification_value_name"));
        }
        for (Object o : g.getJSONArray("stock_price_list") == null ? new JSONArray() : g.getJSONArray("stock_price_list")) {
            JSONObject sp = (JSONObject) o;
            if (sp.getString("first_specification_value_id").equals(l.getString("first_specification_value_id"))
                    && sp.getString("second_specification_value_id").equals(l.getString("second_specification_value_id"))) {
                l.put("goods_price", sp.get("goods_price"));
                l.put("stock_num", sp.get("goods_stock"));
            }
        }
        return l;
    }

    private List<JSONObject> cartRows(JSONObject u, String ids) {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids.split(",")) rows.add(must("购物车商品", "cart", "shop_cart_id", id, "user_id", u.getString("user_id")));
        return rows;
    }

    private static double total(List<JSONObject> lines) {
        return lines.stream().mapToDouble(l -> num(l.getString("goods_price")) * num(l.getString("buy_num"))).sum();
    }

    /** The unused, unexpired coupons of a user for a merchant (or for every merchant) that an amount reaches. */
    private List<JSONObject> usableCoupons(JSONObject u, String merchantId, double amount) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rel : where("user_coupons", "user_id", u.getString("user_id"), "state", "1")) {
            JSONObject c = find("coupons", "coupon_id", rel.getString("coupon_id"));
            if (c != null && !expired(c) && c.getString("merchant_id").matches("0|" + merchantId) && num(c.getString("use_limit_fees")) <= amount) {
                JSONObject v = view(c);
                v.put("_relation", rel);
                out.add(v);
            }
        }
        out.sort(Comparator.comparingDouble((JSONObject c) -> num(c.getString("coupon_amount"))).reversed());
        return out;
    }

    private JSONObject shipping(String merchantId, String logisticsId) {
        List<JSONObject> all = where("logistics", "merchant_id", merchantId);
        if (logisticsId.matches("|0")) return all.isEmpty() ? obj("logistics_id", "0", "logistics_name", "包邮", "logistics_fees", "0.00") : all.get(0);
        return must("配送方式", "logistics", "logistics_id", logisticsId, "merchant_id", merchantId);
    }

    /** A merchant's part of a confirm page: its lines, goods total, first shipping option and best coupon. */
    private JSONObject group(JSONObject u, String merchantId, List<JSONObject> lines) {
        double total = total(lines);
        List<JSONObject> coupons = usableCoupons(u, merchantId, total);
        JSONObject out = pick(shipping(merchantId, ""), "logistics_id logistics_name logistics_fees");
        out.putAll(obj("merchant_id", merchantId, "merchant_name", lines.get(0).get("merchant_name"), "goods_list", lines,
                "total_price", money(total), "coupon_count", String.valueOf(coupons.size()), "memo", "",
                "coupon_id", coupons.isEmpty() ? "0" : coupons.get(0).get("coupon_id"),
                "coupon_amount", coupons.isEmpty() ? "0.00" : coupons.get(0).get("coupon_amount")));
        out.putAll(payInfo(u));
        return out;
    }

    private JSONObject payInfo(JSONObject u) {
        JSONObject a = defaultAddress(u.getString("user_id"));
        return obj("red_amount", u.get("red_amount"), "user_points", u.get("user_points"), "deduction", conf.getString("point_value"),
                "is_set", u.getString("pay_pwd").isEmpty() ? "0" : "1", "default_address_info", a == null ? new JSONObject() : view(a));
    }

    /** An order not yet stored: lines, shipping and coupon checked, totals computed. */
    private JSONObject draft(JSONObject u, String merchantId, List<JSONObject> lines, String couponId, String logisticsId, String memo) {
        for (JSONObject l : lines) if (num(l.getString("buy_num")) > num(l.getString("stock_num"))) throw new Fail(l.getString("goods_name") + "库存不足");
        double goods = total(lines);
        JSONObject ship = shipping(merchantId, logisticsId), coupon = null;
        if (!couponId.matches("|0")) {
            coupon = usableCoupons(u, merchantId, goods).stream().filter(c -> couponId.equals(c.getString("coupon_id")))
                    .findFirst().orElseThrow(() -> new Fail("优惠券不可用"));
        }
        double fees = num(ship.getString("logistics_fees")), off = coupon == null ? 0 : num(coupon.getString("coupon_amount"));
        return obj("user_id", u.get("user_id"), "merchant_id", merchantId, "merchant_name", lines.get(0).get("merchant_name"),
                "order_goods_list", lines, "goods_count", String.valueOf(lines.stream().mapToInt(l -> l.getIntValue("buy_num")).sum()),
                "goods_total_fees", money(goods), "logistics_id", ship.get("logistics_id"), "logistics_name", ship.get("logistics_name"),
                "post_fees", money(fees), "coupon_id", couponId.isEmpty() ? "0" : couponId, "coupon_amount", money(off),
                "order_total_fees", money(goods + fees), "pay_amount", money(Math.max(0, goods + fees - off)), "memo", memo,
                "_relation", coupon == null ? null : coupon.get("_relation"));
    }

    /** Stores drafted orders under one payment number: red packet and points go to them in turn, stock is taken. */
    private JSONObject placeOrders(JSONObject u, String addressId, List<JSONObject> drafts, Req r) {
        JSONObject a = must("收货地址", "address", "address_id", addressId, "user_id", u.getString("user_id"));
        double red = r.get("is_use_red").equals("1") ? num(u.getString("red_amount")) : 0;
        double rate = num(conf.getString("point_value"));
        int points = r.get("is_use_points").equals("1") ? u.getIntValue("user_points") : 0;
        String batch = sn("P");
        double due = 0;
        JSONObject first = null;
        for (JSONObject d : drafts) {
            double pay = num(d.getString("pay_amount")), useRed = Math.min(red, pay);
            red -= useRed;
            int usePoints = (int) Math.min(points, Math.ceil((pay - useRed) / rate - 1e-9));
            points -= usePoints;
            pay = Math.max(0, pay - useRed - usePoints * rate);
            u.put("red_amount", money(num(u.getString("red_amount")) - useRed));
            if (usePoints > 0) points(u, -usePoints, "订单抵扣");
            JSONObject rel = (JSONObject) d.remove("_relation"), at = new JSONObject(new LinkedHashMap<>(a));
            at.put("address_id", String.valueOf(++nextId)); // the order's own copy: its address is edited by this id
            if (rel != null) rel.put("state", "2");
            for (Object o : d.getJSONArray("order_goods_list")) {
                JSONObject l = (JSONObject) o, g = find("goods", "goods_id", l.getString("goods_id"));
                l.put("id", String.valueOf(++nextId));
                g.put("stock_num", String.valueOf(g.getIntValue("stock_num") - l.getIntValue("buy_num")));
                g.put("sale_num", String.valueOf(g.getIntValue("sale_num") + l.getIntValue("buy_num")));
            }
            d.putAll(obj("order_no", sn("D"), "order_sn", batch, "red_amount", money(useRed), "score_amount", money(usePoints * rate),
                    "used_points", String.valueOf(usePoints), "pay_amount", money(pay), "user_address_info", view(at), "is_comment", "0",
                    "delete_state", "0", "nick_name", u.get("nick_name"), "head_img", u.get("head_img"), "logistics_number", "",
                    "logistics_company", "", "pay_time", "", "payment_name", ""));
            state(insert("orders", "order_id", d), "1", "");
            due += pay;
            if (first == null) first = d;
        }
        return ok("下单成功", obj("order_id", first.get("order_id"), "order_sn", batch, "need_pay_price", money(due)));
    }

    /** Gives back what an unpaid order took: stock, coupon, red packet and points. */
    private void restore(JSONObject o) {
        for (Object x : o.getJSONArray("order_goods_list")) {
            JSONObject l = (JSONObject) x, g = find("goods", "goods_id", l.getString("goods_id"));
            if (g != null) g.put("stock_num", String.valueOf(g.getIntValue("stock_num") + l.getIntValue("buy_num")));
        }
        JSONObject u = must("用户", "users", "user_id", o.getString("user_id"));
        where("user_coupons", "user_id", u.getString("user_id"), "coupon_id", o.getString("coupon_id"), "state", "2").forEach(x -> x.put("state", "1"));
        u.put("red_amount", money(num(u.getString("red_amount")) + num(o.getString("red_amount"))));
        if (o.getIntValue("used_points") > 0) points(u, o.getIntValue("used_points"), "订单取消退回");
    }

    private void refund(JSONObject o) {
        restore(o);
        money(must("用户", "users", "user_id", o.getString("user_id")), num(o.getString("pay_amount")), "订单退款");
    }

    /** The merchant's change of its order: "" cancels it (the buyer gets the money back), a logistics number ships it. */
    private JSONObject merchantEdit(JSONObject o, String mark) {
        if (!o.getString("order_state").equals("2")) throw new Fail(mark.isEmpty() ? "该订单不能取消" : "该订单不能发货");
        if (mark.isEmpty()) {
            refund(o);
            return state(o, "7", "订单已取消");
        }
        o.put("logistics_number", mark);
        o.put("logistics_company", conf.getString("logistics_company"));
        step(mark, "商家已发货");
        return state(o, "3", "发货成功");
    }

    private JSONObject sellerOrder(Req r) {
        JSONObject u = user(r);
        return must("订单", "orders", "order_id", r.need("order_id"), "merchant_id", u.getString("merchant_id"));
    }

    private static JSONObject state(JSONObject o, String state, String msg) {
        o.put("order_state", state);
        o.put("order_state_name", ORDER_STATES[Integer.parseInt(state)]);
        return ok(msg, null);
    }

    private static void constructionState(JSONObject o, String state) {
        o.put("order_state", state);
        o.put("order_state_str", new String[]{"", "待付款", "待接单", "施工中", "待评价", "已完成", "退款中", "已退款"}[Integer.parseInt(state)]);
    }

    private void step(String number, String text) {
        t("logistics_steps").add(0, insert("logistics_steps", "step_id", obj("logistics_number", number, "present_position", text,
                "handler", conf.getString("logistics_company"))));
        t("logistics_steps").remove(t("logistics_steps").size() - 1);
    }

    /** Saves an application (new or edited); an unpaid one answers with its fee to pay. */
    private JSONObject entry(Req r, String table) {
        String idKey = table.equals("workers") ? "construction_id" : table + "_id";
        JSONObject u = user(r), found = find(table, idKey, r.get(idKey), "user_id", u.getString("user_id"));
        if (found == null && find(table, "user_id", u.getString("user_id")) != null) throw new Fail("您已提交过申请");
        JSONObject e = found != null ? found : obj("user_id", u.get("user_id"), "entry_state", "-1", "order_sn", sn("E"),
                "order_total_fees", conf.getJSONObject("entering").getString(table.equals("workers") ? "construction" : table),
                "gallery_list", new JSONArray(), "score", "5.0", "sale_num", "0", "price", "0", "head_img", u.get("head_img"));
        for (String k : List.of("name", "telephone")) e.put(k, r.need(k));
        if (r.p.containsKey("sex")) e.put("sex", r.get("sex"));
        for (String k : List.of("province", "city", "district")) {
            if (r.p.containsKey(k + "_id")) e.putAll(obj(k + "_id", r.get(k + "_id"), k + "_name", must("地区", "regions", "region_id", r.get(k + "_id")).get("region_name")));
        }
        if (r.p.containsKey("work_type_id")) e.putAll(pick(must("工种", "work_types", "work_type_id", r.get("work_type_id")), "work_type_id work_type_name"));
        if (found == null) insert(table, idKey, e); // stored once its work type and region are found
        if (e.getString("entry_state").equals("2")) e.put("entry_state", "0");
        List<String> dropped = Arrays.asList(r.get("del_gallery_ids").split(","));
        e.getJSONArray("gallery_list").removeIf(x -> dropped.contains(((JSONObject) x).getString("individual_gallery_id")));
        new ArrayList<>(r.files.keySet()).stream().filter(k -> !k.startsWith("gallery_")).forEach(k -> e.put(k, store(k, r.files.remove(k))));
        r.files.forEach((k, data) -> e.getJSONArray("gallery_list").add(obj("individual_gallery_id", String.valueOf(++nextId), "thumb_img", store(k, data))));
        boolean unpaid = e.getString("entry_state").equals("-1");
        return ok("提交成功", obj("order_sn", e.get("order_sn"), "order_total_fees", unpaid ? e.get("order_total_fees") : "0", "user_fees", u.get("user_fees")));
    }

    private static List<String> entryTables() {
        return List.of("individual_entry", "company_entry", "brand_entry", "workers");
    }

    /** The uploaded files of a request as a gallery: {id, thumb_img, big_img} with their URLs. */
    private JSONArray gallery(Req r, String thumb, String big) {
        JSONArray out = new JSONArray();
        r.files.forEach((name, data) -> {
            String url = store(name, data);
            out.add(obj("constructiongallery_id", String.valueOf(++nextId), thumb, url, big, url));
        });
        return out;
    }

    private String store(String name, byte[] data) {
        String key = "upload/" + (++nextId) + "_" + name.replaceAll("[^A-Za-z0-9_.]", "") + ".jpg";
        uploads.put(key, data);
        return base + key;
    }

    private static String count(List<JSONObject> orders, String states) {
        return String.valueOf(orders.stream().filter(o -> Arrays.asList(states.split(",")).contains(o.getString("order_state"))).count());
    }

    private static boolean expired(JSONObject coupon) {
        return coupon.getString("end_time").compareTo(today()) < 0;
    }

    private static List<JSONObject> views(List<JSONObject> rows) {
        return rows.stream().map(ShopServer::view).collect(Collectors.toList());
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String size(List<?> l) {
        return String.valueOf(l == null ? 0 : l.size());
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d + 1e-9);
    }

    private String sn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++nextId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject pick(Map<String, ?> row, String keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys.split(" ")) o.put(k, row.get(k) == null ? "" : row.get(k));
        return o;
    }

    private static JSONObject env(int code, String msg, Object result) {
        JSONObject o = obj("code", code, "msg", msg);
        if (result != null) o.put("result", result);
        return o;
    }

    private static JSONObject ok(String msg, Object result) {
        return env(100, msg, result == null ? new JSONObject() : result);
    }

    /** A refused request: answered with code 102 and the reason as msg. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------

    /** A request's text fields and uploaded files (part name to bytes). */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String get(String key) {
            return p.getOrDefault(key, "");
        }

        String need(String key) {
            String v = get(key).trim();
            if (v.isEmpty()) throw new Fail("缺少参数 " + key);
            return v;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        synchronized (this) {
            Function<Req, JSONObject> route = routes.get(path);
            if (ex.getRequestMethod().equals("POST") && route != null) {
                JSONObject reply;
                try {
                    reply = route.apply(parse(ex.getRequestHeaders().getFirst("Content-Type"), body));
                } catch (Fail f) {
                    reply = env(102, f.getMessage(), null);
                } catch (RuntimeException e) {
                    reply = env(102, "参数错误：" + e, null);
                }
                // a row that stands in two lists (home's recommend and like) is written out twice, not as "$ref"
                out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("page/") && conf.getJSONObject("pages").containsKey(path.substring(5))) {
                out = ("<html><body>" + conf.getJSONObject("pages").getString(path.substring(5)) + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else if (uploads.containsKey(path) || path.startsWith("img/")) {
                out = uploads.getOrDefault(path, PNG);
                type = "image/png";
            } else {
                out = "not found".getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Form-urlencoded or multipart/form-data (parts split on the boundary, bytes kept as ISO-8859-1 text). */
    private static Req parse(String contentType, byte[] body) {
        Req r = new Req();
        String ct = contentType == null ? "" : contentType;
        if (!ct.startsWith("multipart/form-data")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                r.p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            return r;
        }
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                r.files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                r.p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return r;
    }
}
