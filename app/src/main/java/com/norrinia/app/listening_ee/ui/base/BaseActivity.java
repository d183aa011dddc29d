/*
 * Common base for the app's screens: onCreate puts each subclass layout inside a shared frame and
 * sets up banner and interstitial ads, the clock button, a media-control broadcast receiver and an
 * EventBus subscription, and onDestroy releases them. Subclasses supply getLayoutId, call
 * bindUnbinder to run the setupTitle, setupData and setupExtras hooks in that order, and choose a
 * toolbar mode. A chosen drawer item is stored in selectedNavItemId, and NavDrawerToggle acts on
 * it when the drawer closes. Back presses close an open drawer first. The class also provides
 * overlays, toasts, the rating dialog and the store page.
 */
package com.norrinia.app.listening_ee.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import app.data.repository.LessonRepository;
import app.model.parcel.BooleanValue;
import app.util2.AppUtils;
import app.util.NetworkHelper;
import app.util2.PrefsHelper;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.nav.Nav;
import com.norrinia.app.listening_ee.ui.SplashActivity;
import com.norrinia.app.listening_ee.ui.dialog.RatingDialog;
import com.norrinia.app.listening_ee.ui.custom.dialog.BottomDialog;
import com.norrinia.app.listening_ee.ui.custom.dialog.SettingGenderDialog;
import com.norrinia.app.listening_ee.ui.tutorial.TutorialActivity;
import com.norrinia.app.listening_ee.utils.audiostreamer.AudioStreamingReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends RxAppCompatActivity {

  /**
   * Compared by identity in showAdView. It stays null unless setActivityClass is called, and a
   * null value lets the banner show.
   */
  protected Class activityClass;
  Toolbar mToolbar;
  View mOverLapLayout;
  ProgressBar mProgressBar;
  View mLayoutNoInternet;
  View btnTryAgain;
  TextView mTitleActivity;
  NavigationView mNavView;
  DrawerLayout mDrawerLayout;
  public TextView txt_downloading;
  View overlap_download;
  Unbinder unbinder;
  ImageView clockButton;
  private BottomDialog bottomDialog;
  private AudioStreamingReceiver audioReceiver;
  public Nav nav;
  private CompositeDisposable disposable;
  private LessonRepository dataHelper;
  /**
   * Id of the last chosen drawer item, where -1 means none is pending. NavDrawerToggle reads it
   * when the drawer closes and then resets it to -1.
   */
  int selectedNavItemId = -1;
  private InterstitialAd interstitialAd;

  private AdView adView;
  private AdRequest adRequest;
  /**
   * Creates the interstitial and starts its first load. loadAd builds its own request, so
   * adRequest is only read later by showAdView. adView is null when the layout has no such view,
   * and the show and hide methods check for that.
   */
  private void initAds() {
    adView = findViewById(R.id.adView);
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));
    loadAd();

    adRequest = new AdRequest.Builder()
        .build();
  }

  private void hideAdView() {
    if (adView != null) {
      adView.setVisibility(View.GONE);
    }
  }

  /**
   * Package-private so InterstitialCloseListener can request the next interstitial after one
   * closes. Each call builds a fresh request, and isLoaded only turns true once a load has
   * finished.
   */
  void loadAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
  }

  /**
   * Called from onResume: offline the banner is hidden, and online it is shown and a new banner
   * load starts on every resume.
   */
  private void refreshAdVisibility() {
    if (!NetworkHelper.isConnected(this)) {
      hideAdView();
    } else {
      showAdView();
    }
  }

  private void showAdView() {
    // Covers a call made before initAds has assigned the shared request.
    if (adRequest == null) {
      adRequest = new AdRequest.Builder().build();
    }
    // Splash and tutorial screens that have called setActivityClass never show the banner.
    if (adView != null
        && activityClass != SplashActivity.class
        && activityClass != TutorialActivity.class) {
      adView.setVisibility(View.VISIBLE);
      adView.loadAd(adRequest);
    }
  }

  public BaseActivity asBaseActivity() {
    return this;
  }

  final void showGenderDialog() {
    SettingGenderDialog genderDialog = SettingGenderDialog.newInstance(this);
    genderDialog.setCallback(new GenderSettingListener(this));
    genderDialog.show();
  }

  private void showClockDialog() {
    bottomDialog = new BottomDialog(this);
    bottomDialog.show();
  }

  private Intent buildStoreIntent(String url) {
    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
        String.format("%s?id=%s", url, getPackageName())));
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
          | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
          | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    } else {
      rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
          | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
          | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    }
    return rateIntent;
  }

  public void showInterstitialThenFinish() {
    // When offline, nothing happens: no ad is shown and no navigation takes place.
    if (!NetworkHelper.isConnected(this)) return;
    if (interstitialAd.isLoaded()) {
      // The close listener reloads the next ad and then runs onBackPressed, so the screen is left
      // only after the ad is dismissed.
      interstitialAd.setAdListener(new InterstitialCloseListener(this));
      interstitialAd.show();
    } else {
      // Starts a load for the next attempt. super here is the framework handler, so the drawer
      // check and slide transition in this class's onBackPressed are skipped.
      loadAd();
      super.onBackPressed();
    }
  }

  // Shows the interstitial only on some back presses, chosen at random.
  public void handleBackWithAd() {
    try {
      // A draw above 5 leads to the ad: for example, 7 calls showInterstitialThenFinish and 3 does
      // nothing.
      int randomInt = AppUtils.randomInt(0, 9);
      if (randomInt > 5) {
        showInterstitialThenFinish();
      }
    } catch (Exception e) {
      e.printStackTrace();
      super.onBackPressed();
    }
  }

  public void showErrorMessage() {
    showShortToast(R.string.message_error);
  }

  protected void setupNavDrawer() {
    NavDrawerToggle navDrawerToggle = new NavDrawerToggle(this,
        asBaseActivity(),
        mDrawerLayout,
        mToolbar,
        R.string.app_name,
        R.string.app_name);
    mDrawerLayout.addDrawerListener(navDrawerToggle);
    // Posted so that syncState runs after the drawer has been laid out and the toggle icon matches
    // its open or closed state.
    mDrawerLayout.post(navDrawerToggle::syncState);
    mNavView.setNavigationItemSelectedListener(new BaseActivity.NavItemSelectedListener());
  }

  /**
   * Requires all four views to be set, as nothing here checks for null. hideDownloadViews undoes
   * it.
   */
  protected void showDownloadOverlay() {
    mOverLapLayout.setVisibility(View.VISIBLE);
    mProgressBar.setVisibility(View.VISIBLE);
    txt_downloading.setVisibility(View.VISIBLE);
    overlap_download.setVisibility(View.VISIBLE);
  }

  protected void showLoadingOverlay() {
    mOverLapLayout.setVisibility(View.VISIBLE);
    mProgressBar.setVisibility(View.VISIBLE);
  }

  protected void initToolbar() {
    configureToolbar(true);
  }

  protected void showLongToast(@StringRes int msgId) {
    Toast.makeText(this, msgId, Toast.LENGTH_LONG).show();
  }

  public void showShortToast(@StringRes int msgId) {
    Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
  }

  /**
   * An open start drawer is closed first, so that back press only dismisses the drawer. Otherwise
   * the screen is left with the slide-to-top transition.
   */
  @Override public void onBackPressed() {
    if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
      mDrawerLayout.closeDrawers();
    } else {
      super.onBackPressed();
      overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }
  }

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The shared frame goes in first, and its ViewStub is then replaced by the subclass layout
    // from getLayoutId. Ads, toolbar and clock button are therefore found by id across both
    // layouts.
    setContentView(R.layout.activity_base);
    AppUtils.setTranslucentStatusBar(ContextCompat.getColor(this, R.color.colorAccent), this);
    ViewStub stub = findViewById(R.id.stub);
    stub.setLayoutResource(getLayoutId());
    stub.inflate();
    // The ads SDK is initialised before initAds creates the interstitial and starts loading it.
    MobileAds.initialize(this, getString(R.string.admod_id));
    initAds();
    // btn_clock must be in the combined layout, because setupClockButton uses it without a null
    // check.
    setupClockButton();
    registerAudioReceiver();

    // A failed registration is only logged, so creation carries on. eventUpdateClock is the
    // subscriber method EventBus finds here.
    try {
      EventBus.getDefault().register(this);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override public void onCreateContextMenu(ContextMenu menu, View v,
      ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
  }

  @Override public boolean onCreateOptionsMenu(final Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override protected void onDestroy() {
    try {
      // The inner try keeps an EventBus failure from skipping the disposable, receiver and
      // unbinder cleanup that follows.
      try {
        EventBus.getDefault().unregister(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (disposable != null && !disposable.isDisposed()) disposable.dispose();
      unregisterAudioReceiver();
      // unbinder is only set by setupViews. If that never ran, the exception is caught by the
      // outer catch and super.onDestroy still runs.
      unbinder.unbind();
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  @Override protected void onResume() {
    // Runs before super.onResume, so the banner state follows the current connection each time the
    // screen returns.
    refreshAdVisibility();
    super.onResume();
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * Opens the store app through the market scheme. When no app handles it,
   * ActivityNotFoundException switches to the web page, and that second start is not guarded.
   */
  public void openStorePage() {
    try {
      Intent rateIntent = buildStoreIntent("market://details");
      startActivity(rateIntent);
    } catch (ActivityNotFoundException e) {
      Intent rateIntent = buildStoreIntent("https://play.google.com/store/apps/details");
      startActivity(rateIntent);
    }
  }

  public void registerAudioReceiver() {
    try {
      // Registered at most once per instance. unregisterAudioReceiver clears the field, so a later
      // call can register again.
      if (audioReceiver == null) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norrinia.app.listening_ee.previous");
        intentFilter.addAction("com.norrinia.app.listening_ee.close");
        intentFilter.addAction("com.norrinia.app.listening_ee.pause");
        intentFilter.addAction("com.norrinia.app.listening_ee.play");
        intentFilter.addAction("com.norrinia.app.listening_ee.next");
        // Besides the app's five own actions, hardware media buttons and
        // ACTION_AUDIO_BECOMING_NOISY also reach the receiver. The system sends
        // ACTION_AUDIO_BECOMING_NOISY when audio output, such as a headset, is disconnected.
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        audioReceiver = new AudioStreamingReceiver();
        registerReceiver(audioReceiver, intentFilter);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void updateClockIcon(boolean isClockChecked) {
    clockButton.setImageResource(
        isClockChecked ? R.drawable.ic_clock_filled : R.drawable.ic_clock_normal);
  }

  /**
   * EventBus delivers this on the main thread, as the ImageView update requires. Any posted
   * BooleanValue sets the icon: true gives the filled clock and false the normal one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void eventUpdateClock(BooleanValue event) {
    updateClockIcon(event.getValue());
  }

  /**
   * Returns null when there is no intent or no parcelable stored under key.
   */
  protected Parcelable getParcelableExtra(String key) {
    if (getIntent() != null && getIntent().getParcelableExtra(key) != null) {
      return getIntent().getParcelableExtra(key);
    } else {
      return null;
    }
  }

  public void showRatingDialog() {
    // Skipped when the preference check says no or when the activity is already finishing.
    if (!PrefsHelper.shouldShowRatingDialog(this) || isFinishing()) return;
    RatingDialog ratingDialog = new RatingDialog(this);
    ratingDialog.show();
  }

  /**
   * Subclasses call this after binding views. It stores the unbinder for onDestroy and runs
   * setupViews with repository creation turned on.
   */
  protected void bindUnbinder(Unbinder unbinder) {
    setupViews(unbinder, true);
  }

  protected void setTitleText(String title) {
    mTitleActivity.setText(title);
    // Clears the action bar title so that only the custom title view shows text.
    setTitle("");
  }

  /**
   * Helpers are created first, so setupTitle, setupData and setupExtras overrides can use nav and
   * the repository.
   */
  protected void setupViews(Unbinder unbinder, boolean helpers) {
    this.unbinder = unbinder;
    initHelpers(helpers);
    setupTitle();
    setupData();
    setupExtras();
  }

  /**
   * With a nav button, the toolbar becomes the action bar and its up arrow calls onBackPressed, so
   * subclass overrides such as the ad handling also run. The drawer is then locked closed. Without
   * a nav button the toolbar is just hidden. Either way mToolbar must be set.
   */
  protected void configureToolbar(boolean hasNavButton) {
    if (hasNavButton) {
      setSupportActionBar(mToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      mToolbar.setNavigationOnClickListener(view -> onBackPressed());
      lockDrawer();
    } else {
      mToolbar.setVisibility(View.GONE);
    }
  }

  /**
   * nav is recreated on every call, including the lazy call from getDataHelper.
   */
  protected void initHelpers(boolean initModel) {
    if (initModel) {
      dataHelper = new LessonRepository(this);
    }
    nav = new Nav();
  }

  /**
   * audioReceiver is cleared after unregistering, so a second call does nothing.
   */
  public void unregisterAudioReceiver() {
    try {
      if (audioReceiver != null) {
        unregisterReceiver(audioReceiver);
        audioReceiver = null;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  protected void setupExtras() {
  }

  protected void setupData() {
  }

  protected void setupTitle() {

  }

  @LayoutRes protected abstract int getLayoutId();

  /**
   * Lazily creates the repository when setupViews ran with helpers off or never ran. This also
   * replaces nav.
   */
  public LessonRepository getDataHelper() {
    if (dataHelper == null) {
      initHelpers(true);
    }
    return dataHelper;
  }

  /**
   * The null checks let this run even when the overlay views are not set.
   */
  public void hideProgress() {
    if (mOverLapLayout != null) {
      mOverLapLayout.setVisibility(View.GONE);
    }
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Undoes showDownloadOverlay, checking each view for null first.
   */
  public void hideDownloadViews() {
    if (mOverLapLayout != null) {
      mOverLapLayout.setVisibility(View.GONE);
    }
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.GONE);
    }
    if (txt_downloading != null) {
      txt_downloading.setVisibility(View.GONE);
    }
    if (overlap_download != null) {
      overlap_download.setVisibility(View.GONE);
    }
  }

  protected void hideClockButton() {
    clockButton.setVisibility(View.GONE);
  }

  protected void lockDrawer() {
    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  /**
   * The icon starts from the saved clock preference, and later changes arrive through
   * eventUpdateClock.
   */
  public void setupClockButton() {
    clockButton = findViewById(R.id.btn_clock);
    clockButton.setOnClickListener(view -> showClockDialog());
    updateClockIcon(PrefsHelper.isClockEnabled(this));
  }

  /**
   * Same lookup as getParcelableExtra, but the result is cast to whatever type the caller assigns
   * it to. A mismatch fails with ClassCastException at the call site.
   */
  protected <T> T getExtra(String key) {
    if (getIntent() != null && getIntent().getParcelableExtra(key) != null) {
      return getIntent().getParcelableExtra(key);
    } else {
      return null;
    }
  }

  /**
   * Passing SplashActivity or TutorialActivity keeps the banner hidden on that screen.
   */
  protected void setActivityClass(Class<?> tClass) {
    this.activityClass = tClass;
  }

  // Remembers the chosen item; the drawer toggle acts on it once the drawer has closed.
  class NavItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    @Override public boolean onNavigationItemSelected(MenuItem item) {
      BaseActivity.this.mDrawerLayout.closeDrawer(GravityCompat.START);
      BaseActivity.this.selectedNavItemId = item.getItemId();
      return true;
    }
  }
}
