/*
 * Function object that reads a container's nextPagePath, typed as Any? to fit a generic selector.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyShortsContainer

class ContainerFieldSelector : (MyShortsContainer) -> Any? {
    override operator fun invoke(container: MyShortsContainer): Any? {
        return container.nextPagePath
    }
}
