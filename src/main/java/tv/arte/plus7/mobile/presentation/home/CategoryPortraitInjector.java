package tv.arte.plus7.mobile.presentation.home;

/**
 * HiltCategoryActivityBase casts its component to this type for portrait injection.
 */
public interface CategoryPortraitInjector {
    void injectCategoryPortrait(CategoryActivityPortrait activity);
}
