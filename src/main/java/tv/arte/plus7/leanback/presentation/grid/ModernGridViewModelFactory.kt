package tv.arte.plus7.leanback.presentation.grid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import injection.TvComponentImpl
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.leanback.ArteTvActivity

/** Builds the view model of a modern grid page from the TV app's graph, for the grid type its arguments name. */
class ModernGridViewModelFactory(
    private val page: Fragment,
    private val gridType: ModernGridType,
) : ViewModelProvider.Factory, ModernGridViewModel.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        modelClass.cast(create(gridType))!!

    override fun create(gridType: ModernGridType): ModernGridViewModel {
        val graph = ((page.requireActivity() as ArteTvActivity).component as TvComponentImpl).graph
        return graph.get(ModernGridViewModel::class.java) { if (it == ModernGridType::class.java) gridType else null }
            .also { graph.injectMembers(it) }
    }
}
