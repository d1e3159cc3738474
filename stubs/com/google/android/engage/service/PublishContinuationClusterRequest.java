// Stand-in for the Engage SDK's PublishContinuationClusterRequest (not served by any registry here): a request to the Engage service.
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.ContinuationCluster;

public final class PublishContinuationClusterRequest {
    private final ContinuationCluster continuationCluster;

    PublishContinuationClusterRequest(ContinuationCluster continuationCluster) {
        this.continuationCluster = continuationCluster;
    }

    public ContinuationCluster getContinuationCluster() {
        return continuationCluster;
    }

    public static final class Builder {
        private ContinuationCluster continuationCluster;

        public Builder setContinuationCluster(ContinuationCluster value) {
            this.continuationCluster = value;
            return this;
        }

        public PublishContinuationClusterRequest build() {
            return new PublishContinuationClusterRequest(continuationCluster);
        }
    }
}
