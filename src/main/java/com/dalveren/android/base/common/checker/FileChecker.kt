/*
 * Verifies local files by MD5 digest or by size in byte, KB, MB or GB. calculateMd5 checks the
 * file, gets an MD5 digest and opens a FileIO reader chosen by IOType. It feeds 512-byte chunks
 * into the digest until a read returns zero or less, then returns lowercase hex; a setup failure
 * is logged and gives null. VerifyInfoSet carries the expected values across Parcels, and
 * getSizeUnit turns its stored unit index back into a SizeUnit.
 */
package com.dalveren.android.base.common.checker

import android.os.Parcel
import android.os.Parcelable
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.base.common.safelyUse
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileChecker {

    private val TAG = FileChecker::class.java.simpleName

    /**
     * Divisor between units; each step up divides the byte count by 1024 with integer division.
     */
    private const val KB_UNIT: Long = 1024

    // 每次读取大小
    private const val BUFF_SIZE = 512

    /**
     * Expected checks for a file; a length of -1 or a null or empty md5 means that check is
     * absent, and sizeUnit stores a SizeEnum ordinal.
     */
    data class VerifyInfoSet(
        val md5: String? = null,
        val fileLength: Long = -1L,
        private var sizeUnit: Int = SizeUnit.ByteUnit.getUnitIndex()
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * 有 md5 或 文件大小字段 才是可校验的对象
         */
        fun isValid(): Boolean {
            return hasMd5() || hasFileLength()
        }

        /**
         * Zero as well as -1 counts as no length, so an expected empty file cannot be checked by
         * size.
         */
        fun hasFileLength(): Boolean {
            return fileLength > 0
        }

        fun hasMd5(): Boolean {
            return !md5.isNullOrEmpty()
        }

        /**
         * Throws IndexOutOfBoundsException when the stored index is not a SizeEnum ordinal.
         */
        fun getSizeUnitType(): SizeUnit {
            return getSizeUnit(sizeUnit)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            helper.write(this, out, flags)
        }

        /**
         * read must take fields in the order write puts them, or every later field is misread.
         */
        private class Parceler {
            fun read(parcel: Parcel): VerifyInfoSet {
                return VerifyInfoSet(parcel.readString(), parcel.readLong(), parcel.readInt())
            }

            fun write(set: VerifyInfoSet, parcel: Parcel, flags: Int) {
                parcel.writeString(set.md5)
                parcel.writeLong(set.fileLength)
                parcel.writeInt(set.sizeUnit)
            }
        }

        private class VerifyInfoSetCreator : Parcelable.Creator<VerifyInfoSet> {

            override fun createFromParcel(parcel: Parcel): VerifyInfoSet {
                return helper.read(parcel)
            }

            override fun newArray(size: Int): Array<VerifyInfoSet?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            private val helper = Parceler()

            @JvmField
            val CREATOR: Parcelable.Creator<VerifyInfoSet> = VerifyInfoSetCreator()
        }
    }

    enum class SizeEnum {
        Byte, KB, MB, GB
    }

    enum class IOType {
        RAF, FIS
    }

    /**
     * matches divides the actual byte count down to the unit and compares, so under KbUnit a
     * 2047-byte file matches 1 and a 2048-byte one matches 2.
     */
    sealed class SizeUnit {

        abstract fun matches(byteSize: Long, unitSize: Long): Boolean

        object ByteUnit : SizeUnit() {
            override fun matches(byteSize: Long, unitSize: Long): Boolean {
                return byteSize == unitSize
            }

            fun getUnitIndex(): Int {
                return SizeEnum.Byte.ordinal
            }
        }

        object KbUnit : SizeUnit() {
            override fun matches(byteSize: Long, unitSize: Long): Boolean {
                return byteSize / KB_UNIT == unitSize
            }

        }

        object MbUnit : SizeUnit() {
            override fun matches(byteSize: Long, unitSize: Long): Boolean {
                return byteSize / KB_UNIT / KB_UNIT == unitSize
            }

        }

        object GbUnit : SizeUnit() {
            override fun matches(byteSize: Long, unitSize: Long): Boolean {
                return byteSize / KB_UNIT / KB_UNIT / KB_UNIT == unitSize
            }

        }
    }

    /**
     * Constructing either reader opens the file, so an exception there, such as the file vanishing
     * after the existence check, is logged and turned into null.
     */
    private fun createIOSafely(file: File, type: IOType): FileIO? {
        return try {
            when (type) {
                IOType.FIS -> FisIO(file)
                IOType.RAF -> RafIO(file)
            }
        } catch (e: Exception) {
            LogManager.info(
                TAG
            ) {
                "generateIOSafely() >>> Exception while generate I/O[$type] interface"
            }
            null
        }
    }

    private fun createMd5Digest(): MessageDigest? {
        return try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            LogManager.info(
                TAG
            ) {
                "generateMD5DigestSafely() >>> NoSuchAlgorithmException while get digest instance:$e"
            }
            null
        }
    }

    /**
     * Masks each signed byte to 0..255 and pads it to two digits: byte -1 gives ff and 10 gives
     * 0a.
     */
    fun toHexString(digest: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (byteValue in digest) {
            var hexString = Integer.toHexString(byteValue.toInt() and 0xFF)
            if (hexString.length == 1) {
                hexString = "0$hexString"
            }
            stringBuilder.append(hexString)
        }
        return stringBuilder.toString()
    }

    /**
     * 计算文件的MD5值
     *
     * @param file 文件
     * @return MD5值字符串
     */
    fun calculateMd5(file: File, type: IOType = IOType.FIS): String? {
        // A chunk count of -1 means no limit, so the whole file is hashed.
        return calculateMd5WithChunks(file, -1, type)
    }

    /**
     * 计算文件的MD5值
     *
     * @param file 文件
     * @param chunkCount 最多读取的块数, 负数表示读取整个文件
     * @return MD5值字符串
     */
    private fun calculateMd5WithChunks(file: File, chunkCount: Int, type: IOType): String? {
        if (!file.exists() || !file.isFile) {
            LogManager.error(TAG) {
                "md5() >>> file not found or not a file"
            }
            return null
        }
        val digest = createMd5Digest()
        if (digest == null) {
            LogManager.error(TAG) {
                "md5() >>> fail to generate MD5 digest"
            }
            return null
        }
        val io = createIOSafely(file, type)
        if (io == null) {
            LogManager.error(TAG) {
                "md5() >>> fail to generate IOInterface"
            }
            return null
        }
        return io.safelyUse {
            val buffer = ByteArray(BUFF_SIZE)
            val start = System.currentTimeMillis()
            var i = 0
            // A negative chunkCount never stops the loop. Otherwise, with chunkCount 2, the checks
            // 0>=2 and 1>=2 pass and 2>=2 stops, after two reads.
            while (!(chunkCount >= 0 && i++ >= chunkCount)) {
                val readLength = io.read(buffer)
                // Zero and -1 both end hashing; FisIO returns -1 as soon as its stream reports
                // nothing available.
                if (readLength <= 0) {
                    break
                }
                digest.update(buffer, 0, readLength)
            }

            LogManager.warn(TAG) {
                "md5() >>> type[$type] time cost:${System.currentTimeMillis() - start}ms"
            }
            // A file that ends before any bytes are read still yields the MD5 of empty input.
            toHexString(digest.digest())
        }
    }

    /**
     * 判断 MD5 是否匹配
     */
    fun isMd5Match(file: File, contrastMD5: String): Boolean {
        // Hashes the whole file with FIS; null from any failure gives false, and hex case is
        // ignored.
        return calculateMd5(file)?.equals(contrastMD5, ignoreCase = true) ?: false
    }

    fun isFileValidByLength(file: File, size: Long, unit: SizeUnit): Boolean {
        if (!file.exists() || !file.isFile) {
            LogManager.error(TAG) {
                "calculateMD5() >>> file not found or not a file"
            }
            return false
        }

        // Compared in the unit passed here, not the one stored in any VerifyInfoSet.
        return unit.matches(file.length(), size)
    }

    /**
     * 根据索引获取对应的大小单位
     */
    fun getSizeUnit(index: Int): SizeUnit {
        // Branches are keyed on ordinals, so reordering SizeEnum changes which index means which
        // unit, including indexes already written to parcels.
        return when (index) {
            SizeEnum.Byte.ordinal -> {
                SizeUnit.ByteUnit
            }
            SizeEnum.GB.ordinal -> {
                SizeUnit.GbUnit
            }
            SizeEnum.KB.ordinal -> {
                SizeUnit.KbUnit
            }
            SizeEnum.MB.ordinal -> {
                SizeUnit.MbUnit
            }
            else -> {
                throw IndexOutOfBoundsException("unknown size unit[$index]")
            }
        }
    }



}
