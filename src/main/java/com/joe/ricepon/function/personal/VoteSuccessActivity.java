/*
 * Shows the vote-success screen. onCreate reads a VoteConfigInfo and a list of VoteInfo from the
 * launching Intent, takes the title from the config's vote name, sets RESULT_OK, and then calls
 * initView. initView fills a grid with the votes, using the config for its column count, and the
 * complete button closes the screen. mContext, voteConfig and scleVotes must be set before
 * initView runs, because it reads all three.
 */
package com.joe.ricepon.function.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.mitador.ricepon.mvp.base.ui.widget.NoScrollGridView;
import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.VoteConfigInfo;
import com.joe.ricepon.entity.VoteInfo;
import com.joe.ricepon.function.personal.adapter.VoteSuccessAdapter;
import com.joe.ricepon.util.ConvertDpAndPx;

import java.util.ArrayList;

/**
 * 投票成功<br>
 */
public class VoteSuccessActivity extends BaseActivity {

	private Context mContext;
	private VoteConfigInfo voteConfig;
	private NoScrollGridView myGridView;

	private ArrayList<VoteInfo> scleVotes;
	private VoteSuccessAdapter adapter;
	private String titleStr = "";

	/**
	 * Builds the grid adapter from the config and vote list read in onCreate, so it must run after
	 * those fields are set.
	 */
	@Override
	public void initView() {
		super.initView(); 
		displayRight();
		setTitle(titleStr);
		btnComplete = (Button)findViewById(R.id.btn_complete);
		myGridView = (NoScrollGridView) findViewById(R.id.myGridView);
		// Converts 5dp to pixels so the row gap is the same on every screen density.
		myGridView.setVerticalSpacing(ConvertDpAndPx.Dp2Px(mContext, 5.0F));
		adapter = new VoteSuccessAdapter(mContext,voteConfig,scleVotes);
		myGridView.setAdapter(adapter);
		// The config decides the column count, so the grid layout follows the vote settings.
		myGridView.setNumColumns(voteConfig.getItemCol()); 
		
		btnComplete.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private Button btnComplete;  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_success);
		this.mContext = VoteSuccessActivity.this;
		Intent intent = getIntent();
		// Both extras are Serializable and are cast to their expected types.
		voteConfig = (VoteConfigInfo) intent.getSerializableExtra("voteConfig");
		scleVotes = (ArrayList<VoteInfo>) intent.getSerializableExtra("scleVotes");
		// A missing config leaves the title empty.
		if(voteConfig==null){
			titleStr = "";
		}else{
			titleStr = voteConfig.getVoteName();
		}
		// A null or empty vote name becomes "", so setTitle always gets a non-null string.
		titleStr = !TextUtils.isEmpty(titleStr)?titleStr:"";
		// Set before any user action, so finishing through the complete button already carries
		// RESULT_OK back to the caller.
		setResult(Activity.RESULT_OK);
		initView();
	} 

}
