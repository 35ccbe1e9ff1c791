package app.di.core

import kotlin.reflect.KClass

/**
 * A null qualifier leaves its middle segment blank, but both colons stay.
 */
fun buildKey(clazz: KClass<*>, qualifier: ah.a_2?, scopeQualifier: ah.a_2): String =
    "${fh.a_2.a(clazz)}:${qualifier?.value ?: ""}:${scopeQualifier}"
