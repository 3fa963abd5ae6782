// Stand-in for the Logan logging library (com.dianping.logan), written for this app.
package com.dianping.logan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the log file as the request body (application/octet-stream) to {@link #setUrl(String)}
 * with the given request headers, and hands the status and answer to the callback.
 */
public class SendLogDefaultRunnable extends SendLogRunnable {
    private String url;
    private final Map<String, String> requestHeader = new HashMap<>();
    private SendLogCallback callback;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestHeader(Map<String, String> headers) {
        requestHeader.clear();
        if (headers != null) {
            requestHeader.putAll(headers);
        }
    }

    public void setSendLogCallback(SendLogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void sendLog(File logFile) {
        int status = -1;
        byte[] answer = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            for (Map.Entry<String, String> header : requestHeader.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream();
                 InputStream in = new FileInputStream(logFile)) {
                copy(in, out);
            }
            status = connection.getResponseCode();
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (body != null) {
                try (InputStream in = body) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    copy(in, buffer);
                    answer = buffer.toByteArray();
                }
            }
        } catch (Exception e) {
            answer = String.valueOf(e.getMessage()).getBytes();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callback != null) {
            callback.onLogSendCompleted(status, answer);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
    }
}
