package collection

import app.program.ProgramTeaser
import tv.arte.plus7.core.model.emac.EmacModelEnums

/** What a TV detail or long press screen shows of a teaser: its titles, image and duration. */
data class CollectionItem(
    val id: String,
    val programId: String?,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val imageFormat: EmacModelEnums.ImageFormat?,
    val durationLabel: String?,
)

fun ProgramTeaser.toCollectionItem() = CollectionItem(
    id = id,
    programId = programId,
    title = title,
    subtitle = subtitle,
    imageUrl = imageUrl,
    imageFormat = imageFormat,
    durationLabel = durationLabel,
)
