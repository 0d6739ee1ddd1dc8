/*
 * Lists every entry of a raw JSON resource in a RecyclerView. onCreate binds views with
 * ButterKnife, centers a progress wheel inside listBox and starts LoadData. LoadData parses the
 * "data" array into Doa objects on a background thread. onPostExecute then installs a DoaAdapter
 * or shows a not-found toast. The protected hooks getListTitle, getRawResource and getDoaType let
 * a subclass change the title, the source file and the type handed to the adapter.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.model.Doa;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.DoaAdapter;
import com.valreto.nasim.ui.widget.Toaster;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sibvas.hodhod.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoaListActivity extends DrawerActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_box)
    FrameLayout listBox;
    private List<Doa> doas;
    private DoaAdapter adapter;

    private ProgressWheel progressWheel;
    private FrameLayout frameBoxLayout;

    public static Intent newInstance(Context context) {
        return new Intent(context, DoaListActivity.class);
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        ButterKnife.bind(this);
        setTitleToolbar(getString(getListTitle()));

        // The wheel is added before loading starts so it shows while the background task runs.
        setProgrees(listBox);
        doas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new LoadData(this).execute();
    }

    /**
     * Adds the progress frame centered in the given frame, with wrap-content size.
     */
    private void setProgrees(FrameLayout frame){
        FrameLayout.LayoutParams layoutParamsProgress = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsProgress.gravity = Gravity.CENTER;

        frame.addView(getProgressWheel(), layoutParamsProgress);
    }

    /**
     * Inflates the progress layout only on the first call and reuses it afterwards. Each call
     * restarts spinning and returns the outer frame, not the wheel itself.
     */
    private FrameLayout getProgressWheel(){

        if (progressWheel == null){
            View sharedView = Utility.getActivity().getLayoutInflater().inflate(R.layout.materialish_progressbar, null);
            frameBoxLayout = (FrameLayout) sharedView.findViewById(R.id.frameBoxLayout);
            progressWheel = (ProgressWheel) sharedView.findViewById(R.id.progress_wheel);
        }

        progressWheel.spin();
        return frameBoxLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
    }

    /**
     * Does nothing if the wheel was never created. Otherwise it hides the frame and stops the
     * animation.
     */
    private void dismissProgress(){
        if (progressWheel != null){
            frameBoxLayout.setVisibility(View.GONE);
            progressWheel.stopSpinning();
        }

    }

    @Override
    public Context getChildContext() {
        return this;
    }

    /**
     * Title string resource shown in the toolbar by onCreate.
     */
    protected int getListTitle() {
        return R.string.view_doas;
    }

    /**
     * Raw JSON file read by LoadData. It must hold a top-level "data" array.
     */
    protected int getRawResource() {
        return R.raw.doa;
    }

    /** DoaActivity reads R.raw.doa for type 2. */
    protected int getDoaType() {
        return 2;
    }

    class LoadData extends AsyncTask<Integer, Void, List<Doa>> {
        private Context mContext;

        public LoadData(Context context){
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Doa> doInBackground(Integer... ints) {
            // Never returns null. If reading or parsing fails partway, the list keeps the entries
            // parsed before the failure, and it may be empty.
            List<Doa> arrayList = new ArrayList<>();
            try {

                InputStream inputStream = getResources().openRawResource(getRawResource());

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int ctr;
                try {
                    ctr = inputStream.read();
                    while (ctr != -1) {
                        byteArrayOutputStream.write(ctr);
                        ctr = inputStream.read();
                    }
                    inputStream.close();
                } catch (IOException e) {
                    Utility.report(e);
                }
                try {

                    JSONObject obj = new JSONObject(byteArrayOutputStream.toString());
                    JSONArray categories = obj.getJSONArray("data");

                    // Entries keep their file order, and no entries are filtered or deduplicated.
                    for (int i = 0; i < categories.length(); i++) {
                        Doa doa = new Doa(categories.getJSONObject(i));
                        arrayList.add(doa);
                    }

                } catch (Exception e) {
                    Utility.report(e);
                }

            } catch (Exception ex){
                Utility.report(ex);
            }
            return  arrayList;
        }

        @Override
        protected void onPostExecute(List<Doa> result) {
            super.onPostExecute(result);

            // An empty list counts as failure: the wheel is dismissed and a not-found toast is
            // shown instead of an adapter.
            if (result != null && result.size() > 0){
                doas = result;
                // The adapter gets the type number, which DoaActivity later uses to choose the
                // same raw file.
                adapter = new DoaAdapter(doas, getDoaType());
                recyclerView.setAdapter(adapter);
                dismissProgress();
            } else{
                dismissProgress();
                Toaster.toast(DoaListActivity.this, R.string.item_not_found);
            }
        }

    }
}
