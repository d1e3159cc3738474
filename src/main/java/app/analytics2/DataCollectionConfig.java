/*
 * Decides once, in the constructor, whether data collection is on, and keeps the answer in the
 * final dataCollectionEnabled field alongside the EventSink it was handed. The sources are checked
 * in order: a flag saved in a private SharedPreferences file in device-protected storage, then a
 * boolean in the app's manifest meta-data, then a default of true. Nothing is read again later, so
 * a change to either source only shows up in a new instance.
 */
package app.analytics2;

import app.events.EventSink;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class DataCollectionConfig {

  public final EventSink listener;

  public final boolean dataCollectionEnabled;

  public DataCollectionConfig(final Context context, final String namespace, final EventSink listenerComponent) {
    final Context deviceProtectedContext = ContextCompat.createDeviceProtectedStorageContext(context);
    final String fileName = "com.google.firebase.common.prefs:" + namespace;
    final SharedPreferences preferences = deviceProtectedContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    this.listener = listenerComponent;
    boolean enabled = true;
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      PackageManager pm;
      try {
        pm = deviceProtectedContext.getPackageManager();
        if (pm != null) {
          final ApplicationInfo info = pm.getApplicationInfo(deviceProtectedContext.getPackageName(),
                  PackageManager.GET_META_DATA);
          if (info != null && info.metaData != null && info.metaData.containsKey("firebase_data_collection_default_enabled")) {
            // Bundle.getBoolean yields false when the entry is not a boolean, so a mistyped
            // meta-data value turns collection off.
            enabled = info.metaData.getBoolean("firebase_data_collection_default_enabled");
          }
        }
      } catch (PackageManager.NameNotFoundException ignore) {
      }
    }
    this.dataCollectionEnabled = enabled;
  }
}
