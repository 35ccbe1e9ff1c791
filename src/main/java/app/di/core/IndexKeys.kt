/*
 * Joins class full name, qualifier value (empty when null) and scope qualifier with colons.
 */
package app.di.core

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

fun buildKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String =
    "${clazz.getFullName()}:${qualifier?.value ?: ""}:${scopeQualifier}"
