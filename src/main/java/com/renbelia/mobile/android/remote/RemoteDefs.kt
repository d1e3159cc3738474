package com.renbelia.mobile.android.remote

// Connection timeout
const val CONNECT_TIMEOUT = 30L
// Write timeout
const val WRITE_TIMEOUT = 62L
// Read timeout
const val READ_TIMEOUT = 62L
// Docs product id
const val YOTI_DOCS_PRODUCT_ID = 3
// Session token header
const val HEADER_SESSION_TOKEN_KEY = "X-Yoti-Auth-Token"
// Device metadata header
const val HEADER_DEVICE_METADATA_KEY = "X-Yoti-Device-Meta"
// Date format
const val DATE_FORMAT = "yyyy-MM-dd"
// Url root path
const val URL_ROOT_PATH = "/idverify/v1/sessions/{session_id}"
// Url path params
const val PATH_SESSION_ID_KEY = "session_id"
/**
 * Also a path param. The name must match its placeholder in the request path, as session_id does
 * in URL_ROOT_PATH.
 */
const val PATH_RESOURCE_ID_KEY = "resource_id"
// Url path params
const val PATH_PAGE_INDEX_KEY = "pageIndex"
/**
 * The casing differs from the other keys; match it exactly.
 */
const val PATH_FRAME_INDEX_KEY = "frameIndex"
