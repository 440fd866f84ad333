/*
 * Fills the faTrackManager field of a DynamicUiParamsDialogFragment from a stored Provider of
 * FATrackManager. injectMembers asks the provider for a value on each call and hands it to the
 * static injectFaTrackManager, which assigns the field directly. That static method can also be
 * used on its own when a FATrackManager is already at hand.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DynamicUiParamsDialogFragment_MembersInjector implements MembersInjector<DynamicUiParamsDialogFragment> {
  public final Provider<FATrackManager> faTrackManagerProvider;

  public DynamicUiParamsDialogFragment_MembersInjector(
      Provider<FATrackManager> faTrackManagerProvider) {
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<DynamicUiParamsDialogFragment> create(
      Provider<FATrackManager> faTrackManagerProvider) {
    return new DynamicUiParamsDialogFragment_MembersInjector(faTrackManagerProvider);
  }

  @Override
  public void injectMembers(DynamicUiParamsDialogFragment instance) {
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment.faTrackManager")
  public static void injectFaTrackManager(DynamicUiParamsDialogFragment instance,
      FATrackManager faTrackManager) {
    // No null check: whatever the provider returned, null included, becomes the field value.
    instance.faTrackManager = faTrackManager;
  }
}
