/*
 * Holds stats as a shared flow that collectors observe and that updateStats feeds.
 */
package tv.arte.plus7.core.data.domain.delegate;

import kotlinx.coroutines.flow.SharedFlow;

import tv.arte.plus7.core.model.emac.Stats;

public interface StatsDelegate {

    SharedFlow<Stats> getStatsFlow();

    void updateStats(Stats stats);

}
