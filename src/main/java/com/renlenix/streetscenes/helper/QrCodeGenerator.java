/*
 * Renders text into a QR code bitmap and can stamp a logo on its centre. createQrCode encodes the
 * content with ZXing at error-correction level H and paints each matrix cell black or white into
 * an ARGB pixel array. When a logo is given, the result goes to overlayCenterLogo, which draws a
 * scaled copy of the logo over the middle of a new bitmap. Encoding or drawing failures return
 * null instead of throwing.
 */
package com.renlenix.streetscenes.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成辅助类
 * 用于生成带有Logo的二维码
 * 可以在二维码中心添加自定义Logo
 */
public class QrCodeGenerator {

    /**
     * 在二维码中心绘制Logo
     * 将Logo添加到二维码的中心位置
     * 
     * @param bm 二维码位图
     * @param logo Logo位图
     * @return 带有Logo的二维码位图
     */
    private static Bitmap overlayCenterLogo(Bitmap bm, Bitmap logo) {
        // 检查输入参数是否为空
        if (null == bm) {
            return null;
        }
        if (null == logo) {
            return bm;
        }
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // 检查尺寸是否为零，避免除零异常
        if (bmWidth == 0 || bmHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bm;
        }
        // 计算缩放比例，将Logo缩小至二维码的1/5
        float scaleFactor = bmWidth * 1.0f / 5 / logoWidth;
        // 创建新的位图用于存储带Logo的二维码
        Bitmap overlapped = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);
        try {
            // 创建画布并绘制图像
            Canvas canvas = new Canvas(overlapped);
            canvas.drawBitmap(bm, 0, 0, null);
            // The canvas is scaled about the bitmap centre, and the logo is drawn with its own
            // centre on that point, so it stays centred after scaling. With 500 and 200, it is
            // placed at 150,150 before the scale applies.
            canvas.scale(scaleFactor, scaleFactor, bmWidth >> 1, bmHeight >> 1);
            canvas.drawBitmap(logo, (bmWidth - logoWidth) >> 1, (bmHeight - logoHeight) >> 1, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            overlapped = null;
            e.getStackTrace();
        }
        return overlapped;
    }

    /**
     * 生成二维码
     * 使用ZXing库生成二维码，并可选择添加Logo
     * 
     * @param content 二维码内容
     * @param desiredWidth 二维码宽度
     * @param desiredHeight 二维码高度
     * @param overlayBitmap 中心Logo位图，可为null
     * @return 二维码位图
     */
    public static Bitmap createQrCode(String content, int desiredWidth, int desiredHeight, Bitmap overlayBitmap) {
        try {
            // 设置二维码参数
            Map<EncodeHintType, Object> encodeHints = new HashMap<EncodeHintType, Object>();
            // 设置字符编码
            encodeHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置纠错等级，H级别最高，允许Logo遮挡最多30%
            encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置边距
            encodeHints.put(EncodeHintType.MARGIN, 1);
            // 生成二维码矩阵
            BitMatrix matrix = null;
            try {
                // A WriterException from encoding is logged and turns into null. Any other
                // exception, here or while building the bitmap, is caught by the outer handler
                // with the same result.
                matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, encodeHints);
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
            // 计算二维码像素数组
            int[] qrCodePixelArray = new int[desiredWidth * desiredHeight];
            // 将矩阵转换为像素数组
            if (matrix != null) {
                for (int y = 0; y < desiredHeight; y++) {
                    for (int x = 0; x < desiredWidth; x++) {
                        // 黑色像素点
                        if (matrix.get(x, y)) {
                            // Pixels are stored row by row, so (x, y) sits at desiredWidth * y +
                            // x; e.g. x 10 and y 2 in a 300-wide code land at index 610.
                            qrCodePixelArray[desiredWidth * y + x] = 0xff000000;
                        }
                        // 白色像素点
                        else {
                            qrCodePixelArray[desiredWidth * y + x] = 0xffffffff;
                        }
                    }
                }
            }
            // 创建位图并设置像素
            Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(qrCodePixelArray, 0, desiredWidth, 0, 0, desiredWidth, desiredHeight);
            // 如果提供了中心Logo，则添加Logo
            if (overlayBitmap != null) {
                return overlayCenterLogo(bitmap, overlayBitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
