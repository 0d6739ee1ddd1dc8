/*
 * Shows the text of one MafatihDao entry as a scrolling list inside a tiled decorative frame. It
 * is started through newInstance, and onCreate reads back the id and title extras that newInstance
 * writes. The id selects the content rows, and a null or empty title falls back to a string
 * resource. The DAO returns parallel columns, held in contents, which the inner adapter reads by
 * position. onResume records this activity with Utility.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valreto.nasim.databinding.ViewTextItemBinding;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.view.TextViewHolder;
import com.valreto.quran.platform.db.MafatihDao;
import com.sibvas.hodhod.R;

import java.util.ArrayList;

public class MafatihActivity extends DrawerActivity {

    private int id;
    private String title;
    private MafatihDao dao;
    /**
     * Two parallel columns from selectContent: index 0 holds each row's text, and index 1 holds a
     * second value shown beneath it unless it is "0". The row count comes from index 0, so index 1
     * must be at least as long.
     */
    private ArrayList<ArrayList<String>> contents;

    @Override public String getChildClassName() {
        return getClass().getName();
    }

    /**
     * The extras keys "id" and "title" must match the ones onCreate reads.
     */
    public static Intent newInstance(final Context context, final int id, final String title) {
        final Intent intent = new Intent(context, MafatihActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        return intent;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mafatih);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // An intent without extras ends creation with an exception. An intent with extras but no
        // "id" key gets 0 from getInt.
        if(extras != null) {
            this.id = extras.getInt("id");
            title = extras.getString("title");
        } else {
            throw new IllegalArgumentException("arguments not passed");
        }
        setTitleToolbar(title != null && !title.equals("") ? title : getString(R.string.view_mafatih));
        dao = new MafatihDao(this);
        // Loaded before the adapter is created, because every adapter call reads contents.
        contents = dao.selectContent(id);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        final MafatihContentAdapter adapter = new MafatihContentAdapter();
        recyclerView.setAdapter(adapter);

        // The vertical image repeats along Y only, for the left and right borders. The horizontal
        // one repeats along X, for the top and bottom borders.
        final BitmapDrawable vertical = new BitmapDrawable(BitmapFactory.decodeResource
                (getResources(), R.drawable.vertical));
        vertical.setTileModeY(Shader.TileMode.REPEAT);

        final BitmapDrawable horizental = new BitmapDrawable(BitmapFactory.decodeResource
                (getResources(), R.drawable.horizental));
        horizental.setTileModeX(Shader.TileMode.REPEAT);

        final ViewGroup right = findViewById(R.id.quran_border_right);
        final ViewGroup left = findViewById(R.id.quran_border_left);
        final ViewGroup top = findViewById(R.id.quran_border_top);
        final ViewGroup bottom = findViewById(R.id.quran_border_bottom);

        right.setBackgroundDrawable(vertical);
        left.setBackgroundDrawable(vertical);
        top.setBackgroundDrawable(horizental);
        bottom.setBackgroundDrawable(horizental);

    }

    @Override protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
    }

    @Override public Context getChildContext() {
        return this;
    }

    /**
     * Inflates the text item layout through TextViewHolder and fills each row by position from
     * contents.
     */
    private class MafatihContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final ViewTextItemBinding itemBinding = DataBindingUtil.inflate
                (inflater, R.layout.view_text_item, parent, false);
            return new TextViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final TextViewHolder holr = (TextViewHolder) holder;
            String text = contents.get(0).get(position);
            // For example, row text "A" with a second value of "0" shows just "A". With a second
            // value of "5" it shows "A", then "5" on the next line.
            if(contents.get(1).get(position).equals("0")) {
                holr.binding.title.setText(text);
            } else {
                text =  text +"\n" + contents.get(1).get(position);
            }
            holr.binding.title.setText(text);
        }

        @Override
        public int getItemCount() {
            return contents.get(0).size();
        }
    }
}
