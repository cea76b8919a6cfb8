/*
 * Checks that literal integer resource ids resolve in the built app to the named resources. Each
 * id is either looked up by name or used to inflate a layout and find a view, and the result is
 * compared with the expected entry. The last assertions compare generated R constants with the
 * same literals.
 */
package com.zalvavan.juhaojiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code's numeric resource literals resolve to the resources public.xml pins them to. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void literalIdsGiveThePinnedResources() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // MessageActionHandler formats 2131755287 with the sender's name
        assertEquals("com.zalvavan.juhaojiancai:string/format_recall_message", res.getResourceName(2131755287));
        // The format takes one argument, so "张三" gives "张三撤回了一条消息".
        assertEquals("张三撤回了一条消息", String.format(context.getString(2131755287), new Object[]{"张三"}));
        assertEquals("com.zalvavan.juhaojiancai:mipmap/app_logo", res.getResourceName(2131623941));
        assertEquals("com.zalvavan.juhaojiancai:style/ChoiceDialogStyle", res.getResourceName(2131821124));
        // IncomeChangeAdapter inflates 2131492898 and looks up 2131297509 in it
        View row = LayoutInflater.from(context).inflate(2131492898, null);
        // The id literal must find a TextView in the inflated row, and its entry name must be
        // tv_item_account_detail_detail.
        TextView detail = (TextView) row.findViewById(2131297509);
        assertNotNull(detail);
        assertEquals("tv_item_account_detail_detail", res.getResourceEntryName(detail.getId()));
        assertEquals(R.layout.account_item_detail, 2131492898);
        assertEquals(com.albetia.hhbaseutils.R.id.hh_ll_top_more, 2131296566);
    }
}
