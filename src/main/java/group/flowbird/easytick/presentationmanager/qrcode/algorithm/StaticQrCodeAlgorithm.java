/*
 * Encodes a StaticType's data unchanged as a QR bitmap at the requested size and error-correction
 * level. Unlike the other QR algorithms it runs no length check, and since StaticType returns a
 * single space when unset, the encoder never receives null.
 */
package group.flowbird.easytick.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.easytick.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.type.StaticType;

import net.glxn.qrgen.android.QRCode;

public class StaticQrCodeAlgorithm implements BarcodeAlgorithm {

    private final StaticType mStaticType;

    public StaticQrCodeAlgorithm(StaticType staticType){
        mStaticType = staticType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        return generateQrCode(mStaticType, width, height, errorCorrectionLevel);

    }

    private Bitmap generateQrCode(StaticType staticType, int width, int height, ErrorCorrectionLevel errorCorrectionLevel){
        return QRCode.from(staticType.getBarCodeData()).withErrorCorrection(errorCorrectionLevel).withSize(width, height).bitmap();
    }
}
