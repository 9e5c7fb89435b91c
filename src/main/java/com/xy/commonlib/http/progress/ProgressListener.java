package com.xy.commonlib.http.progress;

/**
 * 过程计算接口
 */
public interface ProgressListener {

    /**
     * 过程回调
     *
     * @param currentSize 已写出大小
     * @param totalSize   总长度
     */
    void onProgress(long currentSize, long totalSize);
}
