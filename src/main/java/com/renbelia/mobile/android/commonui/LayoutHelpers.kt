/*
 * Declares an empty public class with no members or behaviour.
 */
package com.renbelia.mobile.android.commonui

public class LayoutHelpers
