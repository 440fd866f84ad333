/*
 * Builds TransitLoginManager objects from seven providers: a MediaHandler, a
 * TransitAuthorizationManager, an AssignMediaTransitManager, a UI value, a LordenoProxy, a
 * LifecycleOwner and an operator id string. create only stores the providers. get reads each
 * provider once, in constructor order, and passes the results to newInstance, which calls the
 * constructor. The authorization and assign-media managers also arrive through providers, so
 * whether the login manager shares them with other code depends on how those bindings are set up.
 */
package group.flowbird.transit.auth;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lordeno.UI;

import group.flowbird.easytick.sdk.LordenoProxy;
import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("group.flowbird.mpp.di.transit.OperatorId")
@DaggerGenerated
public final class TransitLoginManager_Factory implements Factory<TransitLoginManager> {
  public final Provider<MediaHandler> mediaHandlerProvider;

  public final Provider<TransitAuthorizationManager> authorizationManagerProvider;

  public final Provider<AssignMediaTransitManager> assignMediaTransitManagerProvider;

  public final Provider<UI> uiProvider;

  public final Provider<LordenoProxy> lordenoProxyProvider;

  public final Provider<LifecycleOwner> lifecycleOwnerProvider;

  /**
   * Holds the provider for the String bound under the OperatorId qualifier.
   */
  public final Provider<String> operatorIdProvider;

  public TransitLoginManager_Factory(Provider<MediaHandler> mediaHandlerProvider,
      Provider<TransitAuthorizationManager> authorizationManagerProvider,
      Provider<AssignMediaTransitManager> assignMediaTransitManagerProvider,
      Provider<UI> uiProvider, Provider<LordenoProxy> lordenoProxyProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<String> operatorIdProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.assignMediaTransitManagerProvider = assignMediaTransitManagerProvider;
    this.uiProvider = uiProvider;
    this.lordenoProxyProvider = lordenoProxyProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.operatorIdProvider = operatorIdProvider;
  }

  @Override
  public TransitLoginManager get() {
    // Argument order must match the constructor exactly, with mediaHandler first and operatorId
    // last. A new login manager is made on each call.
    return newInstance(mediaHandlerProvider.get(), authorizationManagerProvider.get(), assignMediaTransitManagerProvider.get(), uiProvider.get(), lordenoProxyProvider.get(), lifecycleOwnerProvider.get(), operatorIdProvider.get());
  }

  public static TransitLoginManager_Factory create(Provider<MediaHandler> mediaHandlerProvider,
      Provider<TransitAuthorizationManager> authorizationManagerProvider,
      Provider<AssignMediaTransitManager> assignMediaTransitManagerProvider,
      Provider<UI> uiProvider, Provider<LordenoProxy> lordenoProxyProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<String> operatorIdProvider) {
    return new TransitLoginManager_Factory(mediaHandlerProvider, authorizationManagerProvider, assignMediaTransitManagerProvider, uiProvider, lordenoProxyProvider, lifecycleOwnerProvider, operatorIdProvider);
  }

  public static TransitLoginManager newInstance(MediaHandler mediaHandler,
      TransitAuthorizationManager authorizationManager,
      AssignMediaTransitManager assignMediaTransitManager, UI ui, LordenoProxy lordenoProxy,
      LifecycleOwner lifecycleOwner, String operatorId) {
    return new TransitLoginManager(mediaHandler, authorizationManager, assignMediaTransitManager, ui, lordenoProxy, lifecycleOwner, operatorId);
  }
}
