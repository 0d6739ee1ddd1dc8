/*
 * Lists MafatihDao entries and lets the user drill down. A row either opens another instance of
 * this list for a nested id, or opens MafatihActivity to show content. The one-argument
 * newInstance passes -1, which loads the top-level titles; any other id loads that id's children.
 * Rows come as three parallel columns: title, target id and a kind code. The adapter picks each
 * row's styling and click target from the kind code, and the click handlers recover the row from
 * the position stored as the row view's tag.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valreto.nasim.databinding.ViewDoasItemBinding;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.view.DoasViewHolder;
import com.valreto.quran.platform.db.MafatihDao;
import com.sibvas.hodhod.R;

import java.util.ArrayList;

public class MafatihListActivity extends DrawerActivity {
    /**
     * A negative value means the top-level title list. It is set from the "id" extra in onCreate.
     */
    private int id;
    private String title;
    private MafatihDao dao;
    /**
     * Column 0 is the row title. Column 1 is the id passed on click, stored as text. Column 2 is
     * the kind code: "1" opens content, "2" is an accented row with no click, and "3" opens a
     * nested list.
     */
    private ArrayList<ArrayList<String>> list;

    @Override public String getChildClassName() {
        return getClass().getName();
    }

    /**
     * Passes no title, so onCreate uses the default string.
     */
    public static Intent newInstance(final Context context) {
        final Intent intent = new Intent(context, MafatihListActivity.class);
        intent.putExtra("id", -1);
        return intent;
    }

    public static Intent newInstance(final Context context, final int id, final String title) {
        final Intent intent = new Intent(context, MafatihListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        return intent;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mafatih_list);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            this.id = extras.getInt("id");
            title = extras.getString("title");
        } else {
            throw new IllegalArgumentException("arguments not passed");
        }
        setTitleToolbar(title != null && !title.equals("") ? title : getString(R.string.view_mafatih));
        dao = new MafatihDao(this);
        // The sign of id decides which DAO query runs.
        if(id < 0)
            list = dao.getTitles();
        else
            list = dao.selectList(id);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        final MafatihListAdapter adapter = new MafatihListAdapter();
        recyclerView.setAdapter(adapter);
    }

    private class MafatihListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The text color of the first inflated row. It is kept so that a holder which last showed
         * an accented "2" row can be reset.
         */
        private ColorStateList defaultTitleColor;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final ViewDoasItemBinding itemBinding = DataBindingUtil.inflate
                (inflater, R.layout.view_doas_item, parent, false);
            if (defaultTitleColor == null)
                defaultTitleColor = itemBinding.title.getTextColors();
            return new DoasViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final DoasViewHolder h = (DoasViewHolder)holder;
            if(list.get(2).get(position).equals("2")) {
                h.binding.doaBox.setOnClickListener(null);
                // Context.getColor exists only from API 23, so older versions use a fixed color
                // value instead.
                if (Build.VERSION.SDK_INT >= 23)
                    h.binding.title.setTextColor(getColor(R.color.colorAccent));
                else
                    h.binding.title.setTextColor(Color.parseColor("#b4181e"));
            } else {
                h.binding.title.setTextColor(defaultTitleColor);
            }
            if(list.get(2).get(position).equals("3")) {
                // The row index comes from the view's tag, set at bind time, rather than from the
                // captured position. Integer.parseInt throws if column 1 is not numeric.
                h.binding.doaBox.setOnClickListener(view ->
                    Utility.getActivity().startActivity(newInstance
                        (MafatihListActivity.this, Integer.parseInt(list.get(1).get
                            ((Integer) view.getTag())), list.get(0).get
                            ((Integer) view.getTag()))));
            } else if(list.get(2).get(position).equals("1")) {
                h.binding.doaBox.setOnClickListener(view ->
                    Utility.getActivity().startActivity(MafatihActivity.newInstance
                        (MafatihListActivity.this, Integer.parseInt(list.get(1).get
                            ((Integer) view.getTag())), list.get(0).get
                            ((Integer) view.getTag()))));
            }

            // The tag must be set on every bound row, because the click handlers cast it to
            // Integer.
            h.binding.title.setText(list.get(0).get(position));
            h.binding.doaBox.setTag(position);
        }

        @Override
        public int getItemCount() {
            return list.get(0).size();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
    }

    @Override public Context getChildContext() {
        return this;
    }
}
