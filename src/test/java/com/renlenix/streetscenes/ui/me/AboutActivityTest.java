/*
 * Checks the About screen's launcher icon, app name, version and customer-service QQ line, and the
 * contact screen's mail line, by matching their texts in order.
 */
package com.renlenix.streetscenes.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.activity.QQActivity;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends AppTest {

    @Test
    public void aboutShowsIconNameVersionAndQqAndContactShowsMail() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The drawable is compared by the resource it was created from, not by its pixels.
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) about.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        // contains lets other texts come before or after this run.
        assertTrue(texts(about.viewBinding.getRoot()).contains("|关于我们|全球街景|v1.4|客服QQ：800012345|"));

        QQActivity qq = Robolectric.setupActivity(QQActivity.class);
        assertTrue(texts(qq.viewBinding.getRoot()).contains("|联系客服|联系邮箱：800012345@qq.com|"));
    }
}
