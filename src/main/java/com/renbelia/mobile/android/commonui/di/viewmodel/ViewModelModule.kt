/*
 * An empty class with no members or annotations.
 */
package com.renbelia.mobile.android.commonui.di.viewmodel

class ViewModelModule
