package group.flowbird.easytick.sdk.datablock.token.parser;

import group.flowbird.easytick.sdk.auth.jwt.JwtToken;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;

public class DataBlockTokenParserFactory {

    /**
     * Every stored token is a JWT: the server's signed ones and the unsigned ones that
     * MWalletDataBlockTokenEncoder writes for imported m-wallet tickets.
     */
    public static DataBlockTokenParser createParser(StorageDataBlock dataBlock) {
        return JwtToken.create(dataBlock.getToken());
    }
}
