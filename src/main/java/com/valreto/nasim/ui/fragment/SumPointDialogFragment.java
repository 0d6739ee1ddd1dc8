/*
 * Dialog that fetches users' summed points from the server and lists them. onCreateView finds the
 * views and starts the request, handing frameBox to its CustomCB callback. The result comes back
 * to showData as a UserViewListResponse through the default EventBus. showData swaps in the new
 * list, attaches a fresh PointAdapter, and hides the progress wheel so the list container shows
 * instead. The fragment is registered on the bus only between onResume and onPause, so an event
 * posted while it is paused does not reach showData. PointAdapter reads the outer userViewPoints
 * field on each call, so it shows whichever list was assigned last.
 */
package com.valreto.nasim.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valreto.nasim.platform.model.UserViewPoint;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.UserViewListResponse;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SumPointDialogFragment extends DialogFragment {

    /**
     * Created empty in onCreate, then replaced rather than merged by each showData call.
     */
    protected List<UserViewPoint> userViewPoints;


    protected ProgressWheel progressWheel;
    private FrameLayout frameBox;
    protected RecyclerView recyclerView;
    protected ViewGroup containers;

    public static SumPointDialogFragment newInstance() {
        SumPointDialogFragment fragment = new SumPointDialogFragment();
        return fragment;
    }

    public SumPointDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewPoints = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_sum_point, container, false);


        progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        frameBox = (FrameLayout) view.findViewById(R.id.list_box);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        containers = (ViewGroup) view.findViewById(R.id.container);

        getUserSumPoints();
        return view;
    }

    private void getUserSumPoints() {

        // This only enqueues the call. The data is expected back on showData through EventBus, and
        // frameBox is passed to the callback, not used here.
        RetroClient.getApi().getUsersSumPoints().enqueue(new CustomCB<>(frameBox));
    }

    /**
     * No threadMode is set, so EventBus runs this on the posting thread; because it changes views,
     * the event has to be posted from the main thread.
     */
    @Subscribe
    public void showData(UserViewListResponse response) {
        userViewPoints = response.getUsers();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new PointAdapter());
        progressWheel.setVisibility(View.GONE);
        containers.setVisibility(View.VISIBLE);
    }

    class PointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
            return new RowItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RowItemHolder h = (RowItemHolder) holder;
            UserViewPoint userViewPoint = getItem(position);
            // Row 0 hides its upper line, the last row hides its lower line, and middle rows show
            // only the lower line. With a single row, getItemCount() - 1 is also 0, but the first
            // branch wins, so that row shows its lower line.
            if (position == 0) {
                h.upLine.setVisibility(View.GONE);
                h.downLine.setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1) {
                h.upLine.setVisibility(View.VISIBLE);
                h.downLine.setVisibility(View.GONE);
            } else {
                h.upLine.setVisibility(View.GONE);
                h.downLine.setVisibility(View.VISIBLE);
            }

            // The row flagged as main gets a green background and its lower line forced visible.
            // This overrides the last-row rule above, so a main user in the last row shows both
            // lines. Every other row is set back to white, which matters because holders are
            // reused.
            if (userViewPoint.isMain()) {
                h.downLine.setVisibility(View.VISIBLE);
                h.frame.setBackgroundResource(R.color.green);
            } else
                h.frame.setBackgroundResource(R.color.white);

            h.fullName.setText(userViewPoint.getFullName());
            h.points.setText(String.valueOf(userViewPoint.getSumPoint()));
            h.orders.setText(String.valueOf(userViewPoint.getOrderPoint()));
        }

        private UserViewPoint getItem(int position) {
            return userViewPoints.get(position);
        }

        @Override
        public int getItemCount() {
            return userViewPoints.size();
        }

        class RowItemHolder extends RecyclerView.ViewHolder {

            TextView fullName;
            View upLine;
            View downLine;
            TextView points, orders;
            ViewGroup frame;

            public RowItemHolder(View view) {
                super(view);

                fullName = (TextView) view.findViewById(R.id.fullname);
                upLine = view.findViewById(R.id.upLine);
                downLine = view.findViewById(R.id.downLine);
                points = (TextView) view.findViewById(R.id.points);
                orders = (TextView) view.findViewById(R.id.orders);
                frame = (ViewGroup) view.findViewById(R.id.frame_x);
            }
        }
    }

    /**
     * This pairs with the register call in onResume, so the bus never holds this fragment while it
     * is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
