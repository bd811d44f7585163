/*
 * Loads the Activate native library when the class initializes and passes a serial string to its
 * native Activate call.
 */
package com.brivetor.jni;

public class Activatejni {

    static {
        try {
            System.loadLibrary("Activate");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }
    }

	public static int activate(String sn) {
		// Null or empty input returns 0 without making a native call.
		int ret = 0;
		if (sn != null && !sn.isEmpty())
			try {
				ret = Activate(sn);
			} catch (ExceptionInInitializerError e) {}
		return ret;
	}

    public static native int Activate(String sn);


}
