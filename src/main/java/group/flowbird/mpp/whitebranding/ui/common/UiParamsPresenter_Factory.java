/*
 * Builds a new UiParamsPresenter on every get(). It calls the no-argument constructor, then writes
 * the dynamicUiParamsManager field through UiParamsPresenter_MembersInjector using one value from
 * the stored provider. The factory keeps no instance, so two calls give two separate presenters.
 */
package group.flowbird.mpp.whitebranding.ui.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UiParamsPresenter_Factory implements Factory<UiParamsPresenter> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public UiParamsPresenter_Factory(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public UiParamsPresenter get() {
    UiParamsPresenter instance = newInstance();
    UiParamsPresenter_MembersInjector.injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    return instance;
  }

  public static UiParamsPresenter_Factory create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new UiParamsPresenter_Factory(dynamicUiParamsManagerProvider);
  }

  // Returns a presenter whose field is not yet set, so callers using this alone must inject it
  // themselves.
  public static UiParamsPresenter newInstance() {
    return new UiParamsPresenter();
  }
}
