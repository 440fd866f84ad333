/*
 * Fills two fields of a FlowbirdWidget, its DynamicUiParamsManager and its ResourceHelper, from
 * providers stored at construction. injectMembers draws one value from each provider and passes it
 * to a static per-field method that assigns the field directly. This requires the widget's fields
 * to be visible from this package, and either field can be set alone through its static method.
 */
package group.flowbird.mpp.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FlowbirdWidget_MembersInjector implements MembersInjector<FlowbirdWidget> {
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public FlowbirdWidget_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  public static MembersInjector<FlowbirdWidget> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    return new FlowbirdWidget_MembersInjector(dynamicUiParamsManagerProvider, resourceHelperProvider);
  }

  @Override
  public void injectMembers(FlowbirdWidget instance) {
    // The params manager is fetched and set before the resource helper, so a provider that throws
    // here leaves the later field unset.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.widget.FlowbirdWidget.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(FlowbirdWidget instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.widget.FlowbirdWidget.resourceHelper")
  public static void injectResourceHelper(FlowbirdWidget instance, ResourceHelper resourceHelper) {
    // Overwrites any value already in the field, without a null check.
    instance.resourceHelper = resourceHelper;
  }
}
