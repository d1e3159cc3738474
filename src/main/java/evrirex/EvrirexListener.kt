package evrirex

/** The names the older callers use for the player listener and the session data. */
typealias EvrirexListener = evrirex.analytics.EvrirexPlayerListener

typealias EvrirexTrackingData = evrirex.analytics.SessionData
