/*
 * Lists five themes, each pairing a color resource, a logo drawable, a sticker drawable and a
 * short playlist name. Only the sticker is readable from outside, through stickerResource.
 */
package tv.arte.plus7.viewmodel

import tv.arte.plus7.R

enum class ExtraTheme(
    private val color: Int,
    private var imageResource: Int,
    stickerResource: Int,
    private val playlistName: String
) {

    /**
     * Shares its color and logo with EXTRA_DECO and differs only in sticker and playlist name.
     */
    EXTRA_LIVE(
        R.color.extra_deco_green,
        R.drawable.logo_arteextra_decouverte,
        R.drawable.ic_extra_live,
        "LIVE"
    ),
    EXTRA_DECO(
        R.color.extra_deco_green,
        R.drawable.logo_arteextra_decouverte,
        R.drawable.ic_extra_decouverte,
        "DECO"
    ),
    EXTRA_ENGA(
        R.color.extra_enga_red,
        R.drawable.logo_arteextra_engagee,
        R.drawable.ic_extra_engagee,
        "ENGA"
    ),
    EXTRA_ELEC(
        R.color.extra_elec_pink,
        R.drawable.logo_arteextra_electropoprock,
        R.drawable.ic_extra_electropoprock,
        "ELEC"
    ),
    EXTRA_ORCH(
        R.color.extra_orch_orange,
        R.drawable.logo_arteextra_orchestra,
        R.drawable.ic_extra_orchestra,
        "ORCH"
    );

    /**
     * Filled from the constructor argument in init. The private setter leaves it read-only outside
     * the enum.
     */
    var stickerResource: Int = 0
        private set

    init {
        this.stickerResource = stickerResource
    }
}
