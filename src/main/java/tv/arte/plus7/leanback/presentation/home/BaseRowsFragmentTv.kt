package tv.arte.plus7.leanback.presentation.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.leanback.app.RowsSupportFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import injection.TvInjector
import models.AuthenticatedContent
import tv.arte.plus7.R

/**
 * A TV page of rows: the rows of leanback's [RowsSupportFragment] inside the page's own layout
 * ([getLayoutResId], whose view "home_content" takes the rows), with a loading state over them.
 * The page's @Inject fields are set from the TV app's component when it is attached, and its view
 * models come from the app's graph (or from [createAssistedViewModel] for those built with page
 * values).
 */
abstract class BaseRowsFragmentTv : RowsSupportFragment() {

    /** The layout of the page; its view "home_content" takes the rows. */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    /** The view shown over the rows while the page loads. */
    open fun getLoadingErrorContainer(): View? = null

    /** A view model this page builds with its own values (null: the app's graph builds it). */
    open fun createAssistedViewModel(modelClass: Class<*>): ViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as TvInjector).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = inflater.inflate(getLayoutResId(), container, false) as ViewGroup
        val rowsHolder = page.findViewById<ViewGroup>(R.id.home_content) ?: page
        val rows = super.onCreateView(inflater, rowsHolder, savedInstanceState)
        rowsHolder.addView(rows, 0)
        return page
    }

    /** Shows the loading state over the rows while [loading]. */
    open fun onContentLoading(loading: Boolean) {
        getLoadingErrorContainer()?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** The user's favourites changed: the rows are bound again, so their favourite marks follow. */
    @Suppress("UNUSED_PARAMETER")
    open fun onFavouritesChanged(favourites: AuthenticatedContent?) {
        adapter?.let { it.notifyItemRangeChanged(0, it.size()) }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val graphFactory = (requireContext().applicationContext as TvInjector).component().viewModelFactoryProvider.get()
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    @Suppress("UNCHECKED_CAST")
                    return createAssistedViewModel(modelClass) as T? ?: graphFactory.create(modelClass, extras)
                }
            }
        }
}
