/*
 * Models a visibility as a singleton subclass that reports an int of flag bits and prints as its
 * simple class name, for example "LocalVisibility".
 */
package app.descriptors;

public abstract class Visibility2 {
  public abstract int getFlags();

  @Override
  public final String toString() {
    return getClass().getSimpleName();
  }
  
  public static final class LocalVisibility extends Visibility2 {
    public static final LocalVisibility INSTANCE = new LocalVisibility();

    @Override
    public final int getFlags() {
      return 0;
    }
  }

  public static final class PrivateVisibility extends Visibility2 {
    public static final PrivateVisibility INSTANCE = new PrivateVisibility();
    /**
     * Keeps every bit of ALL_FLAGS except PROTECTED_FLAG and INTERNAL_FLAG, computed once when the
     * class loads.
     */
    public static final int flags = ~(VisibilityFlags.PROTECTED_FLAG | VisibilityFlags.INTERNAL_FLAG) & VisibilityFlags.ALL_FLAGS;

    @Override
    public final int getFlags() {
      return flags;
    }
  }
}
