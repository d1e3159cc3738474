/*
 * Callback contract with start, stop and reset hooks; implementations decide what each does.
 */
package app.playback.state;

public interface PlaybackStateListener {
    void onStart();
    
    void onStop();
    
    void reset();
}
