/*
 * Checks the project's Koin helpers against Koin itself. A single bound to a second type gives the
 * same instance under both types. `buildKey` gives the same key as Koin's `indexKey`.
 * `resolveViewModel` returns the same ViewModel as `ownerViewModel` when both use one store owner.
 */
package di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.di.core.buildKey
import app.di.viewmodel.resolveViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.definition.indexKey
import org.koin.core.qualifier.named
import viewmodel.ownerViewModel

class KoinHelpersTest {
    class Vm : ViewModel()

    /**
     * Koin keeps one global context, so it is stopped after each test. Otherwise the next
     * `startKoin` would find one already running.
     */
    @After fun stop() = stopKoin()

    @Test fun moduleBindsSecondaryType() {
        val module = createModule { single { StringBuilder("x") }.registerDefinition(CharSequence::class) }
        val koin = startKoin { modules(module) }.koin
        /**
         * `assertSame` proves the secondary binding points at the one `StringBuilder`, not a
         * second instance.
         */
        assertSame(koin.get<StringBuilder>(), koin.get<CharSequence>())
    }

    @Test fun keyMatchesKoinIndexKey() {
        assertEquals(indexKey(String::class, null, named("s")), buildKey(String::class, null, named("s")))
    }

    @Test fun viewModelsResolved() {
        val koin = startKoin { modules(createModule { viewModel { Vm() } }) }.koin
        // Both lookups go through this owner and so through one `ViewModelStore`. The store
        // returns the ViewModel it already holds, which is why the two results are the same
        // object.
        val owner = ViewModelStoreOwner { store }
        assertSame(owner.ownerViewModel(clazz = Vm::class), koin.resolveViewModel(null, null, { ViewModelOwner.from(owner) }, Vm::class, null))
    }

    private val store = ViewModelStore()
}
