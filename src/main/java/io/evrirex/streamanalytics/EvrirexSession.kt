package io.evrirex.streamanalytics

/** The names the older callers use for the session API. */
typealias EvrirexSession = SessionController

internal typealias EvrirexSessionConfig = EvrirexIoSessionConfiguration
