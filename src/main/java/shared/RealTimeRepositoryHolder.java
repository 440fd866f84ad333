package shared;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository_Factory;

/**
 * Holds the one shared ExpertRealTimeRepository factory, created when this class is first loaded.
 */
public final class RealTimeRepositoryHolder {
	public static final ExpertRealTimeRepository_Factory INSTANCE = new ExpertRealTimeRepository_Factory();
}
