// Stand-in for the Engage SDK's PublishRecommendationClustersRequest (not served by any registry here): a request to the Engage service holding recommendation clusters.
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.RecommendationCluster;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishRecommendationClustersRequest {
    private final List<RecommendationCluster> recommendationClusters;

    protected PublishRecommendationClustersRequest(List<RecommendationCluster> clusters) {
        this.recommendationClusters = Collections.unmodifiableList(new ArrayList<>(clusters));
    }

    public List<RecommendationCluster> getRecommendationClusters() {
        return recommendationClusters;
    }

    public static final class Builder {
        private final List<RecommendationCluster> clusters = new ArrayList<>();

        public Builder addRecommendationCluster(RecommendationCluster cluster) {
            clusters.add(cluster);
            return this;
        }

        public PublishRecommendationClustersRequest build() {
            return new PublishRecommendationClustersRequest(clusters);
        }
    }
}
