package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

class ThreadLocalRandomSource : Random() {
    override fun nextBits(bitCount: Int): Int {
        // The upper bitCount bits of a random int; 0 for a bitCount of 0.
        return ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
