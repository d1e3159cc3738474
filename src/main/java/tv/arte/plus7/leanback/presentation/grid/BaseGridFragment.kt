package tv.arte.plus7.leanback.presentation.grid

import android.os.Bundle
import android.view.ViewGroup
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.leanback.presentation.alert.ErrorDialog
import tv.arte.plus7.viewmodel.Event

/**
 * Base of the TV app's grid pages: a vertical grid of cards, [COLUMNS] wide, under the page title.
 * The page's host injects the @Inject fields here (the analytics tracker) along with the page's own.
 */
abstract class BaseGridFragment : VerticalGridSupportFragment() {

    @Inject
    lateinit var analytics: Analytics

    /** Whether the grid appears through the fragment's entrance transition (started once it has items). */
    var entranceTransitionEnabled = false

    private val gridViewHolder = AtomicReference<VerticalGridPresenter.ViewHolder>()

    /** The grid's view holder, null before the grid view is created. */
    val viewHolder
        get() = gridViewHolder.get()

    /** The position last selected through [setSelectedPosition], -1 for none. */
    var selectedPosition = -1
        private set

    /** Whether the page's title shows. */
    val titleShow: Boolean
        get() = isShowingTitle

    /** The page whose [loadCategories] the error's retry runs. */
    protected val dialogCallback: BaseGridFragment
        get() = this

    /**
     * The grid presenter is set here, before super.onCreate, because the grid view is built from
     * it when the view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        gridPresenter = object : VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM) {
            override fun createGridViewHolder(parent: ViewGroup): ViewHolder =
                super.createGridViewHolder(parent).also { gridViewHolder.set(it) }
        }.apply {
            numberOfColumns = COLUMNS
        }
        super.onCreate(savedInstanceState)
        if (entranceTransitionEnabled) prepareEntranceTransition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gridViewHolder.set(null)
    }

    override fun setSelectedPosition(position: Int) {
        selectedPosition = position
        super.setSelectedPosition(position)
    }

    /** Shows the full-screen error of [event] (once) over the page, whose retry reloads [page]. */
    fun onError(event: Event<Any?>, page: BaseGridFragment) {
        if (event.isHandled) return
        event.isHandled = true
        ErrorDialog.newInstance(page, event.peek())?.let {
            (activity as? base.BaseActivity)?.showErrorDialog(it)
        }
    }

    /** Loads the page's items again (the error dialog's retry). */
    open fun loadCategories() = refreshPaging()

    /** Loads the pages of a paged grid again. */
    open fun refreshPaging() = Unit

    companion object {
        const val COLUMNS = 4
    }
}
