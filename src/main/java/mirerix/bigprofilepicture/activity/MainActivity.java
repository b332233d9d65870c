/*
 * Hosts one fragment frame and switches it between three sections, main, menu and photo, by tag,
 * keeping the toolbar's burger/X/arrow icon in step while the drawer stays locked shut. Section
 * and tag live in static fields so they survive recreation. Every switch goes through
 * showFragment, which refreshes the checked nav item, the title and the options menu. On the
 * application's Otto bus, a loaded-profile event stores the profile and opens the photo section,
 * and an interstitial event shows a preloaded ad. Back presses return to main, may ask for a
 * rating, then need a double tap to exit.
 */
package mirerix.bigprofilepicture.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import mirerix.bigprofilepicture.MireRixApplication;
import mirerix.bigprofilepicture.R;
import mirerix.bigprofilepicture.utils.AdManager;
import mirerix.bigprofilepicture.utils.BoldTypefaceSpan;
import mirerix.bigprofilepicture.utils.Events;
import mirerix.bigprofilepicture.utils.ExternalLinks;
import mirerix.bigprofilepicture.utils.ProfileHistory;
import mirerix.bigprofilepicture.model.ProfilePhoto;
import mirerix.bigprofilepicture.fragments.MainFragment;
import mirerix.bigprofilepicture.fragments.MenuFragment;
import mirerix.bigprofilepicture.fragments.PhotoFragment;
import mirerix.bigprofilepicture.intro.IntroActivity;
import mirerix.bigprofilepicture.settings.AppFlags;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.otto.Subscribe;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements
        MainFragment.OnFragmentInteractionListener,
        MenuFragment.MenuFragmentListener,
        PhotoFragment.PhotoFragmentListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Tag of the fragment meant to be in the frame; it is static like currentSection, so both
     * survive activity recreation.
     */
    static public String currentTag = "main";
    private String[] sectionTitles;
    /**
     * Section index 0 main, 1 menu, 2 photo; it indexes sectionTitles, the nav menu items and
     * createFragment, so it must stay within those ranges.
     */
    public static int currentSection;
    private Handler handler;

    private AdManager adManager;

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    private View headerView;
    private ImageView headerBackground;
    private ImageView profileImage;
    private TextView nameView;
    private TextView websiteView;

    private MaterialMenuDrawable navIcon;

    /**
     * Current icon state, using the same 0 burger, 1 X, 2 arrow numbering that toNavIconType maps.
     */
    private int navIconState = 0;
    private int burgerState = 0;
    private int xState = 1;
    private int arrowState = 2;
    private boolean firstLaunch = true;

    /**
     * Set by a first back press on the main section and cleared 2 seconds later; a second press
     * while it is set exits.
     */
    private boolean exitPending = false;
    /**
     * Loaded from storage in onCreate; either rate dialog button sets it, so the dialog is not
     * offered again in this session.
     */
    private boolean rateDialogShown = false;
    /**
     * Read once in onCreate; later writes store this value plus one but never update the field.
     */
    private int appExitCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Registered before the views and adManager exist; onDestroy unregisters it.
        MireRixApplication.bus.register(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        rateDialogShown = ProfileHistory.getBoolean("rate_dialog_shown", false);
        appExitCount = ProfileHistory.getInt("app_exit_count", 0);

        navIcon = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(navIcon);
        if (savedInstanceState != null) {
            // The static section outlives the activity, and each section has the icon state of the
            // same number: 0 burger, 1 X, 2 arrow.
            navIconState = currentSection;
            navIcon.setIconState(toNavIconType(navIconState));
        }
        // Worked trace: from burger (0) a click opens section 1 with tag "menu" and shows X; from
        // X (1) or arrow (2) it opens section 0 with tag "main" and shows the burger. Section and
        // tag are chosen from the state before the toggle.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSection = sectionForState(navIconState);
                currentTag = tagForState(navIconState);

                // toggle the nav icon between burger and X
                if (navIconState != burgerState) {
                    navIconState = burgerState;
                } else {
                    navIconState = xState;
                }

                getNavIcon(toolbar).setIconState(toNavIconType(navIconState));
                showFragment();
            }
        });
        // Created on the main thread, so posted fragment transactions run there after the current
        // event finishes.
        handler = new Handler();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        headerView = navigationView.getHeaderView(0);
        nameView = headerView.findViewById(R.id.name);
        websiteView = headerView.findViewById(R.id.website);
        headerBackground = headerView.findViewById(R.id.img_header_bg);
        profileImage = headerView.findViewById(R.id.img_profile);

        sectionTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        setupNavigationMenu();

        // initializing navigation menu
        if (savedInstanceState == null) {
            currentSection = 0;
            currentTag = "main";
            showFragment();
        }

        adManager = new AdManager(this);

        // Must come before any incrementPhotoLoadedCount call so counting resumes from the stored
        // value.
        MireRixApplication.getInstance().loadPhotoLoadedCount();

        // The drawer can't be swiped open; the toolbar icon drives navigation instead.
        lockDrawer();

        // Runs on every onCreate, recreation included, adding a history entry with the app's title
        // and an empty URL and path.
        saveAppInfo();
    }

    private void saveAppInfo() {
        ProfilePhoto profile = new ProfilePhoto();
        profile.setPhotoTitle(getString(R.string.my_app_status_downloader));
        profile.setPhotoUrl("");
        profile.setPhotoPath("");

        ProfileHistory.addProfile(profile);
    }

    private void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private static MaterialMenuDrawable getNavIcon(Toolbar toolbar) {
        return (MaterialMenuDrawable) toolbar.getNavigationIcon();
    }

    /**
     * Values other than 0, 1 and 2 throw IllegalArgumentException.
     */
    private static MaterialMenuDrawable.IconState toNavIconType(int navIconState) {
        switch (navIconState) {
            case 0:
                return MaterialMenuDrawable.IconState.BURGER;
            case 1:
                return MaterialMenuDrawable.IconState.X;
            case 2:
                return MaterialMenuDrawable.IconState.ARROW;
        }

        throw new IllegalArgumentException("Must be a number [0,2)");
    }

    /**
     * Only state 0 maps to the menu section 1; every other value, including 3 and unknown ones,
     * maps to burgerState, which is section 0.
     */
    private int sectionForState(int navIconState) {
        switch (navIconState) {
            case 0:
                return 1;
            case 1:
                return burgerState;
            case 2:
                return burgerState;
            case 3:
                return burgerState;
        }

        return burgerState;
    }

    /***
     * Returns the fragment tag, relative to the nav icon state
     * @param navIconState The nav icon state
     * @return The fragment tag
     */
    private String tagForState(int navIconState) {
        // Mirrors sectionForState: "menu" only for state 0 and "main" otherwise, so section and
        // tag stay paired.
        switch (navIconState) {
            case 0:
                return "menu";
            case 1:
                return "main";
            case 2:
                return "main";
            case 3:
                return "main";
        }

        return "main";
    }

    private void setupNavigationMenu() {
    }

    /**
     * The nav item and title are refreshed even when the target fragment is already present; in
     * that case only the drawer closes and the options menu is left as it is.
     */
    private void showFragment() {
        updateNavCheckedItem();
        updateTitle();

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
        if (fragment != null) {
            drawerLayout.closeDrawers();
            return;
        }

        // The replace is posted to the handler rather than committed inline, and
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost of
        // losing this change across recreation.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = createFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.replace(R.id.frame, fragment, currentTag);
                transaction.commitAllowingStateLoss();
            }
        };

        if (runnable != null) {
            handler.post(runnable);
        }

        //Closing drawer
        drawerLayout.closeDrawers();

        // Makes onCreateOptionsMenu rebuild the menu for the new section.
        invalidateOptionsMenu();
    }

    /**
     * Any section outside 0 to 2 falls back to MainFragment.
     */
    private Fragment createFragment() {
        switch (currentSection) {
            case 0:
                return new MainFragment();
            case 1:
                return new MenuFragment();
            case 2:
                return new PhotoFragment();
            default:
                return new MainFragment();
        }
    }

    private void updateTitle() {
        // Section 2 takes its title from the shared photo, so that title must be set before
        // showPhoto; other sections read sectionTitles. The bold span covers the whole string.
        if (currentSection != 2) {
            SpannableStringBuilder spannedTitle = new SpannableStringBuilder(sectionTitles[currentSection]);
            spannedTitle.setSpan(new BoldTypefaceSpan("", Typeface.DEFAULT_BOLD),
                    0, sectionTitles[currentSection].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            getSupportActionBar().setTitle(spannedTitle);
        } else {
            SpannableStringBuilder spannedTitle = new SpannableStringBuilder(
                    MireRixApplication.getInstance().getPhoto().getPhotoTitle());
            spannedTitle.setSpan(new BoldTypefaceSpan("", Typeface.DEFAULT_BOLD),
                    0, MireRixApplication.getInstance().getPhoto().getPhotoTitle().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            getSupportActionBar().setTitle(spannedTitle);
        }
    }

    private void updateNavCheckedItem() {
        // Throws if currentSection is not a valid index of the nav menu.
        navigationView.getMenu().getItem(currentSection).setChecked(true);
    }

    public void showPhoto() {
        currentSection = 2;
        currentTag = "photo";

        // The arrow state makes the next toolbar click or back press return to main.
        navIconState = arrowState;
        getNavIcon(toolbar).setIconState(toNavIconType(navIconState));

        showFragment();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            return;
        }

        // Off the main tag, back returns to section 0 and moves the icon from arrow or X to
        // burger; if the section is already 0 while the tag is not "main", the press does nothing.
        if (currentTag != "main") {
            // return to the main section
            if (currentSection != 0) {
                currentSection = 0;
                currentTag = "main";

                if (navIconState != burgerState) {
                    navIconState = burgerState;
                } else {
                    navIconState = xState;
                }

                getNavIcon(toolbar).setIconState(toNavIconType(navIconState));
                showFragment();
                return;
            }
        } else if (!rateDialogShown
                && (appExitCount % AppFlags.retryLimit == 0)) {
            // The rating prompt replaces exiting when the stored exit count is a multiple of
            // AppFlags.retryLimit, e.g. counts 0, 3 and 6 for a limit of 3. The count field is not
            // updated, and cancelling leaves rateDialogShown false, so each later back press shows
            // the dialog again.
            showRateDialog();
        } else {
            // exit only when back is pressed twice in a short time
            if (exitPending) {
                // Stores one more exit than was read at onCreate, then lets the default back
                // handling finish the activity.
                ProfileHistory.putInt("app_exit_count", (appExitCount + 1));
                super.onBackPressed();
                return;
            }

            this.exitPending = true;
            Toast.makeText(this, getString(R.string.tap_again_to_exit), Toast.LENGTH_SHORT)
                    .show();

            // The 2000 ms delay is the window for the second tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Positive persists rate_dialog_shown and opens the rating page. Negative only sets the field,
     * so after a restart the dialog can return when the exit count is again a multiple; it also
     * counts an exit and finishes. Cancelling changes nothing.
     */
    private void showRateDialog() {
        MaterialDialog mdRateThis = new MaterialDialog.Builder(this)
                .title(R.string.rate_md_title)
                .content(R.string.rate_md_content)
                .iconRes(R.mipmap.ic_launcher)
                .cancelable(true)
                .positiveText(R.string.rate_md_btn_positive)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        rateDialogShown = true;
                        ProfileHistory.putBoolean("rate_dialog_shown", true);

                        ExternalLinks.rateApp();

                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.rate_md_btn_negative)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        rateDialogShown = true;
                        dialog.dismiss();

                        ProfileHistory.putInt("app_exit_count", (appExitCount + 1));
                        MainActivity.this.finish();
                    }
                })
                .build();

        mdRateThis.getWindow().getAttributes().windowAnimations = R.style.Animations_MaterialDialogs_Normal;
        mdRateThis.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each section inflates its own menu; the invalidateOptionsMenu call in showFragment runs
        // this again after a switch.
        if (currentSection == 0) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        } else if (currentSection == 1) {
            getMenuInflater().inflate(R.menu.menu_menu, menu);
        } else if (currentSection == 2) {
            getMenuInflater().inflate(R.menu.menu_photo, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_intro:
                Answers.getInstance().logCustom(
                        new CustomEvent("Intro")
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu")
                );

                openIntro();
                break;

            case R.id.action_share_this_app:
                Answers.getInstance().logCustom(
                        new CustomEvent("Share App")
                                .putCustomAttribute("screenName", "photo")
                                .putCustomAttribute("from", "overflow menu")
                );

                ExternalLinks.shareApp();

                break;

            case R.id.action_write_me:
                Answers.getInstance().logCustom(
                        new CustomEvent("Write Me")
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu")
                );

                ExternalLinks.writeMe();

                break;

            case R.id.action_save_photo:
                Answers.getInstance().logCustom(
                        new CustomEvent("Save Photo")
                                .putCustomAttribute("screenName", "photo")
                                .putCustomAttribute("from", "overflow menu")
                );

                // Without permission nothing is posted here; the granted callback
                // onPermissionsGranted below posts the same event.
                if (ExternalLinks.hasStoragePermission(this)) {
                    MireRixApplication.bus.post(new Events.SavePhotoEvent());
                }

                break;

            case R.id.action_share:
                Answers.getInstance().logCustom(
                        new CustomEvent("Share App")
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu")
                );

                ExternalLinks.shareApp();

                break;

            case R.id.action_rate:
                Answers.getInstance().logCustom(
                        new CustomEvent("Rate App")
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu")
                );

                ExternalLinks.rateApp();

                break;

            case R.id.action_dns_changer:
                Answers.getInstance().logCustom(
                        new CustomEvent(getString(R.string.my_app_dns_changer))
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu"));

                ExternalLinks.openPackage(getString(R.string.package_dns_changer));

                break;

            case R.id.action_durum_sozleri:
                Answers.getInstance().logCustom(
                        new CustomEvent(getString(R.string.action_durum_sozleri))
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu"));

                ExternalLinks.openPackage(getString(R.string.package_durum_sozleri));

                break;

            case R.id.action_kisisel_gelisim:
                Answers.getInstance().logCustom(
                        new CustomEvent(getString(R.string.action_kisisel_gelisim))
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu"));

                ExternalLinks.openPackage(getString(R.string.package_kisisel_gelisim));

                break;

            case R.id.action_status_saver:
                Answers.getInstance().logCustom(
                        new CustomEvent(getString(R.string.action_status_saver))
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu"));

                ExternalLinks.openPackage(getString(R.string.package_status_saver));

                break;

            case R.id.action_palette:
                Answers.getInstance().logCustom(
                        new CustomEvent(getString(R.string.my_app_palette))
                                .putCustomAttribute("screenName", "main")
                                .putCustomAttribute("from", "overflow menu"));

                ExternalLinks.openPackage(getString(R.string.package_palette));

                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openIntro() {
        Intent introIntent = new Intent(this, IntroActivity.class);
        startActivity(introIntent);

        overridePendingTransition(R.anim.zoom_in, R.anim.stay);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so the static bus no longer holds or calls into this destroyed
        // activity.
        MireRixApplication.bus.unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void onShowAdIfReady(Events.ShowInterstitialEvent event) {
        // The ad is shown only when it has finished loading and AppFlags.showAds is on; otherwise
        // the event is dropped.
        InterstitialAd interstitialAd = adManager.getInterstitialAd();
        if (interstitialAd.isLoaded()
                && AppFlags.showAds) {
            interstitialAd.show();
        }
    }

    @Subscribe
    public void onProfilePhotoLoadedEvent(Events.ProfileLoadedEvent event) {
        // The photo is stored before switching, and showPhoto always opens section 2 with the arrow
        // icon.
        storePhoto(event);
        showPhoto();
    }

    private void storePhoto(Events.ProfileLoadedEvent event) {
        ProfileHistory.addProfile(event.getPhoto());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions turns the raw result into the onPermissionsGranted or
        // onPermissionsDenied callback below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Posts the save event for any granted request code, completing a save that was waiting on
        // permission.
        MireRixApplication.bus.post(new Events.SavePhotoEvent());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
