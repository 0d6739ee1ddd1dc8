/*
 * Reads sura, aye, juz, hizb and page rows from a SQLite database and builds Sura, Aye, Juz, Page
 * and Bookmark objects from them, and also inserts and deletes bookmark rows. Every query and
 * write goes through the single database handle that open() assigns, so open() must run before any
 * of them and close() after the last one. The simple lookups (by id, by number, next aye, page
 * start) are building blocks that the range methods call repeatedly. getSurasByJuzNo and
 * getSurasByHizbNo find a start and an end aye and then walk the suras between them, while
 * getAyatByPage uses the start of the following page as the end of the current one. getRandomAye
 * combines a random aye id, a page lookup and a fixed table of result texts indexed by page.
 */
package com.valreto.quran.platform.db.quran;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.quran.platform.model.Aye;
import com.valreto.quran.platform.model.Bookmark;
import com.valreto.quran.platform.model.Juz;
import com.valreto.quran.platform.model.JuzDetail;
import com.valreto.quran.platform.model.Page;
import com.valreto.quran.platform.model.Sura;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Database access class for Suras
 */
public class SuraDao {
    /**
     * Handle used by every query and write; it stays null until open() is called, so calling any
     * query method first throws a NullPointerException.
     */
    private SQLiteDatabase database;
    /**
     * Built once in the constructor and reused for the object's lifetime; open() takes the
     * writable database from it and close() closes through it.
     */
    private QuranDatabaseHelper dbHelper;

    /**
     * Constructor
     * @param context Context
     */
    public SuraDao(Context context) {
        // The helper is given the application's data directory with a trailing slash as its
        // location; no database is opened here, only when open() runs.
        dbHelper = new QuranDatabaseHelper(context, context.getApplicationInfo().dataDir + "/");
    }

