package app.util2;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A class that holds its generated (hand-written) component: Hilt's GeneratedComponentManager.
 */
public interface GeneratedComponentHolder extends GeneratedComponentManager<Object> {
}
