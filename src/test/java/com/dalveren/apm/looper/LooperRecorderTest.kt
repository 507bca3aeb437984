package com.dalveren.apm.looper

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import b30.LooperPrinter
import b30.RecorderObserver
import com.dalveren.apm.looper.recorders.LooperRecorder
import com.dalveren.apm.looper.utils.StackTracer
import kotlinx.coroutines.runBlocking
import looperrecords.AggregateRecord
import looperrecords.RecordType
import looperrecords.isSameType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.looper"])
class LooperRecorderTest {

    @Test
    fun aMessageOverTwoHundredMsIsKeptAsALongRecordWithItsHandlerAndCallback() {
        val looper = Looper.getMainLooper()
        val recorder = LooperRecorder(StackTracer(looper))
        val printer = LooperPrinter(looper)
        printer.addObserver(RecorderObserver(recorder))

        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1a2b} com.example.Work@9f: 0")
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1a2b} com.example.Work@9f")

        val sample = runBlocking { recorder.fetchAsync(SystemClock.uptimeMillis(), null, true, false) } as AggregateRecord
        val long = sample.longRecords.single()
        assertTrue(isSameType(long.type, RecordType.evil()))
        assertEquals(300L, long.duration)
        assertEquals("android.os.Handler", long.target)
        assertEquals("com.example.Work@9f", long.callback)
    }

    @Test
    fun samplesTakenWhileAMessageRunsLeaveOnlyThatMessageOnceItEnds() {
        val looper = Looper.getMainLooper()
        val recorder = LooperRecorder(StackTracer(looper))
        val printer = LooperPrinter(looper)
        printer.addObserver(RecorderObserver(recorder))

        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1a2b} com.example.Work@9f: 0")
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        runBlocking { recorder.fetchAsync(SystemClock.uptimeMillis(), null, false, false) }
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        runBlocking { recorder.fetchAsync(SystemClock.uptimeMillis(), null, false, false) }
        ShadowSystemClock.advanceBy(Duration.ofMillis(50))
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1a2b} com.example.Work@9f")

        val sample = runBlocking { recorder.fetchAsync(SystemClock.uptimeMillis(), null, false, false) } as AggregateRecord
        assertEquals(listOf(250L), sample.records.map { it.duration })
    }
}
