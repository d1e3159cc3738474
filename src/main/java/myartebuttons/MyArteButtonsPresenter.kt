package myartebuttons

import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton

/**
 * Presents the My ARTE action buttons; the one picked goes to the host's [Listener].
 */
class MyArteButtonsPresenter {

    /**
     * Implemented by the host activity.
     */
    interface Listener {
        fun onMyArteButtonSelected(myArteButton: MyArteButton)
    }
}
