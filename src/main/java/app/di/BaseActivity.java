package app.di;

/**
 * Memberless abstract base. ComponentImpl extends it and supplies a() and b().
 */
public abstract class BaseActivity implements
        K7.a_2.a_3,
        K7.c_2.c_3,
        M7.a_2 {
}
