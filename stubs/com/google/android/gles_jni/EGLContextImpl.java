/* Stands in for the device's GL: an EGL context without the native GL behind it. Replaces android-all's class, whose
 * GLImpl is native; the renderer is handed its GL10 by whoever drives it. */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
