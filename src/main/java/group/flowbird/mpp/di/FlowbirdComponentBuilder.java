/*
 * Checks and collects the inputs a dependency component needs, then assembles it in build. Each
 * setter rejects null at once and returns the builder, so calls chain in any order. build verifies
 * the required inputs and supplies default database and transit repository modules. It then writes
 * the settings manager and base URL to static holders, creates the component, and gives the REST
 * client an auth interceptor that the component has filled in.
 */
package group.flowbird.mpp.di;

import group.flowbird.mpp.rest.Rest;
import group.flowbird.mpp.rest.interceptor.AuthInterceptor;

import app.di.DaggerFlowbirdComponent;

import android.app.Application;

import dagger.internal.Preconditions;

import group.flowbird.mpp.db.DBModule;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.translation.SharedPreferencesManager;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule;
import group.flowbird.transit.di.TransitDBModule;
import group.flowbird.transit.di.TransitRepositoryModule;
import group.flowbird.transit.di.TransitUtilModule;

public final class FlowbirdComponentBuilder implements FlowbirdComponent.Builder {
  /**
   * Required: build throws if this setter was never called.
   */
  public WhooshModule whooshModule;

  public DynamicUiModule dynamicUiModule;

  /**
   * Optional: build creates a fresh DBModule when this is left null.
   */
  public DBModule dbModule;

  /**
   * Optional: build creates a fresh TransitRepositoryModule when this is left null.
   */
  public TransitRepositoryModule transitModule;

  public Application application;

  public SharedPreferencesManager sharedPreferencesManager;

  /**
   * Required; build passes it to the REST client as its base URL.
   */
  public String apiUrl;

  public SecureV2Params secureV2Params;

  @Override
  public final FlowbirdComponent.Builder whooshModule(WhooshModule whooshModule) {
    // checkNotNull throws NullPointerException on null, so a field stays null only if its setter
    // was never called.
    this.whooshModule = Preconditions.checkNotNull(whooshModule);
    return this;
  }

  @Override
  public final FlowbirdComponent.Builder dynamicUiModule(DynamicUiModule dynamicUiModule) {
    this.dynamicUiModule = Preconditions.checkNotNull(dynamicUiModule);
    return this;
  }

  @Override
  public final FlowbirdComponent.Builder dbModule(DBModule dbModule) {
    this.dbModule = Preconditions.checkNotNull(dbModule);
    return this;
  }

  @Override
  public final FlowbirdComponent.Builder transitModule(TransitRepositoryModule transitModule) {
    this.transitModule = Preconditions.checkNotNull(transitModule);
    return this;
  }

  @Override
  public final FlowbirdComponent.Builder application(Application application) {
    this.application = Preconditions.checkNotNull(application);
    return this;
  }

  @Override
  public final FlowbirdComponent.Builder sharedPreferencesManager(
      SharedPreferencesManager sharedPreferencesManager) {
    this.sharedPreferencesManager = Preconditions.checkNotNull(sharedPreferencesManager);
    return this;
  }

  @Override
  public final FlowbirdComponent.Builder apiUrl(String api_url) {
    // The api_url argument is stored under the name apiUrl.
    this.apiUrl = Preconditions.checkNotNull(api_url);
    return this;
  }

  @Override
  public final FlowbirdComponent.Builder secureV2Params(SecureV2Params secureV2Params) {
    this.secureV2Params = Preconditions.checkNotNull(secureV2Params);
    return this;
  }

  @Override
  public final FlowbirdComponent build() {
    // Each check throws IllegalStateException naming the missing type. Every check runs before any
    // static state is written, so a failed build leaves the global settings manager and the REST
    // client as they were.
    Preconditions.checkBuilderRequirement(application, Application.class);
    Preconditions.checkBuilderRequirement(sharedPreferencesManager, SharedPreferencesManager.class);
    Preconditions.checkBuilderRequirement(apiUrl, String.class);
    Preconditions.checkBuilderRequirement(secureV2Params, SecureV2Params.class);
    Preconditions.checkBuilderRequirement(whooshModule, WhooshModule.class);
    // A default is used here, unlike dynamicUiModule and whooshModule, which must be supplied.
    if (dbModule == null) {
      this.dbModule = new DBModule();
    }
    Preconditions.checkBuilderRequirement(dynamicUiModule, DynamicUiModule.class);
    if (transitModule == null) {
      this.transitModule = new TransitRepositoryModule();
    }
    // The graph has no binding for these two: the translations manager becomes the app's
    // instance and apiUrl the REST client's base URL.
    SharedPreferencesManager.instance = sharedPreferencesManager;
    // Calling build again overwrites this base URL and the global manager for every user of the
    // REST client.
    Rest.INSTANCE.setBaseUrl(apiUrl);
    // Besides the passed modules, the transit database, transit utility, state view model and
    // repository modules are new instances on every build.
    DaggerFlowbirdComponent component = new DaggerFlowbirdComponent(whooshModule, dynamicUiModule, dbModule, transitModule, new TransitDBModule(), new TransitUtilModule(), new StateViewModelModule(), new RepositoryModule(), application, secureV2Params);
    // The REST client signs its calls with the stored credentials.
    AuthInterceptor authInterceptor = new AuthInterceptor();
    // The interceptor is injected before it is installed, so the REST client never holds it with
    // its fields unset.
    component.inject(authInterceptor);
    Rest.INSTANCE.setAuthInterceptor(authInterceptor);
    return component;
  }
}
