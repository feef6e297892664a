/*
 * Round-trips generated QR bitmaps through the zxing reader, both for UTF-8 text with and without
 * a logo bitmap passed in, and checks that empty content yields no bitmap.
 */
package com.renlenix.streetscenes.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeGeneratorTest {

    /** 用 zxing 把二维码位图读回文字 **/
    public static String decode(Bitmap bitmap) throws Exception {
        // Pixels are read row by row, with stride w, into one ARGB array, which RGBLuminanceSource
        // turns to grey and HybridBinarizer to black and white; QRCodeReader throws when it finds
        // no code, so an unreadable bitmap fails the test.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void encodesUtf8TextThatReadsBackAlsoUnderALogo() throws Exception {
        assertEquals("全球街景 https://a.example/?q=1", decode(QrCodeGenerator.createQrCode("全球街景 https://a.example/?q=1", 240, 240, null)));
        // A solid red 40x40 logo on a 240x240 code must still leave the text readable.
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xffff0000);
        assertEquals("全球街景", decode(QrCodeGenerator.createQrCode("全球街景", 240, 240, logo)));
        // Empty content gives null rather than a bitmap.
        assertNull(QrCodeGenerator.createQrCode("", 240, 240, null));
    }
}
