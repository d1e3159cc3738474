/*
 * One adapter class that serves as the callback for several unrelated interfaces, and also holds
 * three static arithmetic and string helpers. The kind field is fixed at construction: the int
 * constructor stores the value it is given, and the two listener constructors set 2 and 1 without
 * keeping the listener. a returns Kotlin's Unit and ignores its arguments, c throws when the
 * target reports that it is connected, and invoke only checks the type of its argument and that it
 * is non-null.
 */
package app.util;

import androidx.compose.ui.text.input.I_2;

import java.util.LinkedHashMap;

import app.media2.ResultListener;
import dispatch.Dispatcher;
import kotlin.Unit;
import support.Callbacks;

public final class CallbackAdapter implements Callbacks.Callback,
    androidx.media3.session.m_2.a_2,
    I_2,
    com.urbanairship.http.k_2,
    Dispatcher.Action {
    
    public final int kind;
    
    public CallbackAdapter(int kind) {
        this.kind = kind;
    }
    
    public CallbackAdapter(ResultListener.Config listener) {
        kind = 2;
    }
    
    public CallbackAdapter(ResultListener.Config listener, int arg) {
        kind = 1;
    }
    
    /**
     * Multiplication happens before the truncating integer division, so (7, 3, 2, 1) gives 21 / 2
     * + 1 = 11; a large value times scale can overflow int before the division.
     */
    public static int scaleWithOffset(int value, int scale, int divisor, int offset) {
        return value * scale / divisor + offset;
    }
    
    /**
     * Appends to the caller's builder, so the result includes whatever sb already held and sb
     * keeps the new text; id 42 with suffix "s" on an empty builder gives "42s".
     */
    public static String appendLabel(long id, String suffix, StringBuilder sb) {
        sb.append(id);
        sb.append(suffix);
        return sb.toString();
    }
    
    public static String concat3(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }
    
    @Override
    public Object a(int code, LinkedHashMap map, String message) {
        return Unit.INSTANCE;
    }
    
    // Throws a NullPointerException when the controller is connected.
    @Override
    public void c(androidx.media3.session.k_2 target) {
        if (((androidx.media3.session.h_2) target).isConnected()) {
            throw null;
        }
    }
    
    @Override
    public void invoke(Object result) {
        // Both branches cast the result and call getClass, so whatever kind is, a null result
        // throws NullPointerException and a non-ResultListener throws ClassCastException.
        switch (kind) {
            case 1: {
                ResultListener listener = (ResultListener) result;
                listener.getClass();
                break;
            }
            default: {
                ResultListener listener = (ResultListener) result;
                listener.getClass();
                break;
            }
        }
    }
}
