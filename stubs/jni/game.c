/* Stand-in for the game's native library (libgame): only the natives that the Java side calls.
 * The game server's account check is played here: a non-empty name and password pass. */
#include <jni.h>
#include <stdio.h>

static int verdict;
static int polled = 1;
static char user[256];
static char sid[256];

JNIEXPORT void JNICALL Java_com_ixvovex_DataIntent_reqUCLogin(JNIEnv *env, jclass cls, jstring name, jstring pass, jint mode)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	const char *p = (*env)->GetStringUTFChars(env, pass, NULL);
	verdict = (n[0] && p[0]) ? 0 : -1;
	if (verdict == 0) {
		snprintf(user, sizeof user, "%s", n);
		/* mode 1 sends a UC sid, mode 0 a game account that gets a sid of its own */
		snprintf(sid, sizeof sid, mode == 1 ? "%s" : "game-%s", n);
	}
	polled = 0;
	(*env)->ReleaseStringUTFChars(env, name, n);
	(*env)->ReleaseStringUTFChars(env, pass, p);
}

JNIEXPORT jint JNICALL Java_com_ixvovex_DataIntent_getUCLoginResult(JNIEnv *env, jclass cls)
{
	if (!polled) {
		polled = 1;
		return -100;
	}
	return verdict;
}

JNIEXPORT jstring JNICALL Java_com_ixvovex_DataIntent_getUCSid(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, sid);
}

JNIEXPORT jstring JNICALL Java_com_ixvovex_DataIntent_getUCUser(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, user);
}

JNIEXPORT jint JNICALL Java_com_ixvovex_DataIntent_getCOCODE(JNIEnv *env, jclass cls)
{
	return 2;
}

JNIEXPORT void JNICALL Java_com_ixvovex_DataIntent_cancel91Login(JNIEnv *env, jclass cls)
{
	user[0] = sid[0] = '\0';
}

JNIEXPORT void JNICALL Java_com_ixvovex_DataIntent_cancel91Check(JNIEnv *env, jclass cls)
{
	user[0] = sid[0] = '\0';
}
