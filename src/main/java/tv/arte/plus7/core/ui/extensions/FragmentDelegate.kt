package tv.arte.plus7.core.ui.extensions

import androidx.fragment.app.Fragment
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/** A value the fragment holds for its whole life, set in onCreate; reading it before it is set throws. */
@Suppress("UnusedReceiverParameter")
fun <T : Any> Fragment.fragmentDelegate(): ReadWriteProperty<Fragment, T> = Delegates.notNull()
