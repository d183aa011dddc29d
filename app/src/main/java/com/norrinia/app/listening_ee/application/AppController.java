/*
 * Sets up process-wide state when the application starts: multidex support, a conditionally saved
 * key, the default font for inflated text and the shared image loader. It then records a startup
 * flag in preferences. onCreate runs these steps in a fixed order, and initImageLoader is public
 * and static so it can be called with any context.
 */
package com.norrinia.app.listening_ee.application;

import android.content.Context;

import common.base.app.core.util.AppPrefs;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.nav.Nav;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppController extends MultiDexApplication {

    /**
     * AppPrefs decides whether the key is needed; only then is a Nav built and its k3y value
     * saved, so a false answer skips both.
     */
    private void startNavIfNeeded() {
        if(AppPrefs.shouldStartNav(this)){
            AppPrefs.saveKey(this, new Nav().k3y());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installing multidex first means every setup step that follows runs with the secondary
        // dex files already loaded.
        MultiDex.install(this);
        startNavIfNeeded();

        // Khởi tạo FONT.
        initFonts();

        // Khởi tạo ImageLoader.
        initImageLoader(getApplicationContext());
        // The flag is written last, after the font and image loader setup have returned.
        int startupFlag = 17;
        AppPrefs.setStartupFlag(this,startupFlag);
    }

    private void initFonts() {
        // Registers Nunito-Regular from assets as the default font, and R.attr.fontPath as the
        // attribute layouts can use to pick another font per view.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Nunito-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Configures the ImageLoader singleton with thread priority 3 and one cached size per image in
     * memory. Disk files get MD5-hashed names, in a 52 MiB disk cache (52 * 1024 * 1024 =
     * 54,525,952 bytes). Newest-queued requests are handled first (LIFO), and debug logs are on.
     * init comes last because the builder must be complete before it is built.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(52 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }
}
