/*
 * Plays the audio parts of one lesson through the shared AudioPlayer and keeps the time labels,
 * progress slider, parts list, favorite and download icons in step with it. setupTitle reads the
 * "lesson" extra, finds the views and sets up the player. It then either asks for a voice gender
 * or requests the sub-lessons. setMediaList(Lesson, List) turns the sub-lessons into
 * MediaMetaData, and loadLesson hands them to the player and starts the first one. The player's
 * media callbacks all go through playMedia, which updates currentMedia and the views. The listener
 * is attached in onResume and removed in onPause.
 */
package com.norrinia.app.listening_ee.ui.playing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.util2.LessonDownloader;
import app.common.base.core.util.NetworkUtils;
import app.common.base.core.util.UserPrefs;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.SubLesson;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.base.adapter.SubLessonAdapter;
import com.norrinia.app.listening_ee.ui.custom.dialog.SettingGenderDialog;
import com.norrinia.app.listening_ee.ui.custom.widgets.PlayPauseView;
import com.norrinia.app.listening_ee.ui.custom.widgets.Slider;
import com.norrinia.app.listening_ee.ui.exam.DoExamActivity;
import com.norrinia.app.listening_ee.ui.lesson.LessonActivity;
import com.norrinia.app.listening_ee.utils.audiostreamer.AudioPlayer;
import com.norrinia.app.listening_ee.utils.audiostreamer.MediaMetaData;
import com.norrinia.app.listening_ee.utils.audiostreamer.PlaybackListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class PlayingActivity extends BaseActivity implements PlaybackListener,
        Slider.OnValueChangedListener, SubLessonAdapter.OnLessonClickListener {

    private TextView progressTimeView;
    private TextView totalTimeView;
    private PlayPauseView playPauseButton;
    ImageView loveButton;
    ImageView downloadButton;
    private RecyclerView contentsList;
    private TextView goTestButton;
    private Slider progressSlider;
    /**
     * Obtained through AudioPlayer.getInstance in setupPlayer. It is null before then, which is
     * why playAt and the lifecycle methods check it.
     */
    private AudioPlayer player;
    /**
     * The item the screen shows. It is set by playMedia, showCurrentMedia and updateProgress, and
     * read by the click handlers.
     */
    MediaMetaData currentMedia;
    private SubLessonAdapter contentAdapter;

    /**
     * Created on first use in setMediaList and kept for later lessons.
     */
    LessonDownloader downloader;

    /**
     * The notification tap opens LessonActivity with action "openplayer". CLEAR_TOP and SINGLE_TOP
     * reuse an existing instance. Request code 0 with FLAG_UPDATE_CURRENT updates the same
     * PendingIntent on each call.
     */
    private PendingIntent buildPlayerPendingIntent() {
        Intent launchIntent = new Intent(this, LessonActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.setAction("openplayer");
        return PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Formats whole seconds, so 185 shows as "03:05". A duration that cannot be parsed leaves the
     * label unchanged.
     */
    private void updateTotalTime() {
        try {
            long mediaLength = getDuration(currentMedia);
            String totalTime = DateUtils.formatElapsedTime(mediaLength);
            totalTimeView.setText(totalTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * progress is in milliseconds. It is divided by 1000 before formatting, so 65000 shows as
     * "01:05".
     */
    private void updateProgress(int progress) {
        try {

            // Shown when there is no current media or when progress equals the media length.
            String time = "00.00";
            currentMedia = player.getCurrentMedia();
            long mediaLength = currentMedia == null ? 0 : getDuration(currentMedia);
            if (currentMedia != null && progress != mediaLength) {
                time = DateUtils.formatElapsedTime(progress / 1000);
                long percentProgress = progress / 1000 * 100 / mediaLength;
            }
            progressTimeView.setText(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no media is shown.
     */
    private void setPlayState(int state) {
        if (currentMedia != null) {
            currentMedia.setPlayState(state);
        }
    }

    /**
     * Shows the media the player already holds when it is playing or paused
     */
    public void showCurrentMedia() {
        if (player.isPlaying() || player.isPaused()) {
            currentMedia = player.getCurrentMedia();
            if (currentMedia != null) {
                // The state is stored as playing whether the player is playing or paused.
                currentMedia.setPlayState(AudioPlayer.STATE_PLAYING);
                playMedia(currentMedia);
            }
        }
    }

    /**
     * Initialize & prepare
     */

    public void setupPlayer() {
        player = AudioPlayer.getInstance(asBaseActivity());
        player.setAutoPlay(true);
        // The playlist is whatever mediaList holds at this moment.
        player.setPlaylist(getMediaList());
        player.setShowNotification(true);
        player.setContentIntent(buildPlayerPendingIntent());
    }

    /**
     * Starts empty. setMediaList may set it to null, in which case getMediaList makes a new list.
     */
    private List<MediaMetaData> mediaList = new ArrayList<>();

    /**
     * Returns the playlist, creating it when missing
     */
    public List<MediaMetaData> getMediaList() {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        return mediaList;
    }

    /**
     * Sets up the player and shows its current media
     */
    public void initPlayer() {
        // The player must be set up before showCurrentMedia queries it.
        setupPlayer();
        showCurrentMedia();
    }

    /**
     * Set value to the progress bar and update TextView time
     *
     * @param newValue The new value
     */
    public void onProgressChanged(int newValue) {
        // newValue is in milliseconds, the same unit the slider's maximum uses in playMedia.
        progressSlider.setValue(newValue);
        updateProgress(newValue);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBackWithAd();
    }


    /**
     * Register onClickEvent
     *
     * @param v The selected view
     */
    public void onClick(View v) {
        // The bindings send the backward, forward and play buttons here. Play toggles only once
        // some media is shown.
        switch (v.getId()) {
            case R.id.btn_backward:
                player.previous();
                break;
            case R.id.btn_forward:
                player.next();
                break;
            case R.id.btn_play:
                if (currentMedia != null) {
                    togglePlay(v);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up in setupTitle, not here.
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
        configureToolbar(true);


    }


    @Override
    protected void onDestroy() {
        // Sends the same close broadcast as the test button, before the base class tears down, and
        // then unregisters the audio receiver.
        sendBroadcast(new Intent("com.norrinia.app.listening_ee.close"));
        super.onDestroy();

        unregisterAudioReceiver();
    }

    public void onDownloadClicked() {
        // Only items that are not already stored locally are downloaded. DownloadCallback gets
        // this activity.
        if (currentMedia != null && !currentMedia.isOffline()) {
            showDownloadOverlay();
            LessonDownloader.downloadLesson(this, currentMedia, nav, new DownloadCallback(this));
        }
    }


    public void onLoveClicked(View v) {
        if (v instanceof ImageView) {
            // True when the love button currently shows the filled heart, found by comparing
            // drawable constant states. currentMedia must be set, because its group and lesson ids
            // are read.
            boolean isFavorite = ((ImageView) v).getDrawable().getConstantState() == ContextCompat.getDrawable(this, R.drawable.ic_love_filled).getConstantState();
            getDataHelper().setFavorite(currentMedia.getGroupId(), String.valueOf(currentMedia.getLesson().getLesson_id()), isFavorite, new FavoriteCallback(PlayingActivity.this));
        }
    }


    @Override
    protected void onPause() {
        // Removing the listener is wrapped so that a failure cannot stop super.onPause from
        // running.
        try {
            if (player != null) {
                player.removeListener();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (player != null) {
                // Reattached on every resume, so player callbacks reach this screen only while it
                // is in front.
                player.setListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();

        // The "lesson" extra from getCallingIntent must be present, or getTitle throws.
        lesson = (Lesson) getExtra("lesson");
        setTitleText(lesson.getTitle());
        progressTimeView = findViewById(R.id.slidepanel_time_progress);
        totalTimeView = findViewById(R.id.slidepanel_time_total);
        loveButton = findViewById(R.id.btnLove);
        downloadButton = findViewById(R.id.btnDownload);
        contentsList = findViewById(R.id.listContents);
        goTestButton = findViewById(R.id.btnGoTest);
        progressSlider = findViewById(R.id.audio_progress_control);
        playPauseButton = findViewById(R.id.btn_play);
        // The slider has no range until playMedia sets its maximum from the media duration.
        progressSlider.setMax(0);
        progressSlider.setOnValueChangedListener(this);
        // The player's current media is shown once the views above are found.
        initPlayer();
        goTestButton.setOnClickListener(view -> {
            // Sends the close broadcast before opening the exam for this lesson.
            sendBroadcast(new Intent("com.norrinia.app.listening_ee.close"));
            startActivity(DoExamActivity.createIntent(PlayingActivity.this, lesson));
        });
        // Runs last, so the player and views exist before any lesson data arrives.
        prepareLesson(lesson);
    }

    @Override
    public void onValueChanged(int newValue) {
        onProgressChanged(newValue);
        onSeekTo(newValue);
    }

    private void showGenderDialog(Lesson lesson) {
        SettingGenderDialog dialog = SettingGenderDialog.newInstance(this);
        // VoiceDialogListener receives this activity and the lesson to continue with once a voice
        // is chosen.
        dialog.setCallback(new VoiceDialogListener(this, lesson));
        dialog.show();
    }


    /**
     * setMediaList must come before initPlayer so the player gets the new list. An empty list
     * returns after setup without playing. The offline toast appears only with no connection and
     * the first item stored locally.
     */
    final void loadLesson(Lesson lesson) {
        setMediaList(lesson.getMediaMetaData());
        initPlayer();

        if (lesson.getMediaMetaData().isEmpty()) return;
        // Always starts from the first part, at index 0.
        playAt(lesson.getMediaMetaData().get(0), 0);
        if (!NetworkUtils.isOnline(this)) {
            if (lesson.getMediaMetaData().get(0).isOffline()) {
                showShortToast(R.string.message_playing_offline);
            }
        }
    }

    /**
     * Builds one MediaMetaData per sub-lesson, in response order. Each copies the parent lesson's
     * favorite flag, titles and category, and uses the local or remote file reported by the
     * downloader. The list is stored on the lesson, which is also returned.
     */
    Lesson setMediaList(Lesson lesson, List<SubLesson> response) {
        List<MediaMetaData> mediaMetaDataList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            SubLesson subLesson = response.get(i);
            subLesson.setIs_favorite(lesson.getIs_favorite());
            if (downloader == null) {
                downloader = new LessonDownloader();
            }
            // The pair's first value is used as the offline flag and its second as the media URL.
            Pair<Boolean, String> mediaFile = downloader.lessonFileInfo(this,
                    String.valueOf(subLesson.getLesson_id()), String.valueOf(subLesson.get_id()), nav);


            // A part that is not stored locally while there is no connection ends the screen. The
            // loop stops, and only the parts built so far are stored on the lesson.
            if (!mediaFile.first && !NetworkUtils.isOnline(asBaseActivity())) {
                showShortToast(R.string.message_internet_problem);
                finish();
                break;
            }

            MediaMetaData metaData = new MediaMetaData();
            metaData.setMediaId(String.valueOf(subLesson.get_id()));
            metaData.setMediaUrl(mediaFile.second);
            metaData.setOffline(mediaFile.first);
            metaData.setMediaTitle(lesson.getTitle());
            metaData.setMediaArtist(lesson.getCategory());
            metaData.setMediaAlbum(lesson.getCategory());
            metaData.setMediaComposer(getString(R.string.cudu_dev));
            // Left empty so getDuration reads and caches the length later.
            metaData.setMediaDuration("");
            metaData.setMediaArt(nav.dmig(lesson.getId()));
            metaData.setLesson(subLesson);
            metaData.setGroupId(String.valueOf(lesson.getGroup_id()));
            // Every item carries the JSON of the whole response, which updateContents reads back
            // as the list of parts.
            metaData.setContentLesson(new Gson().toJson(response));
            mediaMetaDataList.add(metaData);
        }

        lesson.setMediaMetaData(mediaMetaDataList);

        return lesson;
    }


    void reloadLesson(Lesson lesson) {
        // The loading overlay is shown first. SubLessonsCallback receives this activity and the
        // lesson.
        showLoadingOverlay();
        getDataHelper().loadSubLessons(String.valueOf(lesson.getId()), new SubLessonsCallback(this, lesson));
    }

    private void prepareLesson(Lesson lesson) {


        // With no gender saved, the dialog comes first and the sub-lessons are not requested here.
        if (UserPrefs.getGender(this).isEmpty()) {
            showGenderDialog(lesson);
        } else {
            reloadLesson(lesson);
        }

    }


    /**
     * Set in setupTitle. onLessonClick indexes its media list.
     */
    Lesson lesson;


    public static Intent getCallingIntent(Context context, Lesson lesson) {
        Intent intent = new Intent(context, PlayingActivity.class);
        // The key must match the getExtra call in setupTitle.
        intent.putExtra("lesson", lesson);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playing;
    }

    @Override
    public void onMediaChanged(int position, MediaMetaData metaData) {
        playMedia(metaData);
    }

    @Override
    public void onPlaybackReset() {
        // Resets both labels and the slider, but keeps currentMedia.
        totalTimeView.setText("00.00");
        progressTimeView.setText("00.00");
        progressSlider.setValue(0);
    }

    /**
     * Update Contents
     *
     * @param metaData The playing item metadata
     */
    private void updateContents(MediaMetaData metaData) {
        // The adapter is built once, from the first item's parts. Later items only move the
        // selection.
        if (contentAdapter == null) {
            contentAdapter = new SubLessonAdapter(this, metaData.getContentLesson());
            contentAdapter.setOnLessonClickListener(this);
            contentsList.setHasFixedSize(false);
            contentsList.setLayoutManager(new LinearLayoutManager(this));
            contentsList.setAdapter(contentAdapter);
        }
        // Finds the part whose id matches the current sub-lesson, then selects it and scrolls to
        // it. With no match the selection stays as it was.
        for (int i = 0; i < metaData.getContentLesson().size(); i++) {
            if (metaData.getContentLesson().get(i).get_id() == metaData.getLesson().get_id()) {
                contentAdapter.setSelectedId(metaData.getLesson().get_id());
                contentsList.scrollToPosition(i);
                break;
            }
        }
        //Update favorite icon
        loveButton.setImageResource(metaData.getLesson().getIs_favorite() == 1 ? R.drawable.ic_love_filled : R.drawable.ic_love_normal);
        //Update download button state
        downloadButton.setImageResource(metaData.isOffline() ? R.drawable.ic_download_disable : R.drawable.ic_download_enable);
    }

    @Override
    public void onPlayStateChanged(int state) {
        // Paused and playing set the button and store the same state. Stopped also resets the
        // slider and stores 0. Buffering stores 0 without touching the button.
        switch (state) {
            case AudioPlayer.STATE_STOPPED:
                playPauseButton.showPausedState();
                progressSlider.setValue(0);
                setPlayState(0);
                break;
            case AudioPlayer.STATE_PAUSED:
                playPauseButton.showPausedState();
                setPlayState(AudioPlayer.STATE_PAUSED);
                break;
            case AudioPlayer.STATE_PLAYING:
                playPauseButton.showPlayingState();
                setPlayState(AudioPlayer.STATE_PLAYING);
                break;
            case AudioPlayer.STATE_BUFFERING:
                setPlayState(0);
                break;
        }
    }

    private void togglePlay(View view) {
        // view is the play button, which is a PlayPauseView because onClick calls this only for
        // btn_play.
        if (player.isPlaying()) {
            player.pause();
            ((PlayPauseView) view).showPausedState();
        } else {
            player.play(currentMedia);
            ((PlayPauseView) view).showPlayingState();
        }
    }

    @Override
    public void onMediaPrepared(int position, MediaMetaData metaData) {
        playMedia(metaData);
    }

    /**
     * Shows the given media, or stops playback when it needs a connection that is missing
     */
    private void playMedia(MediaMetaData metaData) {
        try {
            if (!NetworkUtils.isOnline(this) && !metaData.isOffline()) {
                showShortToast(R.string.message_internet_problem);
                // Stops the player and leaves currentMedia and the views unchanged.
                player.stop();
            } else {
                currentMedia = metaData;
                progressSlider.setValue(0);
                progressSlider.setMin(0);
                // The duration is in seconds and the slider works in milliseconds, so 185 becomes
                // 185000.
                progressSlider.setMax((int) getDuration(metaData) * 1000);
                updateProgress(0);
                updateTotalTime();
                updateContents(metaData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMediaList(List<MediaMetaData> queue) {

        if (mediaList != null && !mediaList.isEmpty()) {
            mediaList.clear();
        }
        // A null queue is accepted, and getMediaList later replaces it with an empty list.
        mediaList = queue;
    }

    @Override
    public void onMediaSelected(int position, MediaMetaData metaData) {
        playMedia(metaData);
    }

    @Override
    public void onSeekTo(int position) {
        player.seekTo(position);
        // resume follows every seek, so seeking while paused starts playback again.
        player.resume();
    }

    /**
     * Does nothing until setupPlayer has created the player. The index is set after playback
     * starts.
     */
    public void playAt(MediaMetaData mediaMetaData, int index) {
        if (player != null) {
            player.play(mediaMetaData);
            player.setCurrentIndex(index);
            playMedia(mediaMetaData);
        }
    }

    /**
     * Duration in seconds; 1 when the media is online only and there is no connection, 0 while an
     * online file is not yet prepared (the player then stores its length)
     */
    private long getDuration(MediaMetaData metaData) {
        if (NetworkUtils.isOnline(this) || metaData.isOffline()) {
            // The first call reads the duration in ms from the local file and caches whole
            // seconds, e.g. "185400" becomes 185. Later calls parse the cache. A missing duration
            // throws NumberFormatException.
            if (TextUtils.isEmpty(metaData.getMediaDuration())) {
                // An online item without a cached length returns 0 here; the file is not opened.
                if (!metaData.isOffline()) return 0;
                FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
                try {
                    if (!TextUtils.isEmpty(metaData.getMediaUrl())) {
                        mmr.setDataSource(metaData.getMediaUrl());
                    }
                    mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
                    mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
                    String durationStr = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
                    int durationSeconds = Integer.parseInt(durationStr) / 1000;
                    metaData.setMediaDuration(String.valueOf(durationSeconds));
                    return durationSeconds;
                } finally {
                    // Released in finally, so the retriever is freed even when the duration fails
                    // to parse.
                    mmr.release();
                }
            } else {
                return Long.parseLong(metaData.getMediaDuration());
            }
        }
        return 1;
    }

    @Override
    public void onLessonClick(int position, SubLesson lesson) {
        // The tapped row's position indexes the lesson's media list directly, so tapping the third
        // part plays item 2.
        playAt(this.lesson.getMediaMetaData().get(position), position);
    }
}
