package app.mainthread

import functions.Action

interface Dispatcher {

    /**
     * The thread the action runs on is up to the implementation.
     */
    fun dispatch(action: Action<Unit>)

    class Callback

}
