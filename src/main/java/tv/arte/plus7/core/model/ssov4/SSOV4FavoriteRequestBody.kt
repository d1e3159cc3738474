/*
 * Holds the program ID sent as a favorite request body.
 */
package tv.arte.plus7.core.model.ssov4

class SSOV4FavoriteRequestBody(val programId: String)
