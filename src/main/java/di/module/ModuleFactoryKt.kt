package di.module

import yg.a_2

fun createModule(
    eager: Boolean = false,
    moduleDeclaration: a_2.() -> Unit
): a_2 {
    // The declaration block runs at once on the new module, before it is returned.
    val module = a_2(eager)
    module.moduleDeclaration()
    return module
}
