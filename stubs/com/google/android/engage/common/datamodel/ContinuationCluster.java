// Stand-in for the Engage SDK's ContinuationCluster (not served by any registry here): a cluster of entities to publish.
package com.google.android.engage.common.datamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContinuationCluster {
    private final List<Entity> entities;

    ContinuationCluster(List<Entity> entities) {
        this.entities = Collections.unmodifiableList(new ArrayList<>(entities));
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public static final class Builder {
        private final List<Entity> entities = new ArrayList<>();

        public Builder addEntity(Entity entity) {
            entities.add(entity);
            return this;
        }

        public ContinuationCluster build() {
            return new ContinuationCluster(entities);
        }
    }
}
