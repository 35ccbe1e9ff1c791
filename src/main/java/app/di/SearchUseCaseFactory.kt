package app.di

import app.repository.MediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchUseCaseFactory : (Scope, ParametersHolder) -> MediaRepository {
    /**
     * Single argument resolved by type; fails if nothing matches it.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MediaRepository {
        return MediaRepository(p1.get())
    }
}
