/*
 * Throws a RuntimeException for strings longer than 2953 characters before QR encoding.
 */
package group.flowbird.easytick.presentationmanager.qrcode.algorithm;

class CheckDataLength {
    private final static int MAX_CHAR = 2953;

    public void checkLength(String data){
        if(data.length() > MAX_CHAR)
            throw new RuntimeException("Too big to fit in a QrCode");
    }
}
