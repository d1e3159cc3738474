/*
 * Contract for a resettable item that reports active and enabled flags, a title, a codec state and
 * config.
 */
package app.playback3;

import app.codec.CodecCatalog;
import app.settings2.BuildConfigValues;

public interface Playable {

    void reset();

    boolean isActive();

    CodecCatalog getState();

    boolean isEnabled();

    String getTitle();

    BuildConfigValues getConfig();

}
