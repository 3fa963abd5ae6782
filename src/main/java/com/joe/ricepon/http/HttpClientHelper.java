/*
 * Builds one shared Apache DefaultHttpClient on the first request and hands that same instance to
 * every later caller. The first call loads a certificate from the app's assets into an in-memory
 * KeyStore. It then puts pool limits and timeouts on one params object and wires both into a
 * thread-safe connection manager whose https scheme uses SSLSocketFactoryEx. The static settings
 * fields are only read while the client is being built, so changes must happen before the first
 * call to take effect.
 */
package com.joe.ricepon.http;

import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * HttpClient独立管理
 */
public class HttpClientHelper {

    /**
     * Lazily filled cache that stays null after a failed build, so the next call tries the whole
     * setup again.
     */
    public static DefaultHttpClient httpClient;
    public static int maxConnectionsPerRoute = 10;//每个路由最大连接数
    /**
     * Milliseconds, used for three waits: getting a pooled connection, connecting, and socket
     * reads.
     */
    public static int timeout = 30 * 1000;//连接超时时间

    /**
     * Synchronized on the class so two threads that both see null can't each build a client and
     * replace the other's connection pool.
     */
    public synchronized static DefaultHttpClient getHttpClient() {

        if (httpClient == null) {

            try {


                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream caInput = SApplication.getInstance().getAssets().open("server.cer"); // 文件放在assets目录中
                Certificate ca;
                // The inner finally closes the asset stream even when parsing fails, and the
                // exception still reaches the outer catch.
                try {
                    ca = cf.generateCertificate(caInput);
                } finally {
                    caInput.close();
                }
                // A KeyStore must be loaded before setCertificateEntry; load(null, null) gives an
                // empty one, and skipping it makes the next line throw KeyStoreException.
                keyStore.load(null, null);          // 初始化空的KeyStore
                keyStore.setCertificateEntry("trust", ca);

                BasicHttpParams params = new BasicHttpParams();

                ConnManagerParams.setTimeout(params, timeout);
                ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(maxConnectionsPerRoute));
                // The total cap equals the per-route default of 10, so one host can take the whole
                // pool, and raising maxConnectionsPerRoute above 10 gains nothing unless this cap
                // rises too.
                ConnManagerParams.setMaxTotalConnections(params, 10);
                // 设置和服务器交互时的参数
                HttpConnectionParams.setSoTimeout(params, timeout);
                HttpConnectionParams.setConnectionTimeout(params, timeout);
                HttpConnectionParams.setTcpNoDelay(params, true);
                HttpConnectionParams.setSocketBufferSize(params, 8192 * 1);
                // 设置http protocol version
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setUserAgent(params, String
                        .format("thinkandroid/%s (http://www.thinkandroid.cn)", "1.1"));
                // 设置协议

                SSLSocketFactory sslSocketFactory = new SSLSocketFactoryEx(keyStore);

                SchemeRegistry schemeRegistry = new SchemeRegistry();
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sslSocketFactory, 8443));
                schemeRegistry.register(new Scheme("https", sslSocketFactory, DefaultConfig.HTTPS_PORT));

                // 使用线程安全的连接管理来创建HttpClient
                ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schemeRegistry);
                httpClient = new DefaultHttpClient(conMgr, params);
            } catch (Exception e) {
                e.printStackTrace();
                // This fallback client has library defaults and is not stored, so httpClient stays
                // null and the next call repeats the certificate and pool setup.
                return new DefaultHttpClient();
            }

        }
        return httpClient;
    }

}
