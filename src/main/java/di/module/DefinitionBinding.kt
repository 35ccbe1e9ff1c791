/*
 * Lets an existing Koin definition also be found by another class. It appends that class to the
 * definition's secondary types and stores the same factory under the class's index key. The
 * file-level suppression gives access to Koin's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package di.module

import kotlin.reflect.KClass
import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/**
 * Adds [clazz] to the definition's secondary types and indexes it in the module; returns this pair.
 */
fun Pair<Module, out InstanceFactory<*>>.registerDefinition(clazz: KClass<*>): Pair<Module, InstanceFactory<*>> {
    this.second.beanDefinition.secondaryTypes =
        this.second.beanDefinition.secondaryTypes + clazz
    // Passing true replaces any factory already under that key; calling twice with the same class
    // lists it twice in secondaryTypes.
    this.first.saveMapping(
        indexKey(clazz, this.second.beanDefinition.qualifier, this.second.beanDefinition.scopeQualifier),
        this.second,
        true
    )
    return this
}
