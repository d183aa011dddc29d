package app.util2;

import android.annotation.SuppressLint;

import app.data.query.callback.DownloadListener;

import com.androidnetworking.error.ANError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

final class UnzipCallback implements com.androidnetworking.interfaces.DownloadListener {
    /**
     * The target folder. The archive is expected beside it, at the same path plus ".zip".
     */
    final File file;
    final DownloadListener listener;

    UnzipCallback(File f, DownloadListener listener) {
        this.file = f;
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDownloadComplete() {
        // onErrorReturn maps exceptions from unzip to false, so an extraction failure reaches the
        // listener as a false result rather than through the error branch.
        Observable.fromCallable(() -> ZipExtractor.unzip(file.getAbsolutePath() + ".zip",
                file.getAbsolutePath()))
                .onErrorReturn(error -> false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result) {
                        // Passes the extracted folder's path, not the zip's path.
                        if (listener != null) listener.onComplete(file.getAbsolutePath());
                    } else {
                        if (listener != null) listener.error();
                    }
                }, error -> {
                    if (listener != null) listener.error();
                });
        
    }

    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        if (listener != null) {
            listener.error();
        }
    }
}
