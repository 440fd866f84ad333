/*
 * Supplies PdfOrHtmlUrlClickHandler objects to Dagger from two providers, one for a Context and
 * one for a Lifecycle. get() resolves both and passes them to newInstance(), which calls the
 * two-argument constructor. create() only stores the providers, so neither is resolved until
 * get(). The empty scope metadata means no handler is cached, and every get() builds a new one.
 */
package group.flowbird.transit.customview.features;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PdfOrHtmlUrlClickHandler_Factory implements Factory<PdfOrHtmlUrlClickHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<Lifecycle> lifecycleProvider;

  public PdfOrHtmlUrlClickHandler_Factory(Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public PdfOrHtmlUrlClickHandler get() {
    // Java evaluates the arguments left to right, so the Context provider is resolved before the
    // Lifecycle provider on each call.
    return newInstance(contextProvider.get(), lifecycleProvider.get());
  }

  public static PdfOrHtmlUrlClickHandler_Factory create(Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new PdfOrHtmlUrlClickHandler_Factory(contextProvider, lifecycleProvider);
  }

  public static PdfOrHtmlUrlClickHandler newInstance(Context context, Lifecycle lifecycle) {
    return new PdfOrHtmlUrlClickHandler(context, lifecycle);
  }
}
