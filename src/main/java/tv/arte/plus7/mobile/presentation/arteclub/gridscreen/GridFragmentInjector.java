/*
 * Injection entry point GridFragmentBase casts its generated component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

public interface GridFragmentInjector {
    void injectFragment(MyArteGridFragment fragment);
}
