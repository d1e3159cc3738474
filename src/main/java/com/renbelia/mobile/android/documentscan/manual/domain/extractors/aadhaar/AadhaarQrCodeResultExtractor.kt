/*
 * Reads an Aadhaar QR payload, which is XML, into address, holder and document results. Each
 * public method parses the payload again on its own, so they share no state and may be called in
 * any order. Every field comes from an attribute of the root element through valueOf, which turns
 * an absent or blank attribute into null. The country is always IND, and a date of birth also gets
 * a UTC time stamp when one of three patterns reads it.
 */
package com.renbelia.mobile.android.documentscan.manual.domain.extractors.aadhaar

import com.renbelia.mobile.android.documentscan.core.data.mapper.toGender
import com.renbelia.mobile.android.documentscan.core.domain.model.result.AddressResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.DateResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.DocumentDataResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.HolderResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.RecognizedCoreDocumentType
import org.w3c.dom.Element
import java.io.StringReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource
import org.xml.sax.SAXException

/**
 * Reads the fields of an Aadhaar card from the XML its QR code holds: one element whose attributes
 * carry the holder's details and address (uid, name, gender, dob or yob, house ... state, pc).
 * A payload that isn't such XML throws.
 */
class AadhaarQrCodeResultExtractor {

    fun extractAddressInformation(payload: String): AddressResult {
        val data = parse(payload)
        // Lines keep the order of ADDRESS_ATTRIBUTES, and absent attributes are dropped, so
        // house="12", state="Kerala" gives ["12", "Kerala"].
        val lines = ADDRESS_ATTRIBUTES.mapNotNull { data.valueOf(it) }
        val postcode = data.valueOf("pc")
        // With pc="682001" that example joins to "12, Kerala, 682001"; with no lines and no
        // postcode the join is empty and fullAddress is null.
        return AddressResult(
            lines = lines,
            postcode = postcode,
            country = INDIA_ISO3,
            fullAddress = (lines + listOfNotNull(postcode)).joinToString(", ").ifBlank { null }
        )
    }

    /**
     * A full dob wins over yob, and a year-only yob keeps its text but has no time stamp.
     */
    fun extractHolderInformation(payload: String): HolderResult {
        val data = parse(payload)
        return HolderResult(
            fullName = data.valueOf("name"),
            dateOfBirth = data.valueOf("dob")?.let { DateResult(it, toTimeStamp(it)) }
                ?: data.valueOf("yob")?.let { DateResult(it, null) },
            gender = data.valueOf("gender")?.uppercase(Locale.ROOT).toGender(),
            nationality = INDIA_ISO3
        )
    }

    fun extractDocumentData(payload: String): DocumentDataResult {
        val data = parse(payload)
        return DocumentDataResult(
            issuingCountry = INDIA_ISO3,
            documentNumber = data.valueOf("uid"),
            documentRecognizedType = RecognizedCoreDocumentType.NATIONAL_ID
        )
    }

    private fun parse(payload: String): Element {
        // Any payload that contains this text anywhere is refused before parsing and throws like
        // malformed XML.
        if (payload.contains("<!DOCTYPE")) throw SAXException("Document type declarations are not accepted")
        // Trimming matters because an XML declaration preceded by whitespace makes the parser
        // fail.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(InputSource(StringReader(payload.trim())))
            .documentElement
    }

    /**
     * DOM's getAttribute returns "" for an attribute that is not there, so this blank check is
     * what yields null for a missing field.
     */
    private fun Element.valueOf(attribute: String): String? =
        getAttribute(attribute).trim().takeIf { it.isNotEmpty() }

    /** The UTC time stamp in seconds of a printed date of birth, or null if it can't be read. */
    private fun toTimeStamp(date: String): Long? =
        DATE_FORMATS.firstNotNullOfOrNull { pattern ->
            try {
                // A new formatter is built for each pattern. Fixing it to UTC makes "15/08/1990"
                // give 650678400 on any device.
                SimpleDateFormat(pattern, Locale.ROOT).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                    // Without strict parsing "31/02/1990" would roll over into March; here it
                    // fails, and the next pattern is tried.
                    isLenient = false
                }.parse(date)?.time?.div(1000)
            } catch (exception: ParseException) {
                // A pattern that does not fit is skipped; if none fits, the time stamp is null.
                null
            }
        }

    companion object {
        private const val INDIA_ISO3 = "IND"
        private val ADDRESS_ATTRIBUTES =
            listOf("co", "house", "street", "lm", "loc", "vtc", "po", "subdist", "dist", "state")
        /**
         * The patterns are tried in this order, and the first one that parses wins.
         */
        private val DATE_FORMATS = listOf("dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd")
    }
}
