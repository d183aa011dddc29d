package app.util2;

import android.annotation.SuppressLint;

import app.data.query.callback.DownloadListener;


import com.androidnetworking.error.ANError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;

final class UnzipCallback implements com.androidnetworking.interfaces.DownloadListener {
    final File file;
    final DownloadListener listener;

    UnzipCallback(File f, DownloadListener listener) {
        this.file = f;
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDownloadComplete() {
        final File ff = file;
        Observable.fromCallable(() -> ZipExtractor.unzip(ff.getAbsolutePath() + ".zip",
                ff.getAbsolutePath()))
                .onErrorReturn(error -> false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Boolean>) result -> {
                    if (result) {
                        if (listener != null) listener.onComplete(ff.getAbsolutePath());
                    } else {
                        if (listener != null) listener.error();
                    }
                }, (io.reactivex.functions.Consumer<Throwable>) error -> {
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
