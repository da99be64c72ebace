package safe.data.app;

import smart.photoapp.pipcamera.SplashScreen;

public class getData {
	
	static {

        System.loadLibrary("jni_hello_cpp");

    }

	

    

    /**
     * Returns nine characters per byte of label plus package name (eight binary digits and a
     * space), so a 3-byte key gives 27.
     */
    public int getFacetCount()

    {

        // Needs SplashScreen.splashContext already assigned, or this line throws.
        int info = SplashScreen.splashContext.getApplicationInfo().labelRes;		 

        /* Build a binary string of the app label and package name */

       

        String key = SplashScreen.splashContext.getString(info) + SplashScreen.splashContext.getPackageName();

        byte[] hash = key.getBytes();

        StringBuilder sb = new StringBuilder();

        for (byte b : hash) {

            int buf = b;

            for (int i=0; i<8; i++) {

                sb.append((buf & 0x80) == 0 ? 0 : 1);

                buf <<= 1;

            }

            sb.append(' ');

        }

        return sb.length();

    }

    

public native String invokeMemberFuncFromNative(getData g);

    

     

}
