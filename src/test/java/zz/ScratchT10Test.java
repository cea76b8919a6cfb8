package zz;
// SCRATCH - not to be committed
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import stubs.server.ShopServer;
import com.zalvavan.juhaojiancai.api.*;
import com.zalvavan.juhaojiancai.common.UserSession;
@RunWith(RobolectricTestRunner.class)
public class ScratchT10Test {
    @Test public void t() throws Exception {
        ShopServer s = ShopServer.start(); ApiClient.setBaseUrl(s.baseUrl());
        OrderApi.addOrder("1", "1", "2", "1", "0", "0", "", "0", "0", "1", "", "0", "0");
        UserSession.putString(RuntimeEnvironment.getApplication(), "user_id", "1");
        android.app.Activity a = Robolectric.buildActivity(com.zalvavan.juhaojiancai.ui.shops.UserOrderListActivity.class).setup().visible().get();
        for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); }
        dump(a.getWindow().getDecorView(), "");
        s.stop();
    }
    static void dump(View v, String in) {
        System.out.println(in + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof ViewGroup ? " n=" + ((ViewGroup) v).getChildCount() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + " ");
    }
}
