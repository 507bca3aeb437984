/*
 * Stand-in for the APM crash monitor's native library (libapmCrash), which the tree does not hold:
 * the JNI side of com.dalveren.apm.crash.monitor.bridge.EnvBridge (files written by descriptor,
 * the descriptor limit) and AnrBridge. It installs no signal handler (the JVM owns those signals):
 * the ANR watch and the dead-lock search report that they are unavailable, and NativeCrashBridge's
 * setup is not here, so its init fails on its own error path and only Java crashes are caught.
 */
#include <jni.h>
#include <fcntl.h>
#include <string.h>
#include <unistd.h>
#include <sys/resource.h>

#define ENV(name) Java_com_dalveren_apm_crash_monitor_bridge_EnvBridge_##name
#define ANR(name) Java_com_dalveren_apm_crash_monitor_bridge_AnrBridge_##name

JNIEXPORT jboolean JNICALL ENV(nativeInit)(JNIEnv *env, jclass cls, jint api_level) {
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL ENV(nativeOpenFile)(JNIEnv *env, jclass cls, jstring path) {
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    if (chars == NULL) return -1;
    int fd = open(chars, O_WRONLY | O_CREAT | O_TRUNC, 0644);
    (*env)->ReleaseStringUTFChars(env, path, chars);
    return fd;
}

JNIEXPORT void JNICALL ENV(nativeCloseFile)(JNIEnv *env, jclass cls, jint fd) {
    close(fd);
}

static void copy_file(const char *from, int fd) {
    char buf[4096];
    int in = open(from, O_RDONLY);
    if (in < 0) return;
    ssize_t n;
    while ((n = read(in, buf, sizeof(buf))) > 0) {
        if (write(fd, buf, (size_t) n) < 0) break;
    }
    close(in);
}

JNIEXPORT void JNICALL ENV(nativeWriteMaps)(JNIEnv *env, jclass cls, jint fd) {
    copy_file("/proc/self/maps", fd);
}

JNIEXPORT void JNICALL ENV(nativeWritePthread)(JNIEnv *env, jclass cls, jint fd) {
    copy_file("/proc/self/status", fd);
}

JNIEXPORT void JNICALL ENV(nativeWriteFile)(JNIEnv *env, jclass cls, jint fd, jstring content) {
    const char *chars = (*env)->GetStringUTFChars(env, content, NULL);
    if (chars == NULL) return;
    if (write(fd, chars, strlen(chars)) < 0) {
        /* the report loses this piece */
    }
    (*env)->ReleaseStringUTFChars(env, content, chars);
}

JNIEXPORT jint JNICALL ENV(nativeGetMaxFdCount)(JNIEnv *env, jclass cls) {
    struct rlimit limit;
    if (getrlimit(RLIMIT_NOFILE, &limit) != 0) return -1;
    return (jint) limit.rlim_cur;
}

JNIEXPORT void JNICALL ENV(nativeIncreaseFdLimit)(JNIEnv *env, jclass cls) {
    struct rlimit limit;
    if (getrlimit(RLIMIT_NOFILE, &limit) != 0) return;
    limit.rlim_cur = limit.rlim_max;
    setrlimit(RLIMIT_NOFILE, &limit);
}

JNIEXPORT jboolean JNICALL ENV(nativeTrace)(JNIEnv *env, jclass cls, jstring path, jstring info) {
    jint fd = ENV(nativeOpenFile)(env, cls, path);
    if (fd < 0) return JNI_FALSE;
    ENV(nativeWriteFile)(env, cls, fd, info);
    close(fd);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL ANR(anrWatchInit)(JNIEnv *env, jclass cls, jobject listener) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL ANR(deadLockInit)(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}
