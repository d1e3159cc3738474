// Stand-in for the Engage SDK's DeleteClustersRequest (not served by any registry here): a request to the Engage service to delete clusters by type.
package com.google.android.engage.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeleteClustersRequest {
    private final List<Integer> clusterTypes;

    DeleteClustersRequest(List<Integer> clusterTypes) {
        this.clusterTypes = Collections.unmodifiableList(new ArrayList<>(clusterTypes));
    }

    public List<Integer> getClusterTypes() {
        return clusterTypes;
    }

    public static final class Builder {
        private final List<Integer> clusterTypes = new ArrayList<>();

        public Builder addClusterType(int clusterType) {
            clusterTypes.add(clusterType);
            return this;
        }

        public DeleteClustersRequest build() {
            return new DeleteClustersRequest(clusterTypes);
        }
    }
}
