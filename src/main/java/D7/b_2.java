package D7;

/** Dagger's members injector. */
public interface b_2<T> extends dagger.MembersInjector<T> {
}
