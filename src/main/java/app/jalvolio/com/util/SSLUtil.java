package app.jalvolio.com.util;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Makes sure HTTPS requests go out over a TLS SSLContext before the price requests are sent.
 */
public class SSLUtil {

    private static boolean isInitialized = false;

    /**
     * Installs a TLS SSLContext as the default and as the socket factory of HttpsURLConnection,
     * which Volley's HurlStack uses. Done once per process; later calls do nothing. The context
     * is not needed while no security provider has to be installed.
     */
    public static synchronized void initializeSSLContext(Context context) {
        if (isInitialized) {
            return;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            SSLContext.setDefault(sslContext);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            isInitialized = true;
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
