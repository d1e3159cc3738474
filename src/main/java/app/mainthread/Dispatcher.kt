/*
 * Contract for handing a no-argument action to something that runs it later.
 */
package app.mainthread


interface Dispatcher {

    fun dispatch(action: Function0<Unit>)

    class Callback

}
