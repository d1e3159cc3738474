/*
 * Builds the deep link for the widget's home action from the home page route's path, ignoring the
 * parameters, and appends UTM source, UTM medium and a fixed HOME campaign; it never returns null
 * and, unlike the program and collection links, adds no Source parameter.
 */
package tv.arte.plus7.mobile.widget.actions

import android.content.Context
import android.net.Uri
import androidx.glance.action.ActionParameters
import app.analytics3.AnalyticsParam
import app.analytics3.PageRoute

class HomeActionCallback() : BaseActionActionCallback() {
    override fun buildUri(context: Context, parameters: ActionParameters): Uri? {
        val rootRoute = PageRoute.HomePage.HOME
        val queryParams = listOf(
            AnalyticsParam.UtmSource(),
            AnalyticsParam.UtmMedium(),
            AnalyticsParam.UtmCampaign("HOME")
        )
        val uriBuilder = Uri.parse("mediaapp://" + rootRoute.path).buildUpon()
        queryParams.forEach { queryParam ->
            uriBuilder.appendQueryParameter(queryParam.key, queryParam.value)
        }
        return uriBuilder.build()
    }
}
