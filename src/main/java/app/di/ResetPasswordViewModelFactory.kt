/*
 * Provides ResetPasswordViewModel to Koin with the navigation router and the password reset use
 * case injected; each invocation creates a separate instance.
 */
package app.di

import app.usecase.ResetPasswordUseCase
import login.ui.ResetPasswordViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as Function2, which matches the shape of a Koin definition.
 */
object ResetPasswordViewModelFactory : Function2<Scope, ParametersHolder, ResetPasswordViewModel> {
    /**
     * Takes no parameters. The holder is ignored and both dependencies come from the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ResetPasswordViewModel =
        ResetPasswordViewModel(
            router = scope.get<HuntRouter>(),
            useCase = scope.get<ResetPasswordUseCase>()
        )
}
