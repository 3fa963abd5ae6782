/*
 * Loads the current member's vote history for an order and shows it in a grid. onCreate reads
 * orderId, builds the grid and sends one request tagged 0. refresh then reads the column count and
 * the item list from the reply and appends the items to the list the adapter shows. There is no
 * paging and no selection on this screen.
 */
package com.joe.ricepon.function.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.google.gson.Gson;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.VoteInfo;
import com.joe.ricepon.function.personal.adapter.VoteAdapter;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 投票结果列表
 */
public class VoteResultActivity extends BaseActivity {
    private GridView gridView;

    private Context mContext;
    private UserAPI api;
    private Gson gson;

    private VoteAdapter adapter;
    private ArrayList<VoteInfo> votes;// 投票列表返回结果
    private int orderId;//订单ID
    private int memberId;

    @Override
    public void initView() {
        super.initView();
        this.displayRight();
        setTitle(getString(R.string.vote_record));
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setVerticalSpacing(ConvertDpAndPx.Dp2Px(mContext, 5));
        votes = new ArrayList<VoteInfo>();
        // No button callback is passed, so this adapter gets no click handler.
        adapter = new VoteAdapter(mContext, null, votes, getThemeColor());
        gridView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_resuls);
        mContext = this;
        api = new UserAPI();
        gson = new Gson();
        Intent intent = this.getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        memberId = SApplication.getInstance().getMemberId();
        initView();
        // A single request with tag 0 and a loading dialog; nothing asks for more pages.
        api.voteHistory(memberId + "", orderId, true, getString(R.string.loading), this, 0);
    }


    @Override
    public void refresh(Object... objs) {
        super.refresh(objs);
        // objs[0] is the tag from the API call and objs[1] is the raw reply string.
        int type = (int) objs[0];
        switch (type) {
            case 0://投票列表
                if (objs.length > 0) {
                    if (objs[1] != null) {
                        if (objs[1] instanceof String) {
                            String str = objs[1].toString();
                            try {
                                JSONObject obj = new JSONObject(str);
                                int code = obj.optInt("code");
                                String msg = obj.optString("errorMsg");
                                if (code == 1) {//成功
                                    // getString throws JSONException when itemCol is missing, so
                                    // the catch below skips the whole reply, list included.
                                    String itemCol = obj.getString("itemCol");
                                    int col = 1;
                                    if (!TextUtils.isEmpty(itemCol) && !itemCol.equals("null")) {
                                        col = Integer.valueOf(itemCol);
                                    }
                                    // Counts below 1 become 1, so "0" gives one column. The same
                                    // count goes to both the grid and the adapter so that they
                                    // agree on the layout.
                                    col = col < 1 ? 1 : col;
                                    gridView.setNumColumns(col);
                                    adapter.setNumColumns(col);
                                    JSONArray tempArray = obj.optJSONArray("data");
                                    // Each element is parsed on its own with Gson and appended to
                                    // the adapter's list.
                                    if (tempArray != null && tempArray.length() > 0) {
                                        for (int i = 0; i < tempArray.length(); i++) {
                                            VoteInfo ans = gson.fromJson(tempArray.optString(i), VoteInfo.class);
                                            votes.add(ans);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Any code other than 1 shows the server's errorMsg as a toast
                                    // and leaves the grid empty.
                                    ToastUtil.toastInfo(mContext, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
    }
}
