package zz;
import com.alibaba.fastjson.JSON;
import com.zalvavan.juhaojiancai.api.OrderApi;
// SCRATCH - not to be committed: places t10.goods orders for user 1 (t10.paid: how many of them paid,
// t10.shipped: how many of those shipped, t10.received: how many received), logs in t10.user, opens t10.target
public class TrialStart extends android.app.Activity {
    @Override protected void onCreate(android.os.Bundle b) {
        super.onCreate(b);
        String goods = System.getProperty("t10.goods", "");
        int paid = Integer.getInteger("t10.paid", 0), shipped = Integer.getInteger("t10.shipped", 0), received = Integer.getInteger("t10.received", 0);
        Thread t = new Thread(() -> {
            int i = 0;
            for (String g : goods.split(",")) if (!g.isEmpty()) {
                String r = OrderApi.addOrder("1", "1", g, "1", "0", "0", "", "0", "0", "1", "", "0", "0");
                String id = JSON.parseObject(r).getJSONObject("result").getString("order_id");
                String sn = JSON.parseObject(r).getJSONObject("result").getString("order_sn");
                String merchantUser = JSON.parseObject(OrderApi.getOrderDetail(id)).getJSONObject("result").getString("merchant_id").equals("2") ? "5" : "2";
                String no = JSON.parseObject(OrderApi.getOrderDetail(id)).getJSONObject("result").getString("order_no");
                if (i < paid) com.zalvavan.juhaojiancai.base.data.WalletApi.hybridPayCashier(sn, "6", "1", "123456");
                if (i < shipped) OrderApi.editOrderState(merchantUser, id, "SF10" + i);
                if (i < received) OrderApi.editOrderState("1", id, "7");
                System.out.println("ORDER " + g + " id " + id + " no " + no + " merchant user " + merchantUser);
                i++;
            }
        });
        t.start();
        try { t.join(); } catch (InterruptedException e) { }
        com.zalvavan.juhaojiancai.common.UserSession.putString(this, "user_id", System.getProperty("t10.user", "1"));
        try { startActivity(new android.content.Intent(this, Class.forName(System.getProperty("t10.target")))); } catch (Exception e) { throw new RuntimeException(e); }
        finish();
    }
}
