/*
 * Collects stateless static helpers for device details, intents, streams and text. The intent
 * helpers try a specific target first and fall back to a web address when that start throws. The
 * stream helpers read or copy until the end of the stream. AboutBuilder relies on it for the
 * device name, store rating and social page links.
 */
package app.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.norrinia.app.listening_ee.ui.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AppUtils {

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. Maker "Acme" with model "Acme X1" returns just "Acme X1",
        // while maker "acme" with model "X1" gives "Acme X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Positions the stream at the first entry and returns it, so reads yield that entry's bytes.
     * An archive with no entries returns null without closing anything, so the caller still owns
     * the input stream.
     */
    public static ZipInputStream openFirstZipEntry(InputStream inputStream) throws IOException {
        ZipInputStream stream = new ZipInputStream(inputStream);
        ZipEntry entry;
        if ((entry = stream.getNextEntry()) != null) {
            Log.w("TAG", "extracting file: '" + entry.getName() + "'...");
            return stream;
        }
        return null;
    }

    /**
     * Any exception, not only a missing package, counts as not installed.
     */
    public static boolean isAppInstalled(Context context, String appName) {
        try {
            context.getPackageManager().getPackageInfo(appName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null or empty input returns an empty string. Only the first character is upper-cased, so
     * "acme" becomes "Acme" and the rest is left unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(int color, Activity activity) {
        // The translucent flag is set by hand only on KitKat exactly, while the tint manager below
        // is applied on every version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }

        StatusBarTintManager tintManager = new StatusBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
    }

    public static int randomInt(int min, int max) {
        Random r = new Random();
        // Both bounds are inclusive: min 3 and max 5 give nextInt(3) + 3, so the result is 3, 4 or
        // 5. If max is below min, the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * If the first view intent throws, the web page is opened instead. A failure of that second
     * start propagates to the caller.
     */
    public static void openFacebookPage(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/devgroup")));
        }
    }

    public static int widthFraction(Context context, double i) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        // Returns a fraction of the screen width in pixels, truncated toward zero: 0.5 on a 1080
        // px screen gives 540.
        return (int) (displaymetrics.widthPixels * i);
    }

    /**
     * url is a package id appended to the store link. The market scheme is tried first and the web
     * address second, and a failure of both is silently swallowed. NEW_TASK lets a non-activity
     * context start the intent.
     */
    public static void openPlayStore(Context context, String url) {
        try {
            Uri uri = Uri.parse("market://details?id=" + url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception anfe) {
            try {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception anfe2) {
            }
        }
    }

    public static void rateApp(BaseActivity activity) {
        try {
            // Unlike openPlayStore, only ActivityNotFoundException triggers the web fallback, and
            // a failure of the fallback propagates.
            Intent rateAppIntent = buildMarketIntent(activity, "market://details");
            activity.startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateAppIntent = buildMarketIntent(activity, "https://play.google.com/store/apps/details");
            activity.startActivity(rateAppIntent);
        }
    }

    private static Intent buildMarketIntent(BaseActivity activity, String baseUrl) {
        String urlToRate = String.format("%s?id=%s", baseUrl, activity.getPackageName());
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToRate));
        // NO_HISTORY keeps the store page out of the back stack. From API 21, NEW_DOCUMENT takes
        // the place of the deprecated CLEAR_WHEN_TASK_RESET.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= 21)
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        else
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        rateAppIntent.addFlags(flags);
        return rateAppIntent;
    }

    /**
     * Unlike isAppInstalled, only NameNotFoundException means absent, and any other exception
     * propagates.
     */
    public static boolean packageExists(String targetPackage, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(targetPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Both streams are closed even when a read or write throws, so callers must not reuse them.
     * The loop stops at the first read that returns zero or less.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        try {
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
    }

    public static String readStreamToString(InputStream in) {
        Scanner scanner = new Scanner(in);
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // stream as one token. An empty stream makes next() throw NoSuchElementException. The
        // scanner is left unclosed, so the stream stays open.
        return scanner.useDelimiter("\\A").next();
    }

    public static List<String> splitOutsideQuotes(final String input, final char separator) {
        List<String> list = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        char[] data = input.toCharArray();

        boolean isQuote = false;
        for (int i = 0; i < input.length(); i++) {
            // Quote characters toggle the quoted state and stay in the output, so separators
            // inside quotes are kept as text.
            if (data[i] == '"') isQuote = !isQuote;
            // Empty fields are dropped: splitting a,,"b,c" on ',' yields [a, "b,c"]. A
            // whitespace-only field still passes the length check and becomes an empty string
            // after trim.
            if (data[i] == separator && !isQuote) {
                if (builder.length() > 0) {
                    list.add(builder.toString().trim());
                    builder = new StringBuilder();
                }
            } else {
                builder.append(data[i]);
            }
        }
        if (builder.length() > 0) list.add(builder.toString().trim());

        return list;
    }
}
