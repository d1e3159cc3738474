/*
 * Hosts one MyArteFragment in the container layout and reloads it when a long-press sheet reports
 * an action. The fragment tag links both paths: onCreate adds the fragment under it and
 * onLongPressAction looks it up by it, calling loadData(false), or doing nothing if no
 * MyArteFragment is found.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

import android.annotation.SuppressLint
import android.os.Bundle
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.longpress.LongPressBottomSheetDialog

@SuppressLint("Registered")
open class MyArteActivity : ArteActivity(), LongPressBottomSheetDialog.Listener {

    override fun onLongPressAction() {
        (supportFragmentManager.findFragmentByTag(MYARTE_FRAGMENT_TAG) as? MyArteFragment)
                ?.loadData(false)
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_fragment_container)

        // After recreation the fragment manager restores the fragment itself; adding again would
        // stack a second copy.
        if (savedInstance == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            R.id.fragment_content,
                            MyArteFragment(),
                            MYARTE_FRAGMENT_TAG).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun getPageId() = 5

    companion object {
        const val MYARTE_FRAGMENT_TAG = "MYARTE_FRAGMENT_TAG"
    }
}
