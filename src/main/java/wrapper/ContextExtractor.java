/*
 * Casts a ValueHolder's value to InjectableApplication, passes it to
 * DispatcherProvider.checkNotNull, and returns it as the Context.
 */
package wrapper;

import app.di.InjectableApplication;

import android.content.Context;

import dispatch.DispatcherProvider;

import inject.Factory;

public final class ContextExtractor implements Factory {

    public static Context extractContext(ValueHolder holder) {
        InjectableApplication app = (InjectableApplication) holder.value;
        DispatcherProvider.checkNotNull(app);
        return app;
    }
}
