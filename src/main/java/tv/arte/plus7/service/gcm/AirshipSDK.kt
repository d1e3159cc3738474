package tv.arte.plus7.service.gcm

/**
 * The push/tagging SDK as the older-generation services see it; the app supplies the
 * implementation.
 */
interface AirshipSDK
