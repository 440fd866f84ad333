package provider;

import androidx.lifecycle.LifecycleOwner;

import app.di.DaggerFlowbirdComponent;

import lordeno.UI;

import group.flowbird.easytick.sdk.LordenoProxy;
import group.flowbird.mpp.di.transit.TransitLoginComponent;
import group.flowbird.transit.auth.AssignMediaTransitManager;
import group.flowbird.transit.auth.TransitAuthorizationManager;
import group.flowbird.transit.auth.TransitLoginManager;
import group.flowbird.transit.media.MediaHandler;

/**
 * The transit login subcomponent: one login manager per lifecycle owner and operator.
 * The kind number is the one R8 gave this merged class; it selects nothing here.
 */
public final class ComponentProvider implements TransitLoginComponent {
  public final DaggerFlowbirdComponent appComponent;

  public final LifecycleOwner lifecycle;

  public final String origin;

  public ComponentProvider(int kind, DaggerFlowbirdComponent appComponent, LifecycleOwner lifecycle,
      String origin) {
    this.appComponent = appComponent;
    this.lifecycle = lifecycle;
    this.origin = origin;
  }

  @Override
  public TransitLoginManager transitLoginManager() {
    UI ui = (UI) appComponent.provideTicketingSdkConnectionProvider.get();
    return new TransitLoginManager((MediaHandler) appComponent.provideMediaHandlerProvider.get(),
        new TransitAuthorizationManager(ui), new AssignMediaTransitManager(), ui,
        (LordenoProxy) appComponent.provideLordenoProxyForGenerateProvider.get(), lifecycle, origin);
  }
}
