/*
 * Wraps another request body and passes each chunk through a counting sink while it is written.
 * After each chunk it calls the listener with the running byte total and the body length. Content
 * type and length come from the wrapped body.
 */
package com.xy.commonlib.http.progress.body;

import java.io.IOException;

import com.xy.commonlib.http.progress.ProgressListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 监听写出进度的requestBody
 */

public class ProgressResponseBody extends RequestBody {
    private RequestBody responseBody;
    private ProgressListener listener;
    private ProgressSource progressSource;

    public ProgressResponseBody(RequestBody responseBody,
                                ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // A failure to read the length is logged and turned into -1, OkHttp's value for an unknown
        // length, so the listener may receive -1 as its total.
        try {
            return responseBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh counting sink is made on every writeTo, so the running total starts again at
        // zero if the body is written a second time.
        progressSource = new ProgressSource(sink);
        BufferedSink bufferedSink = Okio.buffer(progressSource);
        responseBody.writeTo(bufferedSink);
        // The flush pushes the last buffered bytes through the counting sink before writeTo
        // returns, so the final progress call reaches the full size.
        bufferedSink.flush();
    }

    class ProgressSource extends ForwardingSink {
        private long totalBytes = 0;

        public ProgressSource(Sink f) {
            super(f);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            totalBytes += byteCount;
            // Example: a 20000-byte body written as 8192, 8192 and 3616 bytes reports 8192, 16384
            // and then 20000, each against a total of 20000.
            listener.onProgress(totalBytes, contentLength());
        }
    }
}
