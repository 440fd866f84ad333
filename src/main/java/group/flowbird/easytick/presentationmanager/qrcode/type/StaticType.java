/*
 * Mutable holder for static QR data whose getter returns a single space instead of null when
 * unset.
 */
package group.flowbird.easytick.presentationmanager.qrcode.type;

import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;

public class StaticType implements BarcodeType {

    private String barCodeData;

    public StaticType() {
    }

    public StaticType(String barCodeData) {
        this.barCodeData = barCodeData;
    }



    @Override
    public AlgorithmType getType() {
        return AlgorithmType.STATIC;
    }

    public String getBarCodeData() {
        if (barCodeData!=null) return barCodeData;
        // A non-null fallback keeps the QR encoder from receiving null.
        return " ";
    }

    public void setBarCodeData(String barCodeData) {
        this.barCodeData = barCodeData;
    }
}
