/*
 * Wraps an OkHttp response body so that reading it reports progress to a ProgressListener. Type
 * and length pass straight through from the wrapped body. source() builds a forwarding source
 * once, and that source counts bytes as the reader pulls them. ProgressDownloader installs this
 * body from a network interceptor and calls onFailure and onFinish on the same listener itself.
 */
package com.jr36.guquan.utils.download;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Response body that reports how many bytes have been read so far.
 */
public class ProgressResponseBody extends ResponseBody {

    /**
     * onTotalSize and onProgress run on whichever thread reads the body.
     */
    public interface ProgressListener {
        void onTotalSize(long size);

        void onProgress(long progress);

        void onFailure(String message);

        void onFinish(File path);
    }

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * The total is reported once, when reading starts; -1 means the server gave no length.
     */
    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            listener.onTotalSize(contentLength());
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                // Held by this forwarding source, so it counts this response only; a resumed 206
                // download starts again at 0, not at the offset.
                long totalRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // -1 marks the end of the stream and is not added; reads of 8192 and then 100
                    // bytes report 8192, then 8292.
                    if (read != -1) {
                        totalRead += read;
                        listener.onProgress(totalRead);
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
