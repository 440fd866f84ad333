/*
 * Immutable holder for Code 128 data; null or empty data makes StaticBarCodeAlgorithm return null.
 */
package group.flowbird.easytick.presentationmanager.qrcode.type;

import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;

public class StaticBarCodeType implements BarcodeType {

    private final String barCodeData;


    public StaticBarCodeType(String barCodeData){
        this.barCodeData = barCodeData;
    }

    @Override
    public AlgorithmType getType() {
        return AlgorithmType.STATIC_BARCODE;
    }

    public String getBarCodeData() {
        return barCodeData;
    }
}
