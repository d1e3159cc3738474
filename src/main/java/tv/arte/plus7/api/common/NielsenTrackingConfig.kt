/*
 * Marker interface with no members that lets tracking config types share one type.
 */
package tv.arte.plus7.api.common

interface NielsenTrackingConfig
