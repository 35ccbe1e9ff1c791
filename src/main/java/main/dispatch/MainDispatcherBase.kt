package main.dispatch

import ed.f2_2
import ed.y0_2

/**
 * Type of MainDispatcherLoader.mainDispatcher, which may be null.
 */
abstract class MainDispatcherBase : f2_2(), y0_2
