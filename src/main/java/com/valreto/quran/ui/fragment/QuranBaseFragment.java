/*
 * Empty DialogFragment subclass that the hizb and juz list screens extend.
 */
package com.valreto.quran.ui.fragment;

import android.support.v4.app.DialogFragment;

public class QuranBaseFragment extends DialogFragment {

}
