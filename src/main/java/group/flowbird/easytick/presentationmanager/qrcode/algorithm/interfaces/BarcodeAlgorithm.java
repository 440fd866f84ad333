/*
 * Draws a code bitmap of the given width and height at a ZXing error-correction level;
 * QrCodeGenerator picks which implementation to use.
 */
package group.flowbird.easytick.presentationmanager.qrcode.algorithm.interfaces;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public interface BarcodeAlgorithm {
    Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel);
}
