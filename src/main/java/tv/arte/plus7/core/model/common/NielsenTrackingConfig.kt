package tv.arte.plus7.core.model.common

/**
 * Marker interface with no members; EvdevioTrackingConfig implements it.
 */
interface NielsenTrackingConfig
