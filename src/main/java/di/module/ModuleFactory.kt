/*
 * Builds a Koin Module, passing eager to its constructor, and fills it with the given declaration
 * block.
 */
package di.module

import org.koin.core.module.Module

fun createModule(
    eager: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    // The declaration block runs at once on the new module, before it is returned.
    val module = Module(eager)
    module.moduleDeclaration()
    return module
}
