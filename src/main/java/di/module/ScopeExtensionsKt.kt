package di.module

import kotlin.reflect.KClass
import wg.c_2
import yg.a_2

/**
 * Mutates this pair in place and returns the same instance, cast.
 */
fun Pair<a_2, out c_2<*>>.registerDefinition(clazz: KClass<*>): Pair<a_2, c_2<*>> {
    this.second.c().f(
        this.second.c().e() + clazz
    )
    this.first.e(
        ug.b_2.a(clazz, this.second.c().c(), this.second.c().d()),
        this.second,
        true
    )
    return this as Pair<a_2, c_2<*>>
}
