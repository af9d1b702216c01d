/*
 * Builds the app's start screen. Before the activity's own creation it may request an interstitial
 * ad and applies the saved theme as the default night mode. It then fills a RecyclerView with a
 * flat list of spacers, section headers and menu entries taken from MenuData. The interstitial
 * sits in a static field. onResume shows it only when the application object's activityCreated
 * flag is set, which SettingsActivity and SimpleInterestActivity set in their onCreate. Pressing
 * back clears both application flags before the screen finishes.
 */
package com.rennorix.compoundinterestcalculator.ui;

import data.MenuData;

import model.BottomSpacer;
import model.ColoredMenuItem;
import model.MenuHeader;
import model.PlainMenuItem;
import model.TopSpacer;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MenuAdapter;

import app.ui.listeners.InterstitialLoadCallback;
import listeners.MenuClickListener;

import app.ads.AdLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rennorix.compoundinterestcalculator.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so an ad held here is seen by every later MainActivity instance. The null check in
     * onCreate then skips a second request while one is held.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Raw list mixing TopSpacer, MenuHeader, ColoredMenuItem, PlainMenuItem and BottomSpacer
     * objects in display order. MenuAdapter receives it as its data.
     */
    public ArrayList menuItems;
    public MenuAdapter menuAdapter;
    public RecyclerView menuRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Load ads.
        boolean hasInitialized = ((GlobalApplication)getApplication()).hasInitialized;
        // A new interstitial is requested only when none is held and the application flag shows it
        // has not been initialised. The load result is handed to InterstitialLoadCallback.
        if (interstitialAd == null && !hasInitialized) {
            interstitialAd = null;
            // Request a new ad if one isn't already loaded.
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id comes from a string resource. The load result arrives later through
            // the callback, which is given this activity.
            InterstitialAd.load(this, this.getString(R.string.interstitial_ad), adRequest, new InterstitialLoadCallback(this));
        }

        // Get the saved theme preference
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "system" when no theme has been saved. A stored value other than light,
        // dark or system matches none of the branches below, so the default night mode is left as
        // it was.
        String chosenTheme = preferences.getString("theme", "system");

        // Extract to make code clearer
        int MODE_LIGHT = AppCompatDelegate.MODE_NIGHT_NO;
        int MODE_DARK = AppCompatDelegate.MODE_NIGHT_YES;

        int MODE_SYSTEM;
        // Decides what "system" means. On API 29 and above it follows the device's dark setting;
        // below that, night mode follows battery saver.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // Android 10+
            MODE_SYSTEM = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        else {
            // Prior to Android 10
            // Follow the battery saver setting
            MODE_SYSTEM = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
        }

        // Set app theme to chosen theme
        if (chosenTheme.equals("light")) {
            AppCompatDelegate.setDefaultNightMode(MODE_LIGHT);
        }
        else if (chosenTheme.equals("dark")) {
            AppCompatDelegate.setDefaultNightMode(MODE_DARK);
        }
        else if (chosenTheme.equals("system")) {
            AppCompatDelegate.setDefaultNightMode(MODE_SYSTEM);
        }

        // The night mode is chosen before super.onCreate, so this activity is created with it
        // already in force.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The list order is the screen order: top spacer, then the Loan header and items, the
        // Savings header and items, the Settings header and items, and finally the bottom spacer.
        menuItems = new ArrayList();
        menuItems.add(new TopSpacer());

        //Loan
        int loanColor = ContextCompat.getColor(this,R.color.po_group);
        menuItems.add(new MenuHeader("Loan"));
        for(int i=0;i< MenuData.loanItems.length;i++){
            // Each MenuData row supplies two values, at index 0 and 1, which are passed on with
            // the group colour. All loan entries share R.color.po_group.
            menuItems.add(new ColoredMenuItem(MenuData.loanItems[i][0],MenuData.loanItems[i][1],loanColor));
        }
        //Savings
        int savingColor = ContextCompat.getColor(this,R.color.insurance_group);
        menuItems.add(new MenuHeader("Savings"));
        for(int i=0;i< MenuData.savingsItems.length;i++){
            menuItems.add(new ColoredMenuItem(MenuData.savingsItems[i][0],MenuData.savingsItems[i][1],savingColor));
        }
        int feedbackColor = ContextCompat.getColor(this,R.color.feedback_group);
        menuItems.add(new MenuHeader("Settings"));
        for(int i=0;i< MenuData.settingsItems.length;i++){
            // Settings entries are PlainMenuItem objects and carry no group colour.
            menuItems.add(new PlainMenuItem(MenuData.settingsItems[i][0],MenuData.settingsItems[i][1]));
        }
        menuItems.add(new BottomSpacer());

        // Taps on menu entries are handled by MenuClickListener, which is given this activity.
        menuAdapter = new MenuAdapter(this,menuItems,new MenuClickListener(this));
        menuRecyclerView = findViewById(R.id.recyclerMainMenu);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
        menuRecyclerView.setLayoutManager(mLayoutManager);
        menuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        menuRecyclerView.setAdapter(menuAdapter);
        // Tells the RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        menuRecyclerView.setHasFixedSize(true);

        // Show Ad
        AdView mAdView = findViewById(R.id.adView);
        AdLoader.load(mAdView);

    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onResume() {
        // Show Ad
        if(((GlobalApplication)getApplication()).activityCreated) {
            // Needs both the activityCreated flag and a held ad. Returning here from a screen that
            // set the flag shows the interstitial before the resume completes.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        ((GlobalApplication)getApplication()).hasInitialized=false;
        ((GlobalApplication)getApplication()).activityCreated=false;
        // With both flags cleared, the next onCreate requests an ad again if none is held.
        // onResume will not show one until another screen sets activityCreated again.
        super.onBackPressed();
        finish();
    }

}
