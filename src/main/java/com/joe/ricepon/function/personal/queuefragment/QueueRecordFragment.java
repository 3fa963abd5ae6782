/*
 * Shows the user's queue record tickets, loaded and displayed like the current-queue list but with
 * 0 as the third argument to getTickets and adapter type 1. getQueueList requests tickets from
 * UserAPI with this fragment as the callback, and refresh parses the reply and refills the list
 * shared with QueueAdapter. Loads happen at creation, after the view is built, on pull-to-refresh
 * and when the fragment becomes visible. There is no repeating timer or refresh broadcast here,
 * and tapping a row does nothing.
 */
package com.joe.ricepon.function.personal.queuefragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.joe.ricepon.function.personal.adapter.QueueAdapter;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class QueueRecordFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {

    private View view;

    private String phone;
    private UserAPI api;
    private Gson gosn;
    private ListView listView;
    private LinearLayout not_data_layout;
    private TextView notDataTv;
    private QueueAdapter adapter;
    /**
     * The adapter holds this same list, and refresh clears and refills it in place. It stays null
     * until onViewCreated.
     */
    private ArrayList<TicketInfo> list = null;
    /**
     * Adapter type for record rows; the current-queue fragment passes 0.
     */
    private int type = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // listView is already set by onViewCreated at this point. A load with refresh=true starts
        // only when the user can see the fragment and the list is not showing yet.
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
        // Phone number from shared preferences, defaulting to "", used to pick whose records
        // getTickets returns.
        phone = (String) SPUtils.get(getActivity(), "phone", "");

        // Starts a load with refresh=true as soon as the fragment is created, before any view
        // exists; the reply arrives in refresh.
        getQueueList(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_coupon, null);
        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

        // Starts a load with refresh=false; the adapter built just above receives the result
        // through refresh.
        onRefresh();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        // Only a reply whose first parameter is 0 is handled, the same number getQueueList passes
        // last.
        switch ((int) params[0]) {
            case 0:
                onFinishRefresh();
                // Emptying the list first means an error code or bad JSON leaves the screen with
                // no records instead of stale ones.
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
                            // Code 1 means success: each "data" element is turned into a
                            // TicketInfo by Gson. Any other code shows errorMsg in a toast, and
                            // the adapter is refreshed either way.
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
        // The load runs only when the fragment is becoming visible, is visible and its list is not
        // shown yet.
        if (isVisibleToUser && isVisible() && listView.getVisibility() != View.VISIBLE) {
            getQueueList(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Writes the current time into the pull header's last-updated label before reloading.
        String label = TimeUtils.getTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        getQueueList(false);
    }

    private void getQueueList(boolean refresh) {
        // Same call as the current-queue fragment except for 0 as the third argument; the final 0
        // is what refresh switches on.
        api.getTickets("", phone, 0, refresh, getActivity().getResources().getString(R.string.now_loading), this, 0);
    }
}
