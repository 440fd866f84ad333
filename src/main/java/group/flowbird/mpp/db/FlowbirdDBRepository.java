package group.flowbird.mpp.db;

import group.flowbird.mpp.db.dao.VehicleDao;

/**
 * The local database as the screens use it: the vehicles, the recent events and the recent
 * address searches.
 */
public final class FlowbirdDBRepository {
    private final FlowbirdDB db;
    private final EventRepository eventRepo;
    private final ReservationRepository reservationRepo;

    public FlowbirdDBRepository(FlowbirdDB db) {
        this.db = db;
        this.eventRepo = new EventRepository(db.eventDao());
        this.reservationRepo = new ReservationRepository(db.reservationDao());
    }

    public VehicleDao getVehicleDao() {
        return db.vehicleDao();
    }

    public EventRepository getEventRepo() {
        return eventRepo;
    }

    public ReservationRepository getReservationRepo() {
        return reservationRepo;
    }

    /**
     * Forgets what belongs to the signed-in user (everything but the countries), off the calling
     * thread, in one transaction.
     */
    public void clearUserRelatedDB() {
        db.getQueryExecutor().execute(() -> db.runInTransaction(() -> {
            for (String table : new String[]{"history_searches", "event", "bookmark", "vehicle", "paymentMethods", "deliveryMethods", "park_facility"}) {
                db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
            }
        }));
    }
}
