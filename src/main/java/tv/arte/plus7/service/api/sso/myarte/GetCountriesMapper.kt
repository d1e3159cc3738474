/*
 * Returns the map's values as a list in its iteration order, dropping the keys; the result is
 * always a success.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult

internal object GetCountriesMapper : Function1<Map<String, String>, ApiResult<ApiError,List<String>>> {

    override fun invoke(map: Map<String, String>): ApiResult<ApiError, List<String>> = ApiResult.Success(map.values.toList())
}
