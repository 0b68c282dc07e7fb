package cn.lorvinia.common.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

/**
 * Voice recording and playback for the H5 pages: records the microphone to an AAC file in the
 * app's cache and plays such a file back. One recording and one playback at a time.
 */
public enum AudioHelper {
    INSTANCE;

    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;

    /**
     * Starts a new recording (ending any running one) and returns its file path,
     * or null when the recorder can't start (no microphone or no permission).
     */
    public String startRecord() {
        Context context = CommonUtil.getAppContext();
        if (context == null) {
            return null;
        }
        releaseRecorder();
        File dir = new File(context.getCacheDir(), "record");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new MediaRecorder(context) : new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(64000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtil.i("startRecord failed: " + e);
            recorder.release();
            file.delete();
            return null;
        }
        mRecorder = recorder;
        return file.getAbsolutePath();
    }

    /**
     * Ends the running recording; the file at path stays for play. A recording too short to be
     * saved (the recorder fails to stop) is deleted.
     */
    public void stopRecord(String path) {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            LogUtil.i("stopRecord failed: " + e);
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
        } finally {
            releaseRecorder();
        }
    }

    /**
     * Plays the file at path from the start, stopping any playback still running.
     */
    public void play(String path) {
        releasePlayer();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            LogUtil.i("play: no file " + path);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                if (mPlayer == mp) {
                    releasePlayer();
                }
            });
            player.prepare();
            player.start();
            mPlayer = player;
        } catch (Exception e) {
            LogUtil.i("play failed: " + e);
            player.release();
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // already stopped or completed
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
