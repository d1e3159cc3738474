package tv.arte.plus7.leanback.presentation.player

import androidx.leanback.widget.ArrayObjectAdapter
import tv.arte.plus7.leanback.presentation.rows.RowBuilder
import tv.arte.plus7.leanback.presentation.rows.RowHeaderType

/**
 * Builds the player rows of this builder and sets them as the adapter of the player fragment.
 */
suspend fun RowBuilder.applyPlayerRow(
  containerFragment: PlayerContainerFragmentTv
) {

  authenticated = true

  // Throws if the player fragment is null or not an ArtePlayerFragmentTv, since this cast is
  // unchecked.
  val fragment = containerFragment.getArtePlayerFragment() as ArtePlayerFragmentTv

  val adapter: ArrayObjectAdapter = getRowsAdapter(RowHeaderType.PLAYER)
  fragment.adapter = adapter
}
