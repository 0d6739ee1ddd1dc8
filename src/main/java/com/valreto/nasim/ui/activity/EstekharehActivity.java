/*
 * Shows one randomly chosen Quran verse each time the show button is pressed, inside the shared
 * drawer shell. onCreate lets the parent build the drawer, inflates this layout into the content
 * frame, binds views with ButterKnife and starts with the text block hidden. Each click hides the
 * texts and reads a random verse from the sura database. It fills the title, verse, translation
 * and optional description, then reveals the texts again.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.quran.platform.db.quran.SuraDao;
import com.valreto.quran.platform.model.Aye;
import com.sibvas.hodhod.R;

public class EstekharehActivity extends DrawerActivity {

    @BindView(R.id.toolbar_action_back) View toolbarBackBtn;
    @BindView(R.id.toolbar_action_drawer) View toolbarDrawerBtn;
    @BindView(R.id.texts) public ViewGroup texts;
    @BindView(R.id.title) public AppCompatTextView title;
    @BindView(R.id.aye) public AppCompatTextView aye;
    @BindView(R.id.translation) public AppCompatTextView translate;
    @BindView(R.id.desc) public AppCompatTextView description;
    @BindView(R.id.show) public AppCompatButton show;

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estekhareh);
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is inflated into the content frame.
        ButterKnife.bind(this);

        showBtn();

        setTitleToolbar(getString(R.string.view_random_aye));

        show.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBtn();

                        // The DAO is opened and closed around the single query, so no database
                        // handle stays open between clicks.
                        SuraDao suraDao = new SuraDao(EstekharehActivity.this);
                        suraDao.open();
                        Aye aye = suraDao.getRandomAye();
                        suraDao.close();

                        title.setText("سوره " + aye.getSura().getNameArabic() + " - " + "آیه " + aye.getAyeNo());
                        EstekharehActivity.this.aye.setText(aye.getAyeText());
                        translate.setText(aye.getAyeTranslation());

                        // The description appears only when the verse has a non-empty result text.
                        // Otherwise it is removed from the layout with GONE.
                        if (aye.getPageResult()!=null && !aye.getPageResult().equals("")) {
                            description.setVisibility(View.VISIBLE);
                            description.setText("توضیح استخاره : " + aye.getPageResult());
                        } else
                            description.setVisibility(View.GONE);


                        showTxts();
                    }
                }
        );


    }

    private void showTxts() {
        texts.setVisibility(View.VISIBLE);
    }

    private void showBtn() {
        show.setVisibility(View.VISIBLE);
        texts.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so the call repeats whenever the
        // activity returns to the foreground.
        Utility.setActivity(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
