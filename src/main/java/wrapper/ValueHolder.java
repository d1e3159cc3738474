/*
 * Wraps one object in a public field that can be reassigned later.
 */
package wrapper;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
