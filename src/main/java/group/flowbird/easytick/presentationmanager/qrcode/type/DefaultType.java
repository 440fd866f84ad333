/*
 * Holds the token, a security type and a reference date that DefaultBarcodeAlgorithm joins into
 * its payload.
 */
package group.flowbird.easytick.presentationmanager.qrcode.type;

import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;
import group.flowbird.easytick.presentationmanager.utils.DateUtils;

public class DefaultType implements BarcodeType {

    /**
     * Null after the no-arg constructor; QR generation then fails in the length check.
     */
    private String jwtToken;
    /**
     * Default first segment of the payload.
     */
    private String securityType = "A";
    /**
     * Captured when the instance is created, so a QR made later still shows that creation time
     * unless setRefDate replaces it.
     */
    private long refDate = DateUtils.getZuluTimeL();

    public DefaultType() {
    }

    public DefaultType(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    @Override
    public AlgorithmType getType() {
        return AlgorithmType.DEFAULT;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public long getRefDate() {
        return refDate;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    /**
     * Overrides the default referential date
     */
    public void setRefDate(long refDate) {
        this.refDate = refDate;
    }

    public void setSecurityType(String secType) {
        this.securityType = secType;
    }


}
