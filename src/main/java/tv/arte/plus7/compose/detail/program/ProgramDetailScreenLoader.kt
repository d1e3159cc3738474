/*
 * Loads program detail via the view model, passing the language before the program id.
 */
package tv.arte.plus7.compose.detail.program

internal suspend fun ProgramDetailViewModelTv.fetchProgramDetail(
    programId: String,
    preferredLanguage: String,
) = loadDetail(
    preferredLanguage,
    programId
)
