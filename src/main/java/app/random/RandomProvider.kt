/*
 * Supplies the Random returned by its own RandomHolder instance.
 */
package app.random

import java.util.Random

class RandomHolderProvider : RandomProvider() {
    val randomHolder = RandomHolder()

    override fun getRandom(): Random = randomHolder.get()
}
