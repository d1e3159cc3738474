/*
 * Fetches the EMAC root for the live page using the stored EMAC parameter.
 */
package tv.arte.plus7.leanback.presentation.player

private suspend fun PlayerContainerPresenterTv.fetchLiveEmacRoot() =
    getEmacRepository().fetchRoot("LIVE", preferences().emacParameter)
