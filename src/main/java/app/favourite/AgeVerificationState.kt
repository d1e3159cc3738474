package app.favourite

/**
 * State of a screen's content as a view model publishes it: loading, loaded ([Success]) or failed
 * ([Failure]).
 */
abstract class AgeVerificationState
