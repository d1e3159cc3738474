package tv.arte.plus7.presentation.playback

// Error branch of the live zone reload: intentionally does nothing
internal suspend fun PlayerViewModel.startLiveEmptyTask() {
}
