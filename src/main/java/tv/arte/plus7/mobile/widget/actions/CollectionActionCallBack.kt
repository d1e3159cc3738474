/*
 * Builds the deep link for a collection teaser: it reads the collection id from the action
 * parameters and returns a mediaapp collection path carrying source, UTM source, UTM medium and
 * UTM campaign query parameters, with the campaign set to that id.
 */
package tv.arte.plus7.mobile.widget.actions

import android.content.Context
import android.net.Uri
import androidx.glance.action.ActionParameters
import app.analytics3.AnalyticsParam
import logging.AppLogger

class CollectionActionCallBack() : BaseActionActionCallback() {
    override fun buildUri(context: Context, parameters: ActionParameters): Uri? {
        val collectionId = parameters[collectionIdKey]
        // A missing, empty or whitespace-only id yields null, so the base callback logs a warning
        // and opens nothing.
        if (collectionId.isNullOrBlank()) {
            AppLogger.logger.warn(
                "ActionCallback of type CollectionActionCallBack did not receive required parameter [$collectionIdKey]. Parameters = $parameters"
            )
            return null
        }
        val path = "collection/$collectionId"
        val queryParams = listOf(
            AnalyticsParam.Source(),
            AnalyticsParam.UtmSource(),
            AnalyticsParam.UtmMedium(),
            AnalyticsParam.UtmCampaign(collectionId)
        )
        val uriBuilder = Uri.parse("mediaapp://$path").buildUpon()
        queryParams.forEach { queryParam ->
            uriBuilder.appendQueryParameter(queryParam.key, queryParam.value)
        }
        return uriBuilder.build()
    }

    companion object {
        /**
         * Whoever builds the click action must put the collection id under this key, or the link
         * is never built.
         */
        val collectionIdKey = ActionParameters.Key<String>("COLLECTION_ID_KEY")
    }
}
