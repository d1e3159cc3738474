/*
 * Random source backed by the calling thread's ThreadLocalRandom; nextIntInRange includes from,
 * excludes until, and throws when from is not below until.
 */
package app.random2

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun nextIntInRange(from: Int, until: Int) =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun currentRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
