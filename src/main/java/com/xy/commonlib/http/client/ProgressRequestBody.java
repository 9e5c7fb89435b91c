/*
 * Streams a file into an OkHttp request in 2048-byte reads and feeds each read's byte count to a
 * shared ProgressOnSubscribe. contentLength and contentType come from the file size and the given
 * media type string.
 */
package com.xy.commonlib.http.client;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 带上传进度回调的文件请求体
 */
public class ProgressRequestBody extends RequestBody {

  public static final int BUFFER_SIZE = 2 * 1024;
  protected File file;
  protected ProgressOnSubscribe progressListener;
  private int writeCount;//writeTo 被调用的次数
  protected String mediaType;

  protected ProgressRequestBody() {
  }

  public ProgressRequestBody(File file, String mediaType, ProgressOnSubscribe progressListener) {
    this.file = file;
    this.mediaType = mediaType;
    this.progressListener = progressListener;
  }


  @Override
  public long contentLength() {
    return file.length();
  }

  @Override
  public MediaType contentType() {
    return MediaType.parse(mediaType);
  }

  /**
   * 写入文件内容并回调增量进度
   */
  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // The count persists across calls, so only the second and later writeTo calls report progress.
    writeCount++;

    Source source = null;
    long incrementProgress;
    boolean isSinkBuffered = (sink instanceof Buffer);//sink 是否为 Buffer
    try {
      source = Okio.source(file);
      while ((incrementProgress = source.read(sink.buffer(), BUFFER_SIZE)) != -1) {
        sink.flush();
        // Writes into an in-memory okio Buffer are skipped too, so only writes to a real sink add
        // to the upload total.
        if (!isSinkBuffered && writeCount > 1 && progressListener != null) { //仅在非首次写入且 sink 不是 Buffer 时回调
          progressListener.addProgress(incrementProgress);
        }
      }
    } finally {
      Util.closeQuietly(source);
    }
  }

}
