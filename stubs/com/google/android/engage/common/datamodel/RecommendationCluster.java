// Stand-in for the Engage SDK's RecommendationCluster (not served by any registry here): a cluster of entities to publish.
package com.google.android.engage.common.datamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecommendationCluster {
    private final String title;
    private final List<Entity> entities;

    RecommendationCluster(String title, List<Entity> entities) {
        this.title = title;
        this.entities = Collections.unmodifiableList(new ArrayList<>(entities));
    }

    public String getTitle() {
        return title;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public static final class Builder {
        private String title;
        private final List<Entity> entities = new ArrayList<>();

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addEntity(Entity entity) {
            entities.add(entity);
            return this;
        }

        public RecommendationCluster build() {
            return new RecommendationCluster(title, entities);
        }
    }
}
