package app.mainthread

import functions.Action

class PendingAction : Action<Unit> {
    override fun invoke() {
        throw NullPointerException()
    }
}
