package tv.arte.plus7.core.ui.navigation

/** The deeplink resolver under the name the TV and collection screens use. */
typealias DeepLinkResolver = DeeplinkResolver
