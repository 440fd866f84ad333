/*
 * Fills the faTrackManager field of an existing PromotionPosDetails object for Dagger from a
 * FATrackManager provider. injectMembers reads the provider once per call and hands the value to
 * the static injectFaTrackManager, which writes the field.
 */
package group.flowbird.mpp.initializers.pos;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PromotionPosDetails_MembersInjector implements MembersInjector<PromotionPosDetails> {
  public final Provider<FATrackManager> faTrackManagerProvider;

  public PromotionPosDetails_MembersInjector(Provider<FATrackManager> faTrackManagerProvider) {
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<PromotionPosDetails> create(
      Provider<FATrackManager> faTrackManagerProvider) {
    return new PromotionPosDetails_MembersInjector(faTrackManagerProvider);
  }

  @Override
  public void injectMembers(PromotionPosDetails instance) {
    // Each call reads the provider again, so injecting the same instance twice overwrites the
    // field with whatever the provider returns the second time.
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  /**
   * The field is assigned directly, so it must not be private. The annotation names the field by
   * its full path and has to match it if the field is renamed or moved.
   */
  @InjectedFieldSignature("group.flowbird.mpp.initializers.pos.PromotionPosDetails.faTrackManager")
  public static void injectFaTrackManager(PromotionPosDetails instance, FATrackManager faTrackManager) {
    instance.faTrackManager = faTrackManager;
  }
}
