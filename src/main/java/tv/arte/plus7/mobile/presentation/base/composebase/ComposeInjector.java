/*
 * Injection entry that HiltBaseComposeFragment calls on its generated component, passing itself.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

public interface ComposeInjector {
    void inject(BaseComposeFragment fragment);
}
