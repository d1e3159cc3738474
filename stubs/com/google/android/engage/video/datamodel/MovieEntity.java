// Stand-in for the Engage SDK's MovieEntity (not served by any registry here): a movie entity built by the app.
package com.google.android.engage.video.datamodel;

import android.net.Uri;
import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MovieEntity extends Entity {
    private final String name;
    private final List<Image> posterImages;
    private final Uri playBackUri;
    private final int availability;
    private final long durationMillis;
    private final List<String> genres;
    private final int watchNextType;
    private final long lastPlaybackPositionMillis;
    private final long lastEngagementTimeMillis;

    MovieEntity(Builder b) {
        name = b.name;
        posterImages = Collections.unmodifiableList(new ArrayList<>(b.posterImages));
        playBackUri = b.playBackUri;
        availability = b.availability;
        durationMillis = b.durationMillis;
        genres = Collections.unmodifiableList(new ArrayList<>(b.genres));
        watchNextType = b.watchNextType;
        lastPlaybackPositionMillis = b.lastPlaybackPositionMillis;
        lastEngagementTimeMillis = b.lastEngagementTimeMillis;
    }

    public String getName() {
        return name;
    }

    public List<Image> getPosterImages() {
        return posterImages;
    }

    public Uri getPlayBackUri() {
        return playBackUri;
    }

    public int getAvailability() {
        return availability;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public List<String> getGenres() {
        return genres;
    }

    public int getWatchNextType() {
        return watchNextType;
    }

    public long getLastPlaybackPositionMillis() {
        return lastPlaybackPositionMillis;
    }

    public long getLastEngagementTimeMillis() {
        return lastEngagementTimeMillis;
    }

    public static final class Builder {
        private String name = "";
        private final List<Image> posterImages = new ArrayList<>();
        private Uri playBackUri = Uri.EMPTY;
        private int availability;
        private long durationMillis;
        private final List<String> genres = new ArrayList<>();
        private int watchNextType;
        private long lastPlaybackPositionMillis;
        private long lastEngagementTimeMillis;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder addPosterImage(Image image) {
            posterImages.add(image);
            return this;
        }

        public Builder setPlayBackUri(Uri uri) {
            this.playBackUri = uri;
            return this;
        }

        public Builder setAvailability(int availability) {
            this.availability = availability;
            return this;
        }

        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public Builder addGenre(String genre) {
            genres.add(genre);
            return this;
        }

        public Builder setWatchNextType(int watchNextType) {
            this.watchNextType = watchNextType;
            return this;
        }

        public Builder setLastPlaybackPositionMillis(long position) {
            this.lastPlaybackPositionMillis = position;
            return this;
        }

        public Builder setLastEngagementTimeMillis(long time) {
            this.lastEngagementTimeMillis = time;
            return this;
        }

        public MovieEntity build() {
            return new MovieEntity(this);
        }
    }
}
