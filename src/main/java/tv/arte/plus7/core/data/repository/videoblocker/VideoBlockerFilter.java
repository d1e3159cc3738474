/*
 * Interface with no methods, so implementing it imposes no contract.
 */
package tv.arte.plus7.core.data.repository.videoblocker;

public interface VideoBlockerFilter {
}
