/*
 * Wraps a bought ticket and walks its nested blocks: dataBlock holds dataBlockContent, which holds
 * dataBlockData with dates, status and price. Each getter reparses its nested object from JSON
 * text into a new wrapper on every call. A getter returns null when its key is absent, null or not
 * an object, so callers must check each level. The layout is read from dataBlockInfo rather than
 * from the ticket itself and mapped to LayoutType as for a Product.
 */
package lordeno.response.model.datablock;

import androidx.annotation.Nullable;

import kotlinx.serialization.json.JsonObject;
import lordeno.response.json.TicketingResponseData;
import lordeno.response.model.LayoutType;

/**
 * A bought ticket: the data block stored for the media ("dataBlock") and the description of the
 * product it was bought from ("dataBlockInfo").
 */
public class BoughtProduct extends TicketingResponseData {

    public BoughtProduct(@Nullable String jsonData) {
        super(jsonData);
    }

    @Nullable
    public DataBlockInfo getDataBlockInfo() {
        JsonObject info = getDataJsonObject("dataBlockInfo");
        return info == null ? null : new DataBlockInfo(info.toString());
    }

    @Nullable
    public DataBlock getDataBlock() {
        JsonObject dataBlock = getDataJsonObject("dataBlock");
        return dataBlock == null ? null : new DataBlock(dataBlock.toString());
    }

    @Nullable
    public String getLayoutType() {
        DataBlockInfo info = getDataBlockInfo();
        // Without a "dataBlockInfo" object the layout text is null, and getLayout then gives
        // DEFAULT.
        return info == null ? null : info.getLayoutType();
    }

    public LayoutType getLayout() {
        return LayoutType.Factory.INSTANCE.getType(getLayoutType());
    }

    /**
     * Middle level of the chain: it carries only the content object.
     */
    public static class DataBlock extends TicketingResponseData {
        public DataBlock(@Nullable String jsonData) {
            super(jsonData);
        }

        @Nullable
        public DataBlockContent getDataBlockContent() {
            JsonObject content = getDataJsonObject("dataBlockContent");
            return content == null ? null : new DataBlockContent(content.toString());
        }
    }

    /**
     * Identifies the stored ticket and its operator, and leads to the dated data.
     */
    public static class DataBlockContent extends TicketingResponseData {
        public DataBlockContent(@Nullable String jsonData) {
            super(jsonData);
        }

        @Nullable
        public String getId() {
            return getString("id");
        }

        @Nullable
        public String getOperatorId() {
            return getString("operatorId");
        }

        @Nullable
        public DataBlockData getDataBlockData() {
            JsonObject data = getDataJsonObject("dataBlockData");
            return data == null ? null : new DataBlockData(data.toString());
        }
    }

    public static class DataBlockData extends TicketingResponseData {
        public DataBlockData(@Nullable String jsonData) {
            super(jsonData);
        }

        /**
         * Dates, status and price come back as the raw text the server sent, with no parsing or
         * formatting here.
         */
        @Nullable
        public String getStartDate() {
            return getString("startDate");
        }

        @Nullable
        public String getEndDate() {
            return getString("endDate");
        }

        @Nullable
        public String getActivationDate() {
            return getString("activationDate");
        }

        @Nullable
        public String getStatus() {
            return getString("status");
        }

        @Nullable
        public String getIssuingDate() {
            return getString("issuingDate");
        }

        @Nullable
        public String getPrice() {
            return getString("price");
        }

        @Nullable
        public String getFormattedPrice() {
            return getString("formattedPrice");
        }

        @Nullable
        public String getCurrency() {
            return getString("currency");
        }
    }
}
