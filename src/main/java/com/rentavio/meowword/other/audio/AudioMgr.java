package com.rentavio.meowword.other.audio;

import android.media.MediaPlayer;

import com.rentavio.meowword.other.PlayMgr;

/**
 *    desc   : 播放合成的单词、例句音频。It plays through PlayMgr's shared MediaPlayer, so a new clip
 *             stops the last one and PlayMgr's pause stops speech.
 */
public final class AudioMgr {

    public interface SuccessListener {

        /** 开始播放 */
        void success();

        /** 播放结束 */
        void playover();
    }

    private AudioMgr() {}

    /**
     * @param path a "file://" URL or a plain file path
     */
    public static void startPlayVoice(String path, SuccessListener listener) {
        PlayMgr.getInstance().startMediaPlayer(path);
        MediaPlayer player = PlayMgr.getInstance().getMediaPlayer();
        if (player.isPlaying()) {
            // Replaces the listener of any earlier clip, which the new one has cut off.
            player.setOnCompletionListener(mp -> listener.playover());
            listener.success();
        } else {
            // The clip could not be played. It counts as over, so a word-then-sentence chain goes
            // on instead of waiting.
            listener.playover();
        }
    }
}
