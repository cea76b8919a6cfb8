/*
 * Drives the address screens under Robolectric and checks each outcome against the address and
 * order APIs, called directly rather than through the UI. chooseArea taps through the area chooser
 * one level per name, using position to find a row by region name, then hands the chooser's result
 * back to the add screen. serverAddresses reads user "1"'s list from the server, and the tests
 * pick entries by index in it. The list test expects one address to be there already, so with the
 * one it adds the list holds two. The order test builds a cart order first, then opens the add
 * screen in order mode with that order's address.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ShopTestBase;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressAreaModel;
import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.base.shopscart.ShopCartApi;
import com.zalvavan.juhaojiancai.model.shops.ShopsDefaultAddressInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shipping addresses: add, edit, set default, delete, the area chooser and an order's address. */
public class UserAddressTest extends ShopTestBase {

    /** Chooses province, city and district by name in the area chooser the add screen opens. */
    private static void chooseArea(UserAddressAddActivity add, String... names) throws Exception {
        // Tapping the area field starts the chooser, and next picks up that started screen so its
        // lists can be driven directly.
        click(add.findViewById(R.id.tv_aaa_area));
        UserAddressChooseAreaActivity area = next(add, UserAddressChooseAreaActivity.class);
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Each level loads asynchronously, so the loop waits until the list exists and holds
            // the wanted name before tapping.
            await(() -> area.findViewById(R.id.lv_ca) != null && position(area, name) >= 0);
            ListView list = area.findViewById(R.id.lv_ca);
            // The current first item is kept so the wait below can tell, by reference, when the
            // adapter has switched to the next level's rows.
            Object shown = list.getAdapter().getItem(0);
            list.performItemClick(null, position(area, name), 0);
            // the other province tapped at once, while the first one's cities load, is ignored
            if (i == 0) list.performItemClick(null, 1 - position(area, name), 0);
            await(() -> area.isFinishing() || list.getAdapter().getItem(0) != shown); // the next level
        }
        // Returns the chooser's result to the add screen under request code 1, which is how the
        // chosen area reaches tv_aaa_area.
        returnResult(add, 1, area);
    }

    /**
     * Returns the index of the first row whose region name equals name, or -1 when the adapter is
     * still null or no row matches; every row is cast to UserAddressAreaModel.
     */
    private static int position(UserAddressChooseAreaActivity area, String name) {
        ListView list = area.findViewById(R.id.lv_ca);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((UserAddressAreaModel) list.getAdapter().getItem(i)).getRegion_name())) return i;
        }
        return -1;
    }

    /**
     * Reads the server's list for user "1" without the UI, so the assertions see what was really
     * stored.
     */
    private static JSONArray serverAddresses() {
        return json(AddressApi.getAddressList("1")).getJSONArray("result");
    }

    @Test
    public void addingRefusesAnEmptyNameOrBadPhoneAndSavesTheChosenArea() throws Exception {
        UserAddressAddActivity add = Robolectric.buildActivity(UserAddressAddActivity.class).setup().get();
        // Saving with every field empty stops at the consignee check first.
        assertEquals("请输入收货人", toastAfter(add.findViewById(R.id.bt_aaa_save)));
        type(add, R.id.et_aaa_consignee, "王五");
        type(add, R.id.et_aaa_phone, "12345");
        // A five-digit phone fails the format check even with a consignee filled in.
        assertEquals("联系电话格式不正确", toastAfter(add.findViewById(R.id.bt_aaa_save)));
        type(add, R.id.et_aaa_phone, "13912345678");
        chooseArea(add, "河南省", "郑州市", "二七区");
        // The area field shows the three chosen names joined with nothing between them.
        assertEquals("河南省郑州市二七区", text(add, R.id.tv_aaa_area));
        type(add, R.id.et_aaa_address, "大学路8号");
        // Tapping the default switch makes the saved entry's is_default "1", as the final
        // assertion checks.
        click(add.findViewById(R.id.tv_aaa_default));
        click(add.findViewById(R.id.bt_aaa_save));
        await(add::isFinishing);
        // Index 1, because the new address comes after the one already present.
        JSONObject saved = serverAddresses().getJSONObject(1);
        // Four stored fields are joined into one string so a single comparison covers them; "4" is
        // the district id the server stores for the chosen area.
        assertEquals("王五 4 大学路8号 1", saved.getString("consignee") + " " + saved.getString("district_id") + " "
                + saved.getString("address") + " " + saved.getString("is_default"));
    }

    @Test
    public void theListEditsSetsTheDefaultAndDeletes() throws Exception {
        // Adds a second address on the server before the list opens, so the list loads both.
        AddressApi.addAddress("1", "王五", "13912345678", "大学路8号", "0", "1", "2", "4");
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        await(() -> list.getData() != null && list.getData().size() == 2);
        ListView rows = list.getListView();
        // Row views come after any header views, so child header is the first address and header +
        // 1 the second.
        int header = rows.getHeaderViewsCount();

        click(rows.getChildAt(header + 1).findViewById(R.id.tv_user_address_edit));
        UserAddressAddActivity edit = next(list, UserAddressAddActivity.class);
        // The edit screen fills its fields asynchronously from the row's address; typing before
        // then would be overwritten.
        await(() -> edit.findViewById(R.id.et_aaa_address) != null && text(edit, R.id.et_aaa_address).equals("大学路8号"));
        type(edit, R.id.et_aaa_address, "大学路9号");
        click(edit.findViewById(R.id.bt_aaa_save));
        await(edit::isFinishing);
        // Passes the edit screen's result back to the list under request code 1 so the list
        // reloads.
        returnResult(list, 1, edit);
        await(() -> "大学路9号".equals(serverAddresses().getJSONObject(1).getString("address")));

        click(rows.getChildAt(header + 1).findViewById(R.id.tv_user_address_default));
        await(() -> "1".equals(serverAddresses().getJSONObject(1).getString("is_default")));
        // Making the second address default clears the flag on the first one on the server.
        assertEquals("0", serverAddresses().getJSONObject(0).getString("is_default"));
        await(() -> "1".equals(list.getData().get(1).getIs_default())); // the list's reload, before a delete by position

        // Deletes the first row through its confirm dialog; the remaining address must be the one
        // added above.
        click(rows.getChildAt(header).findViewById(R.id.tv_user_address_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hh_tv_dialog_sure));
        await(() -> serverAddresses().size() == 1 && list.getData().size() == 1);
        assertEquals("王五", serverAddresses().getJSONObject(0).getString("consignee"));
    }

    @Test
    public void editingAnOrdersAddressSendsTheStreetAndTheNewDistrict() throws Exception {
        // Puts goods into user "1"'s cart so an order can be made from it.
        OrderApi.addToCart("1", "2", "0", "0", "1");
        String cartId = json(ShopCartApi.getCartList("1")).getJSONObject("result").getJSONArray("merchant_list")
                .getJSONObject(0).getJSONArray("goods_list").getJSONObject(0).getString("shop_cart_id");
        // The order is placed from the cart id read back from the cart list.
        String orderId = json(OrderApi.addCartOrder("1", "1", cartId + "&0&1&", "0", "0")).getJSONObject("result").getString("order_id");
        // The order detail carries the address as a JSON string, which is parsed into the model
        // the add screen expects.
        ShopsDefaultAddressInfoModel address = JSON.parseObject(json(OrderApi.getOrderDetail(orderId)).getJSONObject("result")
                .getString("user_address_info"), ShopsDefaultAddressInfoModel.class);

        // isFromOrder with the model puts the add screen in order mode: it opens prefilled and
        // returns the address as a result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAddressAddActivity.class)
                .putExtra("isFromOrder", true).putExtra("model", address);
        UserAddressAddActivity add = Robolectric.buildActivity(UserAddressAddActivity.class, intent).setup().get();
        // The street from the order's address is shown prefilled.
        assertEquals("花园路1号", text(add, R.id.et_aaa_address));
        chooseArea(add, "北京市", "北京市", "海淀区");
        type(add, R.id.et_aaa_address, "中关村1号");
        click(add.findViewById(R.id.bt_aaa_save));
        await(add::isFinishing);
        ShopsDefaultAddressInfoModel returned = (ShopsDefaultAddressInfoModel) shadowOf(add).getResultIntent()
                .getSerializableExtra("orderAddressModel");
        // The returned model carries the new district id and street, rather than the server's
        // address list being changed.
        assertEquals("8 中关村1号", returned.getDistrict_id() + " " + returned.getAddress());
        JSONObject stored = json(OrderApi.getOrderDetail(orderId)).getJSONObject("result").getJSONObject("user_address_info");
        // The order's stored address_detail is the three area names plus the street; the message
        // argument shows the actual value when it differs.
        assertTrue(stored.getString("address_detail"), stored.getString("address_detail").equals("北京市北京市海淀区中关村1号"));
    }
}
