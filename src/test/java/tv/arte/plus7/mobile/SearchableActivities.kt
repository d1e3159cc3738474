package tv.arte.plus7.mobile

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSearchManager
import org.xmlpull.v1.XmlPullParser

/**
 * Robolectric's search manager knows no searchable activity (it answers null). This one reads the
 * activity's searchable meta-data from the manifest, as the system's search service does.
 */
@Implements(SearchManager::class)
class SearchableActivities : ShadowSearchManager() {

    @Implementation
    public override fun getSearchableInfo(componentName: ComponentName): SearchableInfo? {
        val context: Context = RuntimeEnvironment.getApplication()
        val activity = context.packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        val read = SearchableInfo::class.java.getDeclaredMethod(
            "getActivityMetaData", Context::class.java, XmlPullParser::class.java, ComponentName::class.java
        ).apply { isAccessible = true }
        return activity.loadXmlMetaData(context.packageManager, "android.app.searchable")?.use {
            read.invoke(null, context, it, componentName) as SearchableInfo?
        }
    }
}
