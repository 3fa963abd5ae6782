/*
 * Shows a paged grid of vote options for an order, lets the user pick options up to a configured
 * number of votes, and submits the picks. onCreate reads the order and caller type from the
 * intent, builds the views and asks for page one; refresh then handles each server reply, keyed by
 * the tag passed to the API call (0 for the list, 1 for the submission). The picks are kept in
 * sVotes, which holds the same VoteInfo objects as votes, so count and sequence changes made
 * through either list show in the grid. Grid taps and the adapter's button callback both recompute
 * currVotingNumber and then call ModifySendBtnStatus, which allows submission only when that count
 * equals votingNumber. After a successful submit, fromType decides whether a success screen opens
 * or the order web page replaces this one.
 */
package com.joe.ricepon.function.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.base.ui.widget.NoScrollGridView;
import com.mitador.ricepon.mvp.my.ui.activity.OrderWebActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.VoteConfigInfo;
import com.joe.ricepon.entity.VoteInfo;
import com.joe.ricepon.function.personal.adapter.VoteAdapter;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 投票
 */
public class VoteActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, VoteAdapter.BtnClick, View.OnClickListener {
    private PullToRefreshScrollView scrollView;
    private NoScrollGridView myGridView;
    private ImageView ivVoteimg;
    private Button btnSend;

    private Context mContext;
    private UserAPI api;
    private Gson gson;

    private VoteAdapter adapter;
    private ArrayList<VoteInfo> votes;// 投票列表返回结果
    private int orderId;//订单ID
    private VoteConfigInfo voteConfig;//投票基本信息
    /**
     * Next page to request. The config header is parsed only while this is 1, and it only moves
     * forward after a page returns at least one item.
     */
    private int pageIndex = 1;
    private int votingNumber = 0;//投票总数
    private int currVotingNumber = 0;//当前投票总数
    private int isMultiple = 0;//0:不可以多次 投同一个;1:可以多次 投同一个
    /**
     * Read from the intent with default 0. It picks the step after a successful submit: 0 opens
     * VoteSuccessActivity, 1 opens the order web page and closes this screen.
     */
    private int fromType = 0;
    /**
     * Read from SApplication in onCreate and sent as a string with the ballot.
     */
    private int memberId;

