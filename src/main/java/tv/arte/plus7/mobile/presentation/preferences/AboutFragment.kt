/*
 * Builds the About settings screen by inflating its layout and wiring each row to a click handler.
 * The handlers open the store listing, open the terms URL through the activity's navigator, launch
 * the open-source licenses list, or hand the credits row to a SettingsRowClickListener. The terms
 * URL is held in a lateinit field that onCreateView fills, and the terms handler reads it only
 * when clicked.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import tv.arte.plus7.R
import app.navigation.ActivityNavigator
import com.renbelia.mobile.android.commonui.SettingsRowClickListener
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class AboutFragment : Fragment() {

    // Resolved anew on every access from the hosting activity, which picks the edition's navigator
    internal val navigator: ActivityNavigator
        get() = (requireActivity() as ArteActivity).navigator

    private val updateClickListener = View.OnClickListener {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
    }
    private lateinit var termsUrl: String
    /**
     * Reads termsUrl at click time, so it must already be assigned; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private val termsClickListener = View.OnClickListener {
        navigator.openDeeplink(termsUrl)
    }
    /**
     * Uses the clicked view's context to start the Play Services licenses activity.
     */
    private val licensesClickListener = View.OnClickListener {
        startActivity(Intent(
            it.context,
            OssLicensesMenuActivity::class.java))
    }
    private val creditsClickListener = SettingsRowClickListener(this, 1)

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_about, container, false)

        // Show the "Update" button if possible
        view.findViewById<View>(R.id.fragment_about_update).setOnClickListener(updateClickListener)
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=tv.arte.plus7"))
        // When the fragment has no activity the check is skipped and the update row stays visible;
        // when no installed app handles market URIs the row is hidden.
        activity?.let {
            if (playStoreIntent.resolveActivity(it.packageManager) == null) {
                view.findViewById<View>(R.id.fragment_about_update).visibility = View.GONE
            }
        }

        // Terms & Conditions
        view.findViewById<View>(R.id.fragment_about_terms).setOnClickListener(termsClickListener)

        // Licenses
        view.findViewById<View>(R.id.fragment_about_licenses).setOnClickListener(licensesClickListener)

        // Credits
        view.findViewById<View>(R.id.fragment_about_credits).setOnClickListener(creditsClickListener)

        // Version    
        view.findViewById<TextView>(R.id.fragment_about_version).text = "5.39 (214402340)"

        // Assigning after the listener is attached still works, because clicks arrive only after
        // this view is returned and shown.
        termsUrl = getString(R.string.settings__general_terms_url)
        getString(R.string.settings__privacy_policy_url)
        return view
    }

    companion object {
        const val NONE = 0
    }
}
