package app.theme

import a0.p3_2

import x.g_2

/**
 * The arguments are positional, so reordering them changes which slot gets 50, 8 or 0.
 */
val shapes = p3_2(
    g_2.a(50),
    g_2.b(8),
    g_2.b(0),
)
