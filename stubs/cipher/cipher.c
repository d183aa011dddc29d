/*
 * Stand-in for the native library "cipher" behind com.norrinia.app.listening_ee.nav.Nav (device
 * code that hides the app's server addresses and the key of its course data). It decodes nothing
 * and holds none of the original values: every answer comes from a setting, a Java system property:
 *   cipher.server  base URL of the local content server (stubs/java/contentserver),
 *                  default http://127.0.0.1:18080/
 *   cipher.key     key of the sample course data (app/src/main/assets/course.tsv),
 *                  default the sample key
 * Addresses on the content server: news.json, versions/<name>, images/lesson_<id>.png,
 * lessons/<course>/lesson_<id>(.zip), audio/<course>_lesson_<id>_<sub id>.mp3.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_SERVER "http://127.0.0.1:18080/"
#define DEFAULT_KEY "q7Rk2xVb9LmT4wZc"

/* System.getProperty(name, def) */
static jstring property(JNIEnv *env, const char *name, const char *def) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring jname = (*env)->NewStringUTF(env, name);
    jstring jdef = (*env)->NewStringUTF(env, def);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, jname, jdef);
    (*env)->DeleteLocalRef(env, jname);
    (*env)->DeleteLocalRef(env, jdef);
    (*env)->DeleteLocalRef(env, system);
    return value;
}

/* cipher.server + dir + name + suffix, with one slash after the server part */
static jstring server_url(JNIEnv *env, const char *dir, const char *name, const char *suffix) {
    jstring base = property(env, "cipher.server", DEFAULT_SERVER);
    const char *b = (*env)->GetStringUTFChars(env, base, NULL);
    size_t bl = strlen(b);
    size_t len = bl + strlen(dir) + strlen(name) + strlen(suffix) + 2;
    char *url = malloc(len);
    snprintf(url, len, "%s%s%s%s%s", b, (bl > 0 && b[bl - 1] == '/') ? "" : "/", dir, name, suffix);
    (*env)->ReleaseStringUTFChars(env, base, b);
    jstring result = (*env)->NewStringUTF(env, url);
    free(url);
    return result;
}

static jstring server_url_of(JNIEnv *env, const char *dir, jstring name, const char *suffix) {
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    jstring result = server_url(env, dir, n, suffix);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_norrinia_app_listening_1ee_nav_Nav_k3y(JNIEnv *env, jobject self) {
    return property(env, "cipher.key", DEFAULT_KEY);
}

JNIEXPORT jstring JNICALL Java_com_norrinia_app_listening_1ee_nav_Nav_news(JNIEnv *env, jobject self) {
    return server_url(env, "", "news.json", "");
}

/* the image of a lesson */
JNIEXPORT jstring JNICALL Java_com_norrinia_app_listening_1ee_nav_Nav_dmig(JNIEnv *env, jobject self, jint index) {
    char name[32];
    snprintf(name, sizeof name, "lesson_%d", (int) index);
    return server_url(env, "images/", name, ".png");
}

/* the lesson folder "<course>/lesson_<id>"; the caller adds ".zip" */
JNIEXPORT jstring JNICALL Java_com_norrinia_app_listening_1ee_nav_Nav_dmau(JNIEnv *env, jobject self, jstring orig) {
    return server_url_of(env, "lessons/", orig, "");
}

/* an audio file "<course>_lesson_<id>_<sub id>.mp3" */
JNIEXPORT jstring JNICALL Java_com_norrinia_app_listening_1ee_nav_Nav_dmad(JNIEnv *env, jobject self, jstring orig) {
    return server_url_of(env, "audio/", orig, "");
}

/* the version file of an app, by its file name */
JNIEXPORT jstring JNICALL Java_com_norrinia_app_listening_1ee_nav_Nav_versions(JNIEnv *env, jobject self, jstring versionName) {
    return server_url_of(env, "versions/", versionName, "");
}
