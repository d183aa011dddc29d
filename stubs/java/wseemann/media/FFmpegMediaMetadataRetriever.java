// Stand-in for FFmpegMediaMetadataRetriever (wseemann.media), whose served build needs Android native
// code: reads an MP3's length and tags with mp3agic, from a local path or from an http(s) URL
// fetched to a temporary file with OkHttp.
package wseemann.media;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.Mp3File;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike the native retriever, which probes many containers and codecs through FFmpeg, this one
 * parses only MP3 data and downloads a remote file whole before reading it.
 */
public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_ALBUM = "album";
    public static final String METADATA_KEY_ARTIST = "artist";
    public static final String METADATA_KEY_DURATION = "duration";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Mp3File mp3File;
    private File tempFile;

    /**
     * Blocks until the file is read, as the native retriever does; a remote file is fetched on
     * another thread so the caller's thread may be the main one.
     */
    public void setDataSource(String path) throws IllegalArgumentException {
        release();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                FutureTask<File> fetch = new FutureTask<>(() -> fetch(path));
                Thread thread = new Thread(fetch, "retriever-fetch");
                thread.setDaemon(true);
                thread.start();
                tempFile = fetch.get();
                mp3File = new Mp3File(tempFile);
            } else {
                mp3File = new Mp3File(path);
            }
        } catch (ExecutionException e) {
            throw new IllegalArgumentException("Cannot read " + path, e.getCause());
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read " + path, e);
        }
    }

    public String extractMetadata(String key) {
        if (mp3File == null) {
            return null;
        }
        if (METADATA_KEY_DURATION.equals(key)) {
            return String.valueOf(mp3File.getLengthInMilliseconds());
        }
        ID3v1 tag = mp3File.hasId3v2Tag() ? mp3File.getId3v2Tag()
                : mp3File.hasId3v1Tag() ? mp3File.getId3v1Tag() : null;
        if (tag == null) {
            return null;
        }
        if (METADATA_KEY_ALBUM.equals(key)) {
            return tag.getAlbum();
        }
        if (METADATA_KEY_ARTIST.equals(key)) {
            return tag.getArtist();
        }
        // Any other key gives null here, while the native retriever answers many more, such as
        // title and genre.
        return null;
    }

    public void release() {
        mp3File = null;
        if (tempFile != null) {
            tempFile.delete();
            tempFile = null;
        }
    }

    private static File fetch(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            File file = File.createTempFile("retriever", ".mp3");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            return file;
        }
    }
}
