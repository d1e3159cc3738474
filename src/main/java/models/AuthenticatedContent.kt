package models

import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId

/** A list of the signed-in user's ([contentId], e.g. the favourites), as the account API answered it. */
data class AuthenticatedContent(val contentId: AuthenticatedContentId, val content: Any?)
