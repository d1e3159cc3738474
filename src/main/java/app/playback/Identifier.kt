package app.playback

/**
 * The app identity a Nielsen video tracker creates its SDK instance with.
 */
interface Identifier
