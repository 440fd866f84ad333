package group.flowbird.easytick.presentationmanager.qrcode.type;

/**
 * A code given by the caller, encoded as it is.
 */
public class CustomType extends StaticType {

    public CustomType(String code) {
        super(code);
    }

    @Override
    public AlgorithmType getType() {
        return AlgorithmType.CUSTOM;
    }
}
