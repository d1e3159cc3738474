// Stand-in for the Engage SDK's AppEngagePublishClient (not served by any registry here): the client that publishes clusters to the on-device Engage service.
// No such service is installed here: it reports itself unavailable, and the publish calls send
// nothing and complete at once.
package com.google.android.engage.service;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppEngagePublishClient {
    public AppEngagePublishClient(Context context) {}

    /** No Engage service is installed on this device. */
    public Task<Boolean> isServiceAvailable() {
        return Tasks.forResult(false);
    }

    public Task<Void> updatePublishStatus(PublishStatusRequest request) {
        return Tasks.forResult(null);
    }

    public Task<Void> publishContinuationCluster(PublishContinuationClusterRequest request) {
        return Tasks.forResult(null);
    }

    public Task<Void> publishFeaturedCluster(PublishFeaturedClusterRequest request) {
        return Tasks.forResult(null);
    }

    public Task<Void> publishRecommendationClusters(PublishRecommendationClustersRequest request) {
        return Tasks.forResult(null);
    }

    public Task<Void> deleteClusters(DeleteClustersRequest request) {
        return Tasks.forResult(null);
    }
}
