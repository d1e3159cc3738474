/*
 * Builds the deep link for a program teaser: it reads the program id from the action parameters
 * and returns a mediaapp program path carrying source, UTM source, UTM medium and UTM campaign
 * query parameters, with the campaign set to that id.
 */
package tv.arte.plus7.mobile.widget.actions

import android.content.Context
import android.net.Uri
import androidx.glance.action.ActionParameters
import app.analytics3.AnalyticsParam
import logging.AppLogger

class ProgramActionCallback() : BaseActionActionCallback() {
    override fun buildUri(context: Context, parameters: ActionParameters): Uri? {
        val programId = parameters[programIdKey]
        // A missing, empty or whitespace-only id yields null, so the base callback logs a warning
        // and opens nothing.
        if (programId.isNullOrBlank()) {
            AppLogger.logger.warn(
                "ActionCallback of type ProgramActionCallback did not receive required parameter [$programIdKey]. Parameters = $parameters"
            )
            return null
        }
        val path = "program/${programId}"
        val queryParams = listOf(
            AnalyticsParam.Source(),
            AnalyticsParam.UtmSource(),
            AnalyticsParam.UtmMedium(),
            AnalyticsParam.UtmCampaign(programId)
        )
        val uriBuilder = Uri.parse("mediaapp://$path").buildUpon()
        queryParams.forEach { queryParam ->
            uriBuilder.appendQueryParameter(queryParam.key, queryParam.value)
        }
        return uriBuilder.build()
    }

    companion object {
        /**
         * Whoever builds the click action must put the program id under this key, or the link is
         * never built.
         */
        val programIdKey = ActionParameters.Key<String>("PROGRAM_ID_KEY")
    }
}
