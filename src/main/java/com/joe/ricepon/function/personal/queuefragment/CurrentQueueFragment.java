/*
 * Shows the user's current queue tickets in a list and keeps them up to date. Each load goes
 * through getQueueList, which asks UserAPI for tickets and passes this fragment as the callback.
 * The reply comes back into refresh, which rebuilds the list that QueueAdapter shows. Loads start
 * at creation, after the view is built, on pull-to-refresh, when the fragment becomes visible, on
 * a refresh broadcast and from a repeating countdown. Tapping a row opens TicketWaitDialog for
 * that ticket's qid.
 */
package com.joe.ricepon.function.personal.queuefragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.entity.TicketInfo;
import com.joe.ricepon.function.dialog.TicketWaitDialog;
import com.joe.ricepon.function.personal.adapter.QueueAdapter;
import com.joe.ricepon.util.CompatUtil;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CurrentQueueFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

    /**
     * Broadcast action that other screens can send to make this list reload; mBroadcastReceiver
     * handles it.
     */
    public static final String REFRESH_CURRENT_QUEUE_LIST_ACTION_NAME = "com.joe.ricepon.function.refresh_CurrentQueueList";

    private View view;

    private String phone;
    private UserAPI api;
    private Gson gosn;
    private ListView listView;
    private LinearLayout not_data_layout;
    private TextView notDataTv;
    private QueueAdapter adapter;
    private TimeCount timeCount;
    /**
     * The adapter holds this same list, and refresh clears and refills it in place, so the field
     * must not be swapped for another instance. It stays null until onViewCreated.
     */
    private ArrayList<TicketInfo> list = null;
    /**
     * Passed to QueueAdapter; this fragment passes 0, while the record fragment passes 1.
     */
    private int type = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // listView is set in onViewCreated, which the fragment lifecycle runs before
        // onActivityCreated. A load with refresh=true starts only when the user can see the
        // fragment and the list is not showing yet.
        if (getUserVisibleHint() && listView.getVisibility() != View.VISIBLE) {
            getQueueList(true);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new UserAPI();
        gosn = new Gson();
        // Phone number read from shared preferences, with "" as the default; getTickets uses it to
        // choose whose tickets to fetch.
        phone = (String) SPUtils.get(getActivity(), "phone", "");

        getQueueList(true);
        // TimeCount adds one second, so each cycle lasts 31000 ms. Its onFinish reloads and
        // restarts it, which gives a reload about every 31 s until onDestroy cancels it.
        timeCount = new TimeCount(30000, 1000);
        timeCount.start();

        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_CURRENT_QUEUE_LIST_ACTION_NAME);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this fragment instance.
        CompatUtil.registerBroadcastReceiver(getActivity(), mBroadcastReceiver, filter, null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_coupon, null);
        return view;
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped before the fragment goes away, so onFinish cannot call
        // getQueueList after destruction.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    // 创建广播接受者对象
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(REFRESH_CURRENT_QUEUE_LIST_ACTION_NAME)) {
                onRefresh();
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TicketWaitDialog waitDialog = TicketWaitDialog.createDialog(getActivity());
        waitDialog.show();
        // The clicked position is lowered by one before indexing list, so row position 1 opens
        // list element 0.
        waitDialog.updateTicket("" + list.get(position - 1).getQid());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getQueueList(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.list);
        not_data_layout = (LinearLayout) view.findViewById(R.id.not_data_layout);
        notDataTv = (TextView) view.findViewById(R.id.text_not_data);

        list = new ArrayList<>();
        adapter = new QueueAdapter(getActivity(), list, type);

        // Starts a load with refresh=false before the adapter is attached; the reply is handled in
        // refresh, which uses the adapter created just above.
        onRefresh();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        // params[0] selects which reply this is. Only 0 is handled, which is the number
        // getQueueList passes as the last argument to getTickets.
        switch ((int) params[0]) {
            case 0:
                onFinishRefresh();
                // The list is emptied before parsing, so after an error code or bad JSON the
                // screen shows no tickets instead of the old ones.
                if(list.size()>0){
                    list.clear();
                }
                if (params.length > 0) {
                    Object object = params[1];
                    if (object != null && object instanceof String) {
                        try {
                            String json = object.toString();
                            JSONObject jsonObject = new JSONObject(json);
                            String errorMsg = jsonObject.optString("errorMsg");
                            int code = jsonObject.optInt("code");
                            // A code of 1 means success: each element of "data" is read as a
                            // string and Gson turns it into a TicketInfo. For example,
                            // {"code":1,"data":[{..},{..}]} gives two rows. Any other code shows
                            // errorMsg in a toast.
                            if (code == 1) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    TicketInfo tickeInfo = gosn.fromJson(jsonArray.optString(i), TicketInfo.class);
                                    list.add(tickeInfo);
                                }
                            } else {
                                ToastUtil.toastInfo(getActivity(), errorMsg);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The load runs only when the fragment is becoming visible to the user, is itself visible
        // and the list is not shown yet; the hint is then passed on to the superclass.
        if (isVisibleToUser && isVisible() && listView.getVisibility() != View.VISIBLE) {
            getQueueList(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Writes the current time into the pull header's last-updated label, then reloads without
        // the refresh flag.
        String label = TimeUtils.getTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        getQueueList(false);
    }

    private void getQueueList(boolean refresh) {
        // Arguments are an empty string, the stored phone, 1, the refresh flag, the loading text,
        // this fragment as callback and 0, which refresh matches in its switch. The record
        // fragment passes 0 instead of 1 in the third slot.
        api.getTickets("", phone, 1, refresh, getActivity().getResources().getString(R.string.now_loading), this, 0);
    }

    public class TimeCount extends CountDownTimer {
        private static final int time = 1000;

        public TimeCount(long millisInFuture, long countDownInterval) {
            // The total length is millisInFuture plus one second; with (30000, 1000) that is 31000
            // ms, ticking each second.
            super(millisInFuture + time, countDownInterval);
        }

        @Override
        public void onFinish() {
            getQueueList(false);
            // Restarting from onFinish makes the countdown repeat with no end. onTick is empty, so
            // only the end of each cycle does anything.
            start();
        }

        @Override
        public void onTick(long l) {
        }
    }
}
