/*
 * Lets AudioPlayer report selection, loading, state and progress to the one screen set as its
 * listener. The player calls these only while a listener is set.
 */
package com.norrinia.app.listening_ee.utils.audiostreamer;

/**
 * What AudioPlayer tells the screen that shows it. Calls arrive on the main thread. States are the
 * AudioPlayer STATE_ codes.
 */
public interface PlaybackListener {
    /**
     * play was given another media; position is its index in the playlist, -1 if not in it.
     */
    void onMediaSelected(int position, MediaMetaData metaData);

    /**
     * next, previous or auto-play moved to the media at position.
     */
    void onMediaChanged(int position, MediaMetaData metaData);

    /**
     * The media is loaded and starts playing.
     */
    void onMediaPrepared(int position, MediaMetaData metaData);

    /**
     * Called on every state change, before the notification updates. When play starts new media,
     * buffering arrives before onMediaSelected.
     */
    void onPlayStateChanged(int state);

    /**
     * Playback stopped and no media is playing.
     */
    void onPlaybackReset();

    /**
     * A seek to position (ms) was asked for.
     */
    void onSeekTo(int position);

    /**
     * The playing position in ms, sent about once a second while playing.
     */
    void onProgressChanged(int progress);
}
