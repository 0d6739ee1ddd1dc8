package com.valreto.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.quran.ui.activity.QuranActivity;
import com.valreto.quran.ui.fragment.QuranFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class QuranReaderTest {

    private QuranActivity quran;

    @Before
    public void openTheQuran() throws Exception {
        MainActivity main = AppHost.openMain("09120000015");
        main.findViewById(R.id.quran).performClick();
        quran = AppHost.open(AppHost.nextStarted());
        AppHost.waitFor(() -> quran.findViewById(R.id.quran_recycler) != null);
    }

    @Test
    public void theSuraListHolds114AndSura2OpensOnItsFirstPage() throws Exception {
        RecyclerView suras = quran.findViewById(R.id.quran_recycler);
        assertTrue(AppHost.waitFor(() -> suras.getAdapter() != null && suras.getAdapter().getItemCount() >= 114));
        assertEquals(114, suras.getAdapter().getItemCount());
        AppHost.click(suras, "البقرة");
        assertTrue(AppHost.waitFor(() -> quran.getFragmentOrganizer().getOpenFragment() instanceof QuranFragment));
        // page 2: sura 2 from its first aye
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(quran).contains("الٓمٓ ﴿۱﴾")));
        assertTrue(AppHost.textsNow(quran).contains("هُمُ ٱلۡمُفۡلِحُونَ ﴿۵﴾"));
    }
}
