/*
 * Builds a QR bitmap whose payload is the whole seconds between a reference date and the device
 * time, then a dot and the product data. The short overload reads the current clock; the long one
 * takes the time from the caller.
 */
package group.flowbird.easytick.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.easytick.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.type.MyFareType;

import java.util.Date;
import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

public class MyFareBarcodeAlgorithm extends CheckDataLength implements BarcodeAlgorithm {

    private final MyFareType myFareType;

    public MyFareBarcodeAlgorithm(MyFareType myFareType) {
        this.myFareType = myFareType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        // Date.getTime() is epoch milliseconds, so refDate must use that unit too.
        return generateQrCode(new Date().getTime(), width, height, errorCorrectionLevel);

    }

    public Bitmap generateQrCode(long deviceTime, int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        checkLength(myFareType.getProductData());
        // Integer division truncates: deviceTime 10,500 and refDate 1,000 give "9.data"; a refDate
        // of 0 gives seconds since the epoch.
        String qrPayload = String.format(Locale.US,
                "%d.%s",(deviceTime-myFareType.getRefDate())/1000,myFareType.getProductData());
        return QRCode.from(qrPayload).withErrorCorrection(errorCorrectionLevel).withSize(width,height).bitmap();
    }
}
