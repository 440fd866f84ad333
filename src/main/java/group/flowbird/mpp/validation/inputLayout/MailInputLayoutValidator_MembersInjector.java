/*
 * Fills the dynamicUiParamsManager field of a MailInputLayoutValidator from a Dagger Provider.
 * injectMembers takes a manager from the provider on each call and passes it to the static
 * injectDynamicUiParamsManager, which assigns the field directly. That static method can also be
 * called on its own with a manager already at hand. create only wraps the constructor.
 */
package group.flowbird.mpp.validation.inputLayout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MailInputLayoutValidator_MembersInjector implements MembersInjector<MailInputLayoutValidator> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MailInputLayoutValidator_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MailInputLayoutValidator> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MailInputLayoutValidator_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MailInputLayoutValidator instance) {
    // The provider is read on every call, so its scope decides whether validators share one
    // manager.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MailInputLayoutValidator instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
