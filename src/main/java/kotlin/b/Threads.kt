package kotlin.b

/**
 * Creates a thread that runs the specified [block] and starts it when [start] is true.
 *
 * @param start should the thread start immediately.
 * @param isDaemon should the thread be a daemon.
 * @param contextClassLoader the context classloader to use.
 * @param name the name of the thread.
 * @param priority the priority of the thread.
 * @param block the code that will be executed.
 */
public fun thread(
    start: Boolean = true, 
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null, 
    name: String? = null, 
    priority: Int = -1, 
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        public override fun run() {
            block()
        }
    }
    // Every setting is applied before start, because setDaemon throws IllegalThreadStateException
    // on a started thread.
    if (isDaemon)
        thread.isDaemon = true
    // The default -1 keeps the inherited priority; only positive values are applied.
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (contextClassLoader != null)
        thread.contextClassLoader = contextClassLoader
    if (start)
        thread.start()
    return thread
}
