/*
 * Fills the FATrackManager field of a NavigationAppsDialog from a provider. injectMembers reads
 * the provider once per call and writes the result through the static setter. Callers must run it
 * before the dialog first uses the field.
 */
package group.flowbird.mpp.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NavigationAppsDialog_MembersInjector implements MembersInjector<NavigationAppsDialog> {
  /**
   * Read on every injection, so injecting two dialogs may give them different instances unless the
   * provider itself caches.
   */
  public final Provider<FATrackManager> faTrackManagerProvider;

  public NavigationAppsDialog_MembersInjector(Provider<FATrackManager> faTrackManagerProvider) {
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<NavigationAppsDialog> create(
      Provider<FATrackManager> faTrackManagerProvider) {
    return new NavigationAppsDialog_MembersInjector(faTrackManagerProvider);
  }

  @Override
  public void injectMembers(NavigationAppsDialog instance) {
    // Overwrites any value the field already holds.
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.dialogs.NavigationAppsDialog.faTrackManager")
  public static void injectFaTrackManager(NavigationAppsDialog instance,
      FATrackManager faTrackManager) {
    // Writes the field directly, so it must stay non-private and keep the name recorded in the
    // annotation.
    instance.faTrackManager = faTrackManager;
  }
}
