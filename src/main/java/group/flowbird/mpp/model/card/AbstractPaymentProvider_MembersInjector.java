/*
 * Fills the repository and UI-parameter-manager fields of an AbstractPaymentProvider through
 * Dagger's MembersInjector contract. Each injectMembers call takes one value from each provider
 * and passes it to the matching static method. Those two static methods can also be called on
 * their own with ready values. Because the target type is the abstract class, any subclass
 * instance passed in gets both fields set.
 */
package group.flowbird.mpp.model.card;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AbstractPaymentProvider_MembersInjector implements MembersInjector<AbstractPaymentProvider> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<DynamicUiParamsManager> uiParamsManagerProvider;

  public AbstractPaymentProvider_MembersInjector(Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> uiParamsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uiParamsManagerProvider = uiParamsManagerProvider;
  }

  public static MembersInjector<AbstractPaymentProvider> create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> uiParamsManagerProvider) {
    return new AbstractPaymentProvider_MembersInjector(repositoryProvider, uiParamsManagerProvider);
  }

  @Override
  public void injectMembers(AbstractPaymentProvider instance) {
    // The repository is set first, then the UI params; neither assignment depends on the other.
    injectRepository(instance, repositoryProvider.get());
    injectUiParamsManager(instance, uiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.model.card.AbstractPaymentProvider.repository")
  public static void injectRepository(AbstractPaymentProvider instance,
      FlowbirdRepository repository) {
    // These are direct field writes, so both fields must stay visible to this package; nulls are
    // stored as given.
    instance.repository = repository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.model.card.AbstractPaymentProvider.uiParamsManager")
  public static void injectUiParamsManager(AbstractPaymentProvider instance,
      DynamicUiParamsManager uiParamsManager) {
    instance.uiParamsManager = uiParamsManager;
  }
}
