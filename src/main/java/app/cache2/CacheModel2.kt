/*
 * Immutable cache row; toString prints id, type and data.
 */
package app.cache2

data class CacheModel2(
    val id: Long,
    val type: Int,
    val data: String, // 對應 VALUE 列
) {

    override fun toString(): String {
       return "CacheModel(id=${id}, type=${type}, data=${data})"
    }
}
