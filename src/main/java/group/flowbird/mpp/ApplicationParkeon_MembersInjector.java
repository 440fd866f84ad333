/*
 * Sets the trackManager field of an ApplicationParkeon from a stored provider. Each injectMembers
 * call asks the provider for one FATrackManager and passes it to the static injectTrackManager,
 * which writes the field directly.
 */
package group.flowbird.mpp;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ApplicationParkeon_MembersInjector implements MembersInjector<ApplicationParkeon> {
  public final Provider<FATrackManager> trackManagerProvider;

  public ApplicationParkeon_MembersInjector(Provider<FATrackManager> trackManagerProvider) {
    this.trackManagerProvider = trackManagerProvider;
  }

  public static MembersInjector<ApplicationParkeon> create(
      Provider<FATrackManager> trackManagerProvider) {
    return new ApplicationParkeon_MembersInjector(trackManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationParkeon instance) {
    injectTrackManager(instance, trackManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.ApplicationParkeon.trackManager")
  public static void injectTrackManager(ApplicationParkeon instance, FATrackManager trackManager) {
    // Direct assignment needs the field to be visible from this package. No null check is made, so
    // a null from the provider is stored as is.
    instance.trackManager = trackManager;
  }
}
