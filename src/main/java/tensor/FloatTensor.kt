/*
 * Keeps floats in one flat array sized to the product of the shape's dimensions.
 */
package tensor

import kotlin.math.min

/**
 * 最简版FloatTensor
 */
class FloatTensor constructor(
    shape: IntArray) {
    var shape: IntArray = shape
        private set
    var size: Int = sizeOf(shape)
    var data: FloatArray = FloatArray(size)

    val rank: Int get() = shape.size

    fun getDim(i: Int): Int = shape[i]

    /**
     * Keeps the leading values, so [2,3] to [4] keeps 4 of 6, and [2,4] keeps all 6 and zero-fills
     * 2.
     */
    fun reshape(shape: IntArray) {
        this.shape = shape
        val newData = shape.sizeOf()
        val newArray = FloatArray(newData)
        System.arraycopy(data, 0, newArray, 0, min(size, newData))
        data = newArray
        size = newData
    }

    companion object {
        private fun IntArray.sizeOf(): Int {
            return product()
        }

        /** 数组求积 */
        fun IntArray.product(): Int {
            // An empty shape throws, since reduce needs at least one element.
            return reduce { product, dim -> product * dim }
        }

        /** 求形状的Size */
        @JvmName("sizeOfShape")
        private fun sizeOf(shape: IntArray) = shape.sizeOf()
    }
}
