/*
 * Downloads a lesson's zip archive into the .pem folder and unpacks it into a lesson_<id> folder.
 * It also locates a single lesson audio file, either locally or remotely. downloadLesson clears
 * any old lesson folder and builds the remote address from the course id through Nav. It then
 * saves the zip next to that folder and hands completion to UnzipCallback, which extracts it and
 * reports to the DownloadListener. A null listener is tolerated throughout, and nothing happens at
 * all when no storage directory is available.
 */
package app.util2;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import app.data.query.callback.DownloadListener;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.nav.Nav;
import com.norrinia.app.listening_ee.utils.audiostreamer.MediaMetaData;

import okhttp3.OkHttpClient;

import java.io.File;

public class LessonDownloader {

    public static void downloadLesson(final Context context, MediaMetaData metaData, Nav nav, final DownloadListener listener) {

        File dir = PemStorage.getPemDirectory(context);

        if (dir != null) {

            int lessonId = metaData.getLesson().getLesson_id();

            // A .pem subfolder is appended under the directory PemStorage returned, so the lesson
            // lands in <dir>/.pem/lesson_<id>.
            File pemFolder = new File(dir.getAbsolutePath() + File.separator + ".pem");
            File lessonDirectory = new File(pemFolder, "lesson_" + lessonId);
            String dirPath = pemFolder.getAbsolutePath();
            // UnzipCallback finds the zip by adding ".zip" to lessonDirectory's path, so this file
            // name must stay lessonDirectory's name plus ".zip".
            String unzipDirName = "lesson_" + lessonId;

            // When offline, the old files are kept, a toast is shown and the listener receives
            // error().
            if (NetworkState.isConnected(context)) {
                if (lessonDirectory.exists()) {
                    // A folder is deleted only once empty: its files go first.
                    File[] oldFiles = lessonDirectory.listFiles();
                    if (oldFiles != null) for (File oldFile : oldFiles) oldFile.delete();
                    lessonDirectory.delete();
                }
                // Initialization runs on every download with a freshly built OkHttp client.
                AndroidNetworking.initialize(context, new OkHttpClient().newBuilder().build());
                ANRequest.DownloadBuilder anRequestBuilder = AndroidNetworking.download(
                        lessonZipPath(context, String.valueOf(metaData.getLesson().getLesson_id()), nav),
                        dirPath,
                        unzipDirName + ".zip");
                // The tag lets these requests be cancelled or checked together through
                // AndroidNetworking's tag-based calls.
                anRequestBuilder.setTag("downAudio");
                anRequestBuilder.setPriority(Priority.MEDIUM);
                final ANRequest downloadRequest = anRequestBuilder.build();
                downloadRequest.setDownloadProgressListener((bytesDownloaded, totalBytes) -> {

                    if (listener != null) listener.onProgress(bytesDownloaded, totalBytes);

                });
                // Extraction and the final listener call happen in UnzipCallback once the zip has
                // been written.
                downloadRequest.startDownload(new UnzipCallback(lessonDirectory, listener));
            } else {
                Toast.makeText(context, R.string.message_internet_problem, Toast.LENGTH_LONG).show();
                if (listener != null) listener.error();
            }
        }
    }

    /**
     * For example, course "c1" and lesson "7" pass "c1/lesson_7" to nav.dmau, and ".zip" is
     * appended to the result.
     */
    public static String lessonZipPath(Context context, String lessonId, Nav nav) {
        String lessonDir = lessonDirPath(context, lessonId, nav);
        return lessonDir + ".zip";
    }

    public static String lessonDirPath(Context context, String lessonId, Nav nav) {
        String courseId = CourseSettings.getCourseId(context);
        String lessonDir = courseId + "/" + "lesson_" + lessonId;
        String remoteUrl = nav.dmau(lessonDir);
        return remoteUrl;
    }

    /**
     * Returns (true, local path) when the mp3 exists, (false, nav.dmad of the same name) when it
     * does not, or null when there is no storage. For example, course c1, lesson 7 and file intro
     * look for c1_lesson_7_intro.mp3 in .pem/lesson_7.
     */
    public Pair<Boolean, String> lessonFileInfo(Context context, String lessonId, String fileName, Nav nav) {
        File pemDir = PemStorage.getPemDirectory(context);

        if (pemDir != null) {

            String pemFolder = pemDir.getAbsolutePath() + File.separator + ".pem";
            String lessonFolder = pemFolder + File.separator + "lesson_" + lessonId;
            String courseId = CourseSettings.getCourseId(context);

            String localName = courseId + "_lesson_" + lessonId + "_" + fileName + ".mp3";

            File localFile = new File(lessonFolder, localName);

            boolean exists = localFile.exists();

            String path;

            if (exists) {
                path = localFile.getAbsolutePath();
            } else {
                path = nav.dmad(localName);
            }
            return new Pair<>(exists, path);
        }
        return null;
    }
}
