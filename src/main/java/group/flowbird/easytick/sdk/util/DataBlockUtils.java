/*
 * Reads fields from stored data blocks and decides whether they are valid or expired. Each
 * accessor asks a parser from DataBlockTokenParserFactory for a top-level key. Accessors that need
 * the inner payload take the "datablockData" string and decode it again with Gson into
 * DataBlockData, so nothing is cached between calls. Dates from that payload are parsed as UTC
 * timestamps and compared with a current time the caller supplies. The list helpers filter blocks
 * by customer id or type. The expiry path turns expired blocks into DataBlockExpiredControl
 * entries, sorts them newest end date first and reduces them to their keys.
 */
package group.flowbird.easytick.sdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.easytick.sdk.datablock.token.parser.DataBlockTokenParserFactory;
import group.flowbird.easytick.storagemanager.StoredObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DataBlockUtils {

    /**
     * Read from the payload's "action" member; a payload without it decodes to null, which matches
     * neither value.
     */
    public enum DataBlockAction {
        UPDATE,
        DELETE
    }

    /**
     * Gson fills these fields by matching JSON keys to field names exactly, so renaming a field
     * changes which key is read. A missing "abt" key leaves false; other missing keys leave null.
     */
    public class DataBlockData {
        String counter;
        String startDate;
        String endDate;
        String customerId;
        boolean abt;
        DataBlockAction action;
        String barCodeType;

        private DataBlockData() {
        }
    }

    /**
     * One shared Gson instance with default settings decodes every payload in this class.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * A new parser is built for each lookup, so every getter reads from the block's current
     * content.
     */
    private static String getString(StorageDataBlock dataBlock, String key) {
        return DataBlockTokenParserFactory.createParser(dataBlock).getStringByKey(key);
    }

    private static String getStatus(StorageDataBlock dataBlock){
       return getString(dataBlock, "datablockStatus");
    }

    private static String getCategory(StorageDataBlock dataBlock){
        return getString(dataBlock, "category");
    }

    public static String getLightVersion(StorageDataBlock dataBlock) {
        return getString(dataBlock, "lightVersion");
    }

    private static String getDataBlockDataAsString(StorageDataBlock dataBlock) {
        return getString(dataBlock, "datablockData");
    }

    /**
     * Yields 0 when the counter is absent or not an integer, so "abc" and a missing key both count
     * as zero tickets, which satisfies the counter part of the expiry rule.
     */
    private static int getTicketsCounter(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData dataBlockDataClass = gson.fromJson(datablockData, DataBlockData.class);

        String counterString = dataBlockDataClass.counter;
        int counterInt = 0;

        if (counterString != null) {
            try {
                counterInt = Integer.parseInt(counterString);
            } catch (NumberFormatException ignored) {
            }
        }
        return counterInt;
    }

    /**
     * Callers in this class catch both ParseException and NullPointerException from this path and
     * treat the block as not matching.
     */
    private static Date getEndDate(StorageDataBlock dataBlock) throws ParseException {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData dataBlockData = gson.fromJson(datablockData, DataBlockData.class);
        String endDate = dataBlockData.endDate;
        return parseDate(endDate);
    }

    private static Date getStartDate(StorageDataBlock dataBlock) throws ParseException {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData dataBlockData = gson.fromJson(datablockData, DataBlockData.class);
        String startDate = dataBlockData.startDate;
        return parseDate(startDate);
    }

    private static String getCustomerId(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData dataBlockData = gson.fromJson(datablockData, DataBlockData.class);
        return dataBlockData.customerId;
    }

    /**
     * Verifies if current time is in validity period of 'dataBlock', widened on both sides by the given duration
     * @param dataBlock {@link StorageDataBlock}
     * @return a boolean indicating if current time is in the validity period
     */
    private static boolean isInValidityPeriod(
            StorageDataBlock dataBlock,
            Date currentTime,
            int durationBeforeAndAfterMilliseconds
    ) {
        // Stays false when either date is missing or unparsable, so a block without dates is never
        // inside its period.
        boolean result = false;

        try {
            // The Date objects come from a fresh parse on each call, so shifting their times here
            // leaves the stored data untouched. Example: start 10:00:00.000, end 12:00:00.000 and
            // a duration of 60000 give an open window from 09:59 to 12:01.
            Date startDate = getStartDate(dataBlock);
            startDate.setTime(startDate.getTime() - durationBeforeAndAfterMilliseconds);

            Date endDate = getEndDate(dataBlock);
            endDate.setTime(endDate.getTime() + durationBeforeAndAfterMilliseconds);

            // Both bounds are exclusive, so a current time exactly equal to the widened start or
            // end counts as outside the period.
            if (currentTime.after(startDate) && currentTime.before(endDate)) {
                result = true;
            }
        } catch (ParseException | NullPointerException ignored) {
        }

        return result;
    }

    /**
     * True only when the status is exactly "VALIDATED" and the current time lies inside the
     * widened window. The status check runs first, so dates are parsed only for validated blocks.
     */
    public static boolean isValid(
            StorageDataBlock dataBlock,
            Date currentTime,
            int durationBeforeAndAfterMilliseconds
    ) {
        String dataBlockStatus = getStatus(dataBlock);

        return dataBlockStatus.equals("VALIDATED") && isInValidityPeriod(dataBlock, currentTime, durationBeforeAndAfterMilliseconds);
    }

    @NonNull
    private static Date parseDate(String endDate) throws ParseException, NullPointerException {
        // A new formatter on each call means no SimpleDateFormat, which is not thread-safe, is
        // shared between callers. The pattern has no zone field, so the zone set below decides the
        // instant.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Without this, the text would be read in the device's zone; on a UTC+2 device,
        // 12:00:00.000 would become 10:00 UTC.
        sdf.setTimeZone(tz);
        return sdf.parse(endDate);
    }

    public static String getBarCodeType(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData dataBlockData = gson.fromJson(datablockData, DataBlockData.class);
        return dataBlockData.barCodeType;
    }

    /**
     * A payload without an "abt" member gives false.
     */
    public static boolean isAbtDataBlock(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData dataBlockData = gson.fromJson(datablockData, DataBlockData.class);
        boolean abt = dataBlockData.abt;
        return abt;
    }

    public static DataBlockAction getDataBlockAction(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData dataBlockData = gson.fromJson(datablockData, DataBlockData.class);
        return dataBlockData.action;
    }

    /**
     * Both action checks return false when the payload carries no action.
     */
    public static Boolean isDataBlockDeleteAction(StorageDataBlock dataBlock) {
        return DataBlockUtils.getDataBlockAction(dataBlock) == DataBlockAction.DELETE;
    }

    public static Boolean isDataBlockUpdateAction(StorageDataBlock dataBlock) {
        return DataBlockUtils.getDataBlockAction(dataBlock) == DataBlockAction.UPDATE;
    }

    public static StorageDataBlock fromStoredObject(StoredObject referenceData) {
        // The stored object text is a JSON string literal, so Gson decodes it to recover the
        // unquoted, unescaped content before the block is built.
        String referenceDataObject = new Gson().fromJson(referenceData.getObject(), String.class);
        return new StorageDataBlock(referenceData.getId(), referenceData.getDataBlockId(), referenceDataObject, referenceData.getType(), referenceData.getCategory(), referenceData.getOperatorId());
    }

    /**
     * Returns the payload's "qr_code" member as text, or an empty string when the payload or the
     * member is absent or the value is JSON null.
     */
    public static String retrieveQrCodeDataFromDataBlockData(StorageDataBlock dataBlock) {
        String dataBlockDataString = getDataBlockDataAsString(dataBlock);
        if (dataBlockDataString != null) {
            JsonObject dataBlockDataJson = new Gson().fromJson(dataBlockDataString, JsonObject.class);

            JsonElement qrCodeElement = dataBlockDataJson.get("qr_code");
            // A key present with a null value comes back as JsonNull rather than Java null, so
            // both cases are checked.
            if(qrCodeElement != null && qrCodeElement != JsonNull.INSTANCE){
                    return qrCodeElement.getAsString();
            }
        }

        return "";
    }

    /**
     * Check if a datablock expired
     *
     * @param dataBlock Datablock
     * @return true if status is validated and validity end date has passed while counter is zero or less
     */
    public static boolean isExpired(
            StorageDataBlock dataBlock,
            Date currentTime
    ) {
        // Only blocks whose status is exactly "VALIDATED" can expire; any other status keeps
        // false.
        boolean result = false;

        String dataBlockStatus = getStatus(dataBlock);

        if (dataBlockStatus.equals("VALIDATED")) {

            try {
                Date endDate = getEndDate(dataBlock);

                // Expired means the end date is strictly before the current time and no tickets
                // remain. With the end at 10:00 and now at 10:01, counter "0" gives true, while
                // counter "2" keeps false.
                if (endDate.compareTo(currentTime) < 0 && (getTicketsCounter(dataBlock) <= 0)) {
                    result = true;
                }
            } catch (ParseException | NullPointerException ignored) {
            }
        }

        return result;
    }

    /**
     * Returns the end date in milliseconds for a validated, expired block, else null. It applies
     * the same rule as isExpired but yields the date used for sorting.
     */
    @Nullable
    public static Long getExpiredEndDate(StorageDataBlock dataBlock, Date currentTime) {
        String dataBlockStatus = getStatus(dataBlock);

        if (dataBlockStatus.equals("VALIDATED")) {
            Long expiredEndDate = getExpiredEndDateByDateAndCounter(dataBlock, currentTime);
            if (expiredEndDate != null) {
                return expiredEndDate;
            }
        }

        return null;
    }

    /**
     * Applies the end-date and counter rule without looking at status, leaving that to callers; a
     * missing or bad date yields null.
     */
    @Nullable
    private static Long getExpiredEndDateByDateAndCounter(StorageDataBlock dataBlock, Date currentTime) {
        try {
            Date endDate = getEndDate(dataBlock);

            if (endDate.compareTo(currentTime) < 0 && (getTicketsCounter(dataBlock) <= 0)) {
                return endDate.getTime();
            }
        } catch (ParseException | NullPointerException ignored) {
        }

        return null;
    }

    /**
     * Unlike isExpired, this ignores status, so a non-validated block past its end date with no
     * tickets also counts.
     */
    @NonNull
    public static Boolean isExpiredDataBlock(StorageDataBlock dataBlock, Date currentTime) {
        return getExpiredEndDateByDateAndCounter(dataBlock, currentTime) != null;
    }

    /**
     * Matches the category "SERVICE" exactly and is case-sensitive.
     */
    public static boolean isService(StorageDataBlock dataBlock) {
        return getCategory(dataBlock).equals("SERVICE");
    }

    public static List<DataBlockExpiredControl> getDataBlockExpiredControl(String operatorId, List<StorageDataBlock> dataBlocks) {
        // One timestamp serves the whole pass, so every block is judged against the same instant.
        Date now = new Date();
        List<DataBlockExpiredControl> expiredDataBlocks = new ArrayList<>();

        // Keeps only blocks whose customer id exactly equals operatorId, or every block when
        // operatorId is null; each expired one becomes an entry with its key and end-date
        // milliseconds.
        for (StorageDataBlock dataBlock : filterDataBlocksByCustomerId(operatorId, dataBlocks)) {
            Long expiredEndDate = getExpiredEndDate(dataBlock, now);
            if (expiredEndDate != null) {
                DataBlockExpiredControl dataBlockExpiredControl = new DataBlockExpiredControl();
                dataBlockExpiredControl.key = dataBlock.getKey();
                dataBlockExpiredControl.date = expiredEndDate;
                expiredDataBlocks.add(dataBlockExpiredControl);
            }
        }

        return expiredDataBlocks;
    }

    /**
     * Keeps blocks owned by operatorId plus those with a null or empty customer id. A null
     * operatorId returns the input list object itself, not a copy, so changes to the result change
     * the caller's list.
     */
    public static List<StorageDataBlock> filterDataBlocksByCustomerIdAndNotDetermined(@Nullable String operatorId, List<StorageDataBlock> dataBlocks) {
        if (operatorId == null) {
            return dataBlocks;
        }
        List<StorageDataBlock> datablocksByOperatorDetermined = new ArrayList<>();
        for (StorageDataBlock datablock : dataBlocks) {
            String customerId = getCustomerId(datablock);
            if(operatorId.equals(customerId)||(customerId == null || customerId.isEmpty())) {
                datablocksByOperatorDetermined.add(datablock);
            }
        }
        return datablocksByOperatorDetermined;
    }

    /**
     * Unlike the method above, this drops blocks without a customer id. It also returns the input
     * list object unchanged when customerId is null.
     */
    public static List<StorageDataBlock> filterDataBlocksByCustomerId(@Nullable String customerId, List<StorageDataBlock> dataBlocks) {
        if (customerId == null) {
            return dataBlocks;
        }
        List<StorageDataBlock> dataBlocksForOperator = new ArrayList<>();
        for (StorageDataBlock dataBlock : dataBlocks) {
            if (customerId.equals(getCustomerId(dataBlock))) {
                dataBlocksForOperator.add(dataBlock);
            }
        }
        return dataBlocksForOperator;
    }

    /**
     * Drops every block whose type is exactly "EXTERNAL_FILE_IMPORTED"; the result is always a new
     * list.
     */
    public static List<StorageDataBlock> filterDataBlocksToExcludeMWalletTicket(List<StorageDataBlock> dataBlocks) {
        List<StorageDataBlock> filteredDatablocks = new ArrayList<>();
        for (StorageDataBlock dataBlock : dataBlocks) {
            if (!dataBlock.getType().equals("EXTERNAL_FILE_IMPORTED")) {
                filteredDatablocks.add(dataBlock);
            }
        }
        return filteredDatablocks;
    }
    /**
     * Get the descendant sorted list of {@link DataBlockExpiredControl}
     *
     * @param dataBlocks List of {@link DataBlockExpiredControl}
     * @return Descendant sorted list of {@link DataBlockExpiredControl}
     */
    public static List<DataBlockExpiredControl> descSortList(List<DataBlockExpiredControl> dataBlocks) {
        // The list is sorted in place and the same object is returned, so the caller's list order
        // changes too.
        Collections.sort(dataBlocks, DataBlockUtils::compareByDateDesc);
        return dataBlocks;
    }

    /**
     * Compares two dates for the descendant sort by date
     *
     * @param dataBlockDate1 DataBlockDate
     * @param dataBlockDate2 DataBlockDate
     * @return 1, -1 or 0
     */
    private static int compareByDateDesc(DataBlockExpiredControl dataBlockDate1, DataBlockExpiredControl dataBlockDate2) {
        // The arguments are swapped to get descending order: dates 2000 and 1000 compare as 1000
        // against 2000, and the negative result puts 2000 first. Entries built by
        // getDataBlockExpiredControl always have a non-null date.
        return dataBlockDate2.date.compareTo(dataBlockDate1.date);
    }

    /**
     * Yields the keys of the operator's expired blocks, the most recently ended first.
     */
    public static List<String> getDescSortedExpiredDataBlockIds(String operatorId, List<StorageDataBlock> dataBlockList) {
        List<String> dataBlockIds = new ArrayList<>();

        for (DataBlockExpiredControl dataBlockDate : descSortList(getDataBlockExpiredControl(operatorId, dataBlockList))) {
            dataBlockIds.add(dataBlockDate.key);
        }

        return dataBlockIds;
    }
}
