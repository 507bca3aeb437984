/*
 * Four quality grades, each pairing a label with a minimum score value.
 */
package com.dalveren.apm.solmevan

enum class SolmeVan(val info: String, val minScore: Int) {
    POOR("poor", 0),
    MODERATE("moderate", 2),
    GOOD("good", 3),
    EXCELLENT("excellent", 4)
}
