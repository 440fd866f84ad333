package shared;

import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository_Factory;

/**
 * Holds the one shared DatabaseHistoryRepository factory, created when this class is first loaded.
 */
public final class AdditionalInfoObserver {
	public static final DatabaseHistoryRepository_Factory INSTANCE = new DatabaseHistoryRepository_Factory();
}
