/*
 * Opens BaseShareActivity with an HHShareModel extra and taps cells of its platform grid. With the
 * QQ package installed, cell 2 shares the model's title, shows a success toast, sets RESULT_OK and
 * finishes; without it, the sheet names the missing client. A null model finishes the sheet at
 * once with a failure toast, and the cancel row closes it.
 */
package com.zalvavan.juhaojiancai.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import com.albetia.hhbaseutils.model.HHShareModel;
import com.tencent.tauth.Tencent;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share sheet: a tapped platform shares the model it was given and closes with the result. */
public class BaseShareActivityTest extends ScreenTest {

    private static BaseShareActivity sheet(HHShareModel model) {
        // Clears earlier toasts so each check sees only what this sheet shows.
        ShadowToast.reset();
        return open(BaseShareActivity.class, new Intent().putExtra("model", model));
    }

    private static void tapPlatform(BaseShareActivity sheet, int position) {
        GridView grid = sheet.findViewById(R.id.gv_share);
        // Passes the child view at that index, the position, and the position again as the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void sharesToQZoneAndClosesWithTheResult() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package with this name is what makes QQ count as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        HHShareModel model = new HHShareModel();
        model.setTitle("聚好建材");
        model.setLinkUrl("http://web.shop.example/download.html");
        BaseShareActivity sheet = sheet(model);
        assertEquals(4, ((GridView) sheet.findViewById(R.id.gv_share)).getAdapter().getCount());

        tapPlatform(sheet, 2);
        assertEquals("分享成功", toast());
        assertEquals("聚好建材", Tencent.getLastShare().getString("title"));
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void tellsWhatIsMissingAndCancelCloses() throws Exception {
        BaseShareActivity sheet = sheet(new HHShareModel());
        tapPlatform(sheet, 2);
        // This message is read with ShadowToast's plain-text getter.
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.mrl_cancel).performClick();
        assertTrue(sheet.isFinishing());

        assertTrue(sheet(null).isFinishing());
        assertEquals("分享失败", toast());
    }
}
