package app.notice

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

// Screen transitions of the navigation graphs.

val FadeInSpecProvider: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() }

val FadeOutSpecProvider: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() }

/** Slides the new screen in from [slideDistance] pixels to the right. */
class EnterSlideTransition(private val slideDistance: Int) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally { slideDistance }
}

/** Slides the closing screen out [slideDistance] pixels to the right. */
class ExitSlideTransition(private val slideDistance: Int) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally { slideDistance }
}
