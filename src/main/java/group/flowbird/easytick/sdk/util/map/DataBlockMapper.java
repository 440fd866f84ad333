/*
 * Converts stored blocks into app-facing blocks whose JSON comes from reading each token through
 * the JWT parser, or collects their raw tokens for a request body. The array methods keep the
 * input's length and order.
 */
package group.flowbird.easytick.sdk.util.map;

import group.flowbird.easytick.sdk.bean.datablock.DataBlock;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.easytick.sdk.datablock.token.parser.DataBlockTokenParserFactory;

/** Turns stored data blocks into what the app reads (their token's fields) or sends (the tokens). */
public class DataBlockMapper {

    /** Null for a missing block. */
    public static DataBlock mapStorageDataBlock(StorageDataBlock dataBlock) {
        if (dataBlock == null) {
            return null;
        }
        // Only the JSON is taken from the token; id, type, category and operator are copied from
        // the stored block.
        return new DataBlock(dataBlock.getId(), DataBlockTokenParserFactory.createParser(dataBlock).getJson(),
                dataBlock.getType(), dataBlock.getCategory(), dataBlock.getOperatorId());
    }

    public static DataBlock[] mapStorageDataBlocks(StorageDataBlock[] dataBlocks) {
        // A null entry in the input stays null at the same index of the result.
        DataBlock[] result = new DataBlock[dataBlocks.length];
        for (int i = 0; i < dataBlocks.length; i++) {
            result[i] = mapStorageDataBlock(dataBlocks[i]);
        }
        return result;
    }

    public static String[] mapDataBlockToken(StorageDataBlock[] dataBlocks) {
        String[] tokens = new String[dataBlocks.length];
        for (int i = 0; i < dataBlocks.length; i++) {
            tokens[i] = dataBlocks[i].getToken();
        }
        return tokens;
    }
}
