/*
 * Turns cursor pages from a Room limit/offset paged query into model lists, choosing the row shape
 * by kind: 0 builds Event objects with a nested VenueWithinEvent, and any other kind builds
 * LocalVehicle objects. The superclass runs the query page by page and calls convertRows with each
 * page's cursor; convertRows only reads forward through the rows and does not close the cursor.
 * Column indexes are looked up by name at the start of each call, so the query must select every
 * named column or getColumnIndexOrThrow throws before any row is read.
 */
package app.db.tasks;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.events.VenueWithinEvent;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import java.util.ArrayList;
import java.util.List;

public final class RowMapDataSource extends LimitOffsetDataSource {

    /**
     * Row shape selector fixed at construction: 0 for events, anything else for vehicles.
     */
    public final int kind;

    public RowMapDataSource(RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, boolean countQuery, String[] tables, int arrayType) {
        // Every argument except the last goes straight to LimitOffsetDataSource; tables names what
        // the superclass observes, so the source is invalidated when those tables change.
        super(db, query, inTransaction, countQuery, tables);
        this.kind = arrayType;
    }

    @Override
    public final List convertRows(Cursor cursor) {
        switch (this.kind) {
            case 0: {
                // Maps rows to Event objects
                Cursor cursor2 = cursor;
                // Indexes are resolved once per page rather than per row; an unknown name raises
                // IllegalArgumentException and the whole page fails.
                int columnTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor2, "time_stamp");
                int column = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                int column2 = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                int column3 = CursorUtil.getColumnIndexOrThrow(cursor2, "type");
                int column4 = CursorUtil.getColumnIndexOrThrow(cursor2, "start_time");
                int column5 = CursorUtil.getColumnIndexOrThrow(cursor2, "end_time");
                int column6 = CursorUtil.getColumnIndexOrThrow(cursor2, "timezone");
                int column7 = CursorUtil.getColumnIndexOrThrow(cursor2, "venue_id");
                int column8 = CursorUtil.getColumnIndexOrThrow(cursor2, "venue_name");
                int column9 = CursorUtil.getColumnIndexOrThrow(cursor2, "venue_address");
                int column10 = CursorUtil.getColumnIndexOrThrow(cursor2, "venue_city");
                int column11 = CursorUtil.getColumnIndexOrThrow(cursor2, "venue_state");
                int column12 = CursorUtil.getColumnIndexOrThrow(cursor2, "venue_postalCode");
                int column13 = CursorUtil.getColumnIndexOrThrow(cursor2, "venue_latitude");
                int column14 = CursorUtil.getColumnIndexOrThrow(cursor2, "venue_longitude");
                // Presized to the cursor's row count; an empty cursor skips the loop and returns
                // an empty list.
                ArrayList list = new ArrayList(cursor2.getCount());
                while (cursor2.moveToNext()) {
                    // Nullable columns are tested with isNull before reading so SQL NULL becomes a
                    // Java null rather than a default such as 0, which is why the timestamp is
                    // boxed into a Long.
                    Long timeStamp = cursor2.isNull(columnTimeStamp) ? null : Long.valueOf(cursor2.getLong(columnTimeStamp));
                    // id, like venue_id below, is read as a primitive int without a null check.
                    int id = cursor2.getInt(column);
                    String name = cursor2.isNull(column2) ? null : cursor2.getString(column2);
                    String type = cursor2.isNull(column3) ? null : cursor2.getString(column3);
                    String startTime = cursor2.isNull(column4) ? null : cursor2.getString(column4);
                    String endTime = cursor2.isNull(column5) ? null : cursor2.getString(column5);
                    String timezone = cursor2.isNull(column6) ? null : cursor2.getString(column6);
                    // Venue fields come from the same row under a venue_ prefix; latitude and
                    // longitude are boxed Doubles so a missing coordinate stays null.
                    VenueWithinEvent venue = new VenueWithinEvent(
                            cursor2.getInt(column7),
                            cursor2.isNull(column8) ? null : cursor2.getString(column8),
                            cursor2.isNull(column9) ? null : cursor2.getString(column9),
                            cursor2.isNull(column10) ? null : cursor2.getString(column10),
                            cursor2.isNull(column11) ? null : cursor2.getString(column11),
                            cursor2.isNull(column12) ? null : cursor2.getString(column12),
                            cursor2.isNull(column13) ? null : Double.valueOf(cursor2.getDouble(column13)),
                            cursor2.isNull(column14) ? null : Double.valueOf(cursor2.getDouble(column14))
                    );
                    list.add(new Event(timeStamp, id, name, type, startTime, endTime, timezone, venue));
                }
                return list;
            }
            default: {
                // Maps rows to LocalVehicle objects
                Cursor cursor3 = cursor;
                int columnOrder = CursorUtil.getColumnIndexOrThrow(cursor3, "order");
                int idCol = CursorUtil.getColumnIndexOrThrow(cursor3, "id");
                int labelCol = CursorUtil.getColumnIndexOrThrow(cursor3, "label");
                int plateCol = CursorUtil.getColumnIndexOrThrow(cursor3, "plate");
                int countryPlateCol = CursorUtil.getColumnIndexOrThrow(cursor3, "countryPlate");
                int regionPlateCol = CursorUtil.getColumnIndexOrThrow(cursor3, "regionPlate");
                int categoryCol = CursorUtil.getColumnIndexOrThrow(cursor3, "category");
                int isDefaultCol = CursorUtil.getColumnIndexOrThrow(cursor3, "isDefault");
                int isFavoriteCol = CursorUtil.getColumnIndexOrThrow(cursor3, "isFavorite");
                int isExternalCol = CursorUtil.getColumnIndexOrThrow(cursor3, "isExternalTicketNotification");
                int isFleetCol = CursorUtil.getColumnIndexOrThrow(cursor3, "isFleetVehicle");
                int isLprCol = CursorUtil.getColumnIndexOrThrow(cursor3, "isLPREnabled");
                ArrayList list2 = new ArrayList(cursor3.getCount());
                while (cursor3.moveToNext()) {
                    // order is nullable and boxed to Integer, so a row without an order yields
                    // null rather than 0.
                    Integer orderVal = cursor3.isNull(columnOrder) ? null : Integer.valueOf(cursor3.getInt(columnOrder));
                    int id2 = cursor3.getInt(idCol);
                    String label = cursor3.isNull(labelCol) ? null : cursor3.getString(labelCol);
                    String plate = cursor3.isNull(plateCol) ? null : cursor3.getString(plateCol);
                    String countryPlate = cursor3.isNull(countryPlateCol) ? null : cursor3.getString(countryPlateCol);
                    String regionPlate = cursor3.isNull(regionPlateCol) ? null : cursor3.getString(regionPlateCol);
                    String category = cursor3.isNull(categoryCol) ? null : cursor3.getString(categoryCol);
                    // Flags are stored as integers and any non-zero value means true, e.g. 2 gives
                    // true and 0 gives false.
                    boolean isDefault = cursor3.getInt(isDefaultCol) != 0;
                    boolean isFavorite = cursor3.getInt(isFavoriteCol) != 0;
                    boolean isExternalTicket = cursor3.getInt(isExternalCol) != 0;
                    // isFleetVehicle keeps three states: NULL gives null, 0 gives FALSE and any
                    // other value gives TRUE, whereas the other flags are read without a null
                    // check.
                    Integer isFleetInt = cursor3.isNull(isFleetCol) ? null : Integer.valueOf(cursor3.getInt(isFleetCol));
                    Boolean isFleet = isFleetInt == null ? null : Boolean.valueOf(isFleetInt != 0);
                    boolean isLpr = cursor3.getInt(isLprCol) != 0;
                    // Constructor arguments are positional, so their order here must match
                    // LocalVehicle's parameter list.
                    list2.add(new LocalVehicle(orderVal, id2, label, plate, countryPlate, regionPlate, category, isDefault, isFavorite, isExternalTicket, isFleet, isLpr));
                }
                return list2;
            }
        }
    }
}
