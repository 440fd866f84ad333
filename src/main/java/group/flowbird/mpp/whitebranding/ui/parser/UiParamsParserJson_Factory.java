/*
 * Supplies UiParamsParserJson objects that need no dependencies. get calls newInstance, which runs
 * the no-argument constructor, so every get returns a new parser. create returns the factory
 * instance shared through UiParamsParserJsonFactoryHolder rather than a new one.
 */
package group.flowbird.mpp.whitebranding.ui.parser;

import uiparser.UiParamsParserJsonFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UiParamsParserJson_Factory implements Factory<UiParamsParserJson> {
  @Override
  public UiParamsParserJson get() {
    return newInstance();
  }

  public static UiParamsParserJson_Factory create() {
    return UiParamsParserJsonFactoryHolder.INSTANCE;
  }

  public static UiParamsParserJson newInstance() {
    return new UiParamsParserJson();
  }
}
