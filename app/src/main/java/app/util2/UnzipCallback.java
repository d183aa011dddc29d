package app.util2;

import android.annotation.SuppressLint;

import app.download.callback.DownloadCallback;

import c.a.e.d_2;

import com.androidnetworking.error.ANError;

import d.a.a.b.b_2;
import d.a.h_2;

import java.io.File;

final class UnzipCallback implements d_2 {
    final File file;
    final DownloadCallback listener;

    UnzipCallback(File f, DownloadCallback listener) {
        this.file = f;
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    public void a() {
        final File ff = file;
        h_2.a(() -> ZipExtractor.unzip(ff.getAbsolutePath() + ".zip",
                ff.getAbsolutePath()))
                .c(error -> false)
                .b(d.a.h.b_2.b())
                .a(b_2.a())
                .a((d.a.c.d_2<Boolean>) result -> {
                    if (result) {
                        if (listener != null) listener.onComplete(ff.getAbsolutePath());
                    } else {
                        if (listener != null) listener.error();
                    }
                }, (d.a.c.d_2<Throwable>) error -> {
                    if (listener != null) listener.error();
                });
        
    }

    @Override
    public void a(ANError error) {
        error.printStackTrace();
        if (listener != null) {
            listener.error();
        }
    }
}
