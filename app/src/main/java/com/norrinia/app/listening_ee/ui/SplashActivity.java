/*
 * Startup screen that runs a fixed chain of steps before opening the main flow. setupTitle creates
 * the storage permission helper and then checks for a newer version. VersionCallback continues
 * with requestStoragePermission, which loads news once permission is held, and NewsCallback
 * finally calls openNextScreen. Without a network, both fetches are skipped and the chain moves
 * straight to the next step.
 */
package com.norrinia.app.listening_ee.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import io.reactivex.disposables.CompositeDisposable;

import app.data.repository.Marker;
import app.util2.NetworkUtil;
import app.util2.PermissionHelper;
import app.util2.Prefs;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.News;
import com.norrinia.app.listening_ee.data.model.VersionApp;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.lesson.LessonActivity;
import com.norrinia.app.listening_ee.ui.tutorial.TutorialActivity;

public class SplashActivity extends BaseActivity implements Marker {

    CompositeDisposable disposables = new CompositeDisposable();
    private PermissionHelper permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews(ButterKnife.bind(this), false);
        configureToolbar(false);
        lockDrawer();
        setActivityClass(SplashActivity.class);
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result re-runs requestStoragePermission, which now finds the permission and
        // goes on to load news. A denial shows a dialog that either quits or opens this app's
        // system settings page, and both choices finish the splash.
        if (permissionHelper.handlePermissionResult(permissions, grantResults)) {
            requestStoragePermission();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.title_storage_permission)
                    .setMessage(R.string.message_storage_permission)
                    .setNegativeButton(R.string.label_quit, (dialog, which) -> finish())
                    .setPositiveButton(R.string.action_settings, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The "package" scheme with the app's own package name points the settings
                        // screen at this app.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        finish();
                    })
                    .create()
                    .show();
        }
    }


    @Override
    protected void setupTitle() {
        super.setupTitle();
        // Must be created before checkVersion, because every path from it ends in
        // requestStoragePermission, which uses this helper.
        this.permissionHelper = new PermissionHelper(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        checkVersion();
    }

    private void checkVersion() {
        if (NetworkUtil.isNetworkAvailable(asBaseActivity())) {
            // The URL comes from the native versions call given this JSON name, and the response
            // is parsed into a VersionApp.
            String url = nav.versions("com.norrinia.app.listening_ee.json");
            ANRequest.GetRequestBuilder loader = AndroidNetworking.get(url);
            loader.setTag(this);
            loader.setPriority(Priority.MEDIUM);
            loader.build().getAsObject(VersionApp.class, new VersionCallback(this));
        } else {
            requestStoragePermission();
        }
    }

    public String getStoreUrl() {
        // Formats the store details page URL with the fixed package id and the English listing
        // language.
        return String.format("http://play.google.com/store/apps/details?id=%s&hl=en", "com.norrinia.app.listening_ee");
    }

    public void openStoreListing() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl()));
        startActivity(intent);
    }

    private void loadNews() {
        if (NetworkUtil.isNetworkAvailable(asBaseActivity())) {
            String url = nav.news();
            ANRequest.GetRequestBuilder loader = AndroidNetworking.get(url);
            loader.setTag(this);
            loader.setPriority(Priority.MEDIUM);
            loader.build().getAsObjectList(News.class, new NewsCallback(this));
        } else {
            openNextScreen();
        }
    }

    /**
     * Users who have seen the tutorial go to LessonActivity, and others go to TutorialActivity.
     * finish removes the splash so that Back does not return to it.
     */
    final void openNextScreen() {
        if (Prefs.hasSeenTutorial(this)) {
            startActivity(LessonActivity.getCallingIntent(this));
        } else {
            startActivity(TutorialActivity.getStartIntent(this));
        }
        finish();
    }

    /**
     * Called from both callbacks and after a granted permission result. Request code 1 is passed
     * to the helper, and the answer arrives in onRequestPermissionsResult.
     */
    final void requestStoragePermission() {
        if (permissionHelper.hasPermission()) {
            loadNews();
        } else {
            permissionHelper.requestPermission(1);
        }
    }
}
