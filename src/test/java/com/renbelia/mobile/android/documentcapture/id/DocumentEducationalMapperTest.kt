/*
 * Runs DocumentEducationalMapper with a stub demonym provider and compares what it builds with
 * expected CompoundTextResource values: the header, the issue-date line and the other-documents
 * label. The header uses one of two string templates. The demonym template takes the demonym and
 * the document name as arguments, and the plain template takes the name alone.
 */
package com.renbelia.mobile.android.documentcapture.id

import app.locale2.Demonym
import app.locale2.DemonymProvider
import com.renbelia.mobile.android.common.ui.widgets.CompoundTextResource
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentEducationalMapper
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalArguments
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentContentRequirementViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import java.util.GregorianCalendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The educational page's header: the country's demonym goes before the document's name, unless the
 * name already tells the country or no demonym is known; a document with an issue-date requirement
 * gets the issue-date line.
 */
class DocumentEducationalMapperTest {

    /**
     * The stub knows a demonym only for FRA and MYS, returning French for both; any other code,
     * such as DEU or USA, gets null.
     */
    private val mapper = DocumentEducationalMapper(object : DemonymProvider {
        override fun getDemonym(str: String): Demonym? = if (str == "FRA" || str == "MYS") Demonym("French", Locale.ENGLISH) else null
    })

    /**
     * Wraps a document type, its requirements as a set, and the country into arguments with the
     * proof-of-identity objective.
     */
    private fun arguments(documentType: DocumentTypeViewData, country: String, vararg requirements: DocumentContentRequirementViewData) =
        DocumentEducationalArguments(DocumentViewData(documentType, requirements.toSet()), country, CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY)

    @Test
    fun theDemonymGoesBeforeTheDocumentNameUnlessTheNameTellsTheCountry() {
        val passport = mapper.map(arguments(DocumentTypeViewData.PASSPORT, "FRA"))
        assertEquals(
            CompoundTextResource(
                R.string.yds_document_education_demonym_header,
                listOf("French", CompoundTextResource.StringResId(R.string.yds_document_name_passport_lowercase))
            ),
            passport.header
        )
        // The passport has no date requirement, so it gets no issue-date line.
        assertNull(passport.issueDateHeader)
        assertEquals(R.string.ios_android_yds_document_education_dont_own_one, passport.otherDocuments.labelId)

        // the name of a Malaysian MyKad tells the country; no demonym is known for Germany
        assertEquals(
            CompoundTextResource(
                R.string.yds_document_education_header,
                listOf(CompoundTextResource.StringResId(R.string.yds_document_name_mykad_lowercase))
            ),
            mapper.map(arguments(DocumentTypeViewData.MYKAD, "MYS")).header
        )
        // With no demonym for DEU, the plain header template is used even for a passport.
        assertEquals(R.string.yds_document_education_header, mapper.map(arguments(DocumentTypeViewData.PASSPORT, "DEU")).header.idResource)
    }

    @Test
    fun aDocumentIssuedFromADateGetsTheIssueDateLine() {
        // A date requirement on the document is what brings in the issue-date line.
        val issuedFrom = DocumentContentRequirementViewData.DateRequirementViewData(GregorianCalendar(2020, 2, 1).time)

        // USA has no demonym in the stub, so the header uses the plain template, and its last
        // argument is the document name.
        val licence = mapper.map(arguments(DocumentTypeViewData.DRIVING_LICENCE, "USA", issuedFrom))

        // The line's only argument is the requirement's own Date object.
        assertEquals(
            CompoundTextResource(R.string.yds_document_issue_date_single_document_description, listOf(issuedFrom.date)),
            licence.issueDateHeader
        )
        // a licence of the United States is named the way the country names it
        assertEquals(
            CompoundTextResource.StringResId(R.string.yds_document_name_drivers_license_lowercase),
            licence.header.args.last()
        )
    }
}
