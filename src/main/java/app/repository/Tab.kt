package app.repository

/** The four tabs of the signed-in app, in the order the tab bar shows them. */
enum class Tab { CASE, ASK, LETTERS, ME }
