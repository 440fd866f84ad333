/*
 * Binds entity fields to the positional parameters of Room delete and update statements, for
 * several tables in one adapter class. The integer kind fixed at construction picks both the SQL
 * text from createQuery and the matching branch in bind. Room prepares the statement from
 * createQuery, then calls bind for each entity before running it. For each kind, the order of bind
 * calls must match the placeholders in that kind's SQL. Update kinds bind the key column twice:
 * once as a new value in SET and once more as the last WHERE parameter.
 */
package app.db.statement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.country.entity.CountryLocal;
import group.flowbird.mpp.db.entities.HistorySearches;
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;
import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.events.VenueWithinEvent;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

/**
 * One instance serves one statement: kinds 0, 2, 4 and 7 are deletes and kinds 1, 3, 5, 6 and
 * anything else are updates, so the kind passed in decides which entity class bind will cast to.
 */
public final class MultiEntityDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // Selects the entity type and the delete/update statement this adapter handles.
    public final int kind;

    /**
     * The kind is stored as given and never checked, so a value outside 0 to 7 selects the park
     * facility update rather than failing here.
     */
    public MultiEntityDeleteOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * The entity must be of the class the kind expects, otherwise the cast in its branch throws
     * ClassCastException. Each String or boxed field that is null is bound with bindNull instead,
     * so the column receives SQL NULL.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cases here must stay in step with the cases in createQuery: adding or reordering a
        // column in one without the other shifts every later parameter index.
        switch (kind) {
            // The delete matches history rows only by time stamp, so every row sharing that
            // millisecond value is removed.
            case 0:
                HistorySearches historySearches = (HistorySearches) entity;
                statement.bindLong(1, historySearches.getTimeStampInMillis());
                break;
            // Three parameters: new time stamp and query for SET, then the time stamp again for
            // WHERE.
            case 1:
                HistorySearches historySearches1 = (HistorySearches) entity;
                statement.bindLong(1, historySearches1.getTimeStampInMillis());
                if (historySearches1.getQuery() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, historySearches1.getQuery());
                }
                // The WHERE value is taken from the same entity as the SET value, so the row
                // updated is the one whose stored time stamp already equals the entity's.
                statement.bindLong(3, historySearches1.getTimeStampInMillis());
                break;
            // Deletes by country code alone; a null code binds NULL, and since NULL = NULL is not
            // true in SQL, no row is deleted.
            case 2:
                CountryLocal countryLocal = (CountryLocal) entity;
                if (countryLocal.getIso() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, countryLocal.getIso());
                }
                break;
            // Parameters 1 to 26 follow the SET column order in createQuery; the getter names do
            // not all match the column names, so the position, not the name, decides the column.
            case 3:
                CountryLocal countryLocal1 = (CountryLocal) entity;
                if (countryLocal1.getIso() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, countryLocal1.getIso());
                }
                if (countryLocal1.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, countryLocal1.getName());
                }
                if (countryLocal1.getPersonalDataPolicy() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, countryLocal1.getPersonalDataPolicy());
                }
                if (countryLocal1.getTermAndConditions() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, countryLocal1.getTermAndConditions());
                }
                if (countryLocal1.getImpressum() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, countryLocal1.getImpressum());
                }
                if (countryLocal1.getLegalReferencies() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, countryLocal1.getLegalReferencies());
                }
                if (countryLocal1.getCommercial() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, countryLocal1.getCommercial());
                }
                if (countryLocal1.getCookiesPolicy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, countryLocal1.getCookiesPolicy());
                }
                if (countryLocal1.getEmail() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, countryLocal1.getEmail());
                }
                if (countryLocal1.getPhone() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, countryLocal1.getPhone());
                }
                if (countryLocal1.getFacebook() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, countryLocal1.getFacebook());
                }
                if (countryLocal1.getFaq() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, countryLocal1.getFaq());
                }
                if (countryLocal1.getHowItWorks() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, countryLocal1.getHowItWorks());
                }
                if (countryLocal1.getTwitter() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, countryLocal1.getTwitter());
                }
                if (countryLocal1.getWhatsApp() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, countryLocal1.getWhatsApp());
                }
                if (countryLocal1.getInstagram() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, countryLocal1.getInstagram());
                }
                if (countryLocal1.getLinkedIn() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, countryLocal1.getLinkedIn());
                }
                if (countryLocal1.getYoutube() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, countryLocal1.getYoutube());
                }
                if (countryLocal1.getFaqOnStreet() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, countryLocal1.getFaqOnStreet());
                }
                if (countryLocal1.getFaqOffStreet() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, countryLocal1.getFaqOffStreet());
                }
                if (countryLocal1.getCopyright() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, countryLocal1.getCopyright());
                }
                if (countryLocal1.getDisclaimer() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, countryLocal1.getDisclaimer());
                }
                if (countryLocal1.getNews() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, countryLocal1.getNews());
                }
                if (countryLocal1.getEcatBusService() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, countryLocal1.getEcatBusService());
                }
                if (countryLocal1.getBayCruisesFerry() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, countryLocal1.getBayCruisesFerry());
                }
                if (countryLocal1.getBirdScooter() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, countryLocal1.getBirdScooter());
                }
                // Parameter 27 is the WHERE key, bound from the same ISO code as parameter 1, so
                // the row keyed by the entity's own code is rewritten.
                if (countryLocal1.getIso() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, countryLocal1.getIso());
                }
                break;
            // The time stamp is a boxed value here, which is why it needs a null check before
            // bindLong.
            case 4:
                Event event = (Event) entity;
                if (event.getTimeStamp() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, event.getTimeStamp());
                }
                break;
            // Sixteen parameters: 15 SET columns, then the time stamp again for WHERE.
            case 5:
                Event event1 = (Event) entity;
                if (event1.getTimeStamp() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, event1.getTimeStamp());
                }
                // The id is bound without a null check, so its getter yields a value that is never
                // SQL NULL.
                statement.bindLong(2, event1.getId());
                if (event1.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, event1.getName());
                }
                if (event1.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, event1.getType());
                }
                if (event1.getStartTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, event1.getStartTime());
                }
                if (event1.getEndTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, event1.getEndTime());
                }
                if (event1.getTimezone() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, event1.getTimezone());
                }
                // The venue's fields are flattened into the venue_ columns at positions 8 to 15.
                // The venue is dereferenced without a check, so an event passed to this kind must
                // carry a venue.
                VenueWithinEvent venue = event1.getVenue();
                statement.bindLong(8, venue.getId());
                if (venue.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, venue.getName());
                }
                if (venue.getAddress() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, venue.getAddress());
                }
                if (venue.getCity() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, venue.getCity());
                }
                if (venue.getState() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, venue.getState());
                }
                if (venue.getPostalCode() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, venue.getPostalCode());
                }
                // Latitude and longitude are boxed here, unlike the park facility coordinates, so
                // a missing value becomes NULL rather than an unboxing error.
                if (venue.getLatitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, venue.getLatitude());
                }
                if (venue.getLongitude() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, venue.getLongitude());
                }
                // The WHERE time stamp repeats parameter 1, so a null time stamp matches no row
                // and the update changes nothing.
                if (event1.getTimeStamp() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, event1.getTimeStamp());
                }
                break;
            // The vehicle table has only an update kind here and no delete. Rows are keyed by the
            // order column, bound at 1 and again at 13.
            case 6:
                LocalVehicle localVehicle = (LocalVehicle) entity;
                if (localVehicle.getOrder() == null) {
                    statement.bindNull(1);
                } else {
                    // The order is narrowed to int with intValue, then widened to long for
                    // bindLong.
                    statement.bindLong(1, localVehicle.getOrder().intValue());
                }
                statement.bindLong(2, localVehicle.getId());
                if (localVehicle.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, localVehicle.getLabel());
                }
                if (localVehicle.getPlate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, localVehicle.getPlate());
                }
                if (localVehicle.getCountryPlate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, localVehicle.getCountryPlate());
                }
                if (localVehicle.getRegionPlate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, localVehicle.getRegionPlate());
                }
                if (localVehicle.getCategory() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, localVehicle.getCategory());
                }
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false; these three and the flag at 12 are primitives and never NULL.
                statement.bindLong(8, localVehicle.isDefault() ? 1L : 0L);
                statement.bindLong(9, localVehicle.isFavorite() ? 1L : 0L);
                statement.bindLong(10, localVehicle.isExternalTicketNotification() ? 1L : 0L);
                // The fleet flag is a three-state Boolean: null becomes NULL, true becomes 1 and
                // false becomes 0. For example, false yields Integer 0 and bindLong(11, 0).
                Integer intR = localVehicle.isFleetVehicle() == null ? null : Integer.valueOf(localVehicle.isFleetVehicle() ? 1 : 0);
                if (intR == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, intR);
                }
                statement.bindLong(12, localVehicle.isLPREnabled() ? 1L : 0L);
                // Same order value as parameter 1, used as the WHERE key.
                if (localVehicle.getOrder() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, localVehicle.getOrder().intValue());
                }
                break;
            // Deletes by customer id, so all park facility rows sharing that id are removed.
            case 7:
                ParkFacilityLocal parkFacilityLocal = (ParkFacilityLocal) entity;
                if (parkFacilityLocal.getCustomerId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, parkFacilityLocal.getCustomerId());
                }
                break;
            // Reached for kind 8 and any other value not listed above; it binds the twelve
            // parameters of the park facility update.
            default:
                ParkFacilityLocal parkFacilityLocal1 = (ParkFacilityLocal) entity;
                if (parkFacilityLocal1.getCustomerId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, parkFacilityLocal1.getCustomerId());
                }
                if (parkFacilityLocal1.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, parkFacilityLocal1.getId());
                }
                if (parkFacilityLocal1.getTheme() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, parkFacilityLocal1.getTheme());
                }
                if (parkFacilityLocal1.getCountry() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, parkFacilityLocal1.getCountry());
                }
                if (parkFacilityLocal1.getTimezone() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, parkFacilityLocal1.getTimezone());
                }
                if (parkFacilityLocal1.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, parkFacilityLocal1.getName());
                }
                // Coordinates and radius are bound with no null check, so these getters always
                // produce a double.
                statement.bindDouble(7, parkFacilityLocal1.getLatitude());
                statement.bindDouble(8, parkFacilityLocal1.getLongitude());
                statement.bindDouble(9, parkFacilityLocal1.getRadius());
                // Same three-state mapping as the fleet flag: null becomes NULL, otherwise 1 or 0.
                Integer intR1 = parkFacilityLocal1.isReservationActive() == null ? null : Integer.valueOf(parkFacilityLocal1.isReservationActive() ? 1 : 0);
                if (intR1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, intR1);
                }
                // The condition is written the other way round but gives the same mapping: a
                // non-null true becomes 1, false becomes 0, null stays NULL.
                Integer intR2 = parkFacilityLocal1.isEventReservationActive() != null ? Integer.valueOf(parkFacilityLocal1.isEventReservationActive() ? 1 : 0) : null;
                if (intR2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, intR2);
                }
                // Parameter 12 is the WHERE key and repeats the customer id from parameter 1.
                if (parkFacilityLocal1.getCustomerId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, parkFacilityLocal1.getCustomerId());
                }
                break;
        }
    }

    /**
     * Room calls this to get the SQL text to compile; each string's placeholder count must equal
     * the highest index that bind uses for the same kind.
     */
    @Override
    public final String createQuery() {
        // Kinds 0 to 7 have fixed strings; any other kind falls through to the park facility
        // update in default.
        switch (this.kind) {
            case 0:
                // One parameter, filled by case 0 of bind.
                return "DELETE FROM `history_searches` WHERE `time_stamp` = ?";
            case 1:
                // OR ABORT makes SQLite undo this statement's changes if the update breaks a
                // constraint such as a unique key, and the call fails.
                return "UPDATE OR ABORT `history_searches` SET `time_stamp` = ?,`query_search` = ? WHERE `time_stamp` = ?";
            case 2:
                // One parameter, the country code bound by case 2.
                return "DELETE FROM `country` WHERE `iso` = ?";
            case 3:
                // OR REPLACE lets SQLite delete any other row that conflicts on a unique key
                // before it writes this one, so setting iso to a code another row already has
                // removes that row. The statement has 27 placeholders: 26 in SET and one in WHERE.
                return "UPDATE OR REPLACE `country` SET `iso` = ?,`name` = ?,`personal_data_policy` = ?,`terms_and_conditions` = ?,`impressum` = ?,`legal_referencies` = ?,`commercial` = ?,`cookies_policy` = ?,`email` = ?,`phone` = ?,`facebook` = ?,`faq` = ?,`how_it_works` = ?,`twitter` = ?,`whatsapp` = ?,`instagram` = ?,`linkedin` = ?,`youtube` = ?,`faq_on_street_parking_trafikkontor` = ?,`faq_off_street_parking_parkering` = ?,`copyright` = ?,`disclaimer` = ?,`news` = ?,`ecat_bus_service` = ?,`bay_cruises_ferry` = ?,`bird_scooter` = ? WHERE `iso` = ?";
            case 4:
                // One parameter, the nullable time stamp bound by case 4.
                return "DELETE FROM `event` WHERE `time_stamp` = ?";
            case 5:
                // Sixteen placeholders; the venue_ columns hold the nested venue's fields at
                // positions 8 to 15.
                return "UPDATE OR ABORT `event` SET `time_stamp` = ?,`id` = ?,`name` = ?,`type` = ?,`start_time` = ?,`end_time` = ?,`timezone` = ?,`venue_id` = ?,`venue_name` = ?,`venue_address` = ?,`venue_city` = ?,`venue_state` = ?,`venue_postalCode` = ?,`venue_latitude` = ?,`venue_longitude` = ? WHERE `time_stamp` = ?";
            case 6:
                // Thirteen placeholders. The SQL quotes the column `order` because ORDER is an SQL
                // keyword.
                return "UPDATE OR ABORT `vehicle` SET `order` = ?,`id` = ?,`label` = ?,`plate` = ?,`countryPlate` = ?,`regionPlate` = ?,`category` = ?,`isDefault` = ?,`isFavorite` = ?,`isExternalTicketNotification` = ?,`isFleetVehicle` = ?,`isLPREnabled` = ? WHERE `order` = ?";
            case 7:
                // One parameter, the customer id bound by case 7.
                return "DELETE FROM `park_facility` WHERE `customer_id` = ?";
            default:
                // Twelve placeholders with replace-on-conflict, so writing a customer_id already
                // used by another row deletes that row first.
                return "UPDATE OR REPLACE `park_facility` SET `customer_id` = ?,`id` = ?,`theme` = ?,`country` = ?,`timezone` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`radius` = ?,`is_reservation_active` = ?,`is_event_reservation_active` = ? WHERE `customer_id` = ?";
        }
    }
}
