package com.norrinia.app.listening_ee.application;

import android.content.Context;

import common.base.app.core.util.AppPrefs;

import b.n.a_2;
import b.n.b_2;

import c.e.a.a.a.b.c_2;
import c.e.a.b.a.g_2;
import c.e.a.b.f_2;
import c.e.a.b.h;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.nav.Nav;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Application subclass whose onCreate runs once per process, before any activity of the app.
 */
public class AppController extends b_2 {

    private void startNavIfNeeded() {
        if(AppPrefs.shouldStartNav(AppController.this)){
            AppPrefs.launchIntent(AppController.this, new Nav().k3y());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.a(AppController.this);
        // This runs before fonts and the image loader are set up, so it must not depend on either.
        startNavIfNeeded();

        // Khởi tạo FONT.
        initFonts();

        // Khởi tạo ImageLoader.
        initImageLoader(getApplicationContext());
        int REQUEST_CODE = 17;
        // The flag is written only after the startup work above has finished.
        AppPrefs.setStartupFlag(AppController.this,REQUEST_CODE);
    }

    private void initFonts() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Nunito-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override public void onTerminate() {
        super.onTerminate();
    }

    public static void initImageLoader(Context context) {
        h.a_2 config = new h.a_2(context);
        config.b(3);
        config.b();
        config.a(new c_2());
        // 52 * 1024 * 1024 evaluates to 54,525,952.
        config.a(52 * 1024 * 1024);
        config.a(g_2.LIFO);
        config.c();
        f_2.a().a(config.a());
    }
}
