package com.s.dp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal class DefaultResettableScope(
    private val jobProvider: JobSupplier = JobProvider(),
    private var mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ResettableScope, DispatcherScope {

    /**
     * Pairs the main dispatcher with the provider's job, so launched coroutines run on main and
     * cancel together.
     */
    private var context: CoroutineContext = mainDispatcher
        .plus(jobProvider.getJob())

    fun getMain(): CoroutineDispatcher = mainDispatcher

    override fun getDispatcher(): CoroutineDispatcher = mainDispatcher

    override fun getIo(): CoroutineDispatcher = ioDispatcher

    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Cancels the shared job, which stops every coroutine launched in this scope.
     */
    fun cancel() {
        coroutineContext.cancel()
    }

    // Cancels the running job if still active and continues with a fresh one
    override fun reset() {
        // The cancel is what makes getJob return a new job rather than the old one.
        if (context.isActive) cancel()
        context = mainDispatcher
            .plus(jobProvider.getJob())
    }

    // Carries on with a fresh job only when the current one was cancelled.
    override fun start() {
        if (!context.isActive) reset()
    }

}
