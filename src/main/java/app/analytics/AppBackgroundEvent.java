/*
 * Builds the analytics payload for an app-background event: getEventData copies the connection
 * type and subtype from AnalyticsEvent3 and the push ID and metadata from the given ConversionData
 * into one JSON value, and getEventType tags the event as APP_BACKGROUND.
 */
package app.analytics;

import com.urbanairship.analytics.EventType;

import app.json.JsonArrayValue;

public final class AppBackgroundEvent extends AnalyticsEvent3 {
    @Override
    public final JsonArrayValue getEventData(ConversionData conversionData) {
        JsonArrayValue jsonArrayValue = JsonArrayValue.EMPTY;
        JsonArrayValue.Builder builder = new JsonArrayValue.Builder();
        builder.put("connection_type", AnalyticsEvent3.getConnectionType());
        builder.put("connection_subtype", AnalyticsEvent3.getConnectionSubType());
        builder.put("push_id", conversionData.conversionSendId);
        builder.put("metadata", conversionData.conversionMetadata);
        return builder.build();
    }

    @Override
    public final EventType getEventType() {
        return EventType.APP_BACKGROUND;
    }

    public AppBackgroundEvent(long j) {
        super(j);
    }
}
