/*
 * Stand-in for the servers the apps call, which no machine here has: the content API, the player
 * API and its media, the account API (v3/v4) with its OIDC sign-in, geolocation, the server-side
 * tracking intake, feature flags and the identity vendor's session API. One small HTTP server on 127.0.0.1 that
 * computes its answers from content.json beside this file. Start it and point the app at it with
 * the system property app.environment.host=<baseUrl> (see EnvironmentHost). It also takes in the
 * players' stream-analytics beacons (the collector, .../qos/android) and keeps them.
 */
package standin

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class LocalServer private constructor(private val server: HttpServer) : Closeable {

    /** A request the server took in: method, path with query, and body. */
    data class Received(val method: String, val path: String, val body: String)

    private class Call(val method: String, val path: List<String>, val query: Map<String, String>,
                       val form: Map<String, String>, val body: String, val token: String?,
                       val sessionToken: String? = null, val bytes: ByteArray = ByteArray(0))

    private class Reply(val status: Int, val body: Any?, val type: String = "application/json",
                        val headers: Map<String, String> = emptyMap())

    private val mapper = ObjectMapper()
    private val data: JsonNode = mapper.readTree(LocalServer::class.java.getResource("content.json")).also { tree ->
        // content.json's schedule is written around 2026-12-16; it is served moved onto today, so the
        // guide and "on air" answers stay around the current day.
        val shift = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 16), LocalDate.now())
        (tree["programs"].toList() + tree["live"]).filter { it.has("broadcast") }.forEach {
            (it as com.fasterxml.jackson.databind.node.ObjectNode).put("broadcast", OffsetDateTime.parse(it["broadcast"].asText()).plusDays(shift).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
    }
    // A program's or collection's trailer is a program of its own, which the player API and the program pages serve by its id.
    private val programs = data["programs"].associateBy { it["id"].asText() } + (data["live"]["id"].asText() to data["live"]) +
        (data["programs"] + data["collections"]).mapNotNull { it["trailer"] }.associateBy { it["id"].asText() }
    private val collections = data["collections"].associateBy { it["id"].asText() }

    /** What the tracking intake received, oldest first. */
    val tracked: MutableList<Received> = CopyOnWriteArrayList()

    /** The stream-analytics beacons the collector took in (POST .../qos/android), oldest first. */
    val beacons: MutableList<JsonNode> = CopyOnWriteArrayList()

    // account state: one user, signed in through the OIDC stand-in
    private val tokens = ConcurrentHashMap<String, String>() // access or refresh token -> "user" or "anonymous"
    private val tvCodes = ConcurrentHashMap<String, Long>() // code -> expiry (ms)
    private val favorites = linkedSetOf<String>()
    private val lastViewed = LinkedHashMap<String, Int>() // program id -> seconds watched
    private val user = linkedMapOf<String, Any?>(
        "type" to "user", "uid" to "u-1", "userId" to "1", "firstName" to "Alex", "lastName" to "Martin",
        "email" to "alex@example.com", "emailVerified" to true, "acceptTOS" to true, "street" to "",
        "city" to "", "zipCode" to "", "country" to data["location"]["country"].asText(), "phoneNumber" to "", "birthdate" to "01/01/1990",
        "over16" to true, "over18" to true, "avatar" to null, "entity" to emptyList<String>()
    )
    private var password = "password1"
    private val ageSessions = ConcurrentHashMap<String, String>() // session id -> status
    private val revokedSessionTokens = ConcurrentHashMap.newKeySet<String>()
    private val idDocumentPages = ConcurrentHashMap<String, Int>() // resource id -> number of pages
    private val uploadedPages = ConcurrentHashMap<String, MutableSet<Int>>() // resource id -> pages sent

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val reply = try {
                handle(read(exchange))
            } catch (e: Exception) {
                Reply(500, mapOf("error" to e.toString()))
            }
            val bytes = when (val b = reply.body) {
                null -> ByteArray(0)
                is ByteArray -> b
                is String -> b.toByteArray()
                else -> mapper.writeValueAsBytes(b)
            }
            exchange.responseHeaders.add("Content-Type", reply.type)
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)

    /**
     * The vendor has checked what the user sent for age session [sessionId] (its back office, which
     * no stand-in runs): the session's document is done and its result complete.
     */
    fun completeAgeCheck(sessionId: String) {
        ageSessions[sessionId] = "COMPLETE"
    }

    private fun read(exchange: HttpExchange): Call {
        val bytes = exchange.requestBody.readBytes()
        val body = bytes.decodeToString()
        val query = params(exchange.requestURI.rawQuery)
        val form = if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) params(body) else emptyMap()
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val path = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        if (path.lastOrNull() == "tracking") tracked += Received(exchange.requestMethod, exchange.requestURI.toString(), body)
        return Call(exchange.requestMethod, path, query, form, body, token, exchange.requestHeaders.getFirst("X-Yoti-Auth-Token"), bytes)
    }

    private fun params(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun handle(c: Call): Reply {
        val p = c.path
        return when {
            p.take(2) == listOf("api", "emac") -> content(c, p.drop(3))
            p.take(2) == listOf("api", "player") -> player(p.drop(3))
            p.take(2) == listOf("api", "sso") -> account(c, p.drop(3))
            p.firstOrNull() == "oidc" -> signIn(c, p.drop(1))
            p.firstOrNull() == "media" && p.last().endsWith(".m3u8") -> Reply(200, hls(p.last()), "application/vnd.apple.mpegurl")
            p.firstOrNull() == "media" && p.last().endsWith(".mp4") -> Reply(200, mp4(p.last()), "video/mp4")
            p.firstOrNull() == "media" -> Reply(200, media(p.last()), "video/mp4")
            p.firstOrNull() == "images" -> Reply(200, image(p.last()), "image/png")
            p.lastOrNull() == "tracking" -> Reply(204, null)
            p.takeLast(2) == listOf("qos", "android") && c.method == "POST" -> beacon(c)
            p.size >= 2 && p[p.size - 2] == "featureflags" -> Reply(200, mapOf("settings" to data["featureFlags"]))
            p.lastOrNull() == "geolocation" -> Reply(200, mapOf("geolocation" to data["location"],
                "serverTime" to mapOf("timestamp" to System.currentTimeMillis())))
            p.size >= 5 && p.take(3) == listOf("idverify", "v1", "sessions") -> identitySession(c, p[3], p[4], p.drop(5))
            p.size >= 4 && p[p.size - 3] == "sessions" && p.last() == "doc-scan" ->
                if (ageSessions.containsKey(p[p.size - 2])) Reply(200, mapOf("token" to "t-" + p[p.size - 2], "session_id" to p[p.size - 2]))
                else Reply(404, mapOf("error" to "unknown session"))
            else -> Reply(404, mapOf("error" to "not found"))
        }
    }

    /**
     * Stream-analytics collector: keeps each beacon (a JSON object naming its session "sid") and
     * answers how many beacons of that session it holds.
     */
    private fun beacon(c: Call): Reply {
        val beacon = runCatching { mapper.readTree(c.body) }.getOrNull()
        val sid = beacon?.get("sid")?.asText()
        if (beacon == null || !beacon.isObject || sid.isNullOrEmpty()) return Reply(400, mapOf("error" to "no beacon"))
        beacons.add(beacon)
        return Reply(200, mapOf("sid" to sid, "beacons" to beacons.count { it["sid"]?.asText() == sid }))
    }

    // ---- identity vendor's session API: /idverify/v1/sessions/{id}/..., for the SDK, with the
    // session's token (from .../doc-scan) in X-Yoti-Auth-Token

    private fun identitySession(c: Call, id: String, what: String, rest: List<String> = emptyList()): Reply = when {
        !ageSessions.containsKey(id) -> Reply(404, mapOf("code" to "SESSION_NOT_FOUND", "message" to "unknown session"))
        c.sessionToken != "t-$id" || "t-$id" in revokedSessionTokens ->
            Reply(401, mapOf("code" to "BAD_TOKEN", "message" to "token does not match the session"))
        what == "client-session-token" && c.method == "DELETE" -> { revokedSessionTokens += "t-$id"; Reply(204, null) }
        // the profile of the signed-in user, who created the session through the account API
        what == "resources" && rest == listOf("applicant-profile") && c.method == "GET" -> Reply(200, mapOf(
            "full_name" to "${user["firstName"]} ${user["lastName"]}",
            // the account keeps the birth date as MM/dd/yyyy, the vendor gives it as yyyy-MM-dd
            "date_of_birth" to user["birthdate"].toString().split('/').takeIf { it.size == 3 }?.let { (m, d, y) -> "$y-$m-$d" },
            "structured_postal_address" to mapOf(
                "address_format" to 1, "address_line1" to user["street"], "town_city" to user["city"],
                "postal_code" to user["zipCode"], "country_iso" to java.util.Locale("", user["country"].toString()).isO3Country
            )
        ))
        // the resource of the document the user chose, created for its country and type
        what == "resources" && rest == listOf("id-documents") && c.method == "POST" -> mapper.readTree(c.body).let { params ->
            val type = params["document_type"].asText()
            idDocumentPages["$id-resource-${params["issuing_country"].asText()}-$type"] = if (type == "PASSPORT") 1 else 2
            uploadedPages.remove("$id-resource-${params["issuing_country"].asText()}-$type")
            Reply(201, mapOf(
                "id" to "$id-resource-${params["issuing_country"].asText()}-$type", "country_iso3_code" to params["issuing_country"].asText(),
                "document_type" to type, "nfc_scan_mode" to "NO", "enabled" to true, "consent_required" to false,
                "scan_configurations" to emptyList<Any>(),
                "pages" to (if (type == "PASSPORT") listOf("FRONT") else listOf("FRONT", "BACK")).map {
                    mapOf("scan_config" to mapOf("type" to it, "scanner" to "DOCUMENT", "ocr_supported" to true, "number_of_frames" to 1))
                }
            ))
        }
        // a page's photo, sent as the multipart part "file": taken when it is a JPEG image
        what == "resources" && rest.size == 4 && rest[0] == "id-documents" && rest[2] == "pages" && c.method == "PUT" -> {
            val pages = idDocumentPages[rest[1]]
            val page = rest[3].toIntOrNull()
            when {
                pages == null || !rest[1].startsWith("$id-") -> Reply(404, mapOf("code" to "RESOURCE_NOT_FOUND", "message" to "unknown resource"))
                page == null || page !in 0 until pages -> Reply(404, mapOf("code" to "PAGE_INDEX_NOT_FOUND", "message" to "no page ${rest[3]}"))
                !isJpegPart(c.bytes) -> Reply(400, mapOf("code" to "PAYLOAD_VALIDATION", "message" to "the page's photo is no JPEG image"))
                else -> { uploadedPages.getOrPut(rest[1]) { ConcurrentHashMap.newKeySet() } += page; Reply(204, null) }
            }
        }
        rest.isEmpty() && what == "configuration" && c.method == "GET" -> Reply(200, mapOf(
            "session_id" to id, "client_session_token_ttl" to 3600,
            // the app shows its own outcome screen once the SDK returns
            "sdk_config" to mapOf("suppressed_screens" to listOf("FLOW_COMPLETION")),
            "capture" to mapOf("biometric_consent" to "NOT_REQUIRED", "required_resources" to listOf(mapOf(
                // one identity document, from the country of the data file's location
                // done once every page of one of the session's documents was sent, or once the
                // vendor's back office has finished the session's check
                "type" to "ID_DOCUMENT", "id" to "$id-id-document",
                "state" to if (ageSessions[id] == "COMPLETE" || idDocumentPages.any { (resource, pages) -> resource.startsWith("$id-") && uploadedPages[resource]?.size == pages })
                    "COMPLETE" else "REQUIRED",
                "allowed_sources" to listOf(mapOf("type" to "END_USER")),
                "objective" to mapOf("type" to "PROOF_OF_IDENTITY"),
                "supported_countries" to listOf(mapOf(
                    "code" to java.util.Locale("", data["location"]["country"].asText()).isO3Country,
                    "supported_documents" to listOf("PASSPORT", "NATIONAL_ID", "DRIVING_LICENCE").map { mapOf("type" to it) }
                ))
            )))
        ))
        else -> Reply(404, mapOf("code" to "UNSUPPORTED_TYPE", "message" to "not found"))
    }

    /** Whether the multipart body's part "file" holds a JPEG image (it starts with the image's start marker). */
    private fun isJpegPart(body: ByteArray): Boolean {
        val text = String(body, Charsets.ISO_8859_1)
        val header = text.indexOf("name=\"file\"")
        if (header < 0) return false
        val start = text.indexOf("\r\n\r\n", header) + 4
        return start >= 4 && start + 3 <= body.size &&
            body[start] == 0xFF.toByte() && body[start + 1] == 0xD8.toByte() && body[start + 2] == 0xFF.toByte()
    }

    // ---- content API: /api/emac/v3/{lang}/{platform}/...

    private fun content(c: Call, p: List<String>): Reply {
        if (p.size < 3) return Reply(404, null)
        val lang = p[0]
        val rest = p.drop(2)
        return when {
            rest == listOf("pages") -> Reply(200, pageList(lang))
            rest.size == 2 && rest[0] == "teasers" -> programs[rest[1]]?.let { Reply(200, teaser(it, lang, "program")) } ?: Reply(404, null)
            rest.size == 3 && rest[0] == "zones" -> zonePage(lang, c.path.take(5), rest[1], c.query)?.let { Reply(200, it) } ?: Reply(404, null)
            rest.size == 2 -> page(lang, c.path.take(5), rest[1], c.query)?.let { Reply(200, it) } ?: Reply(404, null)
            else -> Reply(404, null)
        }
    }

    private fun pageList(lang: String) = data["pages"].fieldNames().asSequence().map { code ->
        // A page's app link is the app's landing-page link of its code (the home page's opens home, a
        // category's its category page), which the web address of the page resolves to.
        mapOf("code" to code, "label" to label(code), "slug" to code.lowercase(), "deeplink" to "mediaapp://landingpage/$code",
            "href" to "https://www.mediaapp.example/$lang/p/${code.lowercase()}/", "description" to label(code))
    }.toList()

    private fun label(code: String) = data["categories"].firstOrNull { it["code"].asText() == code }?.get("label")?.asText()
        ?: code.lowercase().replaceFirstChar { it.uppercase() }

    /** Zones of a page: [code, title, template, item ids]. */
    private fun zonesOf(code: String, query: Map<String, String>): List<Triple<String, String, Pair<String, List<String>>>>? {
        fun zone(z: JsonNode) = Triple(z["code"].asText(), z["title"].asText(), z["template"].asText() to z["items"].map { it.asText() })
        return when {
            code == "ANDROID_PMR" || code == "ANDROID_TV_PMR" -> data["pages"]["HOME"].map(::zone)
            // The widgets' page: the home page's first zone under the highlights widget's zone code.
            code == "WIDGETS" -> data["pages"]["HOME"].take(1).map(::zone).map { Triple("widget_highlights", it.second, it.third) }
            code == "SEARCH" -> {
                val q = query["query"]?.lowercase()
                val genre = query["genre"]?.lowercase()
                val hits = data["programs"].filter { prog ->
                    (q.isNullOrEmpty() || listOf("title", "subtitle", "description").any { prog[it]?.asText()?.lowercase()?.contains(q) == true }) &&
                        (genre.isNullOrEmpty() || prog["genre"].asText().lowercase() == genre)
                }.map { it["id"].asText() }
                listOf(Triple("listing_SEARCH", "Results", "vertical-landscape" to hits))
            }
            code == "TV_GUIDE" -> {
                val day = query["date"]?.takeIf { it.isNotEmpty() }?.let(LocalDate::parse) ?: LocalDate.now()
                val shows = data["programs"].filter { OffsetDateTime.parse(it["broadcast"].asText()).toLocalDate() == day }
                    .sortedBy { it["broadcast"].asText() }.map { it["id"].asText() }
                listOf(Triple("listing_TV_GUIDE", day.toString(), "tableview-guide" to shows))
            }
            // The concert genres page: one zone per concert genre, its link naming the genre's code.
            code == "CONCERT_GENRES" -> concertIds().groupBy { programs.getValue(it)["concertGenre"].asText() }
                .map { (genre, ids) -> Triple(genre, genre, "genre-link" to ids) }
            // A concert list of the concert category, narrowed to the chosen genres ("a,b"; none: all).
            (code == "MOST_VIEWED" || code == "MOST_RECENT") && query["category"] == "ARTE_CONCERT" -> {
                val chosen = query["subcategories"]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
                val ids = concertIds().filter { chosen.isEmpty() || programs.getValue(it)["concertGenre"].asText() in chosen }
                listOf(Triple("concert-list", label(code), "vertical-landscape" to
                    if (code == "MOST_RECENT") ids.sortedByDescending { programs.getValue(it)["broadcast"].asText() } else ids))
            }
            // The grids of the whole catalogue: most viewed (the most seconds the account watched
            // first), most recent (latest broadcast first), last chance (earliest broadcast first,
            // as the oldest leave the catalogue first) and the magazines (the collections every
            // language serves, A to Z).
            code in listOf("MOST_VIEWED", "MOST_RECENT", "LAST_CHANCE", "MAGAZINES") -> {
                val shows = data["programs"].filter { it["kind"].asText() == "SHOW" }
                val ids = when (code) {
                    "MOST_VIEWED" -> synchronized(this) { shows.sortedByDescending { lastViewed[it["id"].asText()] ?: 0 } }.map { it["id"].asText() }
                    "MOST_RECENT" -> shows.sortedByDescending { it["broadcast"].asText() }.map { it["id"].asText() }
                    "LAST_CHANCE" -> shows.sortedBy { it["broadcast"].asText() }.map { it["id"].asText() }
                    else -> collections.values.filter { !it.has("languages") }.sortedBy { it["title"].asText() }.map { it["id"].asText() }
                }
                listOf(Triple("listing_$code", label(code), "vertical-landscape" to ids))
            }
            data["pages"].has(code) -> data["pages"][code].map(::zone)
            // The signed-in user's pages (my videos): their zones' teasers come from the account API.
            data["accountPages"].has(code) -> data["accountPages"][code].map(::zone)
            programs.containsKey(code) -> {
                val prog = programs.getValue(code)
                val episodes = prog["collection"]?.asText()?.let { col -> data["programs"].filter { it["collection"]?.asText() == col }.map { it["id"].asText() } }
                listOfNotNull(Triple("program", prog["title"].asText(), "single-programContent" to listOf(code)),
                    episodes?.let { Triple("collection-content", "Episodes", "horizontal-landscape" to it) })
            }
            collections.containsKey(code) -> listOf(Triple("collection-content", collections.getValue(code)["title"].asText(),
                "vertical-landscape" to data["programs"].filter { it["collection"]?.asText() == code }.map { it["id"].asText() }),
                // The collection detail's frame: the collection itself, as its own zone.
                Triple("collection", collections.getValue(code)["title"].asText(), "single-collectionContent" to listOf(code)))
            else -> null
        }
    }

    /** The zones a language's edition of page [code] holds after the shared ones (content.json's editions). */
    private fun editionZones(prefix: List<String>, code: String) = edition(prefix, code)
        .map { z -> Triple(z["code"].asText(), z["title"].asText(), z["template"].asText() to z["items"].map { it.asText() }) }

    private fun editionZone(prefix: List<String>, code: String, id: String) = edition(prefix, code).firstOrNull { it["code"].asText() == id }

    private fun edition(prefix: List<String>, code: String): List<JsonNode> =
        data["editions"][prefix.getOrNull(3) ?: ""]?.get(code)?.toList().orEmpty()

    /** The programs of the concert page, each once. */
    private fun concertIds() = data["pages"]["ARTE_CONCERT"].flatMap { z -> z["items"].map { it.asText() } }.distinct()

    /** A collection naming its languages is served in those only (the others answer 404). */
    private fun servedIn(code: String, lang: String) = collections[code]?.get("languages")?.any { it.asText() == lang } ?: true

    private fun page(lang: String, prefix: List<String>, code: String, query: Map<String, String>): Map<String, Any?>? {
        if (!servedIn(code, lang)) return null
        val zones = (zonesOf(code, query) ?: return null) + editionZones(prefix, code)
        val base = baseUrl + "/" + prefix.joinToString("/")
        return linkedMapOf("code" to code, "language" to lang, "parent" to null,
            "zones" to zones.map { (id, title, t) ->
                linkedMapOf("id" to id, "code" to id, "title" to title, "description" to null,
                    "link" to if (t.first == "genre-link") mapOf("page" to id, "title" to title) else null,
                    // Engage's recommendations page: its zones carry the themes content.json names for them
                    // (featured, recommendation), which tell the app what it publishes.
                    "displayOptions" to mapOf("template" to t.first, "showZoneTitle" to true, "showItemTitle" to true) +
                        listOfNotNull(data["pmrThemes"][id]?.takeIf { code == "ANDROID_PMR" }?.let { "theme" to it.asText() }),
                    "content" to guideContent(code, zoneContent(lang, "$base/zones/$code:$id/content", t.second, 1, PAGE_SIZE, filters(query),
                        if (t.first == "single-programContent") "program" else "teaser")))
                    // A page's ESI frame (asked for with bypassESI) points each zone at its content.
                    .apply { if (query["bypassESI"] == "true") put("esiInclude", mapOf("url" to "$base/zones/$code:$id/content")) }
                    // A zone of a language's edition may carry a link and the name of the group it is shown in.
                    .apply { editionZone(prefix, code, id)?.let { z -> put("link", z["link"]); put("groupedZonesName", z["group"]) } }
                    // A zone of the user's own content names it, for the app to ask the account API, and links to its list.
                    .apply { data["accountPages"][code]?.firstOrNull { it["code"].asText() == id }?.let { z -> put("link", z["link"])
                        put("authenticatedContent", mapOf("contentId" to z["contentId"].asText(), "displayOptions" to mapOf("template" to t.first, "showZoneTitle" to true))) } }
            }, "stats" to null, "metadata" to mapOf("title" to label(code), "language" to lang))
    }

    private fun zonePage(lang: String, prefix: List<String>, zone: String, query: Map<String, String>): Any? {
        if (!servedIn(zone.substringBefore(':'), lang)) return null
        val items = zonesOf(zone.substringBefore(':'), query)?.plus(editionZones(prefix, zone.substringBefore(':')))?.firstOrNull { it.first == zone.substringAfter(':') }?.third?.second ?: return null
        val page = query["page"]?.toIntOrNull() ?: 1
        val limit = query["limit"]?.toIntOrNull() ?: PAGE_SIZE
        return guideContent(zone.substringBefore(':'), zoneContent(lang, "$baseUrl/${prefix.joinToString("/")}/zones/$zone/content", items, page, limit, filters(query)))
    }

    /**
     * The concert guide lists coming concerts: each one's availability starts when it is broadcast
     * (the date the app reads a guide entry's month from).
     */
    @Suppress("UNCHECKED_CAST")
    private fun guideContent(code: String, content: Map<String, Any?>): Map<String, Any?> = if (code != "CONCERT_GUIDE") content else
        content + ("data" to (content["data"] as List<Map<String, Any?>>).map { t ->
            t + ("availability" to (t["availability"] as Map<String, Any?>) + ("start" to t["beginsAt"])) })

    /** The search query, genre and guide date of a request, carried on into its zones' page links. */
    private fun filters(query: Map<String, String>) = query.filterKeys { it in setOf("query", "genre", "date") }.entries
        .joinToString("") { "&${it.key}=" + URLEncoder.encode(it.value, "UTF-8") }

    /** [type]: the program page's own program comes as a whole program, every other item as a teaser. */
    private fun zoneContent(lang: String, url: String, ids: List<String>, page: Int, limit: Int, filters: String = "", type: String = "teaser"): Map<String, Any?> {
        val pages = maxOf(1, (ids.size + limit - 1) / limit)
        val slice = ids.drop((page - 1) * limit).take(limit)
        return mapOf("data" to slice.mapNotNull { id -> programs[id]?.let { teaser(it, lang, type) } ?: collections[id]?.let { collectionTeaser(it, lang) } },
            "pagination" to mapOf("page" to page, "pages" to pages, "totalCount" to ids.size,
                "links" to mapOf("first" to "$url?page=1&limit=$limit$filters", "last" to "$url?page=$pages&limit=$limit$filters",
                    "next" to if (page < pages) "$url?page=${page + 1}&limit=$limit$filters" else null)))
    }

    private fun teaser(p: JsonNode, lang: String, type: String = "teaser"): Map<String, Any?> {
        val id = p["id"].asText()
        val live = p["kind"].asText() == "LIVE"
        val col = p["collection"]?.asText()?.let(collections::get)
        return linkedMapOf("type" to type, "id" to id, "programId" to id, "kind" to mapOf("code" to p["kind"].asText(), "label" to p["genre"].asText(), "isCollection" to false),
            "url" to "https://www.mediaapp.example/$lang/videos/$id/", "deeplink" to "mediaapp://program/$id",
            "title" to p["title"].asText(), "subtitle" to p["subtitle"].asText(), "shortDescription" to p["description"].asText(),
            "mainImage" to mapOf("caption" to p["title"].asText(), "url" to "$baseUrl/images/$id.png"),
            "genre" to mapOf("id" to p["genre"].asText(), "label" to p["genre"].asText()),
            "duration" to p["duration"].asInt(), "durationLabel" to "${p["duration"].asInt() / 60} min",
            "beginsAt" to p["broadcast"]?.asText(), "broadcastDates" to listOfNotNull(p["broadcast"]?.asText()),
            "availability" to mapOf("type" to if (live) "LIVESTREAM_TV" else "VOD", "start" to "2026-01-01T00:00:00Z", "end" to "2027-12-31T23:00:00Z", "remainingDays" to 380,
                "upcomingDate" to p["broadcast"]?.asText()),
            // The live stream's teaser carries the live sticker, as the content API marks what is live now.
            "stickers" to listOfNotNull(mapOf("code" to "LIVE", "label" to "Live").takeIf { live }),
            "parentCollections" to listOfNotNull(col?.let { mapOf("programId" to it["id"].asText(), "catalogType" to "SERIES", "deeplink" to "mediaapp://collection/${it["id"].asText()}") }),
            "trailer" to trailer(p, lang))
    }

    /** The trailer [p] has: its program's id and player config. */
    private fun trailer(p: JsonNode, lang: String) = p["trailer"]?.let { mapOf("id" to it["id"].asText(), "config" to "$baseUrl/api/player/v2/config/$lang/${it["id"].asText()}") }

    private fun collectionTeaser(c: JsonNode, lang: String): Map<String, Any?> {
        val id = c["id"].asText()
        return linkedMapOf("type" to "collection", "id" to id, "programId" to id, "kind" to mapOf("code" to "TV_SERIES", "label" to c["subtitle"].asText(), "isCollection" to true),
            "url" to "https://www.mediaapp.example/$lang/videos/$id/", "deeplink" to "mediaapp://collection/$id",
            "title" to c["title"].asText(), "subtitle" to c["subtitle"].asText(), "shortDescription" to c["description"].asText(),
            "mainImage" to mapOf("caption" to c["title"].asText(), "url" to "$baseUrl/images/$id.png"),
            "childrenCount" to data["programs"].count { it["collection"]?.asText() == id }, "trailer" to trailer(c, lang))
    }

    // ---- player API: /api/player/v2/{config|playlist|trailer}/{lang}/{id}

    private fun player(p: List<String>): Reply {
        if (p.size < 3) return Reply(404, null)
        val (kind, lang, id) = p
        return when (kind) {
            "config", "trailer" -> programs[id]?.let { Reply(200, mapOf("data" to config(it, lang, kind == "trailer" || it["kind"].asText() == "TRAILER"))) }
                ?: Reply(404, mapOf("data" to null))
            "playlist" -> {
                val ids = if (id == "SHORTS") data["programs"].filter { it["kind"].asText() == "SHORT" }.map { it["id"].asText() }
                    else data["programs"].filter { it["collection"]?.asText() == id || it["id"].asText() == id }.map { it["id"].asText() }
                        // The playlist of the live stream or a trailer holds that program itself.
                        .ifEmpty { listOfNotNull(id.takeIf(programs::containsKey)) }
                if (ids.isEmpty()) Reply(404, null) else Reply(200, mapOf("data" to mapOf("id" to id, "type" to "Playlist",
                    "attributes" to mapOf("provider" to "standin", "metadata" to metadata(collections[id] ?: programs.getValue(ids[0]), lang),
                        "items" to ids.map { metadata(programs.getValue(it), lang) + ("current" to (it == id)) }))))
            }
            else -> Reply(404, null)
        }
    }

    private fun metadata(p: JsonNode, lang: String): Map<String, Any?> {
        val id = p["id"].asText()
        return mapOf("providerId" to id, "language" to lang, "title" to p["title"].asText(), "subtitle" to p["subtitle"].asText(),
            "description" to p["description"].asText(), "images" to listOf(mapOf("caption" to p["title"].asText(), "url" to "$baseUrl/images/$id.png")),
            "link" to mapOf("url" to "https://www.mediaapp.example/$lang/videos/$id/", "deeplink" to "mediaapp://program/$id"),
            "config" to mapOf("url" to "$baseUrl/api/player/v2/config/$lang/$id", "playlist" to "$baseUrl/api/player/v2/playlist/$lang/$id"),
            "duration" to mapOf("seconds" to p["duration"]?.asInt()), "episodic" to (p["collection"] != null),
            "current" to false, "live" to (p["kind"]?.asText() == "LIVE"), "beginRounded" to p["broadcast"]?.asText())
    }

    private fun config(p: JsonNode, lang: String, trailer: Boolean): Map<String, Any?> {
        val id = p["id"].asText()
        val live = p["kind"].asText() == "LIVE"
        return mapOf("id" to id, "type" to "ConfigPlayer", "attributes" to mapOf(
            "provider" to "standin", "metadata" to metadata(p, lang), "live" to live,
            "rights" to mapOf("begin" to "2026-01-01T00:00:00Z", "end" to "2027-12-31T23:00:00Z"),
            // A program plays (and downloads) its HLS form first, as the app's players and downloads take it; its MP4
            // form follows. A trailer comes as MP4 only.
            "streams" to listOfNotNull(if (trailer) null else mapOf("url" to "$baseUrl/media/$id.m3u8",
                "versions" to listOf(mapOf("label" to "Original version", "shortLabel" to "VO")),
                "mainQuality" to mapOf("code" to "XQ", "label" to "720p"), "slot" to 1, "protocol" to "HLS"),
                mapOf("url" to "$baseUrl/media/$id${if (trailer) "-trailer" else ""}.mp4",
                "versions" to listOf(mapOf("label" to "Original version", "shortLabel" to "VO")),
                "mainQuality" to mapOf("code" to "XQ", "label" to "720p"), "slot" to if (trailer) 1 else 2, "protocol" to "MP4")),
            "restriction" to mapOf("enablePreroll" to false, "ageRestriction" to p["ageRestriction"]?.asText(),
                "geoblocking" to geoblocking(p)),
            // An age-rated program comes with the warning the player shows before it plays.
            "chapters" to null, "warnings" to listOfNotNull(p["ageRestriction"]?.asText()?.let {
                mapOf("code" to "WARNING_AGE_RESTRICTION_$it", "title" to "Not suitable for viewers under $it",
                    "message" to "This program is not suitable for viewers under $it.") })))
    }

    /**
     * HLS form of a program's media, for the downloads: "{id}.m3u8" is a multivariant playlist with one
     * 720p variant "{id}-v.m3u8", whose media playlist lists two 10 s segments "{id}-0.ts" and "{id}-1.ts".
     */
    private fun hls(name: String): String {
        val base = name.removeSuffix(".m3u8")
        return if (base.endsWith("-v")) {
            val id = base.removeSuffix("-v")
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
                (0..1).joinToString("") { "#EXTINF:10.0,\n$id-$it.ts\n" } + "#EXT-X-ENDLIST\n"
        } else {
            "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720,CODECS=\"avc1.64001f,mp4a.40.2\"\n$base-v.m3u8\n"
        }
    }

    /** A program is playable where the data file's location lies in its zone (ALL when it names none). */
    private fun geoblocking(p: JsonNode): Map<String, Any?> {
        val zone = p["geoblocking"]?.asText() ?: "ALL"
        val location = data["location"]
        return mapOf("code" to zone, "restrictedArea" to location["zone"].none { it.asText() == zone },
            "userCountryCode" to location["country"].asText())
    }

    /** Bytes of a media file: a deterministic run of bytes whose length follows the program's id. */
    private fun media(name: String): ByteArray = ByteArray(16 * 1024 + name.hashCode().and(0xfff)) { (it * 31 + name.length).toByte() }

    /**
     * MP4 form of a program's media (a trailer comes as this form only), as the players parse it: its "moov" describes
     * one 1280x720 H.264 track of 10 s at 25 frames a second, whose 250 frames in the "mdat" after it carry the media
     * bytes of [name], each as one length-prefixed IDR slice.
     */
    private fun mp4(name: String): ByteArray {
        fun ints(vararg v: Int) = ByteArray(4 * v.size) { (v[it / 4] shr (24 - 8 * (it % 4))).toByte() }
        fun box(type: String, vararg parts: ByteArray) = parts.fold(ints(8 + parts.sumOf { it.size }) + type.toByteArray()) { a, b -> a + b }
        val bytes = media(name)
        val frames = (0 until 250).map { byteArrayOf(0x65) + bytes.copyOfRange(it * bytes.size / 250, (it + 1) * bytes.size / 250) }.map { ints(it.size) + it }
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        // H.264 baseline, level 3.1: the sequence parameter set (1280x720 in macroblocks, frames only, no VUI) and picture parameter set
        val sps = byteArrayOf(0x67, 0x42, 0xC0.toByte(), 0x1F, 0xDA.toByte(), 0x01, 0x40, 0x16, 0xE4.toByte())
        val pps = byteArrayOf(0x68, 0xCE.toByte(), 0x3C, 0x80.toByte())
        val avcC = box("avcC", byteArrayOf(1, 0x42, 0xC0.toByte(), 0x1F, 0xFF.toByte(), 0xE1.toByte(), 0, sps.size.toByte()) + sps + byteArrayOf(1, 0, pps.size.toByte()) + pps)
        val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isomiso2avc1mp41".toByteArray())
        fun moov(mdatData: Int) = box("moov",
            box("mvhd", ints(0, 0, 0, 1000, 10_000, 0x10000, 0x1000000, 0, 0), matrix, ints(0, 0, 0, 0, 0, 0, 2)),
            box("trak", box("tkhd", ints(3, 0, 0, 1, 0, 10_000, 0, 0, 0, 0), matrix, ints(1280 shl 16, 720 shl 16)),
                box("mdia", box("mdhd", ints(0, 0, 0, 25, frames.size, 0x55C40000)),
                    box("hdlr", ints(0, 0), "vide".toByteArray(), ints(0, 0, 0), "Trailer\u0000".toByteArray()),
                    box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                        box("stbl",
                            box("stsd", ints(0, 1), box("avc1", ints(0, 1, 0, 0, 0, 0, 1280 shl 16 or 720, 0x480000, 0x480000, 0, 0x10000),
                                ByteArray(30), ints(0x18FFFF), avcC)),
                            box("stts", ints(0, 1, frames.size, 1)),
                            box("stsc", ints(0, 1, 1, frames.size, 1)),
                            box("stsz", ints(0, 0, frames.size, *frames.map { it.size }.toIntArray())),
                            box("stco", ints(0, 1, mdatData)))))))
        return ftyp + moov(ftyp.size + moov(0).size + 8) + box("mdat", *frames.toTypedArray())
    }

    /** A teaser image: one solid colour that follows the name, 16:9. */
    private fun image(name: String): ByteArray {
        val img = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().run { color = Color(name.hashCode() or 0x404040); fillRect(0, 0, 160, 90); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    // ---- account API: /api/sso/v3|v4/...

    private fun account(c: Call, p: List<String>): Reply {
        if (p == listOf("templates", p.getOrNull(1), "countries")) return Reply(200, data["countries"])
        if (p == listOf("avatars")) return Reply(200, data["avatars"].map { mapOf("avatarId" to it.asText(), "images" to listOf(mapOf("url" to "$baseUrl/images/${it.asText()}.png", "w" to 100, "h" to 100))) })
        val who = c.token?.let(tokens::get) ?: return Reply(401, mapOf("msg" to "unauthorized"))
        if (who != "user" && p.firstOrNull() != "code") return Reply(401, mapOf("msg" to "sign-in needed"))
        return synchronized(this) {
            when {
                p == listOf("me") && c.method == "GET" -> Reply(200, mapOf("data" to listOf(user)))
                p == listOf("me") && c.method == "PUT" -> { c.form.forEach { (k, v) -> if (k != "language") user[k] = v }; Reply(200, mapOf("data" to listOf(user))) }
                p == listOf("me") && c.method == "DELETE" -> { tokens.values.removeAll { it == "user" }; Reply(200, mapOf("msg" to "deleted")) }
                p == listOf("me", "data") -> Reply(200, mapOf("meta" to mapOf("updatedAt" to OffsetDateTime.now().toString()), "favorites" to favorites.toList(),
                    "lastvieweds" to lastViewed.map { (id, s) -> mapOf("programId" to id, "timecode" to s, "progress" to s.toDouble() / (programs[id]?.get("duration")?.asInt() ?: 1)) }))
                p == listOf("me", "avatar") -> { user["avatar"] = mapOf("avatarId" to c.form["avatarId"]); Reply(204, null) }
                p == listOf("me", "password") -> when {
                    c.form["oldpassword"] != password -> Reply(400, mapOf("msg" to "wrong password"))
                    (c.form["newpassword"]?.length ?: 0) < 8 -> Reply(400, mapOf("msg" to "password too short"))
                    else -> { password = c.form.getValue("newpassword"); Reply(200, mapOf("msg" to "password changed")) }
                }
                p == listOf("logout") -> { tokens.remove(c.token); Reply(200, mapOf("msg" to "logged out")) }
                p == listOf("code") -> {
                    val code = (10_000_000..99_999_999).random().toString()
                    tvCodes[code] = System.currentTimeMillis() + 600_000
                    Reply(200, mapOf("code" to code, "expires_in" to 600))
                }
                // the v4 favourites list: add (body), remove one (language, program id), or clear its shorts (vertical) or other favourites
                p.take(2) == listOf("lists", "favorites") && c.method == "POST" -> {
                    val id = mapper.readTree(c.body)["programId"].asText()
                    if (programs.containsKey(id) || collections.containsKey(id)) { favorites += id; Reply(200, mapOf("programId" to id)) } else Reply(404, mapOf("msg" to "unknown program"))
                }
                p.take(2) == listOf("lists", "favorites") && c.method == "DELETE" && p.size == 4 ->
                    if (favorites.remove(p[3])) Reply(200, mapOf("programId" to p[3])) else Reply(404, mapOf("msg" to "not a favourite"))
                p.take(2) == listOf("lists", "favorites") && c.method == "DELETE" -> { favorites.removeAll { (programs[it]?.get("kind")?.asText() == "SHORT") == (c.query["vertical"] == "true") }; Reply(200, mapOf("favorites" to favorites.toList())) }
                // the v4 list's shorts (vertical) or other favourites, a page at a time with the next page's link
                p.take(2) == listOf("lists", "favorites") && c.method == "GET" -> {
                    val ids = favorites.filter { (programs[it]?.get("kind")?.asText() == "SHORT") == (c.query["vertical"] == "true") }
                    val page = c.query["page"]?.toIntOrNull() ?: 1
                    Reply(200, mapOf("member" to ids.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { mapOf("@id" to "favorite-$it", "programId" to it) },
                        "view" to mapOf("next" to if (page * PAGE_SIZE < ids.size) "/api/sso/v4/lists/favorites/${p[2]}?vertical=${c.query["vertical"]}&page=${page + 1}" else null)))
                }
                p.firstOrNull() == "favorites" && c.method == "PUT" -> {
                    val id = mapper.readTree(c.body)["programId"].asText()
                    if (programs.containsKey(id) || collections.containsKey(id)) { favorites += id; Reply(204, null) } else Reply(404, mapOf("msg" to "unknown program"))
                }
                p.firstOrNull() == "favorites" && c.method == "DELETE" -> Reply(if (favorites.remove(p[1])) 204 else 404, null)
                // the v3 list: the v4 list's favourites that are not shorts (vertical)
                p.firstOrNull() == "favorites" -> teasers(favorites.filter { programs[it]?.get("kind")?.asText() != "SHORT" }, p[1], c.query) { mapOf("favorite" to mapOf("programId" to it)) }
                p.firstOrNull() == "lastvieweds" && p.getOrNull(1) == "purge" -> { lastViewed.clear(); Reply(204, null) }
                p.firstOrNull() == "lastvieweds" && c.method == "DELETE" -> Reply(if (lastViewed.remove(p[1]) != null) 204 else 404, null)
                p.firstOrNull() == "lastvieweds" || p.firstOrNull() == "personalzone" ->
                    teasers(lastViewed.keys.reversed(), p[1], c.query) { mapOf("lastviewed" to mapOf("programId" to it, "timecode" to lastViewed[it])) }
                // The collection's first episode not watched yet, with its place in the collection and
                // (as the account API gives it for the next episode) its not yet started progress.
                p.firstOrNull() == "nextEpisode" -> data["programs"].filter { it["collection"]?.asText() == p[2] }.map { it["id"].asText() }.let { episodes ->
                    teasers(episodes.filterNot(lastViewed::containsKey).take(1), p[1], c.query) {
                        mapOf("episode" to episodes.indexOf(it) + 1, "totalEpisodes" to episodes.size,
                            "lastviewed" to mapOf("programId" to it, "timecode" to 0, "progress" to 0.0))
                    }
                }
                p == listOf("yoti-create-session") -> {
                    val id = UUID.randomUUID().toString()
                    ageSessions[id] = "ONGOING"
                    Reply(200, mapOf("id" to id, "expires_at" to OffsetDateTime.now().plusHours(1).toString()))
                }
                p.firstOrNull() == "yoti-results" -> ageSessions[p[1]]?.let { Reply(200, mapOf("id" to p[1], "status" to it, "type" to "DOC_SCAN")) } ?: Reply(404, null)
                p == listOf("yoti-age-reset") -> { user.remove("ageVerificationDate"); Reply(204, null) }
                else -> Reply(404, null)
            }
        }
    }

    private fun teasers(ids: List<String>, lang: String, query: Map<String, String>, extra: (String) -> Map<String, Any?>): Reply {
        val limit = query["limit"]?.toIntOrNull() ?: PAGE_SIZE
        val page = query["page"]?.toIntOrNull() ?: 1
        val slice = ids.drop((page - 1) * limit).take(limit)
        return Reply(200, mapOf("meta" to mapOf("page" to page, "limit" to limit, "pages" to maxOf(1, (ids.size + limit - 1) / limit), "totalCount" to ids.size),
            "data" to slice.mapNotNull { id -> (programs[id]?.let { teaser(it, lang) } ?: collections[id]?.let { collectionTeaser(it, lang) })?.let(::accountTeaser)?.plus(extra(id)) }))
    }

    /** The account API's teaser shape: the kind as its code, whether it is a collection beside it. */
    private fun accountTeaser(t: Map<String, Any?>): Map<String, Any?> {
        val kind = t["kind"] as Map<*, *>
        return t + mapOf("kind" to kind["code"], "isCollection" to kind["isCollection"])
    }

    // ---- OIDC sign-in: /oidc/...

    private fun signIn(c: Call, p: List<String>): Reply = when (p.joinToString("/")) {
        ".well-known/openid-configuration" -> Reply(200, mapOf("issuer" to "$baseUrl/oidc", "authorization_endpoint" to "$baseUrl/oidc/authorize",
            "token_endpoint" to "$baseUrl/oidc/token", "jwks_uri" to "$baseUrl/oidc/jwks", "response_types_supported" to listOf("code"),
            "subject_types_supported" to listOf("public"), "id_token_signing_alg_values_supported" to listOf("RS256")))
        // the sign-in page: this stand-in signs the one user in at once and sends the code back
        "authorize" -> {
            val code = issue("user", "code-")
            val redirect = c.query["redirect_uri"].orEmpty()
            Reply(302, null, headers = mapOf("Location" to "$redirect${if ('?' in redirect) '&' else '?'}code=$code&state=${c.query["state"].orEmpty()}"))
        }
        "token" -> {
            val f = c.form
            val who = when (f["grant_type"]) {
                "anonymous" -> "anonymous"
                "authorization_code" -> tokens.remove(f["code"])
                "refresh_token" -> tokens.remove(f["refresh_token"])
                "password" -> "user".takeIf { f["password"] == password && f["username"] == user["email"] }
                "urn:assertion:tvlogin" -> f["assertion"]?.let(tvCodes::remove)?.takeIf { it > System.currentTimeMillis() }?.let { "user" }
                else -> null
            }
            if (who == null) Reply(400, mapOf("error" to "invalid_grant"))
            else Reply(200, mapOf("access_token" to issue(who, "at-"), "refresh_token" to issue(who, "rt-"), "token_type" to "Bearer", "expires_in" to 3600))
        }
        else -> Reply(404, null)
    }

    private fun issue(who: String, prefix: String): String = (prefix + UUID.randomUUID()).also { tokens[it] = who }

    companion object {
        private const val PAGE_SIZE = 6

        /** Starts a server on [port] of 127.0.0.1 (0: a free port). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): LocalServer = LocalServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))
    }
}
