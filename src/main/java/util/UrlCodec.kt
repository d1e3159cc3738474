package util

import java.net.URLDecoder

/** Reads the urls that the content API hands out for further pages. */
object UrlCodec {

    /** The url with its percent-escapes (and form-encoded blanks) decoded. */
    @JvmStatic
    fun decode(url: String): String = URLDecoder.decode(url, Charsets.UTF_8.name())

    /**
     * The one form a page url is kept in: decoded and without surrounding blanks, so that the same
     * page reached through differently escaped links compares equal.
     */
    @JvmStatic
    fun normalize(url: String): String = decode(url.trim())
}
