/*
 * Dagger members injector that fills the dynamicUiParamsManager field of a CredentialsKeeper that
 * already exists. create wraps a provider in a new injector. Each injectMembers call takes one
 * value from that provider and hands it to the static setter. Other generated code can also call
 * that setter directly.
 */
package group.flowbird.mpp.fingerprint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CredentialsKeeper_MembersInjector implements MembersInjector<CredentialsKeeper> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public CredentialsKeeper_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<CredentialsKeeper> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new CredentialsKeeper_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(CredentialsKeeper instance) {
    // get() runs again on every injectMembers call, so whether two keepers share one manager
    // depends on how the provider is scoped.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.fingerprint.CredentialsKeeper.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(CredentialsKeeper instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
