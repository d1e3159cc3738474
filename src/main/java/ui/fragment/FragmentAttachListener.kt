package ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

/**
 * Listener that attaches the host's observer to child fragments whose tags the host is waiting for.
 */
class FragmentAttachListener constructor(
    private val host: FragmentHost,
): FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, childFragment: Fragment) {
        // Each pending tag is observed only once.
        val fragmentTag = childFragment.tag
        // Removing the tag makes the observer attach once per pending tag; an attach with no
        // pending tag adds nothing.
        if (host.childTags.remove(fragmentTag)) {
            childFragment.lifecycle.addObserver(host.observer)
        }
    }
}
