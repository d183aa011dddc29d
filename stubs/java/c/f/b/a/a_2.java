// Stand-in for the about-page builder the app calls as c.f.b.a.a_2 (outside code, not served; its
// real names are unknown, so it keeps the names its one caller, app.util2.AboutBuilder, uses).
// It builds the page from what it is given: a cover with a photo, a name and a line of text, the
// app's icon and name, a heading over action rows (icon and title, e-mail, version) and a grid of
// links (icon and title, web address, e-mail), in a ScrollView returned by b().
package c.f.b.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final Context context;
    private int appIcon;
    private int appName;
    private int cover;
    private int photo;
    private String name;
    private String description;
    private boolean showCover;
    private boolean showAppHeader;
    private boolean showLinks;
    private int textSize = 14;
    private int spacing = 8;
    private int heading;
    private int linkColumns = 1;
    private final List<Item> actions = new ArrayList<>();
    private final List<Item> links = new ArrayList<>();

    private static final class Item {
        final int icon;
        final CharSequence title;
        final View.OnClickListener listener;

        Item(int icon, CharSequence title, View.OnClickListener listener) {
            this.icon = icon;
            this.title = title;
            this.listener = listener;
        }
    }

    private a_2(Context context) {
        this.context = context;
    }

    /** A builder for the given screen. */
    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** The app's icon. */
    public a_2 c(int iconRes) {
        appIcon = iconRes;
        return this;
    }

    /** The app's name. */
    public a_2 d(int nameRes) {
        appName = nameRes;
        return this;
    }

    /** The photo beside the name under the cover. */
    public a_2 i(int photoRes) {
        photo = photoRes;
        return this;
    }

    /** The cover picture at the top. */
    public a_2 f(int coverRes) {
        cover = coverRes;
        return this;
    }

    /** The name beside the photo. */
    public a_2 g(String name) {
        this.name = name;
        return this;
    }

    /** A line under the name; an empty one is left out. */
    public a_2 a(String description) {
        this.description = description;
        return this;
    }

    /** Whether the cover, photo and name show. */
    public a_2 a(boolean show) {
        showCover = show;
        return this;
    }

    /** Whether the app's icon and name show. */
    public a_2 c(boolean show) {
        showAppHeader = show;
        return this;
    }

    /** Whether the links show. */
    public a_2 b(boolean show) {
        showLinks = show;
        return this;
    }

    /** Text size of the rows, in sp. */
    public a_2 g(int sp) {
        textSize = sp;
        return this;
    }

    /** Space around each row, in dp. */
    public a_2 h(int dp) {
        spacing = dp;
        return this;
    }

    /** The heading over the action rows. */
    public a_2 a(int headingRes) {
        heading = headingRes;
        return this;
    }

    /** An action row. */
    public a_2 a(int iconRes, int titleRes, View.OnClickListener listener) {
        actions.add(new Item(iconRes, context.getString(titleRes), listener));
        return this;
    }

    /** An action row that writes an e-mail to the address. */
    public a_2 a(String email, String subject, String body) {
        actions.add(new Item(android.R.drawable.ic_dialog_email, email, v -> sendEmail(email, subject, body)));
        return this;
    }

    /** An action row showing the app's version. */
    public a_2 B() {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        actions.add(new Item(android.R.drawable.ic_dialog_info, "Version " + version, null));
        return this;
    }

    /** A line between action rows. */
    public a_2 a() {
        actions.add(null);
        return this;
    }

    /** A link. */
    public a_2 b(int iconRes, int titleRes, View.OnClickListener listener) {
        links.add(new Item(iconRes, context.getString(titleRes), listener));
        return this;
    }

    /** A link that opens the web address. */
    public a_2 d(String url) {
        links.add(new Item(0, url, v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))));
        return this;
    }

    /** A link that writes an e-mail to the address. */
    public a_2 b(String email, String subject, String body) {
        links.add(new Item(android.R.drawable.ic_dialog_email, email, v -> sendEmail(email, subject, body)));
        return this;
    }

    /** How many links share a row. */
    public a_2 b(int columns) {
        linkColumns = Math.max(1, columns);
        return this;
    }

    /** The page. */
    public View b() {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        if (showCover) {
            if (cover != 0) {
                ImageView coverView = new ImageView(context);
                coverView.setImageResource(cover);
                coverView.setAdjustViewBounds(true);
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.addView(coverView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout profile = new LinearLayout(context);
            profile.setGravity(Gravity.CENTER_VERTICAL);
            profile.setPadding(dp(spacing), dp(spacing), dp(spacing), dp(spacing));
            if (photo != 0) {
                ImageView photoView = new ImageView(context);
                photoView.setImageResource(photo);
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                profile.addView(photoView, new LinearLayout.LayoutParams(dp(64), dp(64)));
            }
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(spacing), 0, 0, 0);
            texts.addView(text(name, textSize + 4, true));
            if (!TextUtils.isEmpty(description)) {
                texts.addView(text(description, textSize, false));
            }
            profile.addView(texts);
            page.addView(profile);
        }
        if (showAppHeader) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(appIcon);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(72), dp(72));
            iconParams.gravity = Gravity.CENTER_HORIZONTAL;
            iconParams.topMargin = dp(spacing);
            page.addView(iconView, iconParams);
            TextView nameView = text(appName != 0 ? context.getString(appName) : "", textSize + 4, true);
            nameView.setGravity(Gravity.CENTER_HORIZONTAL);
            page.addView(nameView);
        }
        if (heading != 0) {
            TextView headingView = text(context.getString(heading), textSize + 2, true);
            headingView.setPadding(dp(spacing), dp(spacing * 2), dp(spacing), dp(spacing));
            page.addView(headingView);
        }
        for (Item action : actions) {
            if (action == null) {
                View line = new View(context);
                line.setBackgroundColor(Color.LTGRAY);
                page.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
            } else {
                page.addView(row(action, LinearLayout.HORIZONTAL));
            }
        }
        if (showLinks) {
            LinearLayout line = null;
            for (int n = 0; n < links.size(); n++) {
                if (n % linkColumns == 0) {
                    line = new LinearLayout(context);
                    page.addView(line);
                }
                line.addView(row(links.get(n), LinearLayout.VERTICAL),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(page);
        return scrollView;
    }

    private LinearLayout row(Item item, int orientation) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(orientation);
        row.setGravity(orientation == LinearLayout.VERTICAL ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        row.setPadding(dp(spacing * 2), dp(spacing), dp(spacing * 2), dp(spacing));
        if (item.icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(item.icon);
            row.addView(iconView, new LinearLayout.LayoutParams(dp(32), dp(32)));
        }
        TextView title = text(item.title, textSize, false);
        title.setPadding(dp(spacing), 0, dp(spacing), 0);
        row.addView(title);
        if (item.listener != null) {
            row.setOnClickListener(item.listener);
        }
        return row;
    }

    private TextView text(CharSequence value, int sp, boolean bold) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    private void sendEmail(String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, email));
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
