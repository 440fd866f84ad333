/*
 * Holds product data and a millisecond reference date that MyFareBarcodeAlgorithm subtracts from
 * the device time.
 */
package group.flowbird.easytick.presentationmanager.qrcode.type;

import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;
import group.flowbird.easytick.presentationmanager.utils.DateUtils;

public class MyFareType implements BarcodeType {

    private String productData;
    /**
     * Stays 0 with the no-arg constructor, so elapsed time then counts from the epoch.
     */
    private long refDate;

    @Override
    public AlgorithmType getType() {
        return AlgorithmType.MYFARE;
    }

    public String getProductData() {
        return productData;
    }

    public void setProductData(String productData) {
        this.productData = productData;
    }

    public long getRefDate() {
        return refDate;
    }

    public void setRefDate(long refDate) {
        this.refDate = refDate;
    }

    public MyFareType() {
    }

    public MyFareType(String productData){
        this.productData = productData;
        // The data constructor uses DateUtils' default reference date instead.
        this.refDate = DateUtils.getDefaultRefDate2000();
    }
}
