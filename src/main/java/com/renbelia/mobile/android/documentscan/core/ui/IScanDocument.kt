package com.renbelia.mobile.android.documentscan.core.ui

/**
 * A screen that scans the pages of a document.
 */
interface IScanDocument
