/*
 * Shows one queue ticket in a centered dialog, keeps it up to date by polling, and lets the user
 * cancel the ticket. Callers first use createDialog, which inflates the layout and binds views
 * through initView. They then call updateTicket, which sets the restaurant id, stored phone, API
 * client and Gson, fetches once and starts a repeating timer. refresh receives replies keyed by
 * request code and either redraws through initTicket or broadcasts and closes. Clicks pass through
 * an AndroidAOP join point before reaching the renamed handler methods, and dismiss stops the
 * timer.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseDialog;
import com.joe.ricepon.entity.TicketInfo;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排队
 */
@SuppressLint("NewApi")
public class TicketWaitDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Points at the most recently created dialog; createDialog replaces it and dismiss clears it.
	 */
	private static  TicketWaitDialog queueDialog;
	private Context mContext;
    private ImageView restaurant_img, iv_refresh,iv_close;
    private TextView restaurant_name,txtCallNo,txtQueueNo, last_update_time, people_number, table_number, create_time, desc,text_desc;
    private ImageView image_qr;
    private UserAPI api;
    private String phone,restaurantId;
    private Button bottom_btn;
    
    /**
     * Read from the application in initView and used as the fill of the cancel button's
     * background.
     */
    private int themeColor;
    /**
     * Built on the first redraw of an active ticket and reused, so later redraws keep the color it
     * was first given.
     */
    GradientDrawable mGrad = null;
    private TimeCount timeCount;
    private Gson gson;
    /**
     * Set by the refresh icon so the next successful fetch shows a toast; reset after any reply
     * that parses.
     */
    private boolean isRefresh = false;
    private LinearLayout update_time_layout;
    private CommonDialog cancelTicketDialog;
    /**
     * The qid of the last ticket shown; it is the id sent when the user cancels.
     */
    private int ticketId;

    public TicketWaitDialog(Context mContext) {
        super(mContext);
    }

    public TicketWaitDialog(Context mContext, int themeResId ) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    /**
     * Must run before updateTicket, since initView can bind views only after setContentView has
     * inflated the layout. The window takes 85% of screen width and 87% of height, offset 50 on
     * the y axis; on a 1080x1920 screen that gives 918x1670.
     */
    public static TicketWaitDialog createDialog(Context context) {
    	queueDialog = new TicketWaitDialog(context, R.style.addialog);
    	queueDialog.setContentView(R.layout.activity_tickets_wait);
    	queueDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = queueDialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = 50;
        lp.width = (int) (ScreenUtils.getScreenWidth(context)*0.85);
        lp.height = (int) (ScreenUtils.getScreenHeight(context)*0.87);
        queueDialog.getWindow().setAttributes(lp);
		queueDialog.initView();
        return queueDialog;
    }
    
    @Override
    public void dismiss() {
    	super.dismiss();
    	// Cancelling here keeps onFinish from fetching and restarting once the dialog is gone.
    	if (timeCount != null) {
			timeCount.cancel();
			timeCount = null;
		}
    	queueDialog = null;
    }
    
    /**
     * Redraws every field from one ticket; a null ticket is ignored and the view stays as it was.
     */
    public void initTicket(TicketInfo ticketInfo) {
    	if (ticketInfo == null) {
    		return;
    	}
    	ticketId = ticketInfo.getQid();
    	String image = ticketInfo.getRestaurantImg();
		// A missing image URL becomes "" so it can be compared with the view's tag; the image
		// loads only when this differs from the tag, so polls that return the same URL do not
		// reload it.
		if(TextUtils.isEmpty(image)){	image = "";	}
    	if (!image.equals(restaurant_img.getTag())) {
			String imageUri = ticketInfo.getRestaurantImg();
			SApplication.getInstance().imageLoader.displayImage(imageUri, restaurant_img, SApplication.options0);
    		restaurant_img.setTag(image);
		}
		restaurant_name.setText(""+ticketInfo.getRestaurantName());
		
		
		int status = ticketInfo.getStatus();
		// Statuses 0, 1 and 2 may show the number now being called, prefixed by the queue head. A
		// blank value or the text "null" shows the not-waiting string instead, as do all other
		// statuses.
		if(status == 0 || status == 1 || status == 2){
			String callNo = ticketInfo.getCallNo();
			if(TextUtils.isEmpty(callNo) || callNo.equals("null")){	//还没叫到号
				txtCallNo.setText(ArmsUtils.getString(mContext,R.string.not_wait));
			}else{
				txtCallNo.setText(ticketInfo.getQueueHead() + ticketInfo.getCallNo());
			}
		}else{
			txtCallNo.setText(ArmsUtils.getString(mContext,R.string.not_wait));
		}
		
		String queueNo = ticketInfo.getQueueNo();
		if(TextUtils.isEmpty(queueNo) || queueNo.equals("null")){
			txtQueueNo.setText(ArmsUtils.getString(mContext,R.string.not_wait));
		}else{
			txtQueueNo.setText(ticketInfo.getQueueHead() + ticketInfo.getQueueNo());
		}
		
		people_number.setText(""+ticketInfo.getPax());
		create_time.setText(""+ticketInfo.getCreatetime());
		// Reset to 0, then replaced by the wait count for statuses 0, 1 and 2; any other status
		// keeps 0.
		table_number.setText("0");

		int openStatus = ticketInfo.getOpenStatus();
		// Only 1 shows the last-update row, while 0 and 2 show the description text instead; any
		// other value leaves both views as they were.
		if(openStatus == 1){
			update_time_layout.setVisibility(View.VISIBLE);
			text_desc.setVisibility(View.GONE);
			// 上次更新日期
			last_update_time.setText(""+ticketInfo.getSysTime());
		}else if(openStatus == 0 || openStatus == 2){
			text_desc.setVisibility(View.VISIBLE);
			update_time_layout.setVisibility(View.GONE);
		}
		
		desc.setText(""+ticketInfo.getQueueDesc());
		
		// Statuses 0 and 1 are still active, so the button offers cancel, drawn in the theme color
		// with corner radius 9.
		if(status == 0 || status == 1){
			if (mGrad == null) {
				mGrad =  new GradientDrawable();
				mGrad.setColor(themeColor);
				mGrad.setCornerRadius(9);
			}
			bottom_btn.setText(mContext.getString(R.string.cancel));
			bottom_btn.setBackground(mGrad);
			bottom_btn.setClickable(true);
			table_number.setText(""+ticketInfo.getWaitCount());
		}else{
			// Any other status is final, so polling stops. For example, status 6 shows the
			// passed-number label on a gray button that ignores taps.
			if (timeCount != null) {
				timeCount.cancel();
				timeCount = null;
			}
			if (status==2) {
				table_number.setText(""+ticketInfo.getWaitCount());
				bottom_btn.setText(mContext.getString(R.string.queue_already_seat));
			}else if (status==6) {
				bottom_btn.setText(mContext.getString(R.string.queue_already_passed_number));
			}else{
				bottom_btn.setText(mContext.getString(R.string.queue_invalid));
			}
			bottom_btn.setClickable(false);
			bottom_btn.setBackgroundResource(R.drawable.shape_dove_gray_btn);
		}
	}
    
    
	/**
	 * Binds every view by id and wires the three clickable ones to onClick; the bottom button
	 * stays unclickable until initTicket sees status 0 or 1.
	 */
	public void initView() {
		isRefresh = false;
		themeColor = SApplication.getInstance().getThemeColor();
		restaurant_img = (ImageView) findViewById(R.id.restaurant_img);
		iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
		iv_close = (ImageView) findViewById(R.id.iv_close);

		restaurant_name = (TextView) findViewById(R.id.restaurant_name);
		txtCallNo = (TextView) findViewById(R.id.txtCallNo);
		txtQueueNo = (TextView) findViewById(R.id.txtQueueNo);
		people_number = (TextView) findViewById(R.id.people_number);
		table_number = (TextView) findViewById(R.id.table_number);
		last_update_time = (TextView) findViewById(R.id.last_update_time);
		create_time = (TextView) findViewById(R.id.create_time);
		text_desc = (TextView) findViewById(R.id.text_desc);
		desc = (TextView) findViewById(R.id.desc);
		
		update_time_layout = (LinearLayout) findViewById(R.id.update_time_layout);
		
		bottom_btn = (Button) findViewById(R.id.bottom_btn);
		bottom_btn.setOnClickListener(this);
		bottom_btn.setClickable(false);
		iv_refresh.setOnClickListener(this);
		iv_close.setOnClickListener(this);
	}

	
	
	/**
	 * Repeating poll timer. The constructor adds one second, so new TimeCount(30000, 1000) runs
	 * 31000 ms; onFinish then fetches and start() reruns the same span, giving one fetch about
	 * every 31 seconds until cancel.
	 */
	public class TimeCount extends CountDownTimer {
		private final static int time = 1000;
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture + time, countDownInterval);
		}
		
		/**
		 * Ticks do nothing; only the end of each span matters.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			
		}
		
		@Override
		public void onFinish() {
			getTicket();
			this.start();
		}
	}

	@AopKeep
	public final void onClick$$ef5b4b83fbfc516aaeb3a8e68a55764a$$AndroidAOP(View v) {
		int id = v.getId();
		if (id == R.id.bottom_btn) {
			ticketDialog();
		} else if (id == R.id.iv_refresh) {
			// Cleared when the reply arrives, so later timer fetches show no success toast.
			isRefresh = true;
			getTicket();
		} else if (id == R.id.iv_close) {
			dismiss();
		}
	}

	@Override
	@AopKeep
	public void onClick(View v) {
		AndroidAopJoinPoint point = new AndroidAopJoinPoint(TicketWaitDialog.class, this, "onClick",
				"onClick$$ef5b4b83fbfc516aaeb3a8e68a55764a$$AndroidAOP");
		point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
		point.setArgClasses(new Class[]{View.class});
		point.setParamNames(new String[]{"arg0"});
		point.setReturnClass(void.class);
		point.setArgs(new Object[]{v}, new TicketWaitDialog$Invokef71198a1f6698e86c92eacdd65781125());
		point.joinPointExecute(null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true);
	}
	
	//更新票的信息(获取信息)
	private void getTicket() {
		// Relies on restaurantId, phone and api from updateTicket; the last argument, 0, is the
		// value refresh handles in case 0.
		api.getTickets(restaurantId, phone, false, "", this, mContext, 0);
	}
	
	
	/**
	 * 取消排队
	 */
	private void cancelTicket(){
		// Asks to move ticketId to status 3, passing the committing text; the trailing 1 matches
		// case 1 in refresh.
		api.updateTicketStruts(
				phone, ticketId, 3, true,
				ArmsUtils.getString(mContext,R.string.committing),
				this,
				mContext, 1);
	}

	
	@Override
	public void refresh(Object... params) {
		
		super.refresh(params);
		// params[0] is the request code given to the API call (0 for a ticket fetch, 1 for a
		// cancel) and params[1] is the reply; a reply that is not a String is ignored.
		int method = (Integer) params[0];
		switch (method) {
		case 0:
			if(params.length>0){
				Object response = params[1];
				if(response != null && response instanceof String){
					try {
						String msg = response.toString();
						JSONObject jsonObj = new JSONObject(msg);
						String msgError = jsonObj.optString("errorMsg");
						int errCode = jsonObj.optInt("code");
						// Code 1 means success. Only the first element of data is parsed, and an
						// empty or missing array keeps the current display.
						if(errCode == 1){//请求成功
							JSONArray jsonArray = jsonObj.optJSONArray("data");
							if(jsonArray!=null && jsonArray.length()>0){
								TicketInfo tic = gson.fromJson(jsonArray.optString(0), TicketInfo.class);
								initTicket(tic);
							}
							if(isRefresh){
								ToastUtil.toastInfo(mContext, ArmsUtils.getString(mContext,R.string.refresh_success));
							}
							isRefresh = false;
						} else{
							isRefresh = false;
							ToastUtil.toastInfo(mContext, msgError);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case 1://取消排队
			if(params.length>0){
				Object response = params[1];
				if(response != null && response instanceof String){
					try {
						String msg = response.toString();
						JSONObject jsonObj = new JSONObject(msg);
						String msgError = jsonObj.optString("errorMsg");
						int errCode = jsonObj.optInt("code");
						if(errCode == 1){//请求成功
							// On a successful cancel, this broadcast action asks listeners to
							// reload the current queue list, and dismiss then stops polling.
							mContext.sendBroadcast(new Intent("com.joe.ricepon.function.refresh_CurrentQueueList"));
							dismiss();
						} else{
							ToastUtil.toastInfo(mContext, msgError);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			break;
		}
	}
	
	
	
	/**
	 * Opens a confirmation dialog whose buttons report to dialogListener; a new one is built on
	 * each tap of the bottom button.
	 */
	public void ticketDialog() {
		cancelTicketDialog = new CommonDialog(mContext,
				R.style.dialog_style, 0, 0, dialogListener);
		cancelTicketDialog.show();
		cancelTicketDialog.setContext(
				ArmsUtils.getString(mContext,R.string.empty_cancel_queue));
	}

	/**
	 * Any button closes the confirmation, and only txt_yes goes on to send the cancel request.
	 */
	public View.OnClickListener dialogListener = new View.OnClickListener() {

		@AopKeep
		public final void onClick$$108f91f79898fe3f13b312876bb3f0c1$$AndroidAOP(View view) {
			cancelTicketDialog.dismiss();
			if (view.getId() == R.id.txt_yes) {
				cancelTicket();
			}
		}

		@Override
		@AopKeep
		public void onClick(View view) {
			// Same join point pattern as the outer onClick, but with this listener's own class and
			// invoker.
			AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
					"onClick$$108f91f79898fe3f13b312876bb3f0c1$$AndroidAOP");
			point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
			point.setArgClasses(new Class[]{View.class});
			point.setParamNames(new String[]{"v"});
			point.setReturnClass(void.class);
			point.setArgs(new Object[]{view}, new TicketWaitDialog$1$Invoke0bdd8412adf6236a22c96323b1b72a4d());
			point.joinPointExecute(null);
		}
	};

	
	/**
	 * 获取排队信息，并每30秒刷新一次
	 */
	public void updateTicket(String resId) {
		
		// Sets the state that getTicket and refresh rely on: the restaurant id, the stored phone
		// (default ""), the API client and Gson. It must therefore precede any fetch.
		restaurantId = resId;
		
		phone = (String) SPUtils.get(mContext, "phone", "");
		api = new UserAPI();
		gson = new Gson();
		
		getTicket();
		
		// The first fetch above happens at once; the timer handles every later one.
		timeCount = new TimeCount(30 * 1000, 1000);
		timeCount.start();
	}



}
