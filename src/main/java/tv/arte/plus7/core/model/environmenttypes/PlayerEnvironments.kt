/*
 * Player API base URLs per environment; with app.environment.host set, url keeps /api/player/v2/
 * and swaps only scheme and host.
 */
package tv.arte.plus7.core.model.environmenttypes

enum class PlayerEnvironments(private val baseUrl: String) {
    PLAYER_DEV("https://player-dev.example.com/api/player/v2/"),
    PLAYER_PREPROD("https://player-preprod.example.com/api/player/v2/"),
    PLAYER_PROD("https://player.example.com/api/player/v2/");

    val url: String get() = EnvironmentHost.resolve(baseUrl)
}