    /**
     * Open database
     */
    public void open() {
        // Can be called again after close() to get a fresh handle, since the same helper instance
        // is kept.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Close database
     */
    public void close() {
        // The database field still holds the old handle after this, so queries made after close()
        // use a closed database until open() is called again.
        dbHelper.close();
    }

    /**
     * Get Sura by Sura no
     * @param suraNo Sura no
     * @return Sura
     */
    public Sura getSuraBySuraNo(Integer suraNo) {
        Cursor c = database.rawQuery(
                "SELECT _id, sura_no, name_fa, name_ar, name_en, name_fin, sura_from, ayat_count FROM tbl_sura WHERE sura_no = ?",
                new String[]{String.valueOf(suraNo)});

        Sura sura = new Sura();
        // Only the first matching row is read; each numeric column is fetched as text and parsed
        // with Long.parseLong or Integer.parseInt rather than read with getLong or getInt.
        if (c != null && c.moveToFirst()) {
            sura.setId(Long.parseLong(c.getString(c.getColumnIndex("_id"))));
            sura.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
            sura.setNamePersian(c.getString(c.getColumnIndex("name_fa")));
            sura.setNameArabic(c.getString(c.getColumnIndex("name_ar")));
            sura.setNameEnglish(c.getString(c.getColumnIndex("name_en")));
            sura.setNameFinglish(c.getString(c.getColumnIndex("name_fin")));
            sura.setSuraFrom(c.getString(c.getColumnIndex("sura_from")));
            sura.setAyatCount(Integer.parseInt(c.getString(c.getColumnIndex("ayat_count"))));
            c.close();
            return sura;
        }
        // Reached when no sura has that number; the Sura created above is discarded and null is
        // returned, so callers such as getSurasByJuzNo and getAyatByPage, which call methods on
        // the result, need numbers that exist.
        if (c != null) {
            c.close();
        }
        return null;
    }

    /**
     * Get Sura by id and its Ayat
     * @param suraId Sura Id
     * @return Sura
     */
    public Sura getSuraById(Long suraId) {
        Cursor c = database.rawQuery(
                "SELECT _id, sura_no, name_fa, name_ar, name_en, name_fin, sura_from, ayat_count FROM tbl_sura WHERE _id = ?",
                new String[]{String.valueOf(suraId)});

        Sura sura = new Sura();
        // Same column mapping as getSuraBySuraNo but matched on _id, and the sura's ayat are
        // loaded only once the sura row has been found.
        if (c != null && c.moveToFirst()) {
            sura.setId(Long.parseLong(c.getString(c.getColumnIndex("_id"))));
            sura.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
            sura.setNamePersian(c.getString(c.getColumnIndex("name_fa")));
            sura.setNameArabic(c.getString(c.getColumnIndex("name_ar")));
            sura.setNameEnglish(c.getString(c.getColumnIndex("name_en")));
            sura.setNameFinglish(c.getString(c.getColumnIndex("name_fin")));
            sura.setSuraFrom(c.getString(c.getColumnIndex("sura_from")));
            sura.setAyatCount(Integer.parseInt(c.getString(c.getColumnIndex("ayat_count"))));
            // The sura cursor is closed before the ayat query runs, so only one cursor is open at
            // a time.
            c.close();

            //find ayat
            Cursor ayatCursor = database.rawQuery(
                    "SELECT _id, aye_no, aye_text, aye_translation FROM tbl_aye WHERE fk_sura_id = ? order by aye_no",
                    new String[]{String.valueOf(suraId)});

            // The ayat query binds suraId against fk_sura_id, so ayat are matched by the sura's
            // row id, not its number, and arrive ordered by aye_no.
            List<Aye> ayat = new ArrayList<Aye>();
            if (ayatCursor != null && ayatCursor.moveToFirst()) {
                do {
                    Aye aye = new Aye();
                    aye.setId(Long.parseLong(ayatCursor.getString(ayatCursor.getColumnIndex("_id"))));
                    aye.setAyeNo(Integer.parseInt(ayatCursor.getString(ayatCursor.getColumnIndex("aye_no"))));
                    aye.setAyeText(ayatCursor.getString(ayatCursor.getColumnIndex("aye_text")));
                    aye.setAyeTranslation(ayatCursor.getString(ayatCursor.getColumnIndex("aye_translation")));
                    // Every Aye points back to this same Sura object, which in turn holds the list
                    // of ayat, so the two reference each other.
                    aye.setSura(sura);

                    ayat.add(aye);
                } while (ayatCursor.moveToNext());
                ayatCursor.close();
            } else {
                if (ayatCursor != null) {
                    ayatCursor.close();
                }
            }

            // A sura with no aye rows still gets an empty list rather than null.
            sura.setAyat(ayat);
            return sura;
        }
        if (c != null) {
            c.close();
        }
        return null;
    }

    /**
     * Get Ayat from Sura in range of
     * @param suraNo Sura no
     * @param fromAye Aye from
     * @param toAye Aye to
     * @return List of Aye
     */
    public List<Aye> getAyat(Integer suraNo, Integer fromAye, Integer toAye) {
        // The range is inclusive at both ends and is matched on sura_no through the join, so
        // getAyat(2, 5, 7) returns ayat 5, 6 and 7 of the sura numbered 2 in aye order; a range
        // with fromAye greater than toAye returns nothing.
        Cursor ayatCursor = database.rawQuery(
                "SELECT a._id as aye_id, a.aye_no, a.aye_text, a.aye_translation," +
                       "s._id as sura_id,s.sura_no,s.name_ar FROM tbl_aye a join tbl_sura " +
                        "s on a.fk_sura_id = s._id WHERE s.sura_no = ? and a.aye_no >= ? and a.aye_no <= ? order by a.aye_no",
                new String[]{String.valueOf(suraNo), String.valueOf(fromAye), String.valueOf(toAye)});

        List<Aye> ayat = new ArrayList<Aye>();
        if (ayatCursor != null && ayatCursor.moveToFirst()) {
            do {
                Aye aye = new Aye();
                aye.setId(Long.parseLong(ayatCursor.getString(ayatCursor.getColumnIndex("aye_id"))));
                aye.setAyeNo(Integer.parseInt(ayatCursor.getString(ayatCursor.getColumnIndex("aye_no"))));
                aye.setAyeText(ayatCursor.getString(ayatCursor.getColumnIndex("aye_text")));
                aye.setAyeTranslation(ayatCursor.getString(ayatCursor.getColumnIndex("aye_translation")));

                // Each Aye gets its own Sura holding only id, number and Arabic name, unlike
                // getSuraById where all ayat share one fully loaded Sura.
                Sura sura = new Sura();
                sura.setId(Long.parseLong(ayatCursor.getString(ayatCursor.getColumnIndex("sura_id"))));
                sura.setSuraNo(Integer.parseInt(ayatCursor.getString(ayatCursor.getColumnIndex("sura_no"))));
                sura.setNameArabic(ayatCursor.getString(ayatCursor.getColumnIndex("name_ar")));
                aye.setSura(sura);

                ayat.add(aye);
            } while (ayatCursor.moveToNext());
            ayatCursor.close();
        } else {
            if (ayatCursor != null) {
                ayatCursor.close();
            }
        }

        // Never null; an empty list means no aye of that sura lies in the range or the sura number
        // has no rows.
        return ayat;
    }

    /**
     * Get a list of all Suras
     * @return List of Sura
     */
    public List<Sura> getSuras() {
        // No selection arguments are needed because the query has no placeholders; rows come back
        // in sura_no order.
        Cursor c = database.rawQuery(
                "SELECT _id, sura_no, name_fa, name_ar, name_en, name_fin, sura_from, ayat_count " +
                        "from tbl_sura order by sura_no",
                null);

        List<Sura> suras = new ArrayList<Sura>();
        if (c != null && c.moveToFirst()) {
            do {
                // Suras from this list have no ayat attached; getSuraById is the method that fills
                // them.
                Sura sura = new Sura();
                sura.setId(Long.parseLong(c.getString(c.getColumnIndex("_id"))));
                sura.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
                sura.setNamePersian(c.getString(c.getColumnIndex("name_fa")));
                sura.setNameArabic(c.getString(c.getColumnIndex("name_ar")));
                sura.setNameEnglish(c.getString(c.getColumnIndex("name_en")));
                sura.setNameFinglish(c.getString(c.getColumnIndex("name_fin")));
                sura.setSuraFrom(c.getString(c.getColumnIndex("sura_from")));
                sura.setAyatCount(Integer.parseInt(c.getString(c.getColumnIndex("ayat_count"))));
                suras.add(sura);
            } while (c.moveToNext());
            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        // Empty, not null, when the table has no rows.
        return suras;
    }

    /**
     * Get Juz by its no
     * @param juzNo Juz no
     * @return Juz
     */
    public Juz getJuzByNo(int juzNo) {
        Juz juz = new Juz();
        // Grouping by sura_no gives one row per sura of the juz, and only the first row of the
        // result is read; with the ascending order on fk_juz_start_aye_id that is the returned row
        // with the smallest start aye id.
        Cursor c = database.rawQuery(
                "SELECT _id, juz_no, sura_no, aye_no, fk_juz_start_aye_id " +
                        "FROM tbl_juz where juz_no = ? group by sura_no order by fk_juz_start_aye_id ASC",
                new String[]{String.valueOf(juzNo)});

        // When no row matches, the Juz is returned with nothing set rather than as null, so a
        // missing juz cannot be detected by a null check.
        if (c != null && c.moveToFirst()) {
            juz.setId(Long.parseLong(c.getString(c.getColumnIndex("_id"))));
            juz.setAyeNo(Integer.parseInt(c.getString(c.getColumnIndex("aye_no"))));
            juz.setJuzNo(Integer.parseInt(c.getString(c.getColumnIndex("juz_no"))));
            juz.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
            // The start aye id is parsed to an int because getAyeById, which getSurasByJuzNo
            // passes it to, takes an int id.
            juz.setFkJuzStartAyeId(Integer.parseInt(c.getString(c.getColumnIndex("fk_juz_start_aye_id"))));
            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return juz;
    }

    /**
     * Get Suras by Juz no
     * @param juzNo Juz no
     * @return List of Suras
     */
    public List<Sura> getSurasByJuzNo(Integer juzNo) {
        // The juz's extent runs from its own start aye to the start aye of the next juz; the next
        // number is clamped to 30, and for juzNo 30 the end comes from the fixed aye id 6236
        // instead.
        Juz juz1 = getJuzByNo(juzNo);
        Juz juz2 = getJuzByNo(((juzNo + 1) > 30) ? 30 : (juzNo + 1));

        Aye startAye = getAyeById(juz1.getFkJuzStartAyeId());
        Aye endAye = getAyeById((juzNo == 30) ? 6236 : juz2.getFkJuzStartAyeId());

        // startSuraId holds a sura number; it begins at the juz's starting sura and is advanced by
        // one sura per loop pass.
        int suraCount, startSuraId = juz1.getSuraNo();
        // If the end aye is aye 1 of a sura, the juz ends with the previous sura, so that sura is
        // not counted and endAye moves back to the last aye of the sura before it. Example: a
        // start in sura 5 and an end at sura 7 aye 1 gives suraCount 7 - 5 = 2 and endAye becomes
        // the last aye of sura 6; an end at sura 7 aye 4 instead gives 7 - 5 + 1 = 3.
        if (endAye.getAyeNo() == 1) {
            suraCount = endAye.getSura().getSuraNo() - juz1.getSuraNo();
            // Keeps at least one pass of the loop when the start and end suras have the same
            // number.
            if (suraCount == 0) {
                suraCount = 1;
            }
            // getLastAyeOfSuraNo takes the sura's ayat_count as the number of its last aye.
            endAye = getLastAyeOfSuraNo(endAye.getSura().getSuraNo() - 1);
        } else {
            suraCount = endAye.getSura().getSuraNo() - juz1.getSuraNo() + 1;
        }

        List<Sura> suras = new ArrayList<Sura>();
        // i is incremented at the top of the body, so it is 1 on the first pass and equals
        // suraCount on the last; the four branches set the JuzDetail for a lone sura, the first
        // sura, middle suras and the last sura.
        for (int i = 0; i < suraCount; ) {
            Sura sura = getSuraBySuraNo(startSuraId);
            ++i;
            // Lone sura: both bounds come straight from startAye and endAye. The first JuzDetail
            // argument is juzNo and the last is -1, the reverse of getSurasByHizbNo, which passes
            // -1 first and the hizb number last.
            if (i == suraCount && (i - 1) == 0) {
                sura.setJuzDetail(new JuzDetail(juzNo, startAye.getId(), endAye.getId(),
                        startAye.getAyeNo(), endAye.getAyeNo(), -1));
            } else if ((i - 1) == 0) {
                // First of several suras: runs from startAye to the sura's last aye, which is
                // looked up by the sura's ayat_count.
                sura.setJuzDetail(new JuzDetail(juzNo, startAye.getId(),
                        getAyeIdBySuraIdAndAyeNo(sura.getId(), sura.getAyatCount()).getId(),
                        startAye.getAyeNo(), sura.getAyatCount(), -1));
            } else if (i < suraCount) {
                // Middle sura: covered in full, from aye 1 to its last aye.
                sura.setJuzDetail(new JuzDetail(juzNo,
                        getAyeIdBySuraIdAndAyeNo(sura.getId(), 1).getId(),
                        getAyeIdBySuraIdAndAyeNo(sura.getId(), sura.getAyatCount()).getId(),
                        1, sura.getAyatCount(), -1));
            } else {
                // Last of several suras: from aye 1 up to endAye.
                sura.setJuzDetail(new JuzDetail(juzNo,
                        getAyeIdBySuraIdAndAyeNo(sura.getId(), 1).getId(),
                        endAye.getId(), 1, endAye.getAyeNo(), -1));
            }

            // The next sura number is derived from the loaded sura rather than from i, so the walk
            // covers suras with consecutive numbers.
            startSuraId = sura.getSuraNo() + 1;

            suras.add(sura);
        }

        return suras;
    }

    /**
     * Builds the same per-sura list as getSurasByJuzNo for a hizb: the bounds are the aye rows of
     * that hizb with the smallest and largest _id, and the number of suras is the count of
     * distinct suras among its ayat. Each JuzDetail carries -1 where the juz number goes and the
     * hizb number last.
     */
    public List<Sura> getSurasByHizbNo(Integer hizbNo) {
        Aye firstAye = getFirstAyeByHizb(hizbNo);
        Aye lastAye = getLastAyeByHizb(hizbNo);
        // Suras are walked by number from the first aye's sura. Example: a hizb whose ayat lie in
        // suras 3 and 4 gives a count of 2; sura 3 spans firstAye to its last aye and sura 4 spans
        // aye 1 to lastAye.
        int startSuraId = firstAye.getSura().getSuraNo();
        List<Sura> suras = new ArrayList<Sura>();
        int suraCount = getSurasCountByHizb(hizbNo);

        // Same branch layout as in getSurasByJuzNo: i is 1 on the first pass and equals suraCount
        // on the last.
        for (int i = 0; i < suraCount;) {
            Sura sura = getSuraBySuraNo(startSuraId);
            ++i;
            if (i == suraCount && (i - 1) == 0) {
                // A hizb inside one sura runs from firstAye to lastAye directly; unlike the juz
                // walk, an end aye numbered 1 is not moved back.
                sura.setJuzDetail(new JuzDetail(-1, firstAye.getId(), lastAye.getId(),
                        firstAye.getAyeNo(), lastAye.getAyeNo(), hizbNo));
            } else if ((i - 1) == 0) {
                sura.setJuzDetail(new JuzDetail(-1, firstAye.getId(),
                        getAyeIdBySuraIdAndAyeNo(sura.getId(), sura.getAyatCount()).getId(),
                        firstAye.getAyeNo(), sura.getAyatCount(), hizbNo));
            } else if (i < suraCount) {
                sura.setJuzDetail(new JuzDetail(-1,
                        getAyeIdBySuraIdAndAyeNo(sura.getId(), 1).getId(),
                        getAyeIdBySuraIdAndAyeNo(sura.getId(), sura.getAyatCount()).getId(),
                        1, sura.getAyatCount(), hizbNo));
            } else {
                sura.setJuzDetail(new JuzDetail(-1,
                        getAyeIdBySuraIdAndAyeNo(sura.getId(), 1).getId(),
                        lastAye.getId(), 1, lastAye.getAyeNo(), hizbNo));
            }

            startSuraId = sura.getSuraNo() + 1;

            suras.add(sura);
        }

        return suras;
    }

    /**
     * Relies on SQLite taking the bare columns of a lone MIN() query from the row that holds the
     * minimum. The other columns therefore belong to the aye with the smallest _id in the hizb.
     */
    private Aye getFirstAyeByHizb(Integer hizbNo) {
        // The MIN(_id) column itself is selected but never read; aye_id carries the same value
        // from the chosen row.
        Cursor c = database.rawQuery(
                "select MIN(_id), _id as aye_id, aye_no, aye_text, aye_translation, fk_sura_id from tbl_aye where hizb_no = ?",
                new String[]{String.valueOf(hizbNo)});

        Aye firstAye = null;
        if (c != null && c.moveToFirst()) {
            firstAye = new Aye();
            firstAye.setId(Long.parseLong(c.getString(c.getColumnIndex("aye_id"))));
            firstAye.setAyeNo(Integer.parseInt(c.getString(c.getColumnIndex("aye_no"))));
            firstAye.setAyeText(c.getString(c.getColumnIndex("aye_text")));
            firstAye.setAyeTranslation(c.getString(c.getColumnIndex("aye_translation")));
            // The sura is set through getSuraById, so it is fully loaded with all its ayat, unlike
            // the three-field Sura that the other aye lookups attach.
            firstAye.setSura(getSuraById(Long.parseLong(c.getString(c.getColumnIndex("fk_sura_id")))));

            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return firstAye;
    }

    /**
     * Same as getFirstAyeByHizb, with the bare columns taken from the row that holds MAX(_id).
     */
    private Aye getLastAyeByHizb(Integer hizbNo) {
        Cursor c = database.rawQuery(
                "select MAX(_id), _id as aye_id, aye_no, aye_text, aye_translation, fk_sura_id from tbl_aye where hizb_no = ?",
                new String[]{String.valueOf(hizbNo)});

        Aye lastAye = null;
        if (c != null && c.moveToFirst()) {
            lastAye = new Aye();
            lastAye.setId(Long.parseLong(c.getString(c.getColumnIndex("aye_id"))));
            lastAye.setAyeNo(Integer.parseInt(c.getString(c.getColumnIndex("aye_no"))));
            lastAye.setAyeText(c.getString(c.getColumnIndex("aye_text")));
            lastAye.setAyeTranslation(c.getString(c.getColumnIndex("aye_translation")));
            lastAye.setSura(getSuraById(Long.parseLong(c.getString(c.getColumnIndex("fk_sura_id")))));

            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return lastAye;
    }

    private int getSurasCountByHizb(Integer hizbNo) {
        // count(DISTINCT fk_sura_id) counts suras, not ayat, among the hizb's rows; the alias a is
        // the column name read below.
        Cursor c = database.rawQuery(
                "select count(DISTINCT  fk_sura_id) a from tbl_aye where hizb_no = ?",
                new String[]{String.valueOf(hizbNo)});

        // Stays 0 when the cursor is null or empty, which makes the loop in getSurasByHizbNo run
        // no passes.
        int surasCount = 0;
        if (c != null && c.moveToFirst()) {
            surasCount = Integer.parseInt(c.getString(c.getColumnIndex("a")));
            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return surasCount;
    }

    /**
     * The last aye is the one whose number equals the sura's ayat_count; null is returned when no
     * aye row has that number.
     */
    private Aye getLastAyeOfSuraNo(int suraNo) {
        Sura sura = getSuraBySuraNo(suraNo);
        return getAyeIdBySuraIdAndAyeNo(sura.getId(), sura.getAyatCount());
    }

    /**
     * Find Aye by Sura id and Aye no
     * @param suraId Sura Id
     * @param ayeNo Aye no
     * @return Aye
     */
    private Aye getAyeIdBySuraIdAndAyeNo(Long suraId, Integer ayeNo) {
        // Matching on both the aye number and the sura's row id tells apart the same aye number in
        // different suras; the trailing semicolon is accepted by SQLite for a single statement.
        Cursor c = database.rawQuery("SELECT a._id as aye_id, a.aye_no, a.aye_text, a.aye_translation," +
                         "s._id as sura_id,s.sura_no,s.name_ar FROM tbl_aye a join tbl_sura " +
                         "s on a.fk_sura_id = s._id WHERE a.aye_no = ? and a.fk_sura_id = ?;",
                new String[]{String.valueOf(ayeNo), String.valueOf(suraId)});

        // Stays null when no row matches; the range builders call getId() on the result, so the
        // aye must exist.
        Aye aye = null;
        if (c != null && c.moveToFirst()) {
            aye = new Aye();
            aye.setId(Long.parseLong(c.getString(c.getColumnIndex("aye_id"))));
            aye.setAyeNo(Integer.parseInt(c.getString(c.getColumnIndex("aye_no"))));
            aye.setAyeText(c.getString(c.getColumnIndex("aye_text")));
            aye.setAyeTranslation(c.getString(c.getColumnIndex("aye_translation")));

            Sura sura = new Sura();
            sura.setId(Long.parseLong(c.getString(c.getColumnIndex("sura_id"))));
            sura.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
            sura.setNameArabic(c.getString(c.getColumnIndex("name_ar")));
            aye.setSura(sura);

            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return aye;
    }

    /**
     * Find Aye by ID
     * @param ayeId Aye ID
     * @return Aye
     */
    private Aye getAyeById(int ayeId) {
        // Looked up by the aye's row id, the same id space used by fk_juz_start_aye_id,
        // fk_page_start_aye_id and the random pick in getRandomAye.
        Cursor c = database.rawQuery("SELECT a._id as aye_id, a.aye_no, a.aye_text, a.aye_translation," +
                         "s._id as sura_id,s.sura_no,s.name_ar FROM tbl_aye a join tbl_sura " +
                         "s on a.fk_sura_id = s._id WHERE a._id = ? ;",
                new String[]{String.valueOf(ayeId)});

        Aye aye = null;
        if (c != null && c.moveToFirst()) {
            aye = new Aye();
            aye.setId(Long.parseLong(c.getString(c.getColumnIndex("aye_id"))));
            aye.setAyeNo(Integer.parseInt(c.getString(c.getColumnIndex("aye_no"))));
            aye.setAyeText(c.getString(c.getColumnIndex("aye_text")));
            aye.setAyeTranslation(c.getString(c.getColumnIndex("aye_translation")));

            Sura sura = new Sura();
            sura.setId(Long.parseLong(c.getString(c.getColumnIndex("sura_id"))));
            sura.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
            sura.setNameArabic(c.getString(c.getColumnIndex("name_ar")));
            aye.setSura(sura);

            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return aye;
    }

    /**
     * Find random Aye by ID
     * @param ayeId Aye ID
     * @return Aye
     */
    private Aye getRandomAyeById(int ayeId) {
        Aye aye = getAyeById(ayeId);

        // Pages whose start aye id is not after ayeId are listed from the highest page_no down and
        // only the first is read, giving the page that holds the aye when page starts rise with
        // page number. Example: pages 3 and 4 starting at ids 10 and 20 give page 3 for id 15.
        Cursor c = database.rawQuery("SELECT page_no FROM tbl_page WHERE fk_page_start_aye_id <= ? order by page_no DESC",
                new String[]{String.valueOf(ayeId)});

        if (c != null && c.moveToFirst()) {
            Integer pageNo = Integer.parseInt(c.getString(c.getColumnIndex("page_no")));
            c.close();
            aye.setPageNo(pageNo);
        } else {
            if (c != null) {
                c.close();
            }
            // With no page starting at or before the aye, the aye loaded above is dropped and null
            // is returned.
            aye = null;
        }

        return aye;

    }

    /**
     * Get page number by Sura No and Aye No
     * @param suraId Sura No
     * @param ayeNo Aye No
     * @return Page No
     */
    public Integer getPageBySuraId(Long suraId, int ayeNo) {
        // Takes the highest page that starts in an earlier sura or in the same sura at or before ayeNo. The
        // suraId argument is compared with sura_no. Example: if page 151 starts at sura 7 aye 1,
        // then (7, 1) gives 151.
        Cursor c = database.rawQuery(
                "select max(page_no) from tbl_page where (sura_no < ? OR (sura_no = ? AND aye_no <= ?))",
                new String[]{String.valueOf(suraId), String.valueOf(suraId), String.valueOf(ayeNo)});

        // The aggregate column has no alias, so it is read by index 0.
        if (c != null && c.moveToFirst()) {
            Integer pageNo = Integer.parseInt(c.getString(0));
            c.close();
            return pageNo;
        }

        if (c != null) {
            c.close();
        }
        return null;
    }

    /**
     * Get list of Ayat for the given page
     * @param pageNo Page no
     * @return Map of all Ayat in that Page
     */
    public Map<Sura, List<Aye>> getAyatByPage(Integer pageNo) {
        // A HashMap keyed by Sura gives no iteration order, and key lookups depend on how Sura
        // defines equals and hashCode; callers that need suras in order must sort the keys.
        Map<Sura, List<Aye>> ayatBySura = new HashMap<Sura, List<Aye>>();

        Cursor c = database.rawQuery("select sura_no, aye_no from tbl_page where page_no = ?",
                new String[]{String.valueOf(pageNo)});
        // The start of the following page marks where this page ends, so both cursors are opened
        // up front; c2 is closed on every path below, including the early return.
        Cursor c2 = database.rawQuery("select sura_no, aye_no from tbl_page where page_no = ?",
                new String[]{String.valueOf(pageNo + 1)});

        Integer fromSuraNo = null, fromAyeNo = null, toSuraNo = null, toAyeNo = null;
        if (c != null && c.moveToFirst()) {
            fromSuraNo = Integer.parseInt(c.getString(0));
            fromAyeNo = Integer.parseInt(c.getString(1));
            c.close();
        } else {
            if (c != null) {
                c.close();
            }
            if (c2 != null) {
                c2.close();
            }
            // An unknown page number gives null rather than an empty map.
            return null;
        }

        if (c2 != null && c2.moveToFirst()) {
            toSuraNo = Integer.parseInt(c2.getString(0));
            toAyeNo = Integer.parseInt(c2.getString(1));
            c2.close();
        } else {
            if (c2 != null) {
                c2.close();
            }
        }

        // With no following page, the end is set to aye 1 of sura 115, so the loop adds every sura
        // number from fromSuraNo to 114 in full and then stops at the break for 115.
        if (toSuraNo == null) {
            toSuraNo = 115;
            toAyeNo = 1;
        }

        // The bounds are boxed Integers, so they are compared with equals rather than ==.
        for (Integer i = fromSuraNo; i <= toSuraNo; i++) {
            // An end at aye 1 means the page ends with the previous sura, so nothing of the end
            // sura is added. Example: a page starting at sura 2 aye 6 with the next page at sura 3
            // aye 1 adds sura 2 from aye 6 to its last aye and then stops here.
            if (i.equals(toSuraNo) && toAyeNo == 1) {
                break;
            }
            Sura sura = getSuraBySuraNo(i);
            // Page inside one sura: the next page's first aye is excluded by ending at toAyeNo -
            // 1. Example: a page at sura 2 aye 6 with the next at sura 2 aye 17 gives ayat 6 to
            // 16.
            if (i.equals(fromSuraNo) && i.equals(toSuraNo)) {
                ayatBySura.put(sura, getAyat(sura.getSuraNo(), fromAyeNo, toAyeNo - 1));
                break;
            } else if (i.equals(fromSuraNo)) {
                ayatBySura.put(sura, getAyat(sura.getSuraNo(), fromAyeNo, sura.getAyatCount()));
            } else if (i.equals(toSuraNo)) {
                // The last sura on the page runs from aye 1 up to, but not including, the next
                // page's first aye.
                ayatBySura.put(sura, getAyat(sura.getSuraNo(), 1, toAyeNo - 1));
            } else {
                ayatBySura.put(sura, getAyat(sura.getSuraNo(), 1, sura.getAyatCount()));
            }
        }

        return ayatBySura;
    }

    /**
     * Get first Aye of the given page
     * @param pageNo Page no
     * @return Aye
     */
    public Aye getFirstAyeByPage(int pageNo) {
        // The page's first aye is reached through fk_page_start_aye_id and its sura through the
        // aye; null is returned when the page number has no row.
        Cursor c = database.rawQuery(
                "SELECT a._id as aye_id, a.aye_no as aye_no, a.aye_text, a.aye_translation," +
                        "s._id as sura_id,s.sura_no as sura_no,s.name_ar FROM tbl_page p " +
                        "join tbl_aye a on p.fk_page_start_aye_id = a._id join tbl_sura " +
                        "s on a.fk_sura_id = s._id WHERE p.page_no = ? ",
                new String[]{String.valueOf(String.valueOf(pageNo))});

        Aye aye = null;
        if (c != null && c.moveToFirst()) {
            aye = new Aye();
            aye.setId(Long.parseLong(c.getString(c.getColumnIndex("aye_id"))));
            aye.setAyeNo(Integer.parseInt(c.getString(c.getColumnIndex("aye_no"))));
            aye.setAyeText(c.getString(c.getColumnIndex("aye_text")));
            aye.setAyeTranslation(c.getString(c.getColumnIndex("aye_translation")));

            Sura sura = new Sura();
            sura.setId(Long.parseLong(c.getString(c.getColumnIndex("sura_id"))));
            sura.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
            sura.setNameArabic(c.getString(c.getColumnIndex("name_ar")));
            aye.setSura(sura);

            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return aye;
    }

    /**
     * Get next Aye after the given one
     * @param ayeToFind Aye to find next
     * @return Aye
     */
    public Aye getNextAye(Aye ayeToFind) {
        // Selects everything after the given aye in sura and aye order and keeps only the first
        // row: a later aye of the same sura, or else the first aye of the next sura that has rows.
        // Null when nothing follows. The given aye needs its Sura set, since the sura number is
        // read from it.
        Cursor c = database.rawQuery(
                "SELECT a._id as aye_id, a.aye_no, a.aye_text, a.aye_translation," +
                        "s._id as sura_id,s.sura_no,s.name_ar FROM tbl_aye a " +
                        "join tbl_sura s on a.fk_sura_id = s._id " +
                        "WHERE (s.sura_no = ? AND a.aye_no > ?) OR (s.sura_no > ?) " +
                        "order by s.sura_no, a.aye_no",
                new String[]{String.valueOf(ayeToFind.getSura().getSuraNo()),
                        String.valueOf(ayeToFind.getAyeNo()),
                        String.valueOf(ayeToFind.getSura().getSuraNo())});

        Aye aye = null;
        if (c != null && c.moveToFirst()) {
            aye = new Aye();
            aye.setId(Long.parseLong(c.getString(c.getColumnIndex("aye_id"))));
            aye.setAyeNo(Integer.parseInt(c.getString(c.getColumnIndex("aye_no"))));
            aye.setAyeText(c.getString(c.getColumnIndex("aye_text")));
            aye.setAyeTranslation(c.getString(c.getColumnIndex("aye_translation")));

            Sura sura = new Sura();
            sura.setId(Long.parseLong(c.getString(c.getColumnIndex("sura_id"))));
            sura.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
            sura.setNameArabic(c.getString(c.getColumnIndex("name_ar")));
            aye.setSura(sura);

            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return aye;
    }

    /**
     * Get page no if given Aye is first Aye of its page
     * @param ayeToFind Aye to find
     * @return Page no
     */
    public Integer getPageNoIfFirstAye(Aye ayeToFind) {
        // Returns 0, not null, both for a null argument and when no page starts at this aye, so
        // callers test for 0 to learn it is not a page start.
        Integer pageNo = 0;
        if (ayeToFind != null) {
            // The match uses the sura number and aye number only, so the Aye's Sura must carry its
            // number; row ids play no part.
            Cursor c = database.rawQuery(
                    "SELECT p.page_no FROM tbl_page p " +
                            "WHERE p.sura_no = ? and p.aye_no = ? ",
                    new String[]{String.valueOf(ayeToFind.getSura().getSuraNo()),
                            String.valueOf(ayeToFind.getAyeNo())});

            if (c != null && c.moveToFirst()) {
                pageNo = Integer.parseInt(c.getString(c.getColumnIndex("page_no")));
                c.close();
            } else {
                if (c != null) {
                    c.close();
                }
            }
        }
        return pageNo;
    }


    /**
     * Save bookmarked page
     * @param bookmark Bookmark to save
     * @return Bookmark Id
     */
    public Long saveBookmark(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        // The date is stored as text in yyyy/MM/dd HH:mm:ss form with an English-language locale
        // so getBookmarkByPageNo can parse it back with the same pattern; a new formatter per call
        // means no SimpleDateFormat is shared across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String insertDate = format.format(bookmark.getInsertDate());
        values.put("name", bookmark.getName());
        values.put("insert_date", insertDate);
        // fk_page_id stores the page's row id, so the bookmark must carry a Page whose id is set,
        // such as one from getPageByPageNo.
        values.put("fk_page_id", bookmark.getPage().getId());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        return database.insert("tbl_bookmark", null, values);
    }

    /**
     * Get Bookmark by page no
     * @param pageNo Page no
     * @return Bookmark
     */
    public Bookmark getBookmarkByPageNo(Integer pageNo) {
        // Joins bookmark to page, page to its start aye and aye to sura, so the result shows where
        // the bookmarked page begins; only the first matching bookmark is returned, and null when
        // the page has none.
        Cursor c = database.rawQuery(
                "SELECT b._id as b_id, b.name, b.insert_date, p._id as p_id, p.page_no, " +
                        "a.aye_no, a.aye_text, s.sura_no, s.name_ar " +
                        "from tbl_bookmark b join tbl_page p on b.fk_page_id = " +
                        "p._id join tbl_aye a on p.fk_page_start_aye_id = a._id " +
                        "join tbl_sura s on a.fk_sura_id = s._id where p.page_no = ? ",
                new String[]{String.valueOf(pageNo)});

        if (c != null && c.moveToFirst()) {
            Bookmark bookmark = new Bookmark();
            bookmark.setId(Long.parseLong(c.getString(c.getColumnIndex("b_id"))));
            bookmark.setName(c.getString(c.getColumnIndex("name")));
            String strInsertDate = c.getString(c.getColumnIndex("insert_date"));
            try {
                // Locale.ENGLISH and the Locale.US used in saveBookmark give the same digits for
                // this pattern, so stored dates parse back. On ParseException the error is
                // reported and the insert date is left unset while the rest of the bookmark is
                // still returned.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
                Date date = format.parse(strInsertDate);
                bookmark.setInsertDate(date);
            } catch (ParseException ex) {
                Utility.report(ex);
            }
            Page page = new Page();
            page.setId(Long.parseLong(c.getString(c.getColumnIndex("p_id"))));
            page.setPageNo(Integer.parseInt(c.getString(c.getColumnIndex("page_no"))));
            // The start aye and its sura carry only the fields the query selected; neither gets an
            // id.
            Aye startAye = new Aye();
            startAye.setAyeNo(Integer.parseInt(c.getString(c.getColumnIndex("aye_no"))));
            startAye.setAyeText(c.getString(c.getColumnIndex("aye_text")));
            Sura sura = new Sura();
            sura.setSuraNo(Integer.parseInt(c.getString(c.getColumnIndex("sura_no"))));
            sura.setNameArabic(c.getString(c.getColumnIndex("name_ar")));
            startAye.setSura(sura);
            page.setStartAye(startAye);
            bookmark.setPage(page);
            c.close();
            return bookmark;
        } else {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Delete a Bookmark
     * @param id Bookmark ID to delete
     */
    public void deleteBookmark(Long id) {
        String[] args = {String.valueOf(id)};
        // Deleting an id that has no row changes nothing and raises no error.
        database.delete("tbl_bookmark", "_id=?", args);
    }

    /**
     * Get page by no
     * @param pageNo Page No
     * @return Page
     */
    public Page getPageByPageNo(int pageNo) {
        Cursor c = database.rawQuery(
                "SELECT p._id, p.page_no FROM tbl_page p " +
                        "WHERE p.page_no = ? ",
                new String[]{String.valueOf(pageNo)});

        // Stays null when the page number has no row.
        Page page = null;
        if (c != null && c.moveToFirst()) {
            page = new Page();
            page.setId(Long.parseLong(c.getString(c.getColumnIndex("_id"))));
            page.setPageNo(Integer.parseInt(c.getString(c.getColumnIndex("page_no"))));
            c.close();
        } else {
            if (c != null) {
                c.close();
            }
        }
        return page;
    }

    /**
     * Get a random Aye
     * @return Aye
     */
    public Aye getRandomAye() {
        // result text looked up by (page no - 1); only odd indices are filled
        String[] pageResult = new String[604];
        pageResult[1] = "بسیار خوب است.";
        pageResult[3] = "بسیار بد است.";
        pageResult[5] = "بسیار خوب است";
        pageResult[7] = "خوب است احتمالاً توأم با زحمت است.";
        pageResult[9] = "خوب است احتمالاً توأم با زحمت است.";
        pageResult[11] = "بد است و ممکن است توأم با بهانه گیری زیاد باشد.";
        pageResult[13] = "بد است.";
        pageResult[15] = "بد است.";
        pageResult[17] = "خوب است و اگر مشکلی پیش آید ان شاء الله جبران می شود.";
        pageResult[19] = "بد است و ممکن است با مخالفت رو به رو شود.";
        pageResult[21] = "ان شاء الله عاقبت آن خوب است .";
        pageResult[23] = "خوب نیست.";
        pageResult[25] = "خوب و پر فایده است ان شاء الله.";
        pageResult[27] = "خوب و پر فایده است ان شاء الله.";
        pageResult[29] = "خوب است هر چند ممکن است مشکلاتی داشته باشد.";
        pageResult[31] = "با رعایت تمام جهات ان شاء الله خوب است.";
        pageResult[33] = "بد است و مشکلات زیاد دارد.";
        pageResult[35] = "خوب است ولی ممکن است زحمتی هم داشته باشد.";
        pageResult[37] = "خوب است مشروط به اینکه مدارا کنید.";
        pageResult[39] = "خوب است در انجام این کار دقت کنید.";
        pageResult[41] = "خوب، توأم با پیروزی البته با عبور از مشکلات.";
        pageResult[43] = "خوب است.";
        pageResult[45] = "خوب و توام با برکت است.";
        pageResult[47] = "بد و فاقد برکت است.";
        pageResult[49] = "خوب است با رعایت احتیاط کامل.";
        pageResult[51] = "خوب و مفید است.";
        pageResult[53] = "بد است و احتمالا توام با بی مهری.";
        pageResult[55] = "خوب است مخصوصاً اگر در مورد فرزندان باشد.";
        pageResult[57] = "خوب است با رعایت موازین شرع.";
        pageResult[59] = "بد است و ممکن است حق و باطل به هم آمیخته شود.";
        pageResult[61] = "خوب است و تفاوتی در میان افراد قائل نشوید.";
        pageResult[63] = "خوب است ولی نصیحت کنید ان شاء الله نتیجه می گیرید.";
        pageResult[65] = "اقدام نکنید و بعید است به نتیجه برسید.";
        pageResult[67] = "خوب است و عجله کنید.";
        pageResult[69] = "خوب نیست مراقب باشید فریبتان ندهند.";
        pageResult[71] = "در هر حال ان شاء الله به نتیجه می رسید.";
        pageResult[73] = "خوب و پر برکت است.";
        pageResult[75] = "خوب نیست نتیجه کمی دارد.";
        pageResult[77] = "بسیار خوب است، با رعایت موازین شرع.";
        pageResult[79] = "خوب است ولی ممکن است همه آنچه می خواهید به دست نیابید.";
        pageResult[81] = "خوب است مشروط به اینکه عدالت را رعایت کنید.";
        pageResult[83] = "خوب است ولی مراقب هواپرستان باشید.";
        pageResult[85] = "خوب نیست و این کار ممکن است وسوسه شیطان باشد.";
        pageResult[87] = "خوب است و ممکن است در این کار تنها بمانید.";
        pageResult[89] = "هر گاه به دستورات صحیح این کار عمل کنید نتیجه خواهید گرفت.";
        pageResult[91] = "خود را به خدا بسپارید ان شاء الله نتیجه خواهید گرفت.";
        pageResult[93] = "مراقب باشید شما را فریب ندهند ان شاء الله موفق خواهید شد.";
        pageResult[95] = "خوب است ولی مراقب دشمنان باشید.";
        pageResult[97] = "هرگاه نیّت شما خدا باشد نتیجه خواهید گرفت.";
        pageResult[99] = "از در مصالحه در آئید خوب است ان شاء الله.";
        pageResult[101] = "خوب نیست مراقب پیشنهاد های افراد باشید.";
        pageResult[103] = "خوب نیست صرف نظر کنید.";
        pageResult[105] = "جهات مثبت و منفی هر دو دارد.";
        pageResult[107] = "خوب است ولی عدالت را رعایت کنید.";
        pageResult[109] = "خوب است اما شکر نعمت را بجا آورید.";
        pageResult[111] = "خوب نیست صرف نظر کنید.";
        pageResult[113] = "کار مهمی است اگر مراقب اعمال خود باشید ان شاء الله نتیجه خواهید گرفت.";
        pageResult[115] = "صرف نظر کنید ضرر نخواهید کرد.";
        pageResult[117] = "اقدام نکنید همکاران خوبی نخواهید داشت.";
        pageResult[119] = "اگر رعایت جهات شرعی کنید ان شاء الله نتیجه خواهی گرفت.";
        pageResult[121] = "اقدام نکنید و مراقب باشید فریبتان ندهند.";
        pageResult[123] = "ظاهر این کار ممکن است خوب باشد اما باطنش خطر دارد.";
        pageResult[125] = "از این کار پرهیز کنید همراهان خوبی نخواهید داشت.";
        pageResult[127] = "خوب است و ان شاء الله پر فایده.";
        pageResult[129] = "خوب نیست و ممکن است در این فریب باشد.";
        pageResult[131] = "این کار را بجا نیاورید و تکرار هم نکنید.";
        pageResult[133] = "عاقبت آن خوب است هر چند ممکن است در ابتدا مشکلاتی داشته باشد.";
        pageResult[135] = "خوب است ان شاء الله ولی ممکن است نتیجه به طول بیانجامد.";
        pageResult[137] = "این راه را انتخاب نکنید راه صحیحی نیست.";
        pageResult[139] = "نتیجه خوبی ندارد.";
        pageResult[141] = "خوب است خداوند حفظ می کند.";
        pageResult[143] = "تا مجبور نشوید اقدام به این کار نکنید.";
        pageResult[145] = "بهتر است این کار را ترک کنید.";
        pageResult[147] = "مشکلاتی دارد و در برابر آن مشکلات جوابگو نخواهید بود.";
        pageResult[149] = "هر گاه طریق عدالت و درستکاری پیشه کنید موفق خواهید شد.";
        pageResult[151] = "بسیار خوب است نگران نباشید.";
        pageResult[153] = "هر گاه خطاهای گذشته تکرار نشود ان شاء الله نتیجه خواهید گرفت.";
        pageResult[155] = "خوب نیست، همراهان ناباب را رها کنید.";
        pageResult[157] = "خوب است، رحمت الهی شامل حال شما می شود ان شاء الله.";
        pageResult[159] = "خوب است و باید با افراد دلسوز و امین مشورت کنید.";
        pageResult[161] = "خوب نیست ممکن است با افراد ناباب روبه رو شوید.";
        pageResult[163] = "تقوا پیشه کنید این شاء الله این کار به نتیجه می رسد.";
        pageResult[165] = "خوب است ولی مشکلات مهمی هم احتمالا دارد.";
        pageResult[167] = "خوب است ولی مراقب باشید از راه راست منحرف نشوید.";
        pageResult[169] = "این کار را ترک کنید ممکن است مورد ملامت و سرزنش واقع شوید.";
        pageResult[171] = "کاری است پر برکت اقدام کنید.";
        pageResult[173] = "با جدیت دنبال کنید ان شاء الله موفق خواهید شد.";
        pageResult[175] = "آینده معلوم نیست با توکل بر خدا اقدام کنید ان شاء الله موفق خواهید شد.";
        pageResult[177] = "بسیار خوب و پر برکت است.";
        pageResult[179] = "خوب است خداوند کمک خواهد کرد و ان شاء الله پیروز می شوید.";
        pageResult[181] = "کار خوبی نیست از آن پرهیز کنید.";
        pageResult[183] = "کار خوبی است مشروط بر این که در آن اختلافی نباشد.";
        pageResult[185] = "اقدام کنید خداوند حمایت خواهد کرد.";
        pageResult[187] = "این کار را رها کنید عاقبت خوبی ندارد.";
        pageResult[189] = "خوب است و با تلاش و کوشش ان شاء الله موفق می شوید.";
        pageResult[191] = "به خدا پناه برید ان شاء الله مشکل حل خواهد شد.";
        pageResult[193] = "این کار را به تأخیر نیندازید.";
        pageResult[195] = "این کار خوب است و ممکن است کار شکنی در آن باشد ولی موفق نمی شوند.";
        pageResult[197] = "اقدام نکنید و فریب این و آن را نخورید.";
        pageResult[199] = "تلاش کنید کار خوبی است ان شاء الله در سایه تلاش پیروز خواهید شد.";
        pageResult[201] = "اقدام نکنید ممکن است کار شکنی کنند.";
        pageResult[203] = "بسیار خوب و پر برکت است.";
        pageResult[205] = "کار خوبی است ان شاء الله در سایه تقوا موفق خواهید شد.";
        pageResult[207] = "با تلاش و کوشش زیاد در این کار خوب موفق می شوید.";
        pageResult[209] = "این کار را ترک کنید نتیجه خوبی ندارد.";
        pageResult[211] = "خوب نیست اقدام نکنید.";
        pageResult[213] = "این کار نتیجه خوبی ندارد.";
        pageResult[215] = "اقدام نکنید، پشیمانی دارد.";
        pageResult[217] = "توکل بر خدا و مقاومت کنید ان شاء الله پیروز می شوید.";
        pageResult[219] = "خوب است نتیجه خواهید گرفت، از افراد نادان پیروی نکنید.";
        pageResult[221] = "خوب است توکل به خدا کنید مشکل شما حل خواهد شد.";
        pageResult[223] = "اقدام نکنید، ممکن است افرادی مخالفت کنند.";
        pageResult[225] = "کار خوبی است، اجر شما به خداست هر چند قدردانی نکنند.";
        pageResult[227] = "اقدام نکنید، و از افراد نا صالح دوری کنید.";
        pageResult[229] = "خوب نیست، اقدام نکنید.";
        pageResult[231] = "این کار عاقبت خوبی ندارد از آن بپرهیزید.";
        pageResult[233] = "خوب نیست هر چند ظاهر خوبی داشته باشد";
        pageResult[235] = "خوب است ان شاء الله خداوند شما را کمک خوهد کرد.";
        pageResult[237] = "خوب است، ممکن است نقشه هایی بر ضد شما بکشند اما پیروز خواهید شد.";
        pageResult[239] = "خوب است و سرانجام موفق می شوید.";
        pageResult[241] = "ظاهرش خوب نیست اما باطنش خوب است انجام ندهید.";
        pageResult[243] = "خوب است خود را به خدا بسپارید، عمل کنید.";
        pageResult[245] = "هر گاه ظلم و ستمی به کسی نرسد کار خوبی است.";
        pageResult[247] = "بسیار خوب و توأم با گشایش و آرامش است.";
        pageResult[249] = "خوب و پر برکت است.";
        pageResult[251] = "خوب است ولی مراقب آخر آن باشید.";
        pageResult[253] = "بسیار خوب و پر فایده است.";
        pageResult[255] = "خوب است مقاومت کنید نتیجه خواهید گرفت.";
        pageResult[257] = "با توکل به خدا به نتیجه خواهید رسید.";
        pageResult[259] = "کار پر فایده و ماندگاری است.";
        pageResult[261] = "اقدام نکنید نتیجه خوبی ندارد.";
        pageResult[263] = "مفید و پر فایده است.";
        pageResult[265] = " اقدام کنید و نترسید ان شاء الله نتیجه خواهید گرفت.";
        pageResult[267] = "از این کار پرهیز کنید نتیجه مطلوب نخواهد داشت.";
        pageResult[269] = "منافع فراوانی در این کار است.";
        pageResult[271] = "این کار را ترک کنید.";
        pageResult[273] = "ممکن است منفعت موقتی داشته باشد اما عاقبت آن خوب نیست.";
        pageResult[275] = "خوب نیست، بیراهه است.";
        pageResult[277] = "مشکلات این کار روز به روز بیشتر می شود و از آن صرف نظر کنید.";
        pageResult[279] = "کار خوبی است از حرف این و آن ناراحت نشوید.";
        pageResult[281] = "خوب است از گذشت توبه کنید و به آینده امیدوار باشید.";
        pageResult[283] = "خوب است و به لطف خداوند امیدوار باشید.";
        pageResult[285] = "مدارا کنید نتیجه می گیرید.";
        pageResult[287] = "اقدام نکنید نتیجه مطلوب ندارد.";
        pageResult[289] = "خوب و پر برکت است .";
        pageResult[291] = "خوب نیست.";
        pageResult[293] = "اقدام نکنید احتمالاً مشکلات فراوان دارد .";
        pageResult[295] = "خوب نیست اقدام نکنید.";
        pageResult[297] = "خوب است مشروط بر این که صبر و حوصله کنید.";
        pageResult[299] = "خوب است آثار نیکویی دارد ان شاء الله.";
        pageResult[301] = "نتیجه خوب دارد ولی ممکن است خسته کنند هم باشد.";
        pageResult[303] = "خوبی بسیار در آن است.";
        pageResult[305] = "توکل بر خدا کنید نتیجه خواهید گرفت.";
        pageResult[307] = "خوب است و به آسانی مشکل حل می شود ان شاء الله.";
        pageResult[309] = "سرچشمه خوبیهای فراوانی است البته باید آماده کشیدن زحمت نیز باشید.";
        pageResult[311] = "این کار عاقبت خوبی ندارد.";
        pageResult[313] = "خوب است و توفیق الهی ان شاء الله شامل حال شماست.";
        pageResult[315] = "ان شاء الله مشکلی در این کار نیست.";
        pageResult[317] = "این کار سبب پیروزی و حل مشکل است.";
        pageResult[319] = "کار خوب و پر تجربه ای است.";
        pageResult[321] = "اقدام نکنید نتیجه خوبی ندارد.";
        pageResult[323] = "زحمت بسیار دارد پرهیز کنید.";
        pageResult[325] = "خوب نیست اقدام نکنید.";
        pageResult[327] = "نتیجه خوب و درخشانی دارد هر چند توأم با زحمت است.";
        pageResult[329] = "فوائد مادی خوبی دارد.";
        pageResult[331] = "ان شاء الله در این کار هیچ مشکلی نخواهید داشت.";
        pageResult[333] = "توکل بر خدا کنید کار خوبی است.";
        pageResult[335] = "خوب است و راه خوبی در پیش است.";
        pageResult[337] = "می توانید این کار را انجام دهید و خداوند به شما کمک خواهد کرد.";
        pageResult[339] = "کار خوبی است به شرط اینکه تقوا پیشه کنید.";
        pageResult[341] = "به نظر می رسد نتیجه ای از این کار نخواهید گرفت.";
        pageResult[343] = "کار پر دوام و پر برکتی است.";
        pageResult[345] = " میانه است می توانید انجام دهید یا ترک کنید.";
        pageResult[347] = "اصراری بر این کار نداشته باشید مفید نیست.";
        pageResult[349] = "خوب نیست اقدام نکنید.";
        pageResult[351] = "نتیجه اش خوب است هر چند ممکن است در آغاز مشکلاتی داشته باشد.";
        pageResult[353] = "از این کار خودداری کنید.";
        pageResult[355] = "مورد خوبی است به شرط اینکه در نماز و ادای خقوق مردم کوشا باشد.";
        pageResult[357] = "این کار خوب است رعایت جهات شرعی را بکنید.";
        pageResult[359] = "با مشورت اقدام کنید نتیجه خواهید گرفت.";
        pageResult[361] = "بد است اقدام نکنید.";
        pageResult[363] = "بسیار خوب است و توام با پیروزی.";
        pageResult[365] = " خوب است توام با موفقیت.";
        pageResult[367] = "خوب است و شاید همراه با بعضی مشکلات.";
        pageResult[369] = "ممکن است ظاهر خوبی داشته باشد اما عافیتی ندارد.";
        pageResult[371] = "خوب و مفید است.";
        pageResult[373] = "خوب نیست با موانعی رو برو می شود.";
        pageResult[375] = "هر گاه توام با تقوا باشد خوب است.";
        pageResult[377] = "خوب است و مایه بشارت.";
        pageResult[379] = "ممکن است در آغاز مشکلاتی داشته باشد اما پایانش خوب است.";
        pageResult[381] = "اقدام نکنید ممکن است مایه اختلاف شود.";
        pageResult[383] = "هر گاه با واقع نگری دنبال کنید ان شاء الله به نتیجه خواهید رسید.";
        pageResult[385] = "خوب و مایه آرامش است.";
        pageResult[387] = "نتیجه خوبی دارد و مزد کارهای خوب شماست.";
        pageResult[389] = "مایه پیروزی است ولی در عین حال توام با سختی است.";
        pageResult[391] = "ان شاء الله خداوند کمک می کند و به نتیجه می رسید.";
        pageResult[393] = "جریان زود گذری است زیاد دل به آن نبندید.";
        pageResult[395] = "عاقبت خوبی ندارد.";
        pageResult[397] = "خوب است و اگر مشکلاتی پیش آید جبران می شود.";
        pageResult[399] = "مشکلاتی دارد اما سرانجامش درخشان است.";
        pageResult[401] = "اقدام نکنید ظاهراً پیروزی ندارد.";
        pageResult[403] = "عجله نکنید عاقبت کار را بیشتر بررسی کنید.";
        pageResult[405] = "مفید و سودمند است هر چند زمان می برد.";
        pageResult[407] = "برای مدتی خوب است.";
        pageResult[409] = "موارد مشابه را بررسی کنید اگر خوب بود اقدام کنید.";
        pageResult[411] = "بسیار خوب است و برای موفقیت بسیار صدقه بدهید.";
        pageResult[413] = "خوب و پر فایده است ان شاء الله.";
        pageResult[415] = "خوب و مایه آرامش است به سخنان این و آن گوش نکنید.";
        pageResult[417] = "اقدام نکنید هم امروز ناراحتی دارد و هم در آینده.";
        pageResult[419] = "خوب است توام با تلاش و کوشش فراوان .";
        pageResult[421] = "تقوای الهی پیشه کنید نتیجه خواهید گرفت.";
        pageResult[423] = "هر گاه طبق موازین شرع عمل کنید نتیجه خواهید گرفت.";
        pageResult[425] = "کمی تأخیر بیندازید خوب است.";
        pageResult[427] = "تعریفی ندارد اصرار نکنید.";
        pageResult[429] = "خوب است ممکن است اتهاماتی داشته باشد.";
        pageResult[431] = "عاقبت آن خوب است هر چند ممکن است در ابتدا مشکلاتی داشته باشد.";
        pageResult[433] = "اقدام نکنید پشیمانی دارد.";
        pageResult[435] = "خوب است ولی باید در برار حرفهای این و آن خونسر باشید.";
        pageResult[437] = "با چشم و گوش باز اقدام کنید و الا نتیجه نخواهید گرفت.";
        pageResult[439] = "عاقبت خوبی ندارد.";
        pageResult[441] = "این کار مشکلات زیادی دارد.";
        pageResult[443] = "خوب است و ان شاء الله برکات مادی فراوانی دارد.";
        pageResult[445] = "خوب و پر فایده است .";
        pageResult[447] = "اقدام نکنید نتیجه مطلوب ممکن است حاصل نشود.";
        pageResult[449] = "خوب است و دوام و بقاء دارد.";
        pageResult[451] = "اقدام نکنید با مانع بر خورد خواهید کرد.";
        pageResult[453] = "خوب است ولی مراقب مخالفان باشید.";
        pageResult[455] = "خوب نیست با مخالفت روبه رو  می شود.";
        pageResult[457] = "خوب نیست مایه تأسف خواهد شد.";
        pageResult[459] = "تقوا پیشه کنید به نتیجه خواهید رسید.";
        pageResult[461] = "خوب و مایه نورانیت و صفاست.";
        pageResult[463] = "خوب است مشروط بر این که مسیر روشن را انتخاب کنید.";
        pageResult[465] = "خوب نیست ممکن است پشیمانی به باد آورد.";
        pageResult[467] = "بسیار خوب است.";
        pageResult[469] = "به اندازه کوشش خود نتیجه خواهید گرفت.";
        pageResult[471] = "راه خوبی نیست از آن صرف نظر کنید.";
        pageResult[473] = "اقدام نکنید نتیجه روشنی ندارد.";
        pageResult[475] = "خوب است ولی ممکن است مدت تا نتیجه گیری طولانی شود.";
        pageResult[477] = "بسیار خوب است.";
        pageResult[479] = "اقدام نکنید، مخالفینی دارد.";
        pageResult[481] = "خوب و پر بار است.";
        pageResult[483] = "توکل بر خدا کنید نتیجه خوبی خواهیدگرفت اقدام کنید.";
        pageResult[485] = "این کار درد و رنج فراوانی دارد.";
        pageResult[487] = "نتیجه خوبی خواهید گرفت با احتیاط گام بردارید.";
        pageResult[489] = "بسیار خوب و پر ثمر است.";
        pageResult[491] = "اقدام نکنید ممکن است با مخالفتها رو به رو شود.";
        pageResult[493] = "اقدام نکنید مشکلات زیادی دارد.";
        pageResult[495] = "خوب نیست.";
        pageResult[497] = "خوب است ولی مشکلات آن بسیار است.";
        pageResult[499] = "بسیار خوب و پر ثمر است.";
        pageResult[501] = "خوب نیست اقدام نکنید ممکن است با هوای نفس سازگار باشد ولی نتیجه ای ندارد.";
        pageResult[503] = "عاقبت خوبی ندارد.";
        pageResult[505] = "هر گاه گوش به سخنان مشاوران آگاه بدهید نتیجه خواهید گرفت.";
        pageResult[507] = "آغازش خوب است ولی عاقبتی ندارد.";
        pageResult[509] = "خوب نیست، بهانه جویان شما را آزار می دهند.";
        pageResult[511] = "خوب و توام با پیروزی است.";
        pageResult[513] = "هر گاه در این کار تقوا پیشه کنید ان شاء الله به نتیجه خواهید رسید.";
        pageResult[515] = "خوب است ولی به تنهایی دنبال این کار نروید.";
        pageResult[517] = "اقدام کنید و نسبت به آینده بدگمان نباشید.";
        pageResult[519] = "توکل بر خدا کنید نتیجه می گیرید ولی مراقب اعمال خویش باشید.";
        pageResult[521] = "اقدام نکنید ممکن اختلاف بر انگیز باشد.";
        pageResult[523] = "اقدام نکنید ممکن است با مخالفتها رو به رو شوید.";
        pageResult[525] = "خوب نیست دل به آن نبندید.";
        pageResult[527] = "خوب نیست اقدام نکنید.";
        pageResult[529] = "مشکلات زیادی دارد صرف نظر کنید بهتر است.";
        pageResult[531] = "خوب نیست اقدام نکنید.";
        pageResult[533] = "خوب نیست ممکن است مایه بدنامی شود.";
        pageResult[535] = "خوب و با برکت است.";
        pageResult[537] = "تقوی پیشه کنید نتیجه خواهید گرفت ان شاء الله.";
        pageResult[539] = "راه روشن و خوبی است آن را ترک نکنید.";
        pageResult[541] = "روی برنامه اقدام کنید نتیجه خواهید گرفت.";
        pageResult[543] = "خوب است ولی مراقب اطراف خود باشید.";
        pageResult[545] = "خوب است مشروط به اینکه دوستان با تقوا انتخاب کنید.";
        pageResult[547] = "خوب است ولی به فکر دیگران نیز باشید.";
        pageResult[549] = "خوب است اما با افراد ناباب دوستی نکنید.";
        pageResult[551] = "خوب است مشروط بر اینکه محکم کاری کنید.";
        pageResult[553] = "بسیار خوب است.";
        pageResult[555] = "اقدام نکنید نتیجه خوبی ندارد.";
        pageResult[557] = "خوب نیست اقدام نکند.";
        pageResult[559] = "خوب است ولی سخت گیری نکنید.";
        pageResult[561] = "خوب است ولی راه گذشته مناسب نبوده راه صحیح پیش گیرید نتیجه خواهید گرفت.";
        pageResult[563] = "خوب است ولی متوجه باشید از راه منحرف نشوید.";
        pageResult[565] = "خوب نیست اقدام نکنید.";
        pageResult[567] = "خوب نیست نتیجه خوبی نخواهد داشت.";
        pageResult[569] = "اقدام نکنید، موجب گرفتاری است.";
        pageResult[571] = "خوب است مشروط بر اینکه موازین شرع را رعایت کند.";
        pageResult[573] = "هر گاه تقوا پیشه کنید از این کار نتیجه خواهید گرفت.";
        pageResult[575] = "خوب است اما باید کاملا تلاش کنید.";
        pageResult[577] = "نفعی در این کار نیست .";
        pageResult[579] = "خوب و پربرکت است.";
        pageResult[581] = "اقدام نکنید .";
        pageResult[583] = "فوائد بسیاری دارد.";
        pageResult[585] = "خوب نیست اقدام نکنید.";
        pageResult[587] = "خوب است اما احتمالاً مشکلات فراوان دارد.";
        pageResult[589] = "خوب و مایه پیروزی است.";
        pageResult[591] = "خوب است ولی ممکن است مشکلات زیادی داشته باشد.";
        pageResult[593] = "خوب است و نتیجه زود عائد می شود ان شاء الله.";
        pageResult[595] = "خوب است اما با رعایت تقوا و تهذیب نفس .";
        pageResult[597] = "خوب است ولی ممکن است خطراتی هم داشته باشد .";
        pageResult[599] = "بسیار خوب و پر فایده است.";
        pageResult[601] = "خوب است اما اگر رعایت حق و عدالت نکنید خسارت فراوان دارد.";
        pageResult[603] = "اگر راه صحیح در پیش گیرید نتیجه خوبی از این کار خواهید گرفت.";

        // nextInt(6236) yields 0 to 6235, so the id is 1 to 6236, the same upper id
        // getSurasByJuzNo uses as the end of juz 30; a new Random is made on each call.
        Aye aye = getRandomAyeById(new Random().nextInt(6236) + 1);
        // The slot read is pageNo - 1, so page 2 reads slot 1 and page 3 reads slot 2; because
        // only odd slots hold text, an aye on an odd page gets a null result text.
        if (aye.getPageNo() != null && aye.getPageNo() > 0) {
            aye.setPageResult(pageResult[aye.getPageNo() - 1]);
        }
        return aye;

    }
}
