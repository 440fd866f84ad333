/*
 * Sets the dynamicUiParamsManager field of a DetailField that already exists, taking the value
 * from a provider passed in at construction. injectMembers fetches one value per call and hands it
 * to the static injectDynamicUiParamsManager. Callers can also use that static method directly
 * with a value they already hold.
 */
package group.flowbird.mpp.views.viewFields;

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
public final class DetailField_MembersInjector implements MembersInjector<DetailField> {
  // Read on every injectMembers call, so each injected view gets whatever this provider returns at
  // that moment.
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public DetailField_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<DetailField> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new DetailField_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(DetailField instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.DetailField.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DetailField instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
