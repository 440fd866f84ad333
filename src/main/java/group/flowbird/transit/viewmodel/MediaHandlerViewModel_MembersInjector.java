/*
 * Dagger members injector that sets the mediaHandler field of a MediaHandlerViewModel from a
 * provider.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MediaHandlerViewModel_MembersInjector implements MembersInjector<MediaHandlerViewModel> {
  public final Provider<MediaHandler> mediaHandlerProvider;

  public MediaHandlerViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
  }

  /**
   * Wraps the provider in a new injector.
   */
  public static MembersInjector<MediaHandlerViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider) {
    return new MediaHandlerViewModel_MembersInjector(mediaHandlerProvider);
  }

  @Override
  public void injectMembers(MediaHandlerViewModel instance) {
    // Queries the provider once for each instance injected.
    injectMediaHandler(instance, mediaHandlerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.MediaHandlerViewModel.mediaHandler")
  public static void injectMediaHandler(MediaHandlerViewModel instance,
      MediaHandler mediaHandler) {
    instance.mediaHandler = mediaHandler;
  }
}
