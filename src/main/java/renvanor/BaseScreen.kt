package renvanor

/** A screen that gets a spring background by its navigation depth. */
interface BaseScreen
