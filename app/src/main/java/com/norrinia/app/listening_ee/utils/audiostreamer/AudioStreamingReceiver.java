/*
 * Turns each received broadcast into one call on the shared AudioPlayer: notification buttons,
 * media keys and the system's headphones-unplugged broadcast. Next and previous from the
 * notification compare the index in the intent with the player's. A copy that arrives after the
 * first has already moved the player is therefore dropped.
 */
package com.norrinia.app.listening_ee.utils.audiostreamer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Passes the notification buttons, media buttons and unplugged headphones to the AudioPlayer.
 * Every open screen registers one, so one broadcast can arrive several times: next and previous
 * act only while the player is still at the index the notification showed. A media key comes as an
 * ordered broadcast, which the first receiver ends.
 */
public class AudioStreamingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) return;
        AudioPlayer player = AudioPlayer.getInstance(context);
        // Defaults to the current index, so intents without the extra always pass the comparison.
        int index = intent.getIntExtra(AudioPlayer.EXTRA_INDEX, player.getCurrentIndex());
        switch (action) {
            case AudioPlayer.ACTION_PREVIOUS:
                // For example, a notification built at index 2: the first copy moves the player to
                // 3, and a second copy sees 2 != 3 and does nothing.
                if (index == player.getCurrentIndex()) player.previous();
                break;
            case AudioPlayer.ACTION_NEXT:
                if (index == player.getCurrentIndex()) player.next();
                break;
            case AudioPlayer.ACTION_PLAY:
                // When paused this resumes; when stopped it restarts the current media from the
                // start; before any media, play returns at once.
                player.play(player.getCurrentMedia());
                break;
            case AudioPlayer.ACTION_PAUSE:
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                player.pause();
                break;
            case AudioPlayer.ACTION_CLOSE:
                player.stop();
                break;
            case Intent.ACTION_MEDIA_BUTTON:
                handleMediaKey(player, (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT));
                // Ending the ordered broadcast keeps the same key from reaching the other
                // registered receivers.
                if (isOrderedBroadcast()) abortBroadcast();
                break;
        }
    }

    private static void handleMediaKey(AudioPlayer player, KeyEvent event) {
        // Only key-down acts, so one press (down then up) is handled once.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) return;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.play(player.getCurrentMedia());
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                // Toggles: paused resumes and stopped restarts the current media, while buffering
                // stays as it is because resume acts only when paused.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play(player.getCurrentMedia());
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // Unlike the notification buttons, no index is compared here.
                player.next();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                player.previous();
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                player.stop();
                break;
        }
    }
}
