package group.flowbird.easytick.sdk.barcode;

import group.flowbird.easytick.presentationmanager.qrcode.type.DefaultType;
import group.flowbird.easytick.presentationmanager.qrcode.type.MyFareType;
import group.flowbird.easytick.presentationmanager.qrcode.type.StaticBarCodeType;
import group.flowbird.easytick.presentationmanager.qrcode.type.StaticType;
import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.easytick.sdk.util.DataBlockUtils;

/**
 * Picks the code of a stored data block from the "barCodeType" of its data: the static kinds and
 * MyFare carry its "qr_code" value, and anything else (or none) is the default code of its token.
 */
public class BarCodeFactory {

    public static BarcodeType getBarCodeType(StorageDataBlock dataBlock) {
        String barCodeType = DataBlockUtils.getBarCodeType(dataBlock);
        BarcodeType.AlgorithmType kind = BarcodeType.AlgorithmType.DEFAULT;
        if (barCodeType != null) {
            for (BarcodeType.AlgorithmType type : BarcodeType.AlgorithmType.values()) {
                if (type.name().equalsIgnoreCase(barCodeType)) {
                    kind = type;
                }
            }
        }
        switch (kind) {
            case STATIC:
                return new StaticType(DataBlockUtils.retrieveQrCodeDataFromDataBlockData(dataBlock));
            case STATIC_BARCODE:
                return new StaticBarCodeType(DataBlockUtils.retrieveQrCodeDataFromDataBlockData(dataBlock));
            case MYFARE:
                return new MyFareType(DataBlockUtils.retrieveQrCodeDataFromDataBlockData(dataBlock));
            default:
                return new DefaultType(dataBlock.getToken());
        }
    }
}
