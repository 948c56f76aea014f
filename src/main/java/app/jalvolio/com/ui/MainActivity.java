/*
 * Hosts the main screen inside a navigation drawer and routes the user from it. onCreate applies
 * the saved language before inflating the layout, requests the notification permission, and acts
 * on the launch extras: a random daily bonus, or opening the simulator. It then shows MainFragment
 * by selecting the first drawer item. Drawer selections report an analytics event and either swap
 * the fragment through onClickUpdate, open the rate dialog, or start another activity. onResume
 * can grant a one-time 2000 bonus, after which it refreshes the fragment's simulator card through
 * the "fragment_tag" lookup.
 */
package app.jalvolio.com.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.ui.dialog.RateAppDialog;
import app.jalvolio.com.ui.dialog.SimulatorBonusDialog;
import app.jalvolio.com.ui.dialog.SimulatorUnblockDialog;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import app.jalvolio.com.util.BonusUtil;
import app.jalvolio.com.util.LanguageUtil;

import com.google.android.material.navigation.NavigationView;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Gate for the rating bonus in onResume; the branch runs only while this is true and the
     * stored is_mark_app_bonus_get flag is still false.
     */
    private boolean IS_RATING_BAR_SHOW = false;

    private Toolbar toolbar;
    private DrawerLayout drawer;
    private String type;
    /**
     * Still false during the programmatic selection of item 0 in onCreate, so that first load
     * reports no analytics event; it becomes true afterwards, so later taps on the main item are
     * reported.
     */
    private boolean isMainButtonNavigationEvent = false;
    private PreferencesHelper mPref;
    private DBHelper dbHelper;
    private NavigationView navigationView;

    // The result of the permission request is not handled
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is set before setContentView so that the inflated layout and later getString
        // calls resolve in the chosen language.
        Locale locale = new Locale(LanguageUtil.getLanguage(this));
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_main);

        checkPermission();

        mPref = new PreferencesHelper(this);
        dbHelper = DBHelper.getInstance(this);

        Intent intent = getIntent();

        // The launch extras are acted on once: a screen recreated (rotation, language change)
        // keeps the same intent, and must neither grant the bonus nor open the simulator again.
        if (savedInstanceState == null && intent.hasExtra("loader_type"))
        {
            type = intent.getStringExtra("loader_type");

            if (type.equalsIgnoreCase("everyday_bonus"))
            {
                // nextInt(301) yields 0 to 300, so the bonus ranges from 200 to 500 inclusive; for
                // example, a draw of 150 gives 350.
                int bonus = new Random().nextInt(301) + 200;
                BonusUtil.setBonus(bonus, dbHelper);
                SimulatorBonusDialog dialog = new SimulatorBonusDialog(this, bonus);
                dialog.show();
            }
        }

        if (savedInstanceState == null && intent.hasExtra("launch_simulator"))
        {
            boolean launch_simulator = intent.getBooleanExtra("launch_simulator", false);

            if(launch_simulator)
            {
                Intent launch_simulator_intent = new Intent(this, SimulatorActivity.class);
                startActivity(launch_simulator_intent);
            }
        }

        toolbar = findViewById(R.id.mToolbar);
        drawer = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
        // Ties the drawer to the toolbar's navigation icon; syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Calling the listener directly checks item 0 and schedules MainFragment through
        // onClickUpdate. This also runs on recreation, which replaces whatever fragment was
        // restored.
        onNavigationItemSelected(navigationView.getMenu().getItem(0));
        // Titles are assigned by menu position and taken from preferences: items 0 to 3 are main,
        // review, broker and settings, so reordering the menu breaks this mapping.
        navigationView.getMenu().getItem(0).setTitle(mPref.get_nav_main());
        navigationView.getMenu().getItem(1).setTitle(mPref.get_nav_review());
        navigationView.getMenu().getItem(2).setTitle(mPref.get_broker_overview());
        navigationView.getMenu().getItem(3).setTitle(mPref.get_nav_settings());
    }

    private void checkPermission()
    {
        // Check whether the notification permission is already granted and whether
        // a rationale dialog has to be shown before requesting it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When the system says an explanation should be shown, the request is launched only
            // from the dialog's positive button; the skip button sends no request.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showNotificationPermissionRationaleDialog();
            } else {
                // You can directly ask for the permission.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    private void showNotificationPermissionRationaleDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to choose one
        // of the two buttons.
        builder.setMessage(R.string.notification_educational_permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.notification_educational_permission_ok, (dialog, id) -> {
                    dialog.cancel();
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                })
                .setNegativeButton(R.string.notification_educational_permission_skip, (dialog, id) ->
                        dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The tapped item is checked even when it opens a dialog or another activity. Every branch
        // ends by closing the drawer and returning true.
        int id = item.getItemId();
        item.setChecked(true);

        if (id == R.id.nav_main_menu) {
            if (isMainButtonNavigationEvent)
            {
                Map<String, Object> eventParameters = new HashMap<String, Object>();
                eventParameters.put("Education", "");
                YandexMetrica.reportEvent("Menu_sidebar", eventParameters);
            }

            // A new MainFragment is created on each main selection and replaces the content of
            // containerView.
            onClickUpdate(new MainFragment(), getString(R.string.nav_main));
            isMainButtonNavigationEvent = true;
        } else if (id == R.id.nav_review) {
            Map<String, Object> eventParameters = new HashMap<String, Object>();
            eventParameters.put("Rate", "");
            YandexMetrica.reportEvent("Menu_sidebar", eventParameters);

            showDialogRateApp();
        } else if (id == R.id.nav_broker) {
            Map<String, Object> eventParameters = new HashMap<String, Object>();
            eventParameters.put("Broker", "");
            YandexMetrica.reportEvent("Menu_sidebar", eventParameters);

            Intent intent = new Intent(this, BrokerActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(this, LanguagesSettingsActivity.class);
            startActivity(intent);
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /** Since we are using a navigation drawer, we should show fragments using a common method */
    private void onClickUpdate(Fragment fragment, String strTitle) {
        // The transaction runs 300 ms later on this thread's looper. commitAllowingStateLoss lets
        // it go through even if the activity's state was saved in the meantime. The tag
        // "fragment_tag" is what onResume searches for.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(R.id.containerView, fragment, "fragment_tag")
                        .commitAllowingStateLoss();
            }
        }, 300);
    }



    private void showDialogRateApp() {
        final RateAppDialog dialog = new RateAppDialog(this);
        dialog.show();
    }

    @Override
    public void onResume(){
        super.onResume();


        // The stored flag is set before anything else, so later resumes skip this branch while
        // that flag stays true.
        if (IS_RATING_BAR_SHOW && !mPref.is_mark_app_bonus_get())
        {
            mPref.set_is_mark_app_bonus_get(true);

            BonusUtil.setBonus(2000, dbHelper);
            // Runs after BonusUtil.setBonus, so its balance check sees whatever that call stored.
            showSimulatorUnblockDialog();

            SimulatorBonusDialog dialog = new SimulatorBonusDialog(this, 2000);

            dialog.show();

            // If the delayed transaction from onClickUpdate has not run yet, the lookup returns
            // null; the instanceof check then fails and the refresh is skipped.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_tag");

            if (fragment instanceof MainFragment) {
                MainFragment mainFragment = (MainFragment) fragment;
                mainFragment.setUpSimulatorButton();
            }
        }
    }

    /** Show the dialog that unblocks the simulator */
    private void showSimulatorUnblockDialog(){
        /** Only show the dialog once, when the balance is at least 2500$ */
        if (mPref.is_simulator_available_signal_show() && dbHelper.getBalance() >= 2500)
        {
            final SimulatorUnblockDialog dialog = new SimulatorUnblockDialog(this);
            dialog.show();

            // Clearing this flag also switches MainFragment.setUpSimulatorButton to the unlocked
            // card, so the dialog does not appear again while the flag stays false.
            mPref.set_is_simulator_available_signal_show(false);
        }
    }
}
