/*
 * Holds a scheme and an app URI, and toMap exposes them for JSON under the short keys "sch" and
 * "anuri", in that order.
 */
package io.evrirex.streamanalytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AppUriParams extends JsonModel {
    public final String scheme;
    public final String appUri;

    public AppUriParams(String scheme, String appUri) {
        this.scheme = scheme;
        this.appUri = appUri;
    }

    @Override
    public final Map<String, Object> toMap() {
        return MapsKt.mapOf(new Pair<String, Object>("sch", scheme), new Pair<String, Object>("anuri", appUri));
    }
}
