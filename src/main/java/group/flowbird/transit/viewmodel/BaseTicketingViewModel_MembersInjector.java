/*
 * Dagger members injector for BaseTicketingViewModel that sets its ticketingProxy field from a UI
 * provider after the object already exists, rather than through its constructor.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import lordeno.UI;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseTicketingViewModel_MembersInjector implements MembersInjector<BaseTicketingViewModel> {
  public final Provider<UI> uiProvider;

  public BaseTicketingViewModel_MembersInjector(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<BaseTicketingViewModel> create(Provider<UI> uiProvider) {
    return new BaseTicketingViewModel_MembersInjector(uiProvider);
  }

  @Override
  public void injectMembers(BaseTicketingViewModel instance) {
    // The provider is queried once per injectMembers call.
    injectTicketingProxy(instance, uiProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.BaseTicketingViewModel.ticketingProxy")
  public static void injectTicketingProxy(BaseTicketingViewModel instance, UI ticketingProxy) {
    instance.ticketingProxy = ticketingProxy;
  }
}
