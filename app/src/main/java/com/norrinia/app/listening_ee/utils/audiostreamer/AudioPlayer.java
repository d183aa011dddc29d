/*
 * Plays one audio item at a time from a playlist and keeps a single state value, changed only
 * through setState. setState reports each change to the listener and rebuilds or removes the
 * notification. play, next, previous and auto-play all end in start, which drops the old
 * MediaPlayer, makes a new one and loads the URL asynchronously. onPrepared then starts playback
 * and a once-a-second progress tick on the main thread. pause, resume and seekTo act only in the
 * states where a player exists. Each notification button carries the playlist index it was built
 * with, for AudioStreamingReceiver to compare.
 */
package com.norrinia.app.listening_ee.utils.audiostreamer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norrinia.app.listening_ee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One player for the whole app over android.media.MediaPlayer. It plays the media of a playlist,
 * reports to one listener on the main thread and shows a notification whose buttons broadcast the
 * actions AudioStreamingReceiver handles.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * Values sent to onPlayStateChanged; state always holds one of them.
     */
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_BUFFERING = 6;

    public static final String ACTION_PREVIOUS = "com.norrinia.app.listening_ee.previous";
    public static final String ACTION_CLOSE = "com.norrinia.app.listening_ee.close";
    public static final String ACTION_PAUSE = "com.norrinia.app.listening_ee.pause";
    public static final String ACTION_PLAY = "com.norrinia.app.listening_ee.play";
    public static final String ACTION_NEXT = "com.norrinia.app.listening_ee.next";
    /**
     * The playlist index the notification showed when next or previous was tapped.
     */
    static final String EXTRA_INDEX = "index";

    private static final String CHANNEL_ID = "audio_player";
    private static final int NOTIFICATION_ID = 1;
    private static final long PROGRESS_INTERVAL = 1000L;

    /**
     * Created on the first getInstance and never cleared, so all callers share one player,
     * playlist and listener.
     */
    private static AudioPlayer instance;

    /**
     * The application context from getInstance, so the player holds no screen.
     */
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private List<MediaMetaData> playlist = new ArrayList<>();
    private MediaMetaData currentMedia;
    /**
     * -1 before anything plays, or after play gets media that is not in the playlist; next from -1
     * moves to index 0.
     */
    private int currentIndex = -1;
    private int state = STATE_STOPPED;
    private boolean autoPlay;
    private boolean showNotification;
    private PendingIntent contentIntent;
    /**
     * One listener at a time; setListener replaces the previous one.
     */
    private PlaybackListener listener;

    /**
     * While playing, reports the position and reposts itself every PROGRESS_INTERVAL ms. Once the
     * state leaves playing, the next run neither reports nor reposts, which ends the chain.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && mediaPlayer != null) {
                if (listener != null) {
                    listener.onProgressChanged(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private AudioPlayer(Context context) {
        this.context = context;
        // Notification channels exist only from Android 8.0, so earlier versions skip this. Low
        // importance shows the notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.player_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * synchronized so that two threads can't create two players.
     */
    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The list itself is kept, not a copy.
     */
    public void setPlaylist(List<MediaMetaData> playlist) {
        // next, previous and play's indexOf all read this list, so later changes to it change what
        // they reach; currentIndex is not adjusted.
        this.playlist = playlist;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        // Applied at once: turning it off cancels a shown notification, and turning it on shows
        // one if media is loaded or loading.
        updateNotification();
    }

    /**
     * Opened when the notification itself is tapped.
     */
    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    public MediaMetaData getCurrentMedia() {
        return currentMedia;
    }

    int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Only moves the index and loads nothing; next, previous and the notification's index then
     * count from it.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    /**
     * Plays media from the start. The media already playing or loading goes on; when paused it
     * resumes.
     */
    public void play(MediaMetaData media) {
        if (media == null) return;
        // Compared by identity. For the current media, resume acts only when paused, so buffering
        // goes on. When stopped the check fails, and the media restarts from the start.
        if (media == currentMedia && state != STATE_STOPPED) {
            resume();
            return;
        }
        // indexOf uses equals, which MediaMetaData does not override, so a different object with
        // the same fields gives -1.
        currentIndex = playlist.indexOf(media);
        // start sets buffering, so the listener gets onPlayStateChanged before onMediaSelected.
        start(media);
        if (listener != null) {
            listener.onMediaSelected(currentIndex, media);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            // Drops the pending tick so that resume's post starts only one chain. A resume within
            // a second would otherwise run two chains and report progress twice.
            handler.removeCallbacks(progressTick);
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            // A player always exists here, because every release is followed by either stopped or
            // a new player in start.
            mediaPlayer.start();
            setState(STATE_PLAYING);
            handler.post(progressTick);
        }
    }

    public void stop() {
        // Works in any state, even when already stopped; the listener gets onPlayStateChanged and
        // onPlaybackReset every time.
        release();
        setState(STATE_STOPPED);
        if (listener != null) {
            listener.onPlaybackReset();
        }
    }

    public void next() {
        // Nothing happens on the last item: with 3 items at index 2, 3 < 3 fails.
        if (currentIndex + 1 < playlist.size()) {
            moveTo(currentIndex + 1);
        }
    }

    public void previous() {
        // At index 0 or -1 nothing happens.
        if (currentIndex > 0) {
            moveTo(currentIndex - 1);
        }
    }

    /**
     * position is in milliseconds. Only loaded media can seek.
     */
    public void seekTo(long position) {
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            // The int cast wraps values above Integer.MAX_VALUE ms, about 24.8 days.
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // An online file's length is known here: it is stored in whole seconds for the screen.
        if (TextUtils.isEmpty(currentMedia.getMediaDuration())) {
            // Integer division drops the remainder: 125400 ms is stored as "125". isEmpty is also
            // true for null.
            currentMedia.setMediaDuration(String.valueOf(mp.getDuration() / 1000));
        }
        mp.start();
        setState(STATE_PLAYING);
        if (listener != null) {
            listener.onMediaPrepared(currentIndex, currentMedia);
        }
        handler.post(progressTick);
    }

    /**
     * With auto-play the next media starts; after the last one the player stops.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Without auto-play, or after the last item, the listener gets
        // onPlayStateChanged(STATE_STOPPED) but not onPlaybackReset, which only stop sends.
        if (autoPlay && currentIndex + 1 < playlist.size()) {
            next();
        } else {
            release();
            setState(STATE_STOPPED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        setState(STATE_STOPPED);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion,
        // which could move on to the next item.
        return true;
    }

    /**
     * Only next and previous call this, after their bounds checks, so index is inside the
     * playlist.
     */
    private void moveTo(int index) {
        currentIndex = index;
        MediaMetaData media = playlist.get(index);
        start(media);
        if (listener != null) {
            listener.onMediaChanged(index, media);
        }
    }

    private void start(MediaMetaData media) {
        // Frees the previous player and its pending tick before a new one is made.
        release();
        currentMedia = media;
        mediaPlayer = new MediaPlayer();
        // Listeners are set before prepareAsync so that onPrepared or onError from this load reach
        // this object.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Buffering is set, and the notification shown, before loading starts; onPrepared or
        // onError ends it.
        setState(STATE_BUFFERING);
        try {
            mediaPlayer.setDataSource(media.getMediaUrl());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            setState(STATE_STOPPED);
        }
    }

    private void release() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that start, release and progressTick see that no player exists.
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onPlayStateChanged(state);
        }
        updateNotification();
    }

    /**
     * Shown while media is loading, playing or paused; removed when stopped.
     */
    private void updateNotification() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!showNotification || currentMedia == null || state == STATE_STOPPED) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        boolean playing = state == STATE_PLAYING;
        // Ongoing only while playing, so a paused notification can be swiped away.
        // setOnlyAlertOnce keeps the rebuild on each state change from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentMedia.getMediaTitle())
                .setContentText(currentMedia.getMediaArtist())
                .setContentIntent(contentIntent)
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(android.R.drawable.ic_media_previous, context.getString(R.string.label_previous),
                        actionIntent(ACTION_PREVIOUS, 0))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        context.getString(playing ? R.string.player_pause : R.string.player_play),
                        actionIntent(playing ? ACTION_PAUSE : ACTION_PLAY, 1))
                .addAction(android.R.drawable.ic_media_next, context.getString(R.string.label_next),
                        actionIntent(ACTION_NEXT, 2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.label_close),
                        actionIntent(ACTION_CLOSE, 3));
        // The same id each time replaces the one notification instead of adding another.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * One pending intent per button and playlist index, so a tap keeps the index it was shown
     * with while the notification is rebuilt for the next one.
     */
    private PendingIntent actionIntent(String action, int button) {
        Intent intent = new Intent(action);
        // setPackage keeps the broadcast within this app's receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_INDEX, currentIndex);
        // Request code is the button (0 to 3) plus four per index, shifted by one so that index -1
        // uses 0 to 3. For example, index 2 and the next button (2) give 3*4+2 = 14.
        // FLAG_UPDATE_CURRENT replaces the extras of an intent with the same code.
        return PendingIntent.getBroadcast(context, (currentIndex + 1) * 4 + button, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
