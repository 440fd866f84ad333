/*
 * Draws the static data as a one-dimensional Code 128 barcode instead of a QR code, ignoring the
 * error-correction level. It returns null when there is no data or when encoding throws a
 * WriterException.
 */
package group.flowbird.easytick.presentationmanager.qrcode.algorithm;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.easytick.presentationmanager.qrcode.algorithm.interfaces.BarcodeAlgorithm;
import group.flowbird.easytick.presentationmanager.qrcode.type.StaticBarCodeType;

import net.glxn.qrgen.android.MatrixToImageWriter;

public class StaticBarCodeAlgorithm implements BarcodeAlgorithm {

    private final StaticBarCodeType mStaticBarCodeType;

    public StaticBarCodeAlgorithm(StaticBarCodeType staticBarCodeType){
        mStaticBarCodeType = staticBarCodeType;
    }

    @Override
    public Bitmap generateQrCode(int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        return generateQrCode(mStaticBarCodeType, width, height);
    }

    private Bitmap generateQrCode(StaticBarCodeType barCodeType, int width, int height){

        // Null or empty data yields null, so callers must handle a missing bitmap.
        String data = barCodeType.getBarCodeData();

        if(data == null || data.isEmpty())
            return null;

        Writer writer = new Code128Writer();

        try{
            // Width and height set the matrix size; the library's own margin rules shape the bars.
            BitMatrix matrix = writer.encode(data, BarcodeFormat.CODE_128, width, height);
            return MatrixToImageWriter.toBitmap(matrix);
        }catch (WriterException e){
            e.printStackTrace();
        }
        return null;
    }
}
