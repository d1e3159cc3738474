package tv.arte.plus7.leanback.presentation.grid

import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter
import javax.inject.Inject
import tv.arte.plus7.analytics.Analytics

/**
 * Base of the TV app's grid pages: a vertical grid of cards, [COLUMNS] wide, under the page title.
 * The page's host injects the @Inject fields here (the analytics tracker) along with the page's own.
 */
abstract class BaseGridFragment : VerticalGridSupportFragment() {

    @Inject
    lateinit var analytics: Analytics

    /**
     * The grid presenter is set here, before super.onCreate, because the grid view is built from
     * it when the view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        gridPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM).apply {
            numberOfColumns = COLUMNS
        }
        super.onCreate(savedInstanceState)
    }

    /** Loads the page's items again (the error dialog's retry). */
    open fun loadCategories() = Unit

    companion object {
        const val COLUMNS = 4
    }
}
