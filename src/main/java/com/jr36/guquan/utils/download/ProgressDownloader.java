package com.jr36.guquan.utils.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into destination on OkHttp's threads, reporting sizes and the end to the listener.
 * A download can resume from a byte offset when the server answers the range with 206.
 */
public class ProgressDownloader {

    private final String url;
    private final File destination;
    private final ProgressResponseBody.ProgressListener listener;
    private final OkHttpClient client;
    private Call call;

    public ProgressDownloader(String url, File destination, final ProgressResponseBody.ProgressListener listener) {
        this.url = url;
        this.destination = destination;
        this.listener = listener;
        client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response original = chain.proceed(chain.request());
                return original.newBuilder().body(new ProgressResponseBody(original.body(), listener)).build();
            }
        }).build();
    }

    public void download(final long startPoint) {
        call = client.newCall(new Request.Builder().url(url).header("RANGE", "bytes=" + startPoint + "-").build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A paused or cancelled call is not a failure.
                if (!call.isCanceled()) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                save(call, response, startPoint);
            }
        });
    }

    /**
     * Stops the transfer; the part already written stays for a later download(offset).
     */
    public void pause() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Stops the transfer and, unless the download had finished, deletes the partial file.
     */
    public void cancel(boolean finished) {
        pause();
        if (!finished) {
            destination.delete();
        }
    }

    private void save(Call call, Response response, long startPoint) {
        if (!response.isSuccessful()) {
            listener.onFailure("下载失败(" + response.code() + ")");
            response.close();
            return;
        }
        // A plain 200 answer carries the whole file, so it is written from the start.
        long offset = response.code() == 206 ? startPoint : 0;
        RandomAccessFile file = null;
        InputStream in = null;
        try {
            file = new RandomAccessFile(destination, "rw");
            if (offset == 0) {
                file.setLength(0);
            }
            file.seek(offset);
            in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                file.write(buffer, 0, len);
            }
            listener.onFinish(destination);
        } catch (IOException e) {
            if (!call.isCanceled()) {
                listener.onFailure(e.getMessage());
            }
        } finally {
            try {
                if (in != null) in.close();
                if (file != null) file.close();
            } catch (IOException ignored) {
            }
            response.close();
        }
    }
}
