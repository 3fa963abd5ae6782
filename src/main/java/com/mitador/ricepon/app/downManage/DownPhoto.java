/*
 * Downloads image URLs taken from a shared queue and writes each one's bytes to a file in
 * FileUtils.FLATBED_GUIDE_IMAGE_PATH, named after the URL's last path segment. Producers put URLs
 * into the deque passed to the constructor and signal the end through the Status object. Because
 * run blocks on both the queue and network calls, it needs its own worker thread.
 */
package com.mitador.ricepon.app.downManage;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.joe.ricepon.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownPhoto implements Runnable {

    private Activity mContext;
    private String path = FileUtils.FLATBED_GUIDE_IMAGE_PATH;
    private String filename;
    private Status status;

    LinkedBlockingDeque<String> photoUrlQue;

    public DownPhoto(Activity context, LinkedBlockingDeque<String> queue, Status status){
        this.mContext = context;
        this.photoUrlQue = queue;
        this.status = status;
    }

    @Override
    public void run() {
        // An interrupt, such as one arriving while take is waiting, ends the whole loop quietly.
        try{
            // Once the queue is empty and status reports stopped, the loop exits; a thread already
            // blocked in take keeps waiting for another URL or an interrupt.
            while(!photoUrlQue.isEmpty() || !status.isStoped()){
                String url = photoUrlQue.take();
                filename = Uri.parse(url).getLastPathSegment();
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                // An IOException here only skips the current URL, and the loop moves on to the
                // next one.
                try {
                    Response response = client.newCall(request).execute();
                    byte[] bytes = response.body().bytes();
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Objects.requireNonNull(mContext);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    File file  = new File(path);
                    // mkdirs also creates any missing parent folders.
                    if (!file.exists() || !file.isDirectory()) {
                        file.mkdirs();
                    }
                    File outfile = new File(file+"/"+filename);
                    if(!outfile.exists())
                        outfile.createNewFile();
                    // FileOutputStream truncates an existing file, so a repeated file name
                    // overwrites the earlier download.
                    FileOutputStream fos = new FileOutputStream(outfile);
                    try {
                        fos.write(bytes, 0, bytes.length);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }catch (InterruptedException e){

        }
    }
}
