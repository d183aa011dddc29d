/*
 * Applies the result of a lesson download to PlayingActivity. On completion it marks the matching
 * media entry and the current media as offline, sets that entry's URL from the downloader's file
 * info, then resets the download button and label, hides the download views and shows a toast. On
 * failure it only hides the views and shows a toast. Progress reports are posted to the UI thread
 * as a whole-number percentage in the downloading label.
 */
package com.norrinia.app.listening_ee.ui.playing;

import android.util.Pair;

import app.data.query.callback.DownloadListener;
import app.util2.LessonDownloader;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.utils.audiostreamer.MediaMetaData;

import java.util.List;

class DownloadCallback implements DownloadListener {

    final PlayingActivity activity;

    DownloadCallback(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String offlinePath) {
        // The downloader is created on demand so lessonFileInfo below always has an instance to
        // call.
        if (this.activity.downloader == null) {
            this.activity.downloader = new LessonDownloader();
        }
        List<MediaMetaData> mediaMetaDataList = this.activity.getMediaList();
        for (MediaMetaData metaData : mediaMetaDataList) {
            // Entries are matched to the current media by id, ignoring case; the break means only
            // the first match is updated.
            if (metaData.getMediaId().equalsIgnoreCase(this.activity.currentMedia.getMediaId())) {
                Pair<Boolean, String> fileInfo = this.activity.downloader.lessonFileInfo(this.activity.asBaseActivity(), String.valueOf(this.activity.lesson.getId()), String.valueOf(this.activity.currentMedia.getLesson().get_id()), this.activity.nav);

                metaData.setOffline(true);
                // The entry's URL becomes the string half of the file info pair, so later playback
                // of this entry reads that value instead of the earlier URL.
                metaData.setMediaUrl(fileInfo.second);

                this.activity.currentMedia.setOffline(true);
                break;
            }
        }

        this.activity.downloadButton.setImageResource(R.drawable.ic_download_disable);
        this.activity.txt_downloading.setText("");

        this.activity.hideDownloadViews();
        this.activity.showShortToast(R.string.text_downloaded);
    }

    @Override
    public void error() {
        this.activity.hideDownloadViews();
        this.activity.showShortToast(R.string.text_download_failed);
    }

    @Override
    public void onProgress(final long progress, final long max) {
        // The label is a view, so the update is posted to the UI thread; the null check skips the
        // update if the field is null when the task runs.
        this.activity.runOnUiThread(() -> {
            if (this.activity.txt_downloading != null) {
                // Multiplying before dividing keeps the percentage in integer math: progress 512
                // of max 2048 gives 51200 / 2048 = 25, shown as "25 %".
                this.activity.txt_downloading.setText(this.activity.getString(R.string.label_downloading, (progress * 100L / max) + " %"));
            }
        });
    }

}
