// Stand-in for the Engage SDK's PublishFeaturedClusterRequest (not served by any registry here): a request to the Engage service.
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.FeaturedCluster;

public final class PublishFeaturedClusterRequest {
    private final FeaturedCluster featuredCluster;

    PublishFeaturedClusterRequest(FeaturedCluster featuredCluster) {
        this.featuredCluster = featuredCluster;
    }

    public FeaturedCluster getFeaturedCluster() {
        return featuredCluster;
    }

    public static final class Builder {
        private FeaturedCluster featuredCluster;

        public Builder setFeaturedCluster(FeaturedCluster value) {
            this.featuredCluster = value;
            return this;
        }

        public PublishFeaturedClusterRequest build() {
            return new PublishFeaturedClusterRequest(featuredCluster);
        }
    }
}
