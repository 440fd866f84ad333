/*
 * Builds the white-branding singletons from the Application it holds: a font manager, a parameters
 * manager that reads the bundled parameters through a JSON parser, and a resource helper.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.LocalDynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParserJson;

/**
 * White-branding bindings. The method names carry the module suffix that the generated factories
 * call.
 */
@Module
public class DynamicUiModule {
  private final Application application;

  public DynamicUiModule(Application application) {
    this.application = application;
  }

  @Provides
  @Singleton
  public FontManager fontManager$whoosh_mplsparkingProd() {
    // The Application serves as the Context for font requests.
    return new FontManager(application);
  }

  @Provides
  @Singleton
  public DynamicUiParamsManager provideDynamicUiParamsManager$whoosh_mplsparkingProd() {
    // Parsing is lazy in LocalDynamicUiParamsManager, so creating this binding reads no resource
    // yet.
    return new LocalDynamicUiParamsManager(application, new UiParamsParserJson());
  }

  @Provides
  @Singleton
  public ResourceHelper provideResourceHelper$whoosh_mplsparkingProd() {
    return new ResourceHelper(application);
  }
}
