/*
 * Builds a two-level analytics map for a subtitle track. The outer key android.subtitleTrack holds
 * an inner map with the track's language and whether subtitles are on.
 */
package evrirex.analytics;

import androidx.media3.common.Format;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SubtitleTrackBuilder {
    public static final HashMap<String, Object> buildSubtitleTrackMap(Format subtitleTrack,
                                                      boolean isSubtitleEnabled){
        Pair[] outerPairs = new Pair[1];
        // Example: an enabled track with language fr gives {android.subtitleTrack={lang=fr,
        // active=true}}. The lang value is null when the Format sets no language.
        Pair[] trackPairs = new Pair[]{
                new Pair<>("lang", subtitleTrack.language),
                new Pair<>("active", isSubtitleEnabled)};
        outerPairs[0] = new Pair<>("android.subtitleTrack", MapsKt.hashMapOf(trackPairs));
        HashMap<String, Object> map = MapsKt.hashMapOf(outerPairs);
        return map;
    }
}
