package tv.arte.plus7.core.data.domain.delegate;

import kotlinx.coroutines.flow.z_2;

/**
 * The enabled state is observed as a Boolean flow.
 */
public interface ToggleDelegate {

    z_2<Boolean> getEnabledFlow();

    void clear();

}
