package q3;

/** A generated view binding. */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
