/*
 * Gives an AutomationScanFragment its asset-to-file converter by setting the field directly from a
 * static method. injectMembers cannot be used because its throw null raises a
 * NullPointerException.
 */
package com.renbelia.mobile.android.documentcapture.id.model;

import com.renbelia.mobile.android.documentcapture.id.view.scan.automation.AutomationScanFragment;
import com.renbelia.mobile.android.yotidocs.common.file.AssetToFileConverter;

public final class AutomationScanFragmentMembersInjector implements dagger.MembersInjector<AutomationScanFragment> {

    public static void injectAssetConverter(AutomationScanFragment instance, AssetToFileConverter assetConverter) {
        instance.assetConverter = assetConverter;
    }

    @Override
    public void injectMembers(AutomationScanFragment instance) {
        // Unsupported here; the static inject methods set each member.
        throw null;
    }
}
