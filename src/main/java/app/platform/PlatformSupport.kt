package app.platform

/**
 * Platform calls that older runtimes may lack. The base addSuppressed calls
 * Throwable.addSuppressed when the runtime has it, and does nothing otherwise.
 */
abstract class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
        method?.invoke(cause, exception)
    }
}
