/*
 * Maps five playlist constants to a colour, a logo, a sticker and a short name, of which only the
 * sticker is readable from outside the enum.
 */
package tv.arte.plus7.viewmodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import tv.arte.plus7.R

/**
 * imageResource is a var, so a change to it is seen by every user of that constant, since each
 * enum constant exists only once.
 */
enum class ExtraPlaylist(
    @ColorRes private val color: Int,
    @DrawableRes private var imageResource: Int,
    @DrawableRes val stickerResource: Int,
    private val playlistName: String
)
{
    /**
     * EXTRA_LIVE shares colour and logo with EXTRA_DECO; only the sticker and name tell them
     * apart.
     */
    EXTRA_LIVE(
        color = R.color.extra_deco_green,
        imageResource = R.drawable.logo_arteextra_decouverte,
        stickerResource = R.drawable.ic_extra_live,
        playlistName = "LIVE"
    ),
    EXTRA_DECO(
        color = R.color.extra_deco_green,
        imageResource = R.drawable.logo_arteextra_decouverte,
        stickerResource = R.drawable.ic_extra_decouverte,
        playlistName = "DECO"
    ),
    EXTRA_ENGA(
        color = R.color.extra_enga_red,
        imageResource = R.drawable.logo_arteextra_engagee,
        stickerResource = R.drawable.ic_extra_engagee,
        playlistName = "ENGA"
    ),
    EXTRA_ELEC(
        color = R.color.extra_elec_pink,
        imageResource = R.drawable.logo_arteextra_electropoprock,
        stickerResource = R.drawable.ic_extra_electropoprock,
        playlistName = "ELEC"
    ),
    EXTRA_ORCH(
        color = R.color.extra_orch_orange,
        imageResource = R.drawable.logo_arteextra_orchestra,
        stickerResource = R.drawable.ic_extra_orchestra,
        playlistName = "ORCH"
    )
}
