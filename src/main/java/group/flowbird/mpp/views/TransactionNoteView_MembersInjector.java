/*
 * Dagger members injector for TransactionNoteView that writes its dynamicUiParamsManager field.
 * Construction only stores the provider, and no manager is requested until injectMembers. That
 * call takes one manager from the provider and passes it to the static setter for a direct field
 * assignment.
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
public final class TransactionNoteView_MembersInjector implements MembersInjector<TransactionNoteView> {
  // Held for the injector's lifetime and queried once per injected view.
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public TransactionNoteView_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<TransactionNoteView> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new TransactionNoteView_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(TransactionNoteView instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  // Public and static, so a manager can be assigned without going through the provider.
  @InjectedFieldSignature("group.flowbird.mpp.views.TransactionNoteView.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(TransactionNoteView instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
