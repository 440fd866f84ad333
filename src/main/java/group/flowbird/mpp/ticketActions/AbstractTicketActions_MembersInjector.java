/*
 * Sets the two injected fields of an AbstractTicketActions instance from the providers held by
 * this injector. create and the constructor only store the providers. Each injectMembers call asks
 * both providers for a value and passes the values to the static setters, which assign the fields
 * directly with no null check.
 */
package group.flowbird.mpp.ticketActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AbstractTicketActions_MembersInjector implements MembersInjector<AbstractTicketActions> {
  /**
   * Kept until injection time, so the provider's own binding decides whether each call gets a
   * shared or a new value.
   */
  public final Provider<FlowbirdRepository> repositoryProvider;

  public final Provider<FATrackManager> faTrackManagerProvider;

  public AbstractTicketActions_MembersInjector(Provider<FlowbirdRepository> repositoryProvider,
      Provider<FATrackManager> faTrackManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<AbstractTicketActions> create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<FATrackManager> faTrackManagerProvider) {
    return new AbstractTicketActions_MembersInjector(repositoryProvider, faTrackManagerProvider);
  }

  @Override
  public void injectMembers(AbstractTicketActions instance) {
    // The repository is set before the tracking manager, and get() is called on every injection.
    injectRepository(instance, repositoryProvider.get());
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  /**
   * Static, so code that already holds the values can set the field without an injector instance.
   */
  @InjectedFieldSignature("group.flowbird.mpp.ticketActions.AbstractTicketActions.repository")
  public static void injectRepository(AbstractTicketActions instance,
      FlowbirdRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.ticketActions.AbstractTicketActions.faTrackManager")
  public static void injectFaTrackManager(AbstractTicketActions instance,
      FATrackManager faTrackManager) {
    instance.faTrackManager = faTrackManager;
  }
}
