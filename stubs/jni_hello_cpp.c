/*
 * Stand-in for the app's native licence check (library jni_hello_cpp). The real check compares
 * the app's label and package with the licensed ones; that expected value is not part of these
 * sources, so this stand-in never confirms a copy: it asks the app for its key size through
 * getFacetCount(), as the check does, and always answers "not same".
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_safe_data_app_getData_invokeMemberFuncFromNative(JNIEnv *env, jobject self, jobject g)
{
    jclass cls = (*env)->GetObjectClass(env, g);
    jmethodID count = (*env)->GetMethodID(env, cls, "getFacetCount", "()I");
    (*env)->CallIntMethod(env, g, count);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    return (*env)->NewStringUTF(env, "not same");
}
