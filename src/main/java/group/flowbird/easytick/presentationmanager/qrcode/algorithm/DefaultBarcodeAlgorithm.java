/*
 * Builds a QR bitmap from "securityType.refDate.jwtToken" taken from a DefaultType, after the
 * token passes the length check. The size and error-correction level are passed straight to the
 * QRCode builder.
 */
package group.flowbird.easytick.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.easytick.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.type.DefaultType;

import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

public class DefaultBarcodeAlgorithm extends CheckDataLength implements BarcodeAlgorithm {

    private final DefaultType defaultType;

    public DefaultBarcodeAlgorithm(DefaultType defaultType) {
        this.defaultType = defaultType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        // Only the token is measured, not the whole payload; a null token throws
        // NullPointerException.
        checkLength(defaultType.getJwtToken());
        // Locale.US keeps the digits of %d in ASCII; "A", 12345 and "abc" give "A.12345.abc".
        String payload = String.format(Locale.US, "%s.%d.%s",defaultType.getSecurityType(),defaultType.getRefDate(),defaultType.getJwtToken());
        return QRCode.from(payload).withErrorCorrection(errorCorrectionLevel).withSize(width, height).bitmap();
    }
}
