package tv.arte.plus7.core.data.domain.delegate;

import kotlinx.coroutines.flow.q_2;

import tv.arte.plus7.core.model.emac.Stats;

/**
 * Stats are exposed as a flow and changed through updateStats.
 */
public interface StatsDelegate {

    q_2 getStatsFlow();

    void updateStats(Stats stats);

}
