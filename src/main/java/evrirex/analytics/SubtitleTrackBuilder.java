package evrirex.analytics;

import app.cast.session.FragmentConcertGuideBinding;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SubtitleTrackBuilder {
    public static final HashMap buildSubtitleTrackMap(FragmentConcertGuideBinding subtitleTrack,
                                                      boolean isSubtitleEnabled){
        Pair[] outerPairs = new Pair[1];
        Pair[] trackPairs = new Pair[]{
                new Pair<>("lang", subtitleTrack.language),
                new Pair<>("active", isSubtitleEnabled)};
        // The track map is nested under a single key. For example, language "fr" with subtitles on
        // gives {android.subtitleTrack={lang=fr, active=true}}.
        outerPairs[0] = new Pair<>("android.subtitleTrack", MapsKt.hashMapOf(trackPairs));
        return MapsKt.hashMapOf(outerPairs);
    }
}
