/*
 * Turns byte counts into a stream of upload percentages: subscribe captures the emitter,
 * setTotalBytes fixes the denominator, and each addProgress call adds bytes and emits the new
 * percent. A percentage equal to the last one is dropped, and reaching 100 emits 100.0 and then
 * completes the stream.
 */
package com.xy.commonlib.http.client;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 上传进度管理类
 */
public class ProgressOnSubscribe implements ObservableOnSubscribe<Double> {

    private double lastPercent = 0;
    private ObservableEmitter<Double> emitter;
    public AtomicLong writtenBytes = new AtomicLong();
    public long totalBytes = 0;//总字节数

    /**
     * 每次写的是增量的字节数  不是总字节数
     */
    public void addProgress(long incrementProgress) {
        writtenBytes.addAndGet(incrementProgress);
        if (totalBytes <= 0) {
            emitPercent(0);
        } else {
            // For example, 1000 of 4000 bytes gives 25.0; writtenBytes is cumulative, so
            // increments from several files add up.
            double percent = writtenBytes.get() * 100.0 / totalBytes;
            emitPercent(percent);
        }
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public void subscribe(ObservableEmitter<Double> e) throws Exception {
        this.emitter = e;
    }

    private void emitPercent(double percent) {
        Emitter<Double> emitter = this.emitter;
        // Before subscribe there is no emitter, so bytes are still counted but nothing is sent.
        if (emitter == null) return;

        if (percent == lastPercent) {//百分比未变化时不发送
            return;
        } else {
            lastPercent = percent;
        }
        if (percent >= 100) {//达到 100% 时发送 100 并结束

            emitter.onNext(100.0);
            this.emitter.onComplete();

        } else {
            emitter.onNext(percent);
        }
    }

    public void reset() {
        lastPercent = 0;
        writtenBytes = new AtomicLong();
        totalBytes = 0;
    }

}
