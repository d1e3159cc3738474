package c8;

/** A generated view binding. */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
