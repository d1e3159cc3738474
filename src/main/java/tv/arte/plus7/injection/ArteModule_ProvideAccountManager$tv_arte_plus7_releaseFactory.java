/*
 * Obtains the AccountManager for the application Context through ArteModule and fails fast on a
 * null result. The constructor and create only capture the module and the Context provider. Each
 * get() resolves the Context and then delegates to the static helper.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.accounts.AccountManager;
import android.content.Context;

import javax.inject.Provider;

public final class ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;
    private final Provider<Context> appContextProvider;

    public ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory(ArteModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public AccountManager get() {
        // Repeats the Context lookup and the module call each time; nothing is held between calls.
        return provideAccountManager$tv_arte_plus7_release(module, appContextProvider.get());
    }

    public static ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory create(ArteModule module, Provider<Context> appContextProvider) {
        return new ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory(module, appContextProvider);
    }

    public static AccountManager provideAccountManager$tv_arte_plus7_release(ArteModule instance, Context appContext) {
        AccountManager accountManager = instance.provideAccountManager$tv_arte_plus7_release(appContext);
        // Throws NullPointerException if the module gives back null.
        Preconditions.checkNotNull(accountManager);
        return accountManager;
    }
}
