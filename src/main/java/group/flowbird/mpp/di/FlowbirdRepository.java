package group.flowbird.mpp.di;

import group.flowbird.mpp.account.AccountRepository;
import group.flowbird.mpp.analytics.AnalyticsRepository;

/**
 * The app-wide session holder that the component injects everywhere (one per component).
 */
public class FlowbirdRepository {
    private final AccountRepository accountRepository = new AccountRepository();
    private final AnalyticsRepository analyticsRepository = new AnalyticsRepository();

    public AccountRepository getAccountRepository() {
        return accountRepository;
    }

    public AnalyticsRepository getAnalyticsRepository() {
        return analyticsRepository;
    }
}
