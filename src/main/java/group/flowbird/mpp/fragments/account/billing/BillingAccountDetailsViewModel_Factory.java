/*
 * Dagger factory for the billing account view model. It holds a provider for the payment methods
 * repository and builds a new view model around whatever repository that provider returns, whether
 * it is called through get or directly through newInstance.
 */
package group.flowbird.mpp.fragments.account.billing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.PaymentMethodsRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingAccountDetailsViewModel_Factory implements Factory<BillingAccountDetailsViewModel> {
    /**
     * Whether each get returns the same repository or a new one depends on how the repository
     * binding is scoped.
     */
    public final Provider<PaymentMethodsRepository> repositoryProvider;

    public BillingAccountDetailsViewModel_Factory(Provider<PaymentMethodsRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static BillingAccountDetailsViewModel_Factory create(Provider<PaymentMethodsRepository> provider) {
        return new BillingAccountDetailsViewModel_Factory(provider);
    }

    /**
     * Skips the provider, which lets a caller that already holds a repository build the view model
     * without Dagger.
     */
    public static BillingAccountDetailsViewModel newInstance(PaymentMethodsRepository paymentMethodsRepository) {
        return new BillingAccountDetailsViewModel(paymentMethodsRepository);
    }

    @Override
    public BillingAccountDetailsViewModel get() {
        return newInstance((PaymentMethodsRepository) this.repositoryProvider.get());
    }
}
