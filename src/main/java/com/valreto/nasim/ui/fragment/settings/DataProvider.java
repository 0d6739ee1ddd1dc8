/*
 * Builds the fixed list of muezzin choices. Each entry pairs a sequential id with a title and a
 * URL read from string resources through the given Context. The method is static, keeps no state,
 * and creates a fresh list on each call, so every caller gets its own copy.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.Context;

import com.valreto.nasim.ui.fragment.settings.extend.Moazen;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class DataProvider {

    /**
     * Context must be non-null, because every entry calls getString on it. The strings are
     * resolved against that context's current configuration each time, so titles follow its
     * locale.
     */
    public static List<Moazen> getMoazens(Context context) {

        // The list is an ArrayList built on every call. A caller can add, remove or reorder
        // entries without affecting the next call.
        List<Moazen> moazens = new ArrayList<>();

        // Each entry's first argument is its id, counting up from 1 with no gaps. The title and
        // URL come from resources with matching numeric suffixes.
        moazens.add(new Moazen(1, context.getString(R.string.moazen_title_1), context.getString(R.string.moazen_url_1)));
        moazens.add(new Moazen(2, context.getString(R.string.moazen_title_2), context.getString(R.string.moazen_url_2)));
        moazens.add(new Moazen(3, context.getString(R.string.moazen_title_3), context.getString(R.string.moazen_url_3)));
        moazens.add(new Moazen(4, context.getString(R.string.moazen_title_4), context.getString(R.string.moazen_url_4)));
        // From here on the id and the resource suffix differ, because the suffixes skip numbers
        // while the ids keep counting. Here id 5 reads title_7 and url_7, and id 7 reads title_11.
        moazens.add(new Moazen(5, context.getString(R.string.moazen_title_7), context.getString(R.string.moazen_url_7)));
        moazens.add(new Moazen(6, context.getString(R.string.moazen_title_8), context.getString(R.string.moazen_url_8)));
        // Skipped suffixes, such as 5, 6, 9, 10, 14 and 15, are never read by this method. Code
        // that looks up an entry by id must use the id, not the suffix.
        moazens.add(new Moazen(7, context.getString(R.string.moazen_title_11), context.getString(R.string.moazen_url_11)));
        moazens.add(new Moazen(8, context.getString(R.string.moazen_title_12), context.getString(R.string.moazen_url_12)));
        moazens.add(new Moazen(9, context.getString(R.string.moazen_title_13), context.getString(R.string.moazen_url_13)));
        moazens.add(new Moazen(10, context.getString(R.string.moazen_title_16), context.getString(R.string.moazen_url_16)));
        moazens.add(new Moazen(11, context.getString(R.string.moazen_title_17), context.getString(R.string.moazen_url_17)));
        moazens.add(new Moazen(12, context.getString(R.string.moazen_title_18), context.getString(R.string.moazen_url_18)));
        moazens.add(new Moazen(13, context.getString(R.string.moazen_title_19), context.getString(R.string.moazen_url_19)));
        moazens.add(new Moazen(14, context.getString(R.string.moazen_title_20), context.getString(R.string.moazen_url_20)));
        moazens.add(new Moazen(15, context.getString(R.string.moazen_title_21), context.getString(R.string.moazen_url_21)));
        moazens.add(new Moazen(16, context.getString(R.string.moazen_title_22), context.getString(R.string.moazen_url_22)));
        moazens.add(new Moazen(17, context.getString(R.string.moazen_title_24), context.getString(R.string.moazen_url_24)));
        moazens.add(new Moazen(18, context.getString(R.string.moazen_title_25), context.getString(R.string.moazen_url_25)));
        moazens.add(new Moazen(19, context.getString(R.string.moazen_title_26), context.getString(R.string.moazen_url_26)));
        moazens.add(new Moazen(20, context.getString(R.string.moazen_title_27), context.getString(R.string.moazen_url_27)));
        moazens.add(new Moazen(21, context.getString(R.string.moazen_title_28), context.getString(R.string.moazen_url_28)));
        moazens.add(new Moazen(22, context.getString(R.string.moazen_title_29), context.getString(R.string.moazen_url_29)));
        // At this point the id is 23 and the suffix is 30. The gap between them keeps growing with
        // each skipped suffix.
        moazens.add(new Moazen(23, context.getString(R.string.moazen_title_30), context.getString(R.string.moazen_url_30)));
        moazens.add(new Moazen(24, context.getString(R.string.moazen_title_31), context.getString(R.string.moazen_url_31)));
        moazens.add(new Moazen(25, context.getString(R.string.moazen_title_32), context.getString(R.string.moazen_url_32)));
        moazens.add(new Moazen(26, context.getString(R.string.moazen_title_33), context.getString(R.string.moazen_url_33)));
        moazens.add(new Moazen(27, context.getString(R.string.moazen_title_34), context.getString(R.string.moazen_url_34)));
        moazens.add(new Moazen(28, context.getString(R.string.moazen_title_35), context.getString(R.string.moazen_url_35)));
        moazens.add(new Moazen(29, context.getString(R.string.moazen_title_36), context.getString(R.string.moazen_url_36)));
        moazens.add(new Moazen(30, context.getString(R.string.moazen_title_38), context.getString(R.string.moazen_url_38)));
        moazens.add(new Moazen(31, context.getString(R.string.moazen_title_39), context.getString(R.string.moazen_url_39)));
        moazens.add(new Moazen(32, context.getString(R.string.moazen_title_40), context.getString(R.string.moazen_url_40)));
        moazens.add(new Moazen(33, context.getString(R.string.moazen_title_41), context.getString(R.string.moazen_url_41)));
        // The suffixes 37 and 42 are skipped before this entry, so id 34 reads suffix 43.
        moazens.add(new Moazen(34, context.getString(R.string.moazen_title_43), context.getString(R.string.moazen_url_43)));
        moazens.add(new Moazen(35, context.getString(R.string.moazen_title_44), context.getString(R.string.moazen_url_44)));
        moazens.add(new Moazen(36, context.getString(R.string.moazen_title_46), context.getString(R.string.moazen_url_46)));
        moazens.add(new Moazen(37, context.getString(R.string.moazen_title_47), context.getString(R.string.moazen_url_47)));
        moazens.add(new Moazen(38, context.getString(R.string.moazen_title_48), context.getString(R.string.moazen_url_48)));
        moazens.add(new Moazen(39, context.getString(R.string.moazen_title_49), context.getString(R.string.moazen_url_49)));
        moazens.add(new Moazen(40, context.getString(R.string.moazen_title_50), context.getString(R.string.moazen_url_50)));
        moazens.add(new Moazen(41, context.getString(R.string.moazen_title_51), context.getString(R.string.moazen_url_51)));
        moazens.add(new Moazen(42, context.getString(R.string.moazen_title_53), context.getString(R.string.moazen_url_53)));
        moazens.add(new Moazen(43, context.getString(R.string.moazen_title_55), context.getString(R.string.moazen_url_55)));
        // The last entry is id 44 with suffix 57. The list holds 44 entries, so valid ids run from
        // 1 to 44.
        moazens.add(new Moazen(44, context.getString(R.string.moazen_title_57), context.getString(R.string.moazen_url_57)));

        // The order of the list follows the ids. The id of the entry at index i is i + 1, which
        // lets a caller map a list position straight to its id.
        return moazens;
    }
}
