/*
 * Tests the shipped Quran and Mafatih databases through SuraDao and MafatihDao. Before each test
 * the QuranCache singleton is cleared and fetched again so its setup runs in the test's new data
 * folder, and then a SuraDao is opened. That SuraDao is closed after each test. The tests look up
 * pages by sura and aye, the ayat of page 2, the suras of a hizb and a random aye. They also add
 * and remove a bookmark and read the Mafatih title lists with their nested lists and texts.
 */
package com.valreto.quran.platform.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.db.quran.SuraDao;
import com.valreto.quran.platform.model.Aye;
import com.valreto.quran.platform.model.Bookmark;
import com.valreto.quran.platform.model.Sura;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuranDatabasesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SuraDao suraDao;

    @Before
    public void copyShippedDatabases() {
        // one cache a process: each test has a new data folder, so the copy runs again
        ReflectionHelpers.setStaticField(QuranCache.class, "cache", null);
        // Called before the SuraDao opens so that the copied databases exist when it does.
        QuranCache.getInstance(context);
        suraDao = new SuraDao(context);
        suraDao.open();
    }

    @After
    public void close() {
        suraDao.close();
    }

    @Test
    public void sura2StartsOnPage2AndARandomAyeIsRead() {
        assertEquals(Integer.valueOf(2), suraDao.getPageBySuraId(2L, 1));
        Map<Sura, List<Aye>> page = suraDao.getAyatByPage(2);
        // The page map is keyed by Sura, so this lookup needs a Sura read separately to match the
        // map's key.
        List<Aye> ayat = page.get(suraDao.getSuraBySuraNo(2));
        assertEquals(Integer.valueOf(1), ayat.get(0).getAyeNo());
        // Page 2 is expected to hold exactly ayat 1 to 5 of sura 2.
        assertEquals(5, ayat.size());

        Aye aye = suraDao.getRandomAye();
        assertFalse(aye.getAyeText().isEmpty());
        assertFalse(aye.getAyeTranslation().isEmpty());
    }

    @Test
    public void anAyeWithinAPageAndAHizbAcrossTwoSurasAreFound() {
        // 2:3 lies on page 2, which starts at 2:1
        assertEquals(Integer.valueOf(2), suraDao.getPageBySuraId(2L, 3));
        // hizb 10 runs from 2:272 to 3:14
        List<Sura> suras = suraDao.getSurasByHizbNo(10);
        // Two suras, in order, are expected: sura 2 and then sura 3.
        assertEquals(2, suras.size());
        assertEquals(Integer.valueOf(2), suras.get(0).getSuraNo());
        assertEquals(Integer.valueOf(3), suras.get(1).getSuraNo());
    }

    @Test
    public void bookmarkIsAddedAndRemoved() {
        Bookmark bookmark = new Bookmark();
        bookmark.setName("page 50");
        // The bookmark takes the page object read for page 50, not a bare number.
        bookmark.setPage(suraDao.getPageByPageNo(50));
        bookmark.setInsertDate(new Date());
        suraDao.saveBookmark(bookmark);

        Bookmark read = suraDao.getBookmarkByPageNo(50);
        assertEquals("page 50", read.getName());
        // Page 51 has no bookmark, so the lookup matches by page and does not return any bookmark
        // it finds.
        assertNull(suraDao.getBookmarkByPageNo(51));

        // The bookmark is deleted by the id that the read gave back.
        suraDao.deleteBookmark(read.getId());
        assertNull(suraDao.getBookmarkByPageNo(50));
    }

    @Test
    public void mafatihListsTitlesNestedListsAndTexts() {
        MafatihDao dao = new MafatihDao(context);
        ArrayList<ArrayList<String>> titles = dao.getTitles();
        // getTitles returns parallel lists, with list 2 holding a code and list 1 the number
        // passed on. The row coded "3" is opened as a nested list and the row coded "1" as a text.
        int nested = titles.get(2).indexOf("3");
        ArrayList<ArrayList<String>> list = dao.selectList(Integer.parseInt(titles.get(1).get(nested)));
        assertFalse(list.get(0).isEmpty());

        int text = titles.get(2).indexOf("1");
        ArrayList<ArrayList<String>> content = dao.selectContent(Integer.parseInt(titles.get(1).get(text)));
        assertNotNull(content.get(0).get(0));
        // The content's first two lists must have the same length, as parallel columns.
        assertEquals(content.get(0).size(), content.get(1).size());
    }
}
