/*
 * Dagger members injector that sets the dynamicUiParamsManager field of a SwipeButton. The
 * injector keeps the provider passed to create. On each injectMembers call it fetches one manager
 * and hands it to the static setter, which assigns the field directly.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SwipeButton_MembersInjector implements MembersInjector<SwipeButton> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public SwipeButton_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<SwipeButton> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new SwipeButton_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(SwipeButton instance) {
    // There is no check against the button's current value, so a second call overwrites the
    // manager set by the first.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.SwipeButton.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(SwipeButton instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
