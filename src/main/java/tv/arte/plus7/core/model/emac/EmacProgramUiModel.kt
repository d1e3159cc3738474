/*
 * Plain value holder for one program as shown in the UI; every field except durationInSeconds may
 * be null.
 */
package tv.arte.plus7.core.model.emac

data class EmacProgramUiModel(
    val programId: String?,
    val programUrl: String?,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val shortDescription: String?,
    val trailerId: String?,
    val durationLabel: String?,
    val durationInSeconds: Int,
    val availabilityLabel: String?,
    val availabilityStart: String?,
)
