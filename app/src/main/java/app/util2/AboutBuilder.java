/*
 * Builds an about page inside the activity's about frame using a_2, configured with app resources
 * and with lambdas that call AppUtils.openFacebookPage and AppUtils.rateApp. It also passes two
 * text blocks made from the app version and the device details. forActivity creates the builder,
 * applyTheme optionally sets the theme, and show fills in the page. show needs the activity's
 * layout to already contain the R.id.about view.
 */
package app.util2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import c.f.b.a.a_2;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;

import java.text.DecimalFormat;

public class AboutBuilder {
    /**
     * Static, so every builder applies the same theme.
     */
    private static int themeResId = R.style.AppTheme;
    private BaseActivity activity;

    private AboutBuilder(BaseActivity activity) {
        this.activity = activity;
    }

    public static AboutBuilder forActivity(BaseActivity activity) {
        return new AboutBuilder(activity);
    }

    /**
     * Call this before the activity inflates its content, since setTheme only affects views
     * created afterwards.
     */
    public AboutBuilder applyTheme() {
        activity.setTheme(themeResId);
        return this;
    }

    public void show() {

        // findViewById returns null when the layout has no R.id.about, and the addView call at the
        // end would then throw a NullPointerException.
        FrameLayout view = activity.findViewById(R.id.about);
        a_2 aboutPage = a_2.a(activity);
        aboutPage.c(R.mipmap.ic_listening_ee_launcher);
        aboutPage.d(R.string.app_name);
        aboutPage.i(R.drawable.ic_name_group_cover);
        aboutPage.f(R.drawable.profile_cover);
        aboutPage.a(true);
        aboutPage.g(13);
        aboutPage.g("Group Development");
        aboutPage.h(4);

        aboutPage.d("http://www.developer.example/");
        aboutPage.a("");
        aboutPage.b(R.mipmap.facebook, R.string.facebook, v -> AppUtils.openFacebookPage(activity));
        // This call and the one below both receive freshly built version and device strings.
        aboutPage.a("contact@developer.example", getAppVersionText(), getDeviceInfo());
        aboutPage.a(R.mipmap.star, R.string.nav_rate_app, v -> AppUtils.rateApp(activity));
        aboutPage.B();
        aboutPage.a();
        aboutPage.b(2);
        aboutPage.b("contact@developer.example", getAppVersionText(), getDeviceInfo());
        aboutPage.a(R.string.app_name);
        aboutPage.c(true);
        aboutPage.b(true);
        // The view returned by b() is what ends up inside the about frame.
        view.addView(aboutPage.b());
    }


    /**
     * Returns a string such as "<app name> - Android 1.2" built from the package's versionName, or
     * an empty string if the package lookup fails.
     */
    public String getAppVersionText() {
        PackageInfo pinfo = null;
        try {
            pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }

        String versionName = pinfo.versionName;
        String appName = activity.getResources().getString(R.string.app_name);
        return appName + " - Android " + versionName;
    }

    public String getDeviceInfo() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Gets the diagonal in inches by dividing each axis's pixels by its dots per inch, then
        // applying Pythagoras. For example, 1080/400 = 2.7 and 1920/400 = 4.8 give sqrt(7.29 +
        // 23.04) ≈ 5.51.
        double x = Math.pow(width / displayMetrics.xdpi, 2);
        double y = Math.pow(height / displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        // Prints at most two decimals and drops trailing zeros, so 5.507 becomes "5.51" and 6.0
        // becomes "6".
        DecimalFormat dec = new DecimalFormat("###.##");

        // Produces three labelled lines followed by a dashed separator and a blank line.
        return "Device Name: " + AppUtils.getDeviceName() +
                "\nScreen: " + width + "x" + height + " (" + dec.format(screenInches) + ")" +
                "\nOS version: " + Build.VERSION.RELEASE +
                "\n----------\n\n";
    }
}
