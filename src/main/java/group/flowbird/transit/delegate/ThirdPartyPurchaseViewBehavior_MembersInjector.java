/*
 * Fills the proxy and mediaHandler fields of an existing ThirdPartyPurchaseViewBehavior.
 * injectMembers() resolves the UI provider and then the MediaHandler provider, once each per call,
 * and writes the results through the static inject methods. Those methods can also set a single
 * field directly. create() only stores the providers, so nothing is resolved until injectMembers()
 * runs.
 */
package group.flowbird.transit.delegate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import lordeno.UI;

import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ThirdPartyPurchaseViewBehavior_MembersInjector implements MembersInjector<ThirdPartyPurchaseViewBehavior> {
  public final Provider<UI> uiProvider;

  public final Provider<MediaHandler> mediaHandlerProvider;

  public ThirdPartyPurchaseViewBehavior_MembersInjector(Provider<UI> uiProvider,
      Provider<MediaHandler> mediaHandlerProvider) {
    this.uiProvider = uiProvider;
    this.mediaHandlerProvider = mediaHandlerProvider;
  }

  public static MembersInjector<ThirdPartyPurchaseViewBehavior> create(Provider<UI> uiProvider,
      Provider<MediaHandler> mediaHandlerProvider) {
    return new ThirdPartyPurchaseViewBehavior_MembersInjector(uiProvider, mediaHandlerProvider);
  }

  @Override
  public void injectMembers(ThirdPartyPurchaseViewBehavior instance) {
    // The fields are set in order, proxy then mediaHandler; each provider is asked anew, so a
    // second injection can assign different objects.
    injectProxy(instance, uiProvider.get());
    injectMediaHandler(instance, mediaHandlerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior.proxy")
  public static void injectProxy(ThirdPartyPurchaseViewBehavior instance, UI proxy) {
    // A plain field assignment with no null check, so whatever the provider returned is stored as
    // it is.
    instance.proxy = proxy;
  }

  @InjectedFieldSignature("group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior.mediaHandler")
  public static void injectMediaHandler(ThirdPartyPurchaseViewBehavior instance,
      MediaHandler mediaHandler) {
    instance.mediaHandler = mediaHandler;
  }
}
