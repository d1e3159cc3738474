/*
 * Supplies the Dagger bindings for NFC. It provides the device's default NfcAdapter, and it
 * exposes the concrete dispatcher, state repository and tag processor through their interfaces.
 * Injected classes depend only on the interface types, so replacing an implementation means
 * changing just the matching provider here.
 */
package com.renbelia.mobile.android.mrtd.di

import android.content.Context
import android.nfc.NfcAdapter
import androidx.annotation.Keep
import com.renbelia.mobile.android.mrtd.data.NfcStateRepository
import com.renbelia.mobile.android.mrtd.domain.INfcDispatcher
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.INfcStateRepository
import com.renbelia.mobile.android.mrtd.domain.INfcTagProcessor
import com.renbelia.mobile.android.mrtd.domain.NfcDispatcher
import com.renbelia.mobile.android.mrtd.domain.NfcTagProcessor
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import dagger.Module
import dagger.Provides

@EspressoOpen
@Keep
@Module
internal open class MrtdCoreModule {

    @Provides
    open fun provideNfcAdapter(context: Context) = NfcAdapter.getDefaultAdapter(context)

    @Provides
    internal open fun provideNfcDispatcher(dispatcher: NfcDispatcher): INfcDispatcher = dispatcher

    @Provides
    open fun provideNfcRepository(actual: NfcStateRepository): INfcStateRepository = actual

    @Provides
    internal open fun providesNfcTagProcessor(processor: NfcTagProcessor): INfcTagProcessor = processor
}
