/*
 * Subclass of ToastBase that adds nothing of its own; it only passes the injected application to
 * the parent constructor.
 */
package tv.arte.plus7.core.data.repository.myarte.yotitoast;

import app.di.InjectableApplication;

public final class YotitoastConfig extends ToastBase {

    public YotitoastConfig(InjectableApplication application) {
        super(application);
    }
}