    @Override
    public void initView() {
        super.initView();
        this.displayRight();
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        // Only a pull from the bottom starts loading, which onPullUpToRefresh turns into the next
        // page request; onPullDownToRefresh does nothing.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        Util.initPullScrolUpAndDownLabel(this, scrollView);
        scrollView.setOnRefreshListener(this);
        myGridView = (NoScrollGridView) findViewById(R.id.myGridView);
        ivVoteimg = (ImageView) findViewById(R.id.iv_voteimg);
        btnSend = (Button) findViewById(R.id.btn_send);

        // The adapter is built on this same list, and refresh appends each page to it, so
        // notifyDataSetChanged is enough to show new items. mContext must already be set, which
        // onCreate does before calling initView.
        votes = new ArrayList<VoteInfo>();
        sVotes = new ArrayList<VoteInfo>();//选中的投票列表
        adapter = new VoteAdapter(mContext, this, votes, getThemeColor());
        myGridView.setAdapter(adapter);
        myGridView.setFocusable(false);
        myGridView.setVerticalSpacing(ConvertDpAndPx.Dp2Px(mContext, 5));//垂直间距
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles an option between zero and one vote. An unpicked option is added
                // with one vote if the cap allows, an option with exactly one vote is removed, and
                // an option with more votes is left as it is.
                VoteInfo vote = votes.get(position);
                int voteNum = vote.getVoteNum();
                if (voteNum < 1) {//如果当前投票数为0,则允许投票
                    if (isMultiple == 1) {
                        // In multiple mode the cap is checked against the sum of the counts. For
                        // example, picks with counts 2 and 1 give 3, so a new pick is accepted
                        // only when votingNumber is above 3.
                        int sVoteTotal = 0;
                        for (int i = 0; i < sVotes.size(); i++) {
                            sVoteTotal += sVotes.get(i).getVoteNum();
                        }
                        if (sVoteTotal < votingNumber) {
                            //当前可投数不超过最大可投数
                            vote.setVoteNum(1);
                            sVotes.add(vote);
                        }
                    } else {
                        int totalVote = sVotes.size();//当前已投项目数（不可以多次投，每个项目只能投一票）
                        if (totalVote < votingNumber) {
                            //当前可投数不超过最大可投数
                            vote.setVoteNum(1);
                            sVotes.add(vote);
                        }
                    }
                } else if (voteNum <= 1) {//当当前投票数为1时
                    vote.setVoteNum(0);
                    vote.setVoteSeq(0);
                    // Takes every picked entry whose vdid matches this option out of the picks.
                    for (int i = 0; i < sVotes.size(); i++) {
                        if (vote.getVdid() == sVotes.get(i).getVdid()) {
                            sVotes.remove(i);
                        }
                    }
                }
                //处理排序顺序
                currVotingNumber = 0;
                // Renumbers the picks by their order in sVotes with 1-based voteSeq. For example,
                // after the first of three picks is removed, the other two become 1 and 2. A
                // removed option keeps the 0 it was given above.
                for (int i = 0; i < sVotes.size(); i++) {
                    VoteInfo tempInfo = sVotes.get(i);
                    if (tempInfo.getVdid() == vote.getVdid()) {
                        vote.setVoteSeq(i + 1);
                    }
                    tempInfo.setVoteSeq(i + 1);
                    if (isMultiple == 1) {

                        currVotingNumber += tempInfo.getVoteNum();
                    }
                }
                // The adapter is told true while more votes can still be cast and false once the
                // sum reaches the cap. In single mode the count is simply the number of picked
                // options.
                if (isMultiple == 1) {
                    if (currVotingNumber < votingNumber) {
                        adapter.setComplete(true);
                    } else {
                        adapter.setComplete(false);
                    }
                } else {
                    currVotingNumber = sVotes.size();
                }

                ModifySendBtnStatus();
                adapter.notifyDataSetChanged();
            }
        });

    }


    // 更新提交按钮的文字与可点击状态
    private void ModifySendBtnStatus() {
        // The send_vote format string receives the current and the required count as strings, for
        // example "2" and "3".
        String incomeStr = String.format(ArmsUtils.getString(this, R.string.send_vote), currVotingNumber + "", votingNumber + "");
        btnSend.setText(incomeStr);
        // Submission is live only when exactly votingNumber votes are cast. If the config gives 0,
        // the button is live with no picks.
        if (currVotingNumber == votingNumber) {
            btnSend.setBackgroundResource(com.jaydenxiao.common.R.color.theme_color);
            // A fresh listener replaces the previous one each time the count reaches the target.
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds one JSON object per pick with a positive count, holding vdId, voteNum
                    // and voteSeq as strings.
                    JSONArray voteJSON = new JSONArray();
                    try {
                        for (int i = 0; i < sVotes.size(); i++) {
                            VoteInfo tempVote = sVotes.get(i);
                            if (tempVote.getVoteNum() > 0) {
                                JSONObject tj = new JSONObject();
                                tj.put("vdId", tempVote.getVdid() + "");
                                tj.put("voteNum", tempVote.getVoteNum() + "");
                                tj.put("voteSeq", tempVote.getVoteSeq() + "");
                                voteJSON.put(tj);
                            }
                        }
                        Log.e("投票JSON= ", voteJSON.toString());
                        //提交投票
                        api.voteBallot(memberId + "", orderId, voteConfig.getVtId(), voteJSON.toString(), true, getString(R.string.committing), VoteActivity.this, 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Removing the listener together with the gray background keeps an incomplete ballot
            // from being sent.
            btnSend.setOnClickListener(null);
            btnSend.setBackgroundResource(com.jaydenxiao.common.R.color.gray);
        }
    }

    /*
     * 查询投票列表
     */
    private void getVoteList(boolean hasDialog) {
        // Asks for page pageIndex with tag 0. The loading dialog is shown only when hasDialog is
        // true, which is the case only for the first load from onCreate.
        api.getVoteHead(orderId, pageIndex, hasDialog, getString(R.string.loading), this, 0);
    }


    /**
     * Picks in the order they were made; index plus one becomes each pick's voteSeq.
     */
    private ArrayList<VoteInfo> sVotes;//已选择的投票列表

    private int updatePage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_list);
        // mContext and api are set before initView and getVoteList, because both of those use
        // them.
        mContext = this;
        api = new UserAPI();
        gson = new Gson();
        Intent intent = this.getIntent();
        fromType = intent.getIntExtra("fromType", 0);
        orderId = intent.getIntExtra("orderId", 0);
        // Read from the intent with default 4.
        updatePage = intent.getIntExtra("updatePage", 4);
        memberId = SApplication.getInstance().getMemberId();
        initView();
        getVoteList(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks again for pageIndex without a dialog. An empty reply does not advance pageIndex, so
        // the next pull asks for the same page.
        getVoteList(false);
    }

    @Override
    public void refresh(Object... objs) {
        super.refresh(objs);
        // objs[0] is the tag given to the API call and objs[1] is the raw reply string.
        int type = (int) objs[0];
        // The pull indicator is stopped for every reply, whatever its type.
        scrollView.onRefreshComplete();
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
                                // Code 1 means success. Any other code shows the server's errorMsg
                                // as a toast.
                                if (code == 1) {
                                    String tempObj = obj.optString("data1");
                                    // data1 carries the vote config. If it is empty or the text
                                    // "null", the data array is not read either.
                                    if (!TextUtils.isEmpty(tempObj) && !tempObj.equals("null")) {
                                        // The config is applied only for the first page; later
                                        // pages only append items.
                                        if (pageIndex == 1) {
                                            voteConfig = gson.fromJson(tempObj, VoteConfigInfo.class);
                                            if (voteConfig.getShowTop() == 1) {//显示头图
                                                ivVoteimg.setVisibility(View.VISIBLE);
                                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivVoteimg.getLayoutParams();
                                                int width = ScreenUtils.getScreenWidth(mContext);
                                                int topDescHeight = voteConfig.getTopDescHeight();
                                                // topDescHeight is a percentage of screen width,
                                                // with a floor of 50. For example, a width of 1080
                                                // with 30 gives 1080*50/100 = 540 px, and with 80
                                                // gives 864 px.
                                                topDescHeight = topDescHeight < 50 ? 50 : topDescHeight;//最小显示50%高度
                                                int height = width * topDescHeight / 100;
                                                linearParams.height = height;
                                                linearParams.width = width;
                                                ivVoteimg.setLayoutParams(linearParams);
                                                SApplication.imageLoader.displayImage(voteConfig.getTopDescUrl(), ivVoteimg, SApplication.options9);

                                            } else {
                                                ivVoteimg.setVisibility(View.GONE);
                                            }

                                            // The cap on votes per person, which the tap handler,
                                            // the button callback and the send button all check.
                                            votingNumber = voteConfig.getTicktePerson();//可投数
                                            isMultiple = voteConfig.getIsMultiple();
                                            //设置title
                                            if (voteConfig.getTickteNum() == 0 && voteConfig.getTickteSum() == 1) {
                                                // The title is just the vote name when num is 0 and
                                                // sum is 1; otherwise it becomes "name(num - sum)".
                                                setTitle(voteConfig.getVoteName());
                                            } else {
                                                setTitle(voteConfig.getVoteName() + "(" + voteConfig.getTickteNum() + " - " + voteConfig.getTickteSum() + ")");
                                            }
                                            // The right title button opens the help page through
                                            // onClick, so it is set up only once voteConfig
                                            // exists.
                                            showRight();
                                            setRightBG(R.drawable.remind);
                                            title_right.setOnClickListener(this);
                                            // Sets the first button text now that votingNumber is
                                            // known.
                                            ModifySendBtnStatus();
                                            int itemCol = voteConfig.getItemCol();
                                            // A column count below 1 becomes 1 and is written
                                            // back, so the grid and the adapter's config agree.
                                            if (itemCol < 1) {
                                                itemCol = 1;
                                                voteConfig.setItemCol(itemCol);
                                            }
                                            myGridView.setNumColumns(itemCol);
                                            adapter.setVoteConfig(voteConfig);
                                            btnSend.setVisibility(View.VISIBLE);
                                        }
                                        //投票列表
                                        JSONArray tempArray = obj.optJSONArray("data");
                                        // Each element is parsed on its own with Gson and
                                        // appended. pageIndex advances only when this page had
                                        // items.
                                        if (tempArray != null && tempArray.length() > 0) {
                                            for (int i = 0; i < tempArray.length(); i++) {
                                                VoteInfo ans = gson.fromJson(tempArray.optString(i), VoteInfo.class);
                                                votes.add(ans);
                                            }
                                            adapter.notifyDataSetChanged();
                                            pageIndex++;
                                        }
                                    }
                                } else {
                                    ToastUtil.toastInfo(mContext, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case 1://投票提交结果
                if (objs.length > 0) {
                    if (objs[1] != null) {
                        if (objs[1] instanceof String) {
                            String str = objs[1].toString();
                            try {
                                JSONObject obj = new JSONObject(str);
                                int code = obj.optInt("code");
                                String msg = obj.optString("errorMsg");
                                // On success the step depends on fromType; any value other than 0
                                // or 1 does nothing.
                                if (code == 1) {//成功
                                    if (fromType == 0) {
                                        Intent intent = new Intent();
                                        intent.setClass(VoteActivity.this, VoteSuccessActivity.class);
                                        Bundle b = new Bundle();
                                        // Passes the config and the picks as Serializable extras.
                                        // Request code 1 lets onActivityResult close this screen
                                        // when the success screen returns OK.
                                        b.putSerializable("voteConfig", voteConfig);
                                        b.putSerializable("scleVotes", sVotes);
                                        intent.putExtras(b);
                                        startActivityForResult(intent, 1);
                                    } else if (fromType == 1) {
                                        // This screen is finished after the web page opens, so
                                        // going back does not return to the ballot.
                                        OrderWebActivity.enterActivity(VoteActivity.this);
                                        finish();
                                    }

                                } else {//失败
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Passes RESULT_OK on to this screen's caller and closes, so the caller sees the
                // vote as done.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }

    }

    @Override
    public void onBtnClick(int position, int flag) {
        // Flag 1 adds a vote to the option and any other flag removes one. Reaching zero resets
        // voteSeq and takes the option out of the picks. An increment only changes the count;
        // options enter sVotes only through a grid tap.
        VoteInfo vote = votes.get(position);
        int voteNum = vote.getVoteNum();
        if (flag == 1) {//投票
            voteNum++;
        } else {//取消投票
            voteNum--;
            if (voteNum == 0) {//移除选中列表
                vote.setVoteSeq(0);
                for (int i = 0; i < sVotes.size(); i++) {
                    if (vote.getVdid() == sVotes.get(i).getVdid()) {
                        sVotes.remove(i);
                    }
                }
            }
        }
        // In multiple mode the new count is copied into the matching pick before summing, and
        // every pick is renumbered. For example, picks with counts 2 and 1, with the second one
        // raised, sum to 4.
        if (isMultiple==1) {
            currVotingNumber = 0;
            for (int i = 0; i < sVotes.size(); i++) {
                VoteInfo sVote = sVotes.get(i);
                if (vote.getVdid() == sVote.getVdid()) {
                    sVote.setVoteNum(voteNum);
                }
                sVote.setVoteSeq(i + 1);
                currVotingNumber += sVote.getVoteNum();
            }
            if (currVotingNumber < votingNumber) {
                adapter.setComplete(true);
            } else {
                adapter.setComplete(false);
            }
        }else {
            // In single mode the count is the number of picked options.
            currVotingNumber=sVotes.size();
        }
        // This sets the grid's object; a picked option is that same object, so the grid and the
        // picks agree.
        vote.setVoteNum(voteNum);
        ModifySendBtnStatus();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The help page uses the config's name, URL and content. The listener is set only after
        // the config has been parsed.
        if (v.getId() == R.id.top_right_linear) {//帮助
                WebActivity.startWebActivity_title_url_content(mContext, voteConfig.getTncName(), voteConfig.getContenturl(),
                        voteConfig.getTncContent(), 0);
        }
    }
}
