/*
 * Turns a BarcodeType into a bitmap by choosing a BarcodeAlgorithm from the type's AlgorithmType
 * and asking it to draw at the given size and error-correction level. Each call builds a new
 * algorithm object around the type. The type has to be the concrete class its branch casts to,
 * otherwise a ClassCastException is thrown.
 */
package group.flowbird.easytick.presentationmanager.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.easytick.presentationmanager.qrcode.algorithm.DefaultBarcodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.algorithm.MyFareBarcodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.algorithm.StaticBarCodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.algorithm.StaticQrCodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.type.DefaultType;
import group.flowbird.easytick.presentationmanager.qrcode.type.MyFareType;
import group.flowbird.easytick.presentationmanager.qrcode.type.StaticBarCodeType;
import group.flowbird.easytick.presentationmanager.qrcode.type.StaticType;
import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;

/**
 * Draws a code with the algorithm that matches the type's kind.
 */
public class QrCodeGenerator {

    /**
     * Width, height and error-correction level pass unchanged to the chosen algorithm.
     */
    public static Bitmap generateBitmap(BarcodeType type, int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        return algorithmFor(type).generateQrCode(width, height, errorCorrectionLevel);
    }

    private static BarcodeAlgorithm algorithmFor(BarcodeType type) {
        switch (type.getType()) {
            case MYFARE:
                return new MyFareBarcodeAlgorithm((MyFareType) type);
            case STATIC:
            // CUSTOM shares the static QR algorithm; CustomType extends StaticType, so the cast
            // holds for it.
            case CUSTOM:
                return new StaticQrCodeAlgorithm((StaticType) type);
            case STATIC_BARCODE:
                return new StaticBarCodeAlgorithm((StaticBarCodeType) type);
            default:
                // DEFAULT and any kind without its own branch land here, and the type must then be
                // a DefaultType.
                return new DefaultBarcodeAlgorithm((DefaultType) type);
        }
    }
}
