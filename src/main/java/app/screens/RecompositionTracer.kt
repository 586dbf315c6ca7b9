package app.screens

/**
 * A single object, so SideEffect always receives the same instance.
 */
internal object RecompositionTracer : () -> Unit {
    override fun invoke() {
        ai.a_2.a.a("InitialSetupScreen Recomposition")
    }
}
