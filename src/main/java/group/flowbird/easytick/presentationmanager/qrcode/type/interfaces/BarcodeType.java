/*
 * Tells QrCodeGenerator which drawing algorithm a code type needs.
 */
package group.flowbird.easytick.presentationmanager.qrcode.type.interfaces;

public interface BarcodeType {

    enum AlgorithmType {
        DEFAULT, MYFARE, STATIC, STATIC_BARCODE, CUSTOM
    }

    AlgorithmType getType();
}
