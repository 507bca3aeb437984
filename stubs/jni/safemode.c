/*
 * Stand-in for safe mode's native library (libsafemode), which the tree does not hold: the JNI
 * side of com.dalveren.android.safemode.CrashWatcher. It keeps the crash record path and appends
 * the time of a crash (seconds, one a line, as CrashWatcher.getCrashCount reads them) to it. It
 * installs no native signal handler (the JVM owns those signals), so only Java crashes are recorded.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static char record_path[4096];

JNIEXPORT void JNICALL
Java_com_dalveren_android_safemode_CrashWatcher_setCrashRecordPath(JNIEnv *env, jobject self, jstring path) {
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    if (chars == NULL) return;
    strncpy(record_path, chars, sizeof(record_path) - 1);
    (*env)->ReleaseStringUTFChars(env, path, chars);
}

JNIEXPORT void JNICALL
Java_com_dalveren_android_safemode_CrashWatcher_recordToFile(JNIEnv *env, jobject self) {
    if (record_path[0] == '\0') return;
    FILE *file = fopen(record_path, "a");
    if (file == NULL) return;
    fprintf(file, "%ld\n", (long) time(NULL));
    fclose(file);
}

/* Java has told its listeners of a native crash: with no native handler there is nothing to resume. */
JNIEXPORT void JNICALL
Java_com_dalveren_android_safemode_CrashWatcher_notifyNative(JNIEnv *env, jobject self) {
}

/* A native crash on purpose, for trying safe mode by hand. */
JNIEXPORT void JNICALL
Java_com_dalveren_android_safemode_CrashWatcher_mockCrash(JNIEnv *env, jobject self) {
    abort();
}

JNIEXPORT void JNICALL
Java_com_dalveren_android_safemode_CrashWatcher_testNativeProcess(JNIEnv *env, jobject self) {
}
