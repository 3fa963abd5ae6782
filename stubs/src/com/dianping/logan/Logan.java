// Stand-in for the Logan logging library (com.dianping.logan), written for this app.
package com.dianping.logan;

import android.os.Looper;
import android.os.StatFs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes log lines to one file per day under the configured path (file name "yyyy-MM-dd"), one
 * JSON object per line: {"c":content,"f":type,"l":time in ms,"n":thread name,"i":thread id,
 * "m":on main thread}. Writing happens on one background thread; {@link #f()} flushes,
 * {@link #s(String[], SendLogRunnable)} uploads the files of the given days. Files older than the
 * configured number of days are removed at init; a day's file stops growing at maxFile MB, and
 * nothing is written while free space is below minSDCard.
 */
public final class Logan {
    static final String CMD_INIT = "logan_init";
    static final String CMD_WRITE = "logan_write";
    static final String CMD_FLUSH = "logan_flush";
    static final String CMD_SEND = "logan_send";
    static final int OK = 0;
    static final int FAIL = -1;

    private static final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "logan-write");
        t.setDaemon(true);
        return t;
    });
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "logan-send");
        t.setDaemon(true);
        return t;
    });

    private static volatile LoganConfig config;
    private static volatile OnLoganProtocolStatus statusListener;
    private static File openFile;
    private static BufferedWriter out;
    /** Set while writes fail, so that a failure is reported once and not for every line. */
    private static boolean writeFailing;

    private Logan() {
    }

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        writer.execute(() -> {
            if (config.path == null) {
                status(CMD_INIT, FAIL);
                return;
            }
            File dir = new File(config.path);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                status(CMD_INIT, FAIL);
                return;
            }
            deleteExpired(dir);
            status(CMD_INIT, OK);
        });
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        statusListener = listener;
    }

    /** Queues one line of type {@code type}. Ignored before {@link #init(LoganConfig)}. */
    public static void w(String log, int type) {
        // Called before init, this stub drops the line without a word, unlike Logan, which throws
        // a RuntimeException asking for initialization first.
        if (config == null || log == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        final Thread thread = Thread.currentThread();
        final boolean main = Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == thread;
        final String line = "{\"c\":\"" + escape(log) + "\",\"f\":" + type + ",\"l\":" + time
                + ",\"n\":\"" + escape(thread.getName()) + "\",\"i\":" + thread.getId()
                + ",\"m\":" + main + "}";
        writer.execute(() -> write(line, time));
    }

    /** Flushes what was written so far to the files. */
    public static void f() {
        // Before init this stub returns quietly and reports nothing, unlike Logan, which throws a
        // RuntimeException when flushed before initialization.
        if (config == null) {
            return;
        }
        writer.execute(() -> {
            try {
                if (out != null) {
                    out.flush();
                }
                status(CMD_FLUSH, OK);
            } catch (IOException e) {
                status(CMD_FLUSH, FAIL);
            }
        });
    }

    /**
     * Uploads the files of the given days ("yyyy-MM-dd"), each through {@code runnable} on the
     * sending thread, from a copy so that writing goes on meanwhile. Days without a file are
     * skipped.
     */
    public static void s(String[] dates, SendLogRunnable runnable) {
        // Before init this stub quietly sends nothing, unlike Logan, which throws a
        // RuntimeException. A null date list or runnable is also skipped without any status
        // report.
        if (config == null || dates == null || runnable == null) {
            return;
        }
        writer.execute(() -> {
            try {
                if (out != null) {
                    out.flush();
                }
            } catch (IOException ignored) {
                // send what is on disk
            }
            for (String date : dates) {
                File file = new File(config.path, date);
                if (!file.isFile() || file.length() == 0) {
                    continue;
                }
                File copyDir = new File(config.cachePath != null ? config.cachePath : config.path);
                File copy = new File(copyDir, "logan_send_" + date);
                try {
                    copyFile(file, copy);
                } catch (IOException e) {
                    status(CMD_SEND, FAIL);
                    continue;
                }
                sender.execute(() -> {
                    runnable.setLogFile(copy);
                    try {
                        runnable.run();
                        status(CMD_SEND, OK);
                    } finally {
                        copy.delete();
                    }
                });
            }
        });
    }

    private static void write(String line, long time) {
        LoganConfig c = config;
        try {
            File file = new File(c.path, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time)));
            if (out == null || !file.equals(openFile) || !file.exists()) {
                closeQuietly();
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                // Lines go to the day's file as plain UTF-8 JSON text. Logan instead compresses
                // them and encrypts them with AES, using the configured key and vector, so the set
                // key and vector change nothing here.
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
                openFile = file;
            }
            if (c.maxFile > 0 && file.length() >= c.maxFile * 1024L * 1024L) {
                writeFailed();
                return;
            }
            if (c.minSDCard > 0 && freeBytes(file.getParentFile()) < c.minSDCard) {
                writeFailed();
                return;
            }
            out.write(line);
            out.write('\n');
            writeFailing = false;
        } catch (IOException e) {
            closeQuietly();
            writeFailed();
        }
    }

    private static void writeFailed() {
        if (!writeFailing) {
            writeFailing = true;
            status(CMD_WRITE, FAIL);
        }
    }

    private static long freeBytes(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes();
        } catch (Throwable e) {
            return dir.getUsableSpace();
        }
    }

    private static void deleteExpired(File dir) {
        File[] files = dir.listFiles();
        if (files == null || config.day <= 0) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long keepFrom;
        try {
            keepFrom = format.parse(format.format(new Date())).getTime() - (config.day - 1) * 24L * 3600L * 1000L;
        } catch (Exception e) {
            return;
        }
        for (File file : files) {
            try {
                Date day = format.parse(file.getName());
                if (day != null && day.getTime() < keepFrom) {
                    file.delete();
                }
            } catch (Exception ignored) {
                // not a day's file
            }
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream o = new FileOutputStream(to)) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                o.write(chunk, 0, n);
            }
        }
    }

    private static void closeQuietly() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // already gone
            }
        }
        out = null;
        openFile = null;
    }

    private static void status(String cmd, int code) {
        OnLoganProtocolStatus listener = statusListener;
        if (listener != null) {
            listener.loganProtocolStatus(cmd, code);
        }
    }

    private static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (ch < 0x20) {
                        b.append(String.format(Locale.US, "\\u%04x", (int) ch));
                    } else {
                        b.append(ch);
                    }
            }
        }
        return b.toString();
    }
}
