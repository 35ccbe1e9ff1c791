/*
 * Declares the two treasure ordering options: Numeric and Random.
 */
package nodes.woopapp.domain.model

enum class TreasuresOrder {
    Numeric, Random
}
