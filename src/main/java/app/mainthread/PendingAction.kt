/*
 * A no-argument function object that can be passed wherever an action is expected.
 */
package app.mainthread


class PendingAction : Function0<Unit> {
    override fun invoke() {
        throw NullPointerException()
    }
}
