package support;

import androidx.media3.common.util.Consumer;

/** A media3 {@link Consumer} of untyped values. */
public interface ValueConsumer extends Consumer<Object> {
}
