/*
 * Checks what the share screen offers. After login, with a configured download link, the QR code
 * and the share text both carry the link. Without a link, the QR code holds just the app name and
 * the text has no link.
 */
package com.renlenix.streetscenes.ui.me;

import static com.renlenix.streetscenes.helper.QrCodeGeneratorTest.decode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.renlenix.streetscenes.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareActivityTest extends AppTest {

    /** 二维码的内容和点分享后分享面板里的文字 **/
    private static String[] qrAndShareText() throws Exception {
        // Decodes the QR code from the ImageView's bitmap, presses share and unwraps the SEND
        // intent inside the chooser, returning the QR text and the share text in that order.
        ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);
        // decode throws when no code is found, so an unreadable QR code fails the test.
        String qr = decode(((BitmapDrawable) activity.viewBinding.imageView.getDrawable()).getBitmap());
        activity.viewBinding.btShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return new String[]{qr, send.getStringExtra(Intent.EXTRA_TEXT)};
    }

    @Test
    public void loggedInSharesTheConfiguredDownloadLink() throws Exception {
        registerAndLogin();
        String[] shown = qrAndShareText();
        assertEquals("https://download.example/app.apk", shown[0]);
        assertEquals("推荐你使用「全球街景」，下载地址：https://download.example/app.apk", shown[1]);
    }

    @Test
    public void withoutLinkSharesTheAppName() throws Exception {
        String[] shown = qrAndShareText();
        assertEquals("全球街景", shown[0]);
        assertEquals("推荐你使用「全球街景」", shown[1]);
    }
}
