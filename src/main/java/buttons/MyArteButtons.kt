/*
 * MyArteButtonsRow carries the buttons to show, and MyArteButtonsRowPresenter gives each row
 * holder a horizontal LinearLayout. On bind it fills that layout with one Button per entry, and on
 * unbind it empties it. Each button's click goes to the listener given to the presenter, and each
 * label comes from a fixed mapping of button kinds to strings.
 */
package buttons

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton

/** Told which button of the personal page was pressed. */
interface MyArteButtonListener {
    fun onButtonClick(button: MyArteButton)
}

/** The row of buttons at the end of the personal page: edit the lists, manage subscriptions, log out. */
class MyArteButtonsRow(
    val buttons: List<MyArteButton> = listOf(
        MyArteButton.FAVOURITE_EDIT,
        MyArteButton.LAST_VIEWED_EDIT,
        MyArteButton.MANAGE_SUBSCRIPTIONS,
        MyArteButton.LOGOUT,
    ),
) : Row()

/** Draws a [MyArteButtonsRow]: one button per entry, each reported to [listener]. */
class MyArteButtonsRowPresenter(private val listener: MyArteButtonListener?) : RowPresenter() {

    /**
     * With no header and no select effect, the row draws only its buttons.
     */
    init {
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL })

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val layout = vh.view as LinearLayout
        // Clearing first keeps a reused holder from stacking buttons left over from an earlier
        // bind.
        layout.removeAllViews()
        for (button in (item as MyArteButtonsRow).buttons) {
            layout.addView(Button(layout.context).apply {
                setText(labelOf(button))
                // With a null listener, the buttons do nothing when pressed.
                setOnClickListener { listener?.onButtonClick(button) }
            })
        }
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        (vh.view as LinearLayout).removeAllViews()
        super.onUnbindRowViewHolder(vh)
    }

    /**
     * Each delete kind shares the label of its matching edit kind.
     */
    private fun labelOf(button: MyArteButton): Int = when (button) {
        MyArteButton.FAVOURITE_EDIT, MyArteButton.DELETE_FAVOURITES -> R.string.myarte_clear_favourites_title
        MyArteButton.LAST_VIEWED_EDIT, MyArteButton.DELETE_LASTVIEWED -> R.string.myarte_clear_lastviewed_title
        MyArteButton.MANAGE_SUBSCRIPTIONS -> R.string.club__cluster_subscriptions_title
        MyArteButton.LOGOUT -> R.string.logout
        MyArteButton.DELETE_ACCOUNT -> R.string.dialog_delete_account_title
    }
}
