package markers

/**
 * Marks a member that is part of the API models' contract with the server (kept as written).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class ApiMarker
