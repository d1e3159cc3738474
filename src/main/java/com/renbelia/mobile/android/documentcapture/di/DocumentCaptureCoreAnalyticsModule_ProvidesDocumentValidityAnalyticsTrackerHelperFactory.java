/*
 * Produces a DocumentValidityAnalyticsTrackerHelper from an AnalyticsTracker and a
 * DocumentValidityFinishesEvent.Factory, each fetched from its own provider and passed to
 * DocumentCaptureCoreAnalyticsModule.INSTANCE. get() and the static helper share that one module
 * call, so the helper can be used when both objects are already at hand. No result is kept, so
 * each get() repeats the provider reads and the module call.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.analytics.core.AnalyticsTracker;
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentValidityAnalyticsTrackerHelper;
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentValidityFinishesEvent;

public final class DocumentCaptureCoreAnalyticsModule_ProvidesDocumentValidityAnalyticsTrackerHelperFactory implements Factory<DocumentValidityAnalyticsTrackerHelper> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<DocumentValidityFinishesEvent.Factory> eventFactoryProvider;

  public DocumentCaptureCoreAnalyticsModule_ProvidesDocumentValidityAnalyticsTrackerHelperFactory(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<DocumentValidityFinishesEvent.Factory> eventFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.eventFactoryProvider = eventFactoryProvider;
  }

  @Override
  public DocumentValidityAnalyticsTrackerHelper get() {
    // Left-to-right argument evaluation means the tracker is fetched before the event factory. An
    // exception from either provider stops creation before the module runs.
    return providesDocumentValidityAnalyticsTrackerHelper(trackerProvider.get(), eventFactoryProvider.get());
  }

  public static DocumentCaptureCoreAnalyticsModule_ProvidesDocumentValidityAnalyticsTrackerHelperFactory create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<DocumentValidityFinishesEvent.Factory> eventFactoryProvider) {
    return new DocumentCaptureCoreAnalyticsModule_ProvidesDocumentValidityAnalyticsTrackerHelperFactory(trackerProvider, eventFactoryProvider);
  }

  public static DocumentValidityAnalyticsTrackerHelper providesDocumentValidityAnalyticsTrackerHelper(
      AnalyticsTracker tracker, DocumentValidityFinishesEvent.Factory eventFactory) {
    // The module is addressed through its INSTANCE field, so no module object is stored in this
    // factory.
    return DocumentCaptureCoreAnalyticsModule.INSTANCE.providesDocumentValidityAnalyticsTrackerHelper(tracker, eventFactory);
  }
}
