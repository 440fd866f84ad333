/*
 * A Dagger members injector for StationViewModel with a single provider. Each injectMembers call
 * asks it for a UI instance and writes that instance into the view model's proxy field.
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
public final class StationViewModel_MembersInjector implements MembersInjector<StationViewModel> {
  public final Provider<UI> uiProvider;

  public StationViewModel_MembersInjector(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<StationViewModel> create(Provider<UI> uiProvider) {
    return new StationViewModel_MembersInjector(uiProvider);
  }

  @Override
  public void injectMembers(StationViewModel instance) {
    injectProxy(instance, uiProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.StationViewModel.proxy")
  public static void injectProxy(StationViewModel instance, UI proxy) {
    // A direct write, so the field must be reachable from this package.
    instance.proxy = proxy;
  }
}
