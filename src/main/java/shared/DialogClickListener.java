package shared;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository_Factory;

/**
 * Holds the one shared ExpertAutoCompletionRepository factory, created when this class is first loaded.
 */
public final class DialogClickListener {
	public static final ExpertAutoCompletionRepository_Factory INSTANCE = new ExpertAutoCompletionRepository_Factory();
}
