/*
 * Records microphone audio into a timestamped AMR file in the cache dir. startRecord schedules
 * tick on the main looper. Each tick counts one, reports the count up or down, and calls
 * stopRecord at the cap. stopRecord and cancelRecord both go through release, which removes
 * pending ticks and frees the recorder. A started recording ends in exactly one listener call,
 * finished or cancelled.
 */
package com.velriria.forklift.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Voice recording to an AMR file with a tick every countDownTime ms (a count-down of the 60 s limit in count-down mode). */
public class RecorderUtils {
    /**
     * The cap is counted in ticks: recording stops on the 60th tick. In count-down mode the
     * reported values run from 59 down to 0.
     */
    private static final int MAX_SECONDS = 60;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private String recordFilePath;
    private boolean countDownMode;
    /**
     * Delay between ticks in ms. With a value other than 1000, the cap means 60 ticks rather than
     * 60 seconds.
     */
    private long countDownTime = 1000;
    private int seconds;
    private OnRecordTickListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (listener != null) listener.onRecordTick(countDownMode ? MAX_SECONDS - seconds : seconds);
            if (seconds >= MAX_SECONDS) stopRecord();
            else handler.postDelayed(this, countDownTime);
        }
    };

    public RecorderUtils(Context context) {
        this.context = context;
    }

    public void setCountDownTimeMode(boolean countDown) {
        countDownMode = countDown;
    }

    public void setCountDownTime(long ms) {
        countDownTime = ms;
    }

    public void setOnRecordTickListener(OnRecordTickListener l) {
        listener = l;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public MediaRecorder getMediaRecorder() {
        return mediaRecorder;
    }

    public void startRecord() {
        recordFilePath = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(recordFilePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // If prepare or start throws, the recorder is released and no tick is scheduled, so
            // the listener hears nothing.
            release();
            return;
        }
        seconds = 0;
        handler.postDelayed(tick, countDownTime);
    }

    /** Ends the recording and reports its length in seconds. */
    public void stopRecord() {
        // A null recorder means nothing is recording. Later stop or cancel calls, including the
        // one from tick at the cap, then do nothing.
        if (mediaRecorder == null) return;
        release();
        if (listener != null) listener.onRecordFinished(seconds);
    }

    public void cancelRecord() {
        if (mediaRecorder == null) return;
        release();
        new File(recordFilePath).delete();
        if (listener != null) listener.onRecordCancel();
    }

    private void release() {
        handler.removeCallbacks(tick);
        try {
            // MediaRecorder.stop throws when no valid audio was captured yet. The exception is
            // swallowed so release still frees the recorder.
            mediaRecorder.stop();
        } catch (Exception ignored) {
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    public interface OnRecordTickListener {
        void onRecordTick(long second);

        void onRecordCancel();

        void onRecordFinished(int timerNum);
    }
}
