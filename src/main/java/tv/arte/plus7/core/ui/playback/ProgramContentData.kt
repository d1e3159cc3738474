/*
 * Bundles the data for one program's playback screen: the program, its download flag and language,
 * the zones that go with it and pnzSelectedPosition.
 */
package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.model.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import app.program.ProgramTeaser
import app.program.Zone

data class ProgramContentData(
    val arteProgram: ArteProgram?,
    val canBeDownloaded: Boolean,
    val language: RequestParamValues.Lang,
    val playNextZone: Zone?,
    val partnerZone: ProgramTeaser?,
    val otherZones: List<Zone>,
    val pnzSelectedPosition: Int,
)
