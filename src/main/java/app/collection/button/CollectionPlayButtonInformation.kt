/*
 * Holds a play button's label with an optional program id and progress.
 */
package app.collection.button

data class CollectionPlayButtonInformation(
	val label: String,
	val programId: String?,
	val progress: Float?
)
