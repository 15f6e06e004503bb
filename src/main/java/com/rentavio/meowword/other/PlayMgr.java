/*
 * Lazily created, process-wide singleton holding one shared MediaPlayer. Each startMediaPlayer
 * call resets it, which stops any current sound before the new path plays.
 */
package com.rentavio.meowword.other;

import android.media.MediaPlayer;

public class PlayMgr {

    private static PlayMgr mgr;
    private static MediaPlayer mMediaPlayer;

    public static synchronized PlayMgr getInstance(){
        if (mgr == null) mgr = new PlayMgr();
        return mgr;
    }

    private PlayMgr(){}

    public synchronized MediaPlayer getMediaPlayer(){
        if (mMediaPlayer == null) mMediaPlayer = new MediaPlayer();
        return mMediaPlayer;
    }

    public synchronized void startMediaPlayer(String path){
        MediaPlayer mediaPlayer = getMediaPlayer();
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            // prepare() is synchronous, so the caller waits until the source is loaded; any
            // exception from loading or starting is dropped and the call simply returns.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e){
        }
    }
}
