package tv.arte.plus7.core.data.domain.delegate;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The enabled state is observed as a Boolean flow.
 */
public interface ToggleDelegate {

    StateFlow<Boolean> getEnabledFlow();

    void clear();

}
