/*
 * Maps navigation destinations to path strings; fromPath looks a string up by exact,
 * case-sensitive match and returns UNKNOWN on a miss.
 */
package tv.arte.plus7.presentation.navigation

enum class NavigationPath(val path: String) {
  DETAILS("program"),
  HIGHLIGHTS("highlights"),
  FAVORITES("favorites"),
  GRID_FAVORITES("grid_favorites"),
  TV_GUIDE("tv"),
  GUIDE("guide"),
  PLUS7("plus7"),
  LIVE("live"),
  COLLECTION("collection"),
  PLAYLIST("playlist"),
  CATEGORY("category"),
  SUBCATEGORY("subcategory"),
  DISPLAY("display"),
  INTERNAL_ARTE_SITE("internal_arte"),
  MAGAZINES("magazines"),
  POPULAR("popular"),
  RECENT("recent"),
  LASTCHANCE("lastchance"),
  AUDIODESCRIPTION("audiodescription"),
  SEARCH("search"),
  CLUB("club"),
  HISTORY("history"),
  GRID_HISTORY("grid_history"),
  SETTINGS("settings"),
  DOWNLOADS("downloads"),
  PROFILE("profile"),
  UNKNOWN_EXTERNAL("unknown_external"),
  CONCERT("concert"),
  /**
   * These three paths are upper case, so a lower-case "arte_concert" resolves to UNKNOWN.
   */
  ARTE_CONCERT("ARTE_CONCERT"),
  ARTE_CONCERT_MODERN("ARTE_CONCERT_MODERN"),
  ARTE_CONCERT_CLASSIC("ARTE_CONCERT_CLASSIC"),
  /**
   * POPULAR and RECENT are declared earlier and share these paths, so fromPath returns them and
   * never these two; reordering entries would change that.
   */
  ARTE_CONCERT_POPULAR("popular"),
  ARTE_CONCERT_RECENT("recent"),
  EMAC("emac"),
  PAGE("page"),
  PREVIEW("preview"),
  PLAYER_AUTO("player_auto"),
  PLAYER("player"),
  ILLICO("illico"),
  LIVE_PLAYER("live_player"),
  ONBOARDING_WELCOME("landing"),
  /**
   * Shares "downloads" with DOWNLOADS, so fromPath never yields this entry.
   */
  ONBOARDING_OFFLINE("downloads"),
  ONBOARDING_NOTIFICATION("notifications"),
  ONBOARDING_PRIVACY("privacy"),
  TRAILER("trailer"),
  TVLOGIN("tvlogin"),
  PERSONALZONE("personalzone"),
  AGE_VERIFICATION("age-verification"),
  /**
   * fromPath("unknown") and any miss both give UNKNOWN.
   */
  UNKNOWN("unknown"),
  SHORTS("shorts"),
  SHORTS_COLLECTION("shorts_collection"),
  SHORTS_BOOKMARKS("shorts_bookmarks"),
  MAGAZINE("magazine"),
  DOWNLOAD("download"),
  PLAY("play"),
  LANDING_PAGE("landingpage"),
  CONCERT_POPULAR("concert_popular"),
  CONCERT_RECENT("concert_recent"),
  ARTE_HOME("arte_home");

  companion object {
    /**
     * The first entry whose path equals [path] exactly (case kept), or UNKNOWN for null or an
     * unknown path.
     */
    fun fromPath(path: String?): NavigationPath =
      entries.firstOrNull { it.path == path } ?: UNKNOWN
  }
}
