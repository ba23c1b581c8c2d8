/*
 * Starts the app by calling ServerFunctions.init with the backend address and then firing four
 * independent requests: cafes, campaigns, remaining time and check-ins. ServerFunctions puts each
 * answer into CSingleton and then calls back on the main thread. The callback copies that data
 * into a Serializable list or plain strings and writes it to its own shared preferences file.
 * Every callback, whether it failed or not, then bumps one counter, and the fourth bump attaches
 * the two-page adapter, so the pages are built only after every write has been made.
 */
package com.brabedex.mypoint;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brabedex.mypoint.entities.Icerik;
import com.brabedex.mypoint.entities.KalanSure;
import com.brabedex.mypoint.entities.Kampanya;
import com.brabedex.mypoint.retrofitApiService.ServerFunctions;
import com.brabedex.mypoint.singleton.CSingleton;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The launcher. Loads what the pages read from the backend into shared preferences, then shows the
 * map page and the campaigns page. A failed load leaves what was stored before, or the defaults.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Must equal the number of requests onCreate starts: a smaller value builds the pages before
     * the last store, and a larger one never builds them.
     */
    private static final int LOADS = 4;
    /**
     * Only the callbacks touch this, and ServerFunctions posts them to the main thread, so the
     * increment needs no locking.
     */
    private int finishedLoads = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // init has to come first, because the get methods below all use the service it builds.
        ServerFunctions.init(getString(R.string.server_url));

        // The four requests run at once and may answer in any order, and nothing below depends on
        // that order.
        ServerFunctions.getCafes(new ServerFunctions.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(boolean error, boolean authInvalid, String responseText) {
                if (!error) {
                    ArrayList<Cafe> cafes = new ArrayList<Cafe>();
                    // Reads the list that ServerFunctions stored in CSingleton just before this
                    // callback runs, and turns each entity into a Cafe.
                    for (Icerik c : CSingleton.getInstance().getmCafeList()) {
                        cafes.add(new Cafe(c.cafe_id, c.cafe_adi, c.telefon, c.aciklama, c.mutfak_tip, c.enlem, c.boylam, c.adres, c.logo, c.menu_resim));
                    }
                    // Written to file CafesArray under key cafeArray, and the pages have to read
                    // these same two names.
                    store("CafesArray", "cafeArray", cafes);
                }
                loadFinished();
            }
        });
        ServerFunctions.getCampaigns(new ServerFunctions.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(boolean error, boolean authInvalid, String responseText) {
                if (!error) {
                    ArrayList<Campaign> campaigns = new ArrayList<Campaign>();
                    for (Kampanya k : CSingleton.getInstance().getmCampaignList()) {
                        campaigns.add(new Campaign(k.cafe_id, k.cafe_detay, k.kampanya_icerigi, k.kampanya_aciklama, k.mutfak_adi, k.mutfak_resim));
                    }
                    store("CampaignsArray", "campaignArray", campaigns);
                }
                loadFinished();
            }
        });
        ServerFunctions.getKalanSure(new ServerFunctions.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(boolean error, boolean authInvalid, String responseText) {
                if (!error) {
                    KalanSure k = CSingleton.getInstance().getKalanSure();
                    // With gun "2", saat "3" and dakika "4" the joined text is "2 gün 3 saat 4
                    // dakika"; the three parts are also kept apart for pages that show them
                    // separately.
                    getSharedPreferences("KalanSure", MODE_PRIVATE).edit()
                            .putString("gun", k.gun)
                            .putString("saat", k.saat)
                            .putString("dakika", k.dakika)
                            .putString("kalansure", k.gun + " gün " + k.saat + " saat " + k.dakika + " dakika")
                            .apply();
                }
                loadFinished();
            }
        });
        ServerFunctions.getCheckins(new ServerFunctions.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(boolean error, boolean authInvalid, String responseText) {
                if (!error) {
                    // Copied into an ArrayList because store takes a Serializable.
                    store("CheckinsArray", "checkinArray", new ArrayList<String>(CSingleton.getInstance().getCheckinListe().icerik));
                }
                loadFinished();
            }
        });
    }

    /**
     * ObjectSerializer turns the list into a Base64 string, and apply updates the in-memory
     * preferences at once and the file later, so pages built right after the last loadFinished
     * already see the value. If serialization throws, nothing is written and the earlier value
     * stays.
     */
    private void store(String name, String key, Serializable list) {
        SharedPreferences.Editor editor = getSharedPreferences(name, MODE_PRIVATE).edit();
        try {
            editor.putString(key, ObjectSerializer.serialize(list)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the pages once every load has answered, whether it worked or not.
     */
    private void loadFinished() {
        finishedLoads++;
        if (finishedLoads < LOADS) {
            return;
        }
        // Only the fourth call gets this far.
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter builds each fragment when it is first needed; getCount allows
        // positions 0 and 1, where 0 is the map page and 1 is the campaigns page.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? FirstFragment.newInstance(position) : Campaigns.newInstance(position);
            }
        });
    }
}
