/*
 * Declares the value types that a streaming tagger extending TagMarker works with: a callback that
 * reports a player position, consent and sending modes, a holder of text labels, the kind of
 * stream, and player events. StreamingEvent gives each event a numeric code that fromCode maps
 * back to the event. Its canFollow method states which event may come right after which.
 */
package fr.evdevio.mesure.library.android;

public interface EstatStreamingTagger extends TagMarker {
  
  
  public interface PositionSource {
    int getPosition(); 
  }
  
  public enum ConsentType {
    OPTIN, OPTOUT, EXEMPTED
  }
  
  public class TagFields {
  public String siteLabel;
  public String chapterLabel;
  public String genreLabel;
  public String channelLabel;
  public String programLabel;
  public String dateLabel;
  }

  public enum StreamingType {
    
    // Programme en replay
  REPLAY {
    @Override
    public boolean isReplay() {
      return true;
    }
  },
  LIVE_TIME_SHIFTING {
    @Override
    public boolean isReplay() {
      return false;
    }
  },
  
  // Programme en live
  LIVE {
    @Override
    public boolean isReplay() {
      return false;
    }
  };

    /**
     * Only REPLAY answers true, so a time-shifted live stream is handled like plain live.
     */
    public abstract boolean isReplay();
  };
  
  public enum StreamingEvent {
    PLAY(5) {
        @Override
        public boolean canFollow(StreamingEvent playerEvent) {
            return playerEvent == PAUSE || playerEvent == STOP;
        }
    },
    PAUSE(7) {
        @Override
        public boolean canFollow(StreamingEvent playerEvent) {
            return playerEvent == PLAY ||  playerEvent == STOP;
        }
    },
    STOP(12) {
        @Override
        public boolean canFollow(StreamingEvent playerEvent) {
            return playerEvent == PLAY;
        }
    };
    
    private int code;
  
    StreamingEvent(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
  
  /**
   * This is a linear scan over the three constants. For example, 7 gives PAUSE, while an unknown
   * code such as 6 gives null, so callers must check for null.
   */
  public static StreamingEvent fromCode(int code) {
      for (StreamingEvent streamingEvent : values()) {
          if (streamingEvent.code == code) {
              return streamingEvent;
          }
      }
    
    return null;
    }

    /**
     * The method returns true when this event may come right after the given earlier event. STOP
     * may follow only PLAY, so PAUSE then STOP is refused. No event may follow itself, so a
     * repeated PLAY is refused too.
     */
    public abstract boolean canFollow(StreamingEvent playerEvent);
}

  enum SendingMode {
    FULL, COMPACT
  }

  interface Marker {}
}
