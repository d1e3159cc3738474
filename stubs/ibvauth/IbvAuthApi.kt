// Stand-in for the identity vendor's in-branch-verification (IBV) auth library: its API handle.
package ibvauth

import retrofit2.Retrofit

/** The IBV auth endpoints, reached through [retrofit]. */
class IbvAuthApi(val retrofit: Retrofit)
