package m00

/** The period of a repeating report. */
interface RepeatSchedule {
    val intervalMillis: Long
}
