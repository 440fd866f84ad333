/*
 * Builds LocalDynamicUiParamsManager objects from a Context provider and a UiParamsParser
 * provider. create only wraps the two providers and builds nothing yet. get pulls one value from
 * each provider and passes them to newInstance, which calls the constructor with the context first
 * and the parser second.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalDynamicUiParamsManager_Factory implements Factory<LocalDynamicUiParamsManager> {
  public final Provider<Context> contextProvider;

  public final Provider<UiParamsParser> parserProvider;

  public LocalDynamicUiParamsManager_Factory(Provider<Context> contextProvider,
      Provider<UiParamsParser> parserProvider) {
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public LocalDynamicUiParamsManager get() {
    // Each call builds a new manager; any sharing of a single instance must come from whoever
    // wraps this factory.
    return newInstance(contextProvider.get(), parserProvider.get());
  }

  public static LocalDynamicUiParamsManager_Factory create(Provider<Context> contextProvider,
      Provider<UiParamsParser> parserProvider) {
    return new LocalDynamicUiParamsManager_Factory(contextProvider, parserProvider);
  }

  public static LocalDynamicUiParamsManager newInstance(Context context, UiParamsParser parser) {
    return new LocalDynamicUiParamsManager(context, parser);
  }
}
