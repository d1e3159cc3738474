package tv.arte.plus7.mobile.presentation.preferences

// Functionality: To handle portrait settings.
class SettingsActivityPortrait: SettingsActivityPortraitBase()
