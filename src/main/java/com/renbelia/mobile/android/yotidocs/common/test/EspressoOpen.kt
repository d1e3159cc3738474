package com.renbelia.mobile.android.yotidocs.common.test

/**
 * Marks a class that instrumented tests need to open (subclass or mock).
 */
@Target(AnnotationTarget.CLASS)
annotation class EspressoOpen
