package shared;

import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository_Factory;

/**
 * Holds the one shared JourneyBookmarkRepository factory, created when this class is first loaded.
 */
public final class OpenSettingsClickListener {
	public static final JourneyBookmarkRepository_Factory INSTANCE = new JourneyBookmarkRepository_Factory();
}
