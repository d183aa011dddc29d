/*
 * Decides, from the parsed version info, whether the splash may continue. If a newer version
 * exists, it shows a non-cancelable dialog whose buttons either open the store listing or just
 * close, and both finish the splash. Otherwise, and also when the request fails, it hands control
 * back through requestStoragePermission.
 */
package com.norrinia.app.listening_ee.ui;

import android.app.AlertDialog;
import android.graphics.Color;

import com.androidnetworking.interfaces.ParsedRequestListener;

import com.androidnetworking.error.ANError;
import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.VersionApp;

class VersionCallback implements ParsedRequestListener<VersionApp> {
    final SplashActivity activity;

    VersionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VersionApp versionApp) {
        if (versionApp.hasNewVersion()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.message_update));
            builder.setMessage(activity.getString(R.string.message_update_content))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.btn_dialog_ok), (dialog, id) -> {
                        activity.openStoreListing();
                        activity.finish();
                    })
                    .setNegativeButton(activity.getString(R.string.btn_dialog_no), (dialog, id) -> {
                        dialog.cancel();
                        activity.finish();
                    });

            final AlertDialog alert = builder.create();
            // The buttons can only be fetched once the dialog is shown, so their colour is set in
            // the show listener.
            alert.setOnShowListener(dialog -> {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            });
            alert.show();
        } else {
            activity.requestStoragePermission();
        }
    }

    @Override
    public void onError(ANError anError) {
        anError.printStackTrace();
        activity.requestStoragePermission();
    }
}
