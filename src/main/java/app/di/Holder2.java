package app.di;

/**
 * 임의의 값 하나를 보관하는 단순한 홀더.
 */
public final class Holder2 {
  /**
   * Holder 에 처리시키고 싶은 값.
   */
  public final Object value;
  
  /**
   * value 를 핸들하는 {@link Holder2} 를 만듭니다.
   *
   * @param value Holder 에 처리시키는 값
   */
  public Holder2(Object value) {
    // There is no null check, so value may be null, and being final it cannot change afterwards.
    this.value = value;
  }
}
