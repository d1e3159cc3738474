package tv.arte.plus7.mobile.presentation.arteclub.messagecenter;

/**
 * generatedComponent() is cast to this type, so the component must implement it.
 */
public interface MessageCenterFragmentInjector {
    void inject(MessageCenterFragment fragment);
}
