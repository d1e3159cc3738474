/*
 * Holds the form part names for binary content and a JSON descriptor.
 */
package com.renbelia.mobile.android.remote

private const val BINARY_CONTENT_DESCRIPTOR_NAME = "binary-content"
private const val JSON_CONTENT_DESCRIPTOR_NAME = "descriptor"
