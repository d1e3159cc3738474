package annotations

/**
 * Marks a constant as an activity request code.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class RequestCode
