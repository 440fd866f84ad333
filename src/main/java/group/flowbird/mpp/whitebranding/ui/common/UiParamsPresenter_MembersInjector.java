/*
 * Sets the dynamicUiParamsManager field on a UiParamsPresenter that already exists. injectMembers
 * reads the provider given at construction once per call and passes the value to the static
 * injectDynamicUiParamsManager. UiParamsPresenter_Factory also calls that method right after it
 * constructs a presenter, so construction and later injection both fill the field through this one
 * method.
 */
package group.flowbird.mpp.whitebranding.ui.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UiParamsPresenter_MembersInjector implements MembersInjector<UiParamsPresenter> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public UiParamsPresenter_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<UiParamsPresenter> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new UiParamsPresenter_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(UiParamsPresenter instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(UiParamsPresenter instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
