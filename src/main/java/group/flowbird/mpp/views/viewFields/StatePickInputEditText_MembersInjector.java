/*
 * Injects the three fields a StatePickInputEditText needs. The fontManager and
 * dynamicUiParamsManager fields are set through static methods of
 * BaseAppCompatEditText_MembersInjector, and flowbirdRepository is set by this class. Three
 * providers are stored at construction, and each is read once per injectMembers call. Only
 * injectFlowbirdRepository is defined here, so the other two fields are written by the same code
 * that serves BaseAppCompatEditText.
 */
package group.flowbird.mpp.views.viewFields;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText_MembersInjector;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatePickInputEditText_MembersInjector implements MembersInjector<StatePickInputEditText> {
  public final Provider<FontManager> fontManagerProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public StatePickInputEditText_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<StatePickInputEditText> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new StatePickInputEditText_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider, flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(StatePickInputEditText instance) {
    // The fields handled by the base injector are filled first, then the field declared on
    // StatePickInputEditText. If fontManagerProvider.get() throws, no field is set at all.
    BaseAppCompatEditText_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    BaseAppCompatEditText_MembersInjector.injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.StatePickInputEditText.flowbirdRepository")
  public static void injectFlowbirdRepository(StatePickInputEditText instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
