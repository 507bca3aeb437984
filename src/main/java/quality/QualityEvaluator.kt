package quality

import com.dalveren.apm.solmevan.QualityInfo
import com.facebook.network.connectionclass.ConnectionQuality

/**
 * Grades the network a request went over: OFFLINE without a usable network, else the measured
 * bandwidth class, or, while no bandwidth is measured yet, the cell signal level (0..4).
 */
object QualityEvaluator {

    enum class Grade(val info: String) {
        OFFLINE("OFFLINE"), UNKNOWN("UNKNOWN"), POOR("POOR"), MODERATE("MODERATE"), GOOD("GOOD"), EXCELLENT("EXCELLENT")
    }

    class Result(private val grade: Grade) {
        fun getGrade(): Grade = grade
    }

    fun evaluate(info: QualityInfo): Result {
        if (!info.getNetworkType().available()) return Result(Grade.OFFLINE)
        val grade = when (info.getConnectionQuality()) {
            ConnectionQuality.POOR -> Grade.POOR
            ConnectionQuality.MODERATE -> Grade.MODERATE
            ConnectionQuality.GOOD -> Grade.GOOD
            ConnectionQuality.EXCELLENT -> Grade.EXCELLENT
            ConnectionQuality.UNKNOWN -> when (info.getSignalStrength()?.getLevel() ?: -1) {
                0, 1 -> Grade.POOR
                2 -> Grade.MODERATE
                3 -> Grade.GOOD
                4 -> Grade.EXCELLENT
                else -> Grade.UNKNOWN
            }
        }
        return Result(grade)
    }
}
