/*
 * Fields a reminder needs: identity, titles, image, duration and rights end.
 */
package tv.arte.plus7.api.presentation

interface ReminderDetails {

    val programId: String

    val title: String

    val subtitle: String

    val imageUrl: String

    val durationInSeconds: Int

    val rightsEnd: Long
}
