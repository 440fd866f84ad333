/*
 * A Dagger members injector for TransitQrScannerViewModel. It holds one UI provider, and on each
 * injectMembers call it takes a value from that provider and writes it into the view model's proxy
 * field, which the unlock and code requests use.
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
public final class TransitQrScannerViewModel_MembersInjector implements MembersInjector<TransitQrScannerViewModel> {
  public final Provider<UI> uiProvider;

  public TransitQrScannerViewModel_MembersInjector(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<TransitQrScannerViewModel> create(Provider<UI> uiProvider) {
    return new TransitQrScannerViewModel_MembersInjector(uiProvider);
  }

  @Override
  public void injectMembers(TransitQrScannerViewModel instance) {
    injectProxy(instance, uiProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.TransitQrScannerViewModel.proxy")
  public static void injectProxy(TransitQrScannerViewModel instance, UI proxy) {
    // A direct field write, possible because the lateinit proxy exposes its field publicly.
    instance.proxy = proxy;
  }
}
