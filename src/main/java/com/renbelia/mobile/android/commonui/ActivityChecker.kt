/*
 * Takes an Activity at construction but neither stores it nor exposes any members.
 */
package com.renbelia.mobile.android.commonui

import android.app.Activity

class ActivityChecker(activity: Activity)
