/*
 * Lets Room write entities of thirteen tables through one insert adapter class. The kind number
 * given at construction selects the table. EntityInsertionAdapter compiles the text from
 * createQuery once and reuses it. For each insert it calls bind with the entity and then executes,
 * so bind casts the entity to the class that kind expects and fills placeholders from index 1
 * upward. The private helpers turn Java nulls into SQL NULL and booleans into 1 or 0. Direct
 * statement calls are kept for values that go into NOT NULL columns.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionEntity;
import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionLinesCrossRefEntity;
import com.garlato.navitia.sdk.ui.journey.data.JourneyEntity;
import com.garlato.navitia.sdk.ui.journey.data.LineEntity;

import group.flowbird.mpp.db.country.entity.CountryLocal;
import group.flowbird.mpp.db.entities.AutoRechargeEntity;
import group.flowbird.mpp.db.entities.DeliveryMethodEntity;
import group.flowbird.mpp.db.entities.HistorySearches;
import group.flowbird.mpp.db.entities.PaymentMethodDataEntity;
import group.flowbird.mpp.db.entities.PaymentMethodEntity;
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark;
import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;
import group.flowbird.transit.database.entity.BasketModel;

/**
 * The Room insertion adapters of every table in one class; kind picks the table. The values bound
 * in bind follow the column order of the statement createQuery returns for the same kind.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed for the adapter's lifetime and read by both createQuery and bind, so the two switches
     * always agree. An entity of another class than the kind expects fails its cast with
     * ClassCastException. Kinds 6 to 17 name a table; any other value falls through to
     * basket_model.
     */
    public final int kind;

    /**
     * The database goes to EntityInsertionAdapter, which compiles the query against it when the
     * statement is first acquired.
     */
    public InsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Each column list has as many placeholders as columns; kind 15, for example, names five
        // columns, has five question marks, and bind fills indexes 1 to 5. With OR REPLACE, a row
        // whose primary key or unique index matches an existing row removes that row before the
        // new one is written.
        switch (kind) {
            case 6:
                return "INSERT OR REPLACE INTO `auto_completion_history` (`uid`,`navitia_auto_completion_id`,`address`,`coverage`,`lat`,`lon`,`osmRegionId`,`name`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `auto_completion_line_history` (`navitia_auto_completion_id`,`navitia_line_id`,`coverage`) VALUES (?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `journey_history` (`journey_uid`,`history_id`,`from`,`from_id`,`to`,`to_id`,`coverage`) VALUES (?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `line_history` (`uid`,`navitia_line_id`,`code`,`color`,`coverage`,`commercial_mode`,`physical_mode`,`textColor`) VALUES (?,?,?,?,?,?,?,?)";
            case 10:
                // history_searches is keyed by time_stamp, so a second search saved with the same
                // time_stamp replaces the first one's query.
                return "INSERT OR REPLACE INTO `history_searches` (`time_stamp`,`query_search`) VALUES (?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `country` (`iso`,`name`,`personal_data_policy`,`terms_and_conditions`,`impressum`,`legal_referencies`,`commercial`,`cookies_policy`,`email`,`phone`,`facebook`,`faq`,`how_it_works`,`twitter`,`whatsapp`,`instagram`,`linkedin`,`youtube`,`faq_on_street_parking_trafikkontor`,`faq_off_street_parking_parkering`,`copyright`,`disclaimer`,`news`,`ecat_bus_service`,`bay_cruises_ferry`,`bird_scooter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                // Vehicle fields are stored flat in the vehicle-prefixed columns rather than in a
                // separate table.
                return "INSERT OR REPLACE INTO `bookmark` (`id`,`login`,`type`,`userType`,`userTypeLabel`,`parkCode`,`posNumber`,`posLabel`,`city`,`paymentAccountUid`,`alternateName`,`duration`,`reminderDelay`,`label`,`vehicleplate`,`vehiclelabel`,`vehiclecountry`,`vehicleid`,`vehiclecategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `event` (`time_stamp`,`id`,`name`,`type`,`start_time`,`end_time`,`timezone`,`venue_id`,`venue_name`,`venue_address`,`venue_city`,`venue_state`,`venue_postalCode`,`venue_latitude`,`venue_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 14:
                // Thirty-eight columns: 1 to 11 come from the payment method itself, 12 to 35 from
                // its data object, and 36 to 38 from the optional auto-recharge.
                return "INSERT OR REPLACE INTO `paymentMethods` (`uid`,`privateClass`,`label`,`isDefault`,`suggestTokenization`,`customerId`,`created`,`updated`,`isValid`,`status`,`validationStatus`,`balance`,`currency`,`recipient`,`recipientName`,`minThreshold`,`cls`,`psp`,`pspId`,`maskedPANNumber`,`cardType`,`type`,`isAutoRechargeable`,`isDeletable`,`dddSecureTransaction`,`token`,`expiryDate`,`bic`,`maskedIBANNumber`,`holder`,`deliveryMethod`,`notUsed`,`freeInvoiceMessage`,`ssn`,`bankName`,`amount`,`isActive`,`paymentMethod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `deliveryMethods` (`uid`,`method`,`fee`,`text`,`currency`) VALUES (?,?,?,?,?)";
            case 16:
                // vehicle has a unique index on id, so saving a vehicle whose id is already stored
                // deletes the old row, its order included, and writes the new one; with a null
                // order that row then gets a fresh order value.
                return "INSERT OR REPLACE INTO `vehicle` (`order`,`id`,`label`,`plate`,`countryPlate`,`regionPlate`,`category`,`isDefault`,`isFavorite`,`isExternalTicketNotification`,`isFleetVehicle`,`isLPREnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 17:
                return "INSERT OR REPLACE INTO `park_facility` (`customer_id`,`id`,`theme`,`country`,`timezone`,`name`,`latitude`,`longitude`,`radius`,`is_reservation_active`,`is_event_reservation_active`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Reached by every kind outside 6 to 17, matching bind's default branch.
                return "INSERT OR REPLACE INTO `basket_model` (`id`,`basket`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each branch mirrors the createQuery case with the same kind; a column added to one needs
        // the same position in the other.
        switch (kind) {
            case 6: {
                AutoCompletionEntity e = (AutoCompletionEntity) entity;
                bindLong(statement, 1, e.getUid());
                // Direct bindString calls pass the getter's value straight on; the platform's
                // bindString rejects null with IllegalArgumentException, so these getters must
                // return text.
                statement.bindString(2, e.getNavitiaAutoCompletionId());
                statement.bindString(3, e.getAddress());
                statement.bindString(4, e.getCoverage());
                bindDouble(statement, 5, e.getLat());
                bindDouble(statement, 6, e.getLon());
                statement.bindString(7, e.getOsmRegionId());
                statement.bindString(8, e.getName());
                statement.bindString(9, e.getType());
                break;
            }
            case 7: {
                AutoCompletionLinesCrossRefEntity e = (AutoCompletionLinesCrossRefEntity) entity;
                statement.bindString(1, e.getNavitiaAutoCompletionId());
                statement.bindString(2, e.getNavitiaLineId());
                statement.bindString(3, e.getCoverage());
                break;
            }
            case 8: {
                JourneyEntity e = (JourneyEntity) entity;
                // journey_uid takes getUid and history_id takes getNavitiaJourneyId, following the
                // column list of kind 8.
                bindLong(statement, 1, e.getUid());
                statement.bindString(2, e.getNavitiaJourneyId());
                statement.bindString(3, e.getFrom());
                statement.bindString(4, e.getFromId());
                statement.bindString(5, e.getTo());
                statement.bindString(6, e.getToId());
                statement.bindString(7, e.getCoverage());
                break;
            }
            case 9: {
                LineEntity e = (LineEntity) entity;
                bindLong(statement, 1, e.getUid());
                statement.bindString(2, e.getNavitiaId());
                statement.bindString(3, e.getCode());
                statement.bindString(4, e.getColor());
                statement.bindString(5, e.getCoverage());
                statement.bindString(6, e.getCommercialMode());
                statement.bindString(7, e.getPhysicalMode());
                statement.bindString(8, e.getTextColor());
                break;
            }
            case 10: {
                HistorySearches e = (HistorySearches) entity;
                // time_stamp is the NOT NULL key of history_searches, so it is bound directly
                // rather than through the null-aware helper.
                statement.bindLong(1, e.getTimeStampInMillis());
                bindString(statement, 2, e.getQuery());
                break;
            }
            case 11: {
                CountryLocal e = (CountryLocal) entity;
                // The 26 getters are listed in country column order: values[0] (iso) goes to index
                // 1 and values[25] (bird_scooter) to index 26.
                String[] values = {e.getIso(), e.getName(), e.getPersonalDataPolicy(), e.getTermAndConditions(), e.getImpressum(),
                        e.getLegalReferencies(), e.getCommercial(), e.getCookiesPolicy(), e.getEmail(), e.getPhone(), e.getFacebook(),
                        e.getFaq(), e.getHowItWorks(), e.getTwitter(), e.getWhatsApp(), e.getInstagram(), e.getLinkedIn(), e.getYoutube(),
                        e.getFaqOnStreet(), e.getFaqOffStreet(), e.getCopyright(), e.getDisclaimer(), e.getNews(), e.getEcatBusService(),
                        e.getBayCruisesFerry(), e.getBirdScooter()};
                // Indexes are one-based, hence i + 1.
                for (int i = 0; i < values.length; i++) {
                    bindString(statement, i + 1, values[i]);
                }
                break;
            }
            case 12: {
                LocalBookmark e = (LocalBookmark) entity;
                // id is NOT NULL and bound first, so the loop below starts at index 2.
                statement.bindLong(1, e.getId());
                // Sixteen values, login through the vehicle's country, land at indexes 2 to 17:
                // values[0] at 2 and values[15] at 17. getVehicle() is dereferenced four times
                // here and twice below, so a bookmark without a vehicle throws
                // NullPointerException.
                String[] values = {e.getLogin(), e.getType(), e.getUserType(), e.getUserTypeLabel(), e.getParkCode(), e.getPosNumber(),
                        e.getPosLabel(), e.getCity(), e.getPaymentAccountUid(), e.getAlternateName(), e.getDuration(),
                        e.getReminderDelay(), e.getLabel(), e.getVehicle().getPlate(), e.getVehicle().getLabel(),
                        e.getVehicle().getCountry()};
                for (int i = 0; i < values.length; i++) {
                    bindString(statement, i + 2, values[i]);
                }
                // vehicleid (18) is numeric and NOT NULL, so it is bound after the text loop,
                // followed by the category text at 19.
                statement.bindLong(18, e.getVehicle().getId());
                bindString(statement, 19, e.getVehicle().getCategory());
                break;
            }
            case 13: {
                Event e = (Event) entity;
                // time_stamp is the event table's INTEGER primary key and therefore its rowid, so
                // a null timestamp bound as NULL is given the next rowid by SQLite.
                bindLong(statement, 1, e.getTimeStamp());
                statement.bindLong(2, e.getId());
                bindString(statement, 3, e.getName());
                bindString(statement, 4, e.getType());
                bindString(statement, 5, e.getStartTime());
                bindString(statement, 6, e.getEndTime());
                bindString(statement, 7, e.getTimezone());
                // Venue data is flattened into the venue_ columns, so getVenue() must be non-null;
                // its id fills the NOT NULL venue_id.
                statement.bindLong(8, e.getVenue().getId());
                bindString(statement, 9, e.getVenue().getName());
                bindString(statement, 10, e.getVenue().getAddress());
                bindString(statement, 11, e.getVenue().getCity());
                bindString(statement, 12, e.getVenue().getState());
                bindString(statement, 13, e.getVenue().getPostalCode());
                bindDouble(statement, 14, e.getVenue().getLatitude());
                bindDouble(statement, 15, e.getVenue().getLongitude());
                break;
            }
            case 14: {
                PaymentMethodEntity e = (PaymentMethodEntity) entity;
                // The nested data object fills columns 12 to 35 and holds the auto-recharge, so
                // getData() must be non-null.
                PaymentMethodDataEntity d = e.getData();
                statement.bindString(1, e.getUid());
                statement.bindString(2, e.getPrivateClass());
                bindString(statement, 3, e.getLabel());
                // isDefault is NOT NULL and bound as 1 or 0 directly, while the nullable
                // suggestTokenization at 5 goes through bindBoolean.
                statement.bindLong(4, e.isDefault() ? 1L : 0L);
                bindBoolean(statement, 5, e.getSuggestTokenization());
                statement.bindString(6, e.getCustomerId());
                bindString(statement, 7, e.getCreated());
                bindString(statement, 8, e.getUpdated());
                bindBoolean(statement, 9, e.isValid());
                bindString(statement, 10, e.getStatus());
                bindString(statement, 11, e.getValidationStatus());
                // The balance is widened to double only when present; a balance of 12 binds 12.0
                // at column 12, and a missing one binds NULL.
                bindDouble(statement, 12, d.getBalance() == null ? null : d.getBalance().doubleValue());
                bindString(statement, 13, d.getCurrency());
                bindString(statement, 14, d.getRecipient());
                bindString(statement, 15, d.getRecipientName());
                bindLong(statement, 16, d.getMinThreshold());
                // Six texts, cls to type, fill indexes 17 to 22: values[0] at 17 and values[5] at
                // 22.
                String[] values = {d.getCls(), d.getPsp(), d.getPspId(), d.getMaskedPANNumber(), d.getCardType(), d.getType()};
                for (int i = 0; i < values.length; i++) {
                    bindString(statement, i + 17, values[i]);
                }
                // isAutoRechargeable and isDeletable are NOT NULL flags bound directly as 1 or 0.
                statement.bindLong(23, d.isAutoRechargeable() ? 1L : 0L);
                statement.bindLong(24, d.isDeletable() ? 1L : 0L);
                // The array is reused for seven texts that fill 25 to 31, dddSecureTransaction at
                // 25 through deliveryMethod at 31.
                values = new String[]{d.getSecureDDDTransaction(), d.getToken(), d.getExpiryDate(), d.getBic(),
                        d.getMaskedIBANNumber(), d.getHolderName(), d.getDeliveryMethod()};
                for (int i = 0; i < values.length; i++) {
                    bindString(statement, i + 25, values[i]);
                }
                bindBoolean(statement, 32, d.getNotUsed());
                bindBoolean(statement, 33, d.getFreeInvoiceMessage());
                bindString(statement, 34, d.getSsn());
                bindString(statement, 35, d.getBankName());
                AutoRechargeEntity autoRecharge = d.getAutoRecharge();
                // All three auto-recharge columns are NULL when the account has none.
                if (autoRecharge == null) {
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                } else {
                    // With a recharge present, amount and the active flag are bound directly and
                    // only paymentMethod may become NULL.
                    statement.bindLong(36, autoRecharge.getAmount());
                    statement.bindLong(37, autoRecharge.isActive() ? 1L : 0L);
                    bindString(statement, 38, autoRecharge.getPaymentMethod());
                }
                break;
            }
            case 15: {
                DeliveryMethodEntity e = (DeliveryMethodEntity) entity;
                // The uid column takes getAccountUid and forms the primary key with method, so
                // each account has one row per method and saving it again replaces fee, text and
                // currency.
                statement.bindString(1, e.getAccountUid());
                statement.bindString(2, e.getMethod());
                // fee is a NOT NULL integer column, bound directly.
                statement.bindLong(3, e.getFee());
                bindString(statement, 4, e.getText());
                bindString(statement, 5, e.getCurrency());
                break;
            }
            case 16: {
                LocalVehicle e = (LocalVehicle) entity;
                // A null order lets SQLite pick the next one.
                bindLong(statement, 1, e.getOrder() == null ? null : e.getOrder().longValue());
                statement.bindLong(2, e.getId());
                bindString(statement, 3, e.getLabel());
                bindString(statement, 4, e.getPlate());
                bindString(statement, 5, e.getCountryPlate());
                bindString(statement, 6, e.getRegionPlate());
                bindString(statement, 7, e.getCategory());
                // Of the five flags, only isFleetVehicle at 11 is nullable in the table and uses
                // bindBoolean; the other four are NOT NULL and bound as 1 or 0.
                statement.bindLong(8, e.isDefault() ? 1L : 0L);
                statement.bindLong(9, e.isFavorite() ? 1L : 0L);
                statement.bindLong(10, e.isExternalTicketNotification() ? 1L : 0L);
                bindBoolean(statement, 11, e.isFleetVehicle());
                statement.bindLong(12, e.isLPREnabled() ? 1L : 0L);
                break;
            }
            case 17: {
                ParkFacilityLocal e = (ParkFacilityLocal) entity;
                // customer_id is the primary key, so each customer keeps one facility row;
                // latitude, longitude and radius at 7 to 9 are NOT NULL REAL and bound directly.
                statement.bindString(1, e.getCustomerId());
                bindString(statement, 2, e.getId());
                bindString(statement, 3, e.getTheme());
                bindString(statement, 4, e.getCountry());
                bindString(statement, 5, e.getTimezone());
                bindString(statement, 6, e.getName());
                statement.bindDouble(7, e.getLatitude());
                statement.bindDouble(8, e.getLongitude());
                statement.bindDouble(9, e.getRadius());
                bindBoolean(statement, 10, e.isReservationActive());
                bindBoolean(statement, 11, e.isEventReservationActive());
                break;
            }
            default: {
                BasketModel e = (BasketModel) entity;
                // id is bound directly and the basket text may be NULL.
                statement.bindLong(1, e.getId());
                bindString(statement, 2, e.getBasket());
                break;
            }
        }
    }

    /**
     * Each null-aware helper binds NULL for a null value and otherwise unboxes it into the
     * matching statement call.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Used for nullable INTEGER columns such as vehicle order, event time_stamp and minThreshold,
     * and, through bindBoolean, for nullable flags.
     */
    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * Used for nullable REAL columns such as lat, lon, balance and the venue coordinates.
     */
    private static void bindDouble(SupportSQLiteStatement statement, int index, Double value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindDouble(index, value);
        }
    }

    // Booleans are stored as 1 or 0, and a null one as NULL.
    private static void bindBoolean(SupportSQLiteStatement statement, int index, Boolean value) {
        bindLong(statement, index, value == null ? null : (value ? 1L : 0L));
    }
}
