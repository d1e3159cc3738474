/*
 * Builds a DocumentInformationAnalyticsTrackerHelper by taking an AnalyticsTracker and a
 * DocumentInformationEvent.Factory from two providers and handing both to
 * DocumentCaptureCoreAnalyticsModule.INSTANCE. The get() path and the static helper end in that
 * same module call. Nothing is cached, so each get() reads both providers and calls the module
 * again.
 */
package com.renbelia.mobile.android.documentcapture.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.analytics.core.AnalyticsTracker;
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentInformationAnalyticsTrackerHelper;
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentInformationEvent;

public final class DocumentCaptureCoreAnalyticsModule_ProvidesDocumentInformationAnalyticsTrackerHelperFactory implements Factory<DocumentInformationAnalyticsTrackerHelper> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<DocumentInformationEvent.Factory> eventFactoryProvider;

  public DocumentCaptureCoreAnalyticsModule_ProvidesDocumentInformationAnalyticsTrackerHelperFactory(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<DocumentInformationEvent.Factory> eventFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.eventFactoryProvider = eventFactoryProvider;
  }

  @Override
  public DocumentInformationAnalyticsTrackerHelper get() {
    // Arguments are evaluated left to right, so the tracker provider runs before the event factory
    // provider. If either throws, the module is never called.
    return providesDocumentInformationAnalyticsTrackerHelper(trackerProvider.get(), eventFactoryProvider.get());
  }

  public static DocumentCaptureCoreAnalyticsModule_ProvidesDocumentInformationAnalyticsTrackerHelperFactory create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<DocumentInformationEvent.Factory> eventFactoryProvider) {
    return new DocumentCaptureCoreAnalyticsModule_ProvidesDocumentInformationAnalyticsTrackerHelperFactory(trackerProvider, eventFactoryProvider);
  }

  public static DocumentInformationAnalyticsTrackerHelper providesDocumentInformationAnalyticsTrackerHelper(
      AnalyticsTracker tracker, DocumentInformationEvent.Factory eventFactory) {
    // The module is reached through INSTANCE, which is why this factory stores no module and takes
    // only the two providers.
    return DocumentCaptureCoreAnalyticsModule.INSTANCE.providesDocumentInformationAnalyticsTrackerHelper(tracker, eventFactory);
  }
}
