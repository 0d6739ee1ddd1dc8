/*
 * A process-wide holder for Quran player state and the default shared preferences. Construction
 * runs in a fixed order: open the preferences, replace and recopy the Quran and Mafatih databases
 * when their stored markers differ, seed default preference values, then fill the in-memory
 * reciter list. Player code reads and writes the public fields directly, so every caller shares
 * one mutable instance. The helper methods wrap preference access; all writers commit
 * synchronously except saveZekr, which uses apply.
 */
package com.valreto.quran.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.quran.platform.db.MafatihOpenHelper;
import com.valreto.quran.platform.db.quran.QuranDatabaseHelper;
import com.valreto.quran.platform.model.Aye;
import com.valreto.quran.platform.model.Qari;
import com.valreto.quran.platform.model.Sura;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QuranCache {

    /**
     * Single shared instance, created lazily by the first getInstance call of either overload and
     * never reset afterwards.
     */
    private static QuranCache cache;


    /**
     * Playback fields are assigned by outside player code; this class itself only sets besmelahAye
     * and the declared defaults.
     */
    public Aye currentPlayingAye;
    public Aye nextPlayingAye;
    public boolean isPlayed;
    public ViewPager viewpager;

    //Quran player
    public boolean isMpPrepared = false;
    public boolean playSingleAye = false;
    public boolean playTranslation = false;
    public boolean playBesmelah = false;
    public Aye besmelahAye;

    public SharedPreferences sharedPreferences;

    /**
     * Filled once by populateQariList with fifteen reciters, ids 1 to 15 in order.
     */
    public List<Qari> qariList = new ArrayList<Qari>();

    /**
     * Whichever overload runs first decides which context builds the instance. Later calls return
     * that instance unchanged, whatever context they pass.
     */
    public static QuranCache getInstance(Context context) {
        if (cache == null) {
            // always using applicationContext !
            cache = new QuranCache(context.getApplicationContext());
        }
        return cache;
    }

    /**
     * Same lazy singleton, but built from the context exactly as passed rather than from its
     * application context.
     */
    public static QuranCache getInstance(Context context, int mode) {
        if (cache == null) {
            cache = new QuranCache(context);
        }
        return cache;
    }

    /**
     * Order matters here. sharedPreferences must be set before copyDBIfNotExist, whose getString
     * and putString calls read it, and initQuran also needs it for its defaults.
     */
    public QuranCache(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        copyDBIfNotExist(context);
        initQuran(context);
    }


    /**
     * Each default is written only when its key is missing, so values already stored survive every
     * launch. For example, an existing PLAY_TYPE of 1 is left alone, while a fresh install gets 2.
     */
    private void initQuran(Context context) {
        // Fixed reference to aye 1 of sura 1, built in memory rather than loaded from a database.
        besmelahAye = new Aye();
        Sura sura = new Sura();
        sura.setSuraNo(1);
        besmelahAye.setSura(sura);
        besmelahAye.setAyeNo(1);

        if (!sharedPreferences.contains("NIGHT_VISION")) {
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.putBoolean("NIGHT_VISION", false);
            e.commit();
        }

        if (!sharedPreferences.contains("PLAY_TYPE")) {
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.putInt("PLAY_TYPE", 2);
            e.commit();
        }

        if (!sharedPreferences.contains("QARI")) {
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.putString("QARI", "abdulbasit");
            e.commit();
        }

        if (!sharedPreferences.contains("QARI_ID")) {
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.putLong("QARI_ID", 1L);
            e.commit();
        }

        if (!sharedPreferences.contains("SCORE")) {
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.putInt("SCORE", 0);
            e.commit();
        }

        populateQariList();
    }


    /**
     * Replaces outdated databases and copies them into the application's folder
     *
     * @param context application context
     */
    private void copyDBIfNotExist(Context context) {
        // delete previous database if the stored version marker differs
        QuranDatabaseHelper quranHelper = new QuranDatabaseHelper(context);
        // A missing marker (null on first run) or any value other than "4" triggers deletion. The
        // marker is written only if deletion succeeds, so a failed delete is retried on the next
        // construction.
        String ret = getString("INSERT_QURAN");
        if (ret == null || !ret.equals("4")) {
            if (quranHelper.deleteDatabase())
            {
                putString("INSERT_QURAN", "4");
                // registerationId is reset whenever either database is replaced.
                putString("registerationId", "");
            }
        }

        // copy database from assets
        try {
            // Runs on every construction, after any deletion. An IOException is only reported, and
            // construction continues.
            quranHelper.createDataBase();
        } catch (IOException e1) {
            Utility.report(e1);
        }


        // delete previous database if the stored version marker differs
        MafatihOpenHelper mafatihHelper = new MafatihOpenHelper(context);
        // Same scheme as the Quran database, with its own marker that must equal "1".
        ret = getString("INSERT_MAFATIH");
        if (ret == null || !ret.equals("1"))
        {
            if (mafatihHelper.deleteDatabase())
            {
                putString("INSERT_MAFATIH", "1");
                putString("registerationId", "");
            }
        }

        // copy database from assets
        try {
            mafatihHelper.createDataBase();
        } catch (IOException e) {
            Utility.report(e);
        }

    }

    /**
     * Appends to qariList without clearing it; it is called once per construction, so each
     * instance ends with fifteen entries. Qualities range from 32kbps to 192kbps, and some
     * reciters appear more than once at different qualities while sharing an image key.
     */
    private void populateQariList() {
        Qari qari = new Qari();
        qari.setId(1L);
        qari.setName("\u0645\u0634\u0627\u0631\u064a \u0628\u0646 \u0631\u0627\u0634\u062f\u00a0\u0627\u0644\u0639\u0641\u0627\u0633\u064a");
        qari.setQuality("64kbps");
        qari.setImage("afasi");
        // Each entry's setNameEnglish value here and below is a full web address string, one per
        // reciter and quality.
        qari.setNameEnglish("http://www.everyayah.com/data/Alafasy_64kbps");
        qariList.add(qari);

        Qari qari1 = new Qari();
        qari1.setId(2L);
        qari1.setName("\u0645\u0634\u0627\u0631\u064a \u0628\u0646 \u0631\u0627\u0634\u062f\u00a0\u0627\u0644\u0639\u0641\u0627\u0633\u064a");
        qari1.setQuality("128kbps");
        qari1.setImage("afasi");
        qari1.setNameEnglish("http://www.everyayah.com/data/Alafasy_128kbps");
        qariList.add(qari1);

        Qari qari2 = new Qari();
        qari2.setId(3L);
        qari2.setName("\u0639\u0628\u062f \u0627\u0644\u0628\u0627\u0633\u0637 \u0639\u0628\u062f \u0627\u0644\u0635\u0645\u062f (\u062a\u0644\u0627\u0648\u062a)");
        qari2.setQuality("128kbps");
        qari2.setImage("abdulbasit");
        qari2.setNameEnglish("http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps");
        qariList.add(qari2);

        Qari qari3 = new Qari();
        qari3.setId(4L);
        qari3.setName("\u0639\u0628\u062f \u0627\u0644\u0628\u0627\u0633\u0637 \u0639\u0628\u062f \u0627\u0644\u0635\u0645\u062f (\u062a\u0631\u062a\u06cc\u0644)");
        qari3.setQuality("64kbps");
        qari3.setImage("abdulbasit");
        qari3.setNameEnglish("http://www.everyayah.com/data/Abdul_Basit_Murattal_64kbps");
        qariList.add(qari3);

        Qari qari4 = new Qari();
        qari4.setId(5L);
        qari4.setName("\u00a0\u0645\u062d\u0645\u0648\u062f \u062e\u0644\u064a\u0644 \u0627\u0644\u062d\u0635\u0631\u064a (\u0622\u0645\u0648\u0632\u0634\u06cc)");
        qari4.setQuality("128kbps");
        qari4.setImage("husary");
        qari4.setNameEnglish("http://www.everyayah.com/data/Husary_128kbps");
        qariList.add(qari4);

        Qari qari5 = new Qari();
        qari5.setId(6L);
        qari5.setName("\u0645\u062d\u0645\u062f \u0627\u0644\u0635\u062f\u064a\u0642 \u0627\u0644\u0645\u0646\u0634\u0627\u0648\u064a");
        qari5.setQuality("32kbps");
        qari5.setImage("menshavi");
        qari5.setNameEnglish("http://www.everyayah.com/data/Menshawi_32kbps");
        qariList.add(qari5);

        Qari qari6 = new Qari();
        qari6.setId(7L);
        qari6.setName("\u062e\u0627\u0644\u062f \u0639\u0628\u062f\u0627\u0644\u0644\u0647 \u0627\u0644\u0642\u062d\u0637\u0627\u0646\u064a");
        qari6.setQuality("192kbps");
        qari6.setImage("ghahtani");
        qari6.setNameEnglish("http://www.everyayah.com/data/Khaalid_Abdullaah_al-Qahtaanee_192kbps");
        qariList.add(qari6);

        Qari qari7 = new Qari();
        qari7.setId(8L);
        qari7.setName("\u0633\u0639\u062f\u00a0\u0627\u0644\u063a\u0627\u0645\u062f\u064a");
        qari7.setQuality("40kbps");
        qari7.setImage("ghamedi");
        qari7.setNameEnglish("http://www.everyayah.com/data/Ghamadi_40kbps");
        qariList.add(qari7);

        Qari qari8 = new Qari();
        qari8.setId(9L);
        qari8.setName("\u0627\u062d\u0645\u062f \u0646\u0639\u06cc\u0646\u0639");
        qari8.setQuality("128kbps");
        qari8.setImage("neana");
        qari8.setNameEnglish("http://www.everyayah.com/data/Ahmed_Neana_128kbps");
        qariList.add(qari8);

        Qari qari9 = new Qari();
        qari9.setId(10L);
        qari9.setName("\u0627\u0628\u0648\u0628\u06a9\u0631 \u0627\u0644\u0634\u0627\u0637\u0631\u06cc");
        qari9.setQuality("64kbps");
        qari9.setImage("shatri");
        qari9.setNameEnglish("http://www.everyayah.com/data/Abu_Bakr_Ash-Shaatree_64kbps");
        qariList.add(qari9);

        Qari qari10 = new Qari();
        qari10.setId(11L);
        qari10.setName("\u0639\u0628\u062f \u0627\u0644\u0631\u062d\u0645\u0646 \u0627\u0644\u0633\u062f\u064a\u0633");
        qari10.setQuality("64kbps");
        qari10.setImage("sudais");
        qari10.setNameEnglish("http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps");
        qariList.add(qari10);

        Qari qari11 = new Qari();
        qari11.setId(12L);
        qari11.setName("\u0627\u062d\u0645\u062f \u0628\u0646 \u0639\u0644\u06cc\u00a0\u0627\u0644\u0639\u062c\u0645\u06cc");
        qari11.setQuality("64kbps");
        qari11.setImage("ajami");
        qari11.setNameEnglish("http://www.everyayah.com/data/Ahmed_ibn_Ali_al-Ajamy_64kbps_QuranExplorer.Com");
        qariList.add(qari11);

        Qari qari12 = new Qari();
        qari12.setId(13L);
        qari12.setName("\u0639\u0644\u064a \u0627\u0644\u062d\u0630\u064a\u0641\u064a");
        qari12.setQuality("32kbps");
        qari12.setImage("hodaifi");
        qari12.setNameEnglish("http://www.everyayah.com/data/Hudhaify_32kbps");
        qariList.add(qari12);

        Qari qari13 = new Qari();
        qari13.setId(14L);
        qari13.setName("\u0645\u062d\u0645\u0648\u062f \u0639\u0644\u0649 \u0627\u0644\u0628\u0646\u0627");
        qari13.setQuality("32kbps");
        qari13.setImage("banna");
        qari13.setNameEnglish("http://www.everyayah.com/data/mahmoud_ali_al_banna_32kbps");
        qariList.add(qari13);

        Qari qari14 = new Qari();
        qari14.setId(15L);
        qari14.setName("\u0647\u0627\u0646\u064a \u0627\u0644\u0631\u0641\u0627\u0639\u064a");
        qari14.setQuality("64kbps");
        qari14.setImage("rifai");
        qari14.setNameEnglish("http://www.everyayah.com/data/Hani_Rifai_64kbps");
        qariList.add(qari14);
    }


    /**
     * Returns false for any key that was never stored.
     */
    public boolean getBooleans(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread, so the value is saved when this returns.
     */
    public void putBoolean(String key, boolean b) {
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putBoolean(key, b);
        e.commit();
    }

    /**
     * Returns null when the key is absent, which copyDBIfNotExist relies on to detect a first run.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString(key, value);
        e.commit();
    }

    /**
     * Unlike the other writers, this uses apply, so the disk write is asynchronous and the method
     * returns before it finishes. Reads through sharedPreferences still see the new value at once.
     */
    public void saveZekr(int zekr) {
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("zekr", zekr);
        e.apply();

    }
}
