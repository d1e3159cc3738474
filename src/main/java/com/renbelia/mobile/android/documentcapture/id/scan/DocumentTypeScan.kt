package com.renbelia.mobile.android.documentcapture.id.scan

import androidx.annotation.StringRes
import com.renbelia.mobile.android.documentcapture.id.R

/**
 * The document types as the scanner frames them: the scan screen's title and the aspect ratio of
 * the overlay (a passport's data page, or a card of the ID-1 size).
 */
enum class DocumentTypeScan(@StringRes private val labelRes: Int, private val overlayAspectRatio: Float) {
    PASSPORT(R.string.yds_scan_title_passport, PASSPORT_ASPECT_RATIO),
    DRIVING_LICENCE(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    NATIONAL_ID(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    STATE_ID(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    MYKAD(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    AADHAAR(R.string.yds_scan_title_document, CARD_ASPECT_RATIO),
    PAN(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    SSS_ID(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    POSTAL_ID(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    RESIDENCE_PERMIT(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    PROFESSIONAL_ID(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    VOTER_ID(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    HEALTH_CARD_QUEBEC(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    NEXUS_CARD(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    PHILSYS_ID(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    UMID(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    YOUNG_SCOT_CARD(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    INDIAN_STATUS_CARD(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    CITIZEN_CARD(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    POST_OFFICE_PASS_CARD(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    HEALTH_CARD(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    WORK_PERMIT(R.string.yds_scan_title_card, CARD_ASPECT_RATIO),
    UNDEFINED(R.string.yds_scan_title_document, CARD_ASPECT_RATIO);

    @StringRes
    fun label(): Int = labelRes

    fun aspectRatio(): Float = overlayAspectRatio
}

/** A passport's data page, 125 x 88 mm. */
private const val PASSPORT_ASPECT_RATIO = 1.42f

/** An ID-1 card, 85.6 x 54 mm. */
private const val CARD_ASPECT_RATIO = 1.585f
