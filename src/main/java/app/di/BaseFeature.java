package app.di;

/**
 * Memberless abstract base that combines the two listed interfaces.
 */
public abstract class BaseFeature implements
        J7.b_2.d_2,
        M7.a_2 {
}
