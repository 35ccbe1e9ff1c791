/*
 * Base type for main-thread coroutine dispatchers that also support delayed scheduling.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package main.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

abstract class MainDispatcherBase : MainCoroutineDispatcher(), Delay
