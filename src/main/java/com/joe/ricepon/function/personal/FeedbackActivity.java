/*
 * Shows a feedback form where the user types text, can tap server-supplied tags to append them,
 * and can attach photos from the camera or the gallery before submitting. On creation it asks
 * UserAPI for the form settings, and refresh receives that answer. From it, refresh fills in the
 * hint web view, the image limit and the tag list. Picked images live in the static list
 * Bimp.tempSelectBitmap, which the grid adapter, the result handlers and the submit path all read.
 * Every click handler goes through an AndroidAopJoinPoint that reaches the real body through a
 * matching Invoke class. Submitting packs the fields into a signed, DESUtil-encrypted args string
 * and uploads it with the image files as a multipart request.
 */
package com.joe.ricepon.function.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.OkHttp3Utils;
import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.base.ui.widget.NoScrollGridView;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.mitador.ricepon.mvp.my.ui.widget.MyEditText;
import com.mitador.ricepon.util.RichTextWrapHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.ImageItem;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.DESUtil;
import com.joe.ricepon.util.FileUtils;
import com.joe.ricepon.util.ImageTools;
import com.joe.ricepon.util.ImageUtil;
import com.joe.ricepon.util.PermissionUtils;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.view.flow.FlowTagLayout;
import com.joe.ricepon.view.imagepreview.Bimp;
import com.joe.ricepon.view.imagepreview.GalleryActivity;
import com.joe.ricepon.view.imagepreview.ImagesGridViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈页面，可附带图片
 */
@SuppressLint("NewApi")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	MyAppToolbar toolbar;
	private InputMethodManager inputMethodManager;
	private LayoutInflater layoutInflater;
	private WebView webView;
	private FlowTagLayout flow_label;

	/**
	 * Background for the submit button, built once in initView from the theme color with a corner
	 * radius of 9.
	 */
	GradientDrawable mGrad = null;
	private MyEditText cetFeedback;
	private Button submit_btn;
	// 会员ID
	private int memberId;
	private Context context;
	private NoScrollGridView gridView;
	private TextView tv_upload_image_title;
	/**
	 * Sent with every submission; stays "0" unless the screen was opened with fromType 1, which
	 * supplies a brandId extra.
	 */
	private String brandId = "0";
	private int fromType = 0;
	private UserAPI api;
	/**
	 * Upper bound for the text that tag clicks may build up in the feedback box; a tag is cut so
	 * the text does not pass it.
	 */
	private int maxLength = 300;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View vHeader =getLayoutInflater().inflate(R.layout.activity_feedback, null);
		parentView = vHeader;
		setContentView(vHeader);
		// Static list shared with the adapter; clearing it here keeps images picked on an earlier
		// visit out of this form.
		Bimp.tempSelectBitmap.clear();
		context = this;
		// Restores the camera target file saved in onSaveInstanceState, so a photo taken while the
		// activity was recreated can still be read in onActivityResult.
		if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
			imageFile = new File(savedInstanceState.getString("imageFile"));
		}
		// Member id from the application object; it goes into the submit payload.
		memberId = SApplication.getInstance().getMemberId();
		api = new UserAPI();
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initView();
		initListener();

		Intent intent = getIntent();
		fromType = intent.getIntExtra("fromType", 0);
		boolean isSecond = false;

		// fromType 1 means a brand-specific form: the brand id comes from the intent and the label
		// request is flagged with 1 instead of 0.
		if (fromType == 1 ){
			brandId = intent.getStringExtra("brandId");
			isSecond = true;
		}

		// The reply is handled by refresh, whose id == 1 branch parses the hint, the image limit
		// and the tag list; until then uploadImgNumber keeps its default of 1.
		api.getFeedbackLabel(brandId,isSecond? 1:0,true, ArmsUtils.getString(this,R.string.now_loading), this, 1);


	}

	@Override
	public void initView() {
		super.initView();
		this.toolbar = findViewById(R.id.toolbar_title_feedback_details);
		this.toolbar.initDefault(this, this.getThemeColor(), ArmsUtils.getString(this,R.string.suggestion));

		webView = findViewById(R.id.webView);

		cetFeedback = findViewById(R.id.cetfeeback);
		submit_btn = findViewById(R.id.submit_btn);
		flow_label= findViewById(R.id.flow_label);
		gridView = findViewById(R.id.imgGridView);
		tv_upload_image_title = findViewById(R.id.tv_upload_image_title);
		adapter = new ImagesGridViewAdapter(this);
		gridView.setAdapter(adapter);

		this.displayRight();

		if (mGrad == null) {
			mGrad = new GradientDrawable();
			mGrad.setColor(this.getThemeColor());
			mGrad.setCornerRadius(9);
		}
		submit_btn.setBackground(mGrad);

		cetFeedback.setHasScrollView();

		// Must run after gridView and adapter are set, since it attaches the grid's item listener;
		// it also needs layoutInflater, which onCreate sets before calling initView.
		initPopWindow();

	}

	@Override
	public void initListener() {
		super.initListener();
		submit_btn.setOnClickListener(this);
	}

	/**
	 * Draws Bimp.tempSelectBitmap; update() is called after each change to that list.
	 */
	private ImagesGridViewAdapter adapter;
	private PopupWindow popWindow;
	/**
	 * Root view the photo popup is anchored to at the bottom; set in onCreate from the inflated
	 * layout.
	 */
	private View parentView;

	public void initPopWindow() {
		View view = layoutInflater.inflate(R.layout.pop_select_photo, null);

		popWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Showing the popup dims the window to alpha 0.4; this listener restores alpha 1 whenever
		// it closes, whether by a button or an outside touch.
		popWindow.setOnDismissListener(() -> darkenBackgroud(1f));

		View photograph = view.findViewById(R.id.photograph);
		View albums = view.findViewById(R.id.albums);
		View cancel = view.findViewById(R.id.cancel);
		// Each option is bound to its join-point wrapper, not straight to its body.
		photograph.setOnClickListener(this::_lambda$initPopWindow$2);
		albums.setOnClickListener(this::_lambda$initPopWindow$3);
		cancel.setOnClickListener(this::_lambda$initPopWindow$4);

		gridView.setOnItemClickListener((parent, imgView, position, id) -> {
			// Positions 0 to size-1 are picked images and open the preview. Position size is the
			// cell after the last image and opens the picker: with 2 images, a tap at position 2
			// shows the popup.
			if (position == Bimp.tempSelectBitmap.size()) {
				popWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				darkenBackgroud(0.4F);
			} else {
				Intent intent = new Intent(FeedbackActivity.this, GalleryActivity.class);
				intent.putExtra("previewType", 0);
				intent.putExtra("ID", position);
				// The preview uses request code ALBUM_PICTURE, so its return goes through the
				// album branch of onActivityResult. That branch acts only when the result is OK
				// and data carries a Uri.
				startActivityForResult(intent, ALBUM_PICTURE);
			}
		});

	}

	/**
	 * 隐藏输入法
	 */
	private void closeSoftInput() {
		// Skips the call when the window is already in hidden state or nothing has focus, since
		// hiding needs the focused view's window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Sets the alpha of the whole window: 0.4 while the popup is open, 1 to restore.
	 */
	private void darkenBackgroud(Float bgcolor) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgcolor;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}

	/**
	 * Target for the camera's full-size output; it must live until onActivityResult, so it is
	 * saved and restored across recreation.
	 */
	private File imageFile;
	/**
	 * Request codes: TAKE_PICTURE for the camera, ALBUM_PICTURE for the gallery and the preview,
	 * CAMERA_STORAGE_REQUEST_CODE for the camera permission prompt.
	 */
	private static final int TAKE_PICTURE = 1;
	private static final int ALBUM_PICTURE = 2;// 相册
	private final int CAMERA_STORAGE_REQUEST_CODE = 4;

	public void photo() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file is created first so its content Uri can be handed to the camera; the authority
		// packageName + ".fileprovider" must match the app's declared FileProvider.
		imageFile = ImageTools.createImageFile(this);
		Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", imageFile);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			intent.putExtra("orientation", 0);
		}
		// With EXTRA_OUTPUT the camera writes into imageFile, so onActivityResult reads that file
		// and not the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, TAKE_PICTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == TAKE_PICTURE) {
			// A camera result is dropped when the list already holds uploadImgNumber images, e.g.
			// a limit of 3 with 3 already picked.
			if (Bimp.tempSelectBitmap.size() < uploadImgNumber) {
				if (resultCode == RESULT_OK) {
					Uri uri = Uri.fromFile(imageFile);
					String imagePath = FileUtils.getFilePathByUri(this, uri);
					ImageItem takePhoto = new ImageItem();
					// The bitmap is decoded from the file's own path; imagePath is the path
					// FileUtils resolves for the same Uri, and submit later compresses that path.
					takePhoto.setBitmap(BitmapFactory.decodeFile(uri.getPath()));
					takePhoto.setImagePath(imagePath);
					Bimp.tempSelectBitmap.add(takePhoto);
					if (adapter != null) {
						adapter.update();
					}
				}
			}
		} else {
			// A null data or null Uri is ignored. Otherwise the picked content becomes a file, is
			// decoded, and is rotated by the degree ImageTools reads from that file before being
			// added.
			if (requestCode == ALBUM_PICTURE && resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}
				Uri fileUri = data.getData();
				if(fileUri != null){
					ImageItem item = new ImageItem();
					File file = ImageUtil.uriToFileApiQ(this, fileUri);
					Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
					int digree = ImageTools.getBitmapDegree(file.getPath());
					bitmap = ImageTools.rotateBitmapByDegree(bitmap, digree);
					item.setBitmap(bitmap);
					item.setImagePath(file.getPath());
					Bimp.tempSelectBitmap.add(item);
					if( adapter!= null){
						adapter.update();
					}
				}
			}
		}
	}

	/**
	 * On subscribe, the later subscribeOn(mainThread) decides where doOnSubscribe runs, so
	 * showLoading touches the UI on the main thread. The earlier subscribeOn(io) runs the upload
	 * itself off the main thread. doAfterTerminate hides the dialog after success or error.
	 */
	private void sendFeedback(HashMap<String, String> params, ArrayList<File> list) {
		// Posts params and files as multipart to system/addFeedback on the base address from
		// SApplication.modifyServerAddress, with the files under the part name "File".
		OkHttp3Utils.sendMultipart(SApplication.modifyServerAddress() + "system/addFeedback", params, "File", list)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> FeedbackActivity.this.showLoading())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(() -> FeedbackActivity.this.hideLoading())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(String s) {
						LogUtil.d("sendFeedback :" + s);

						JSONObject jsonObj = null;
						try {
							jsonObj = new JSONObject(s);
							String errorMsg = jsonObj.optString("errorMsg");
							int code = jsonObj.optInt("code");
							// Code 1 means accepted: toast success, set
							// RESULT_CODE_PROCESS_SUCCESS for the caller and close. Any other code
							// shows the server's errorMsg and keeps the form open.
							if (code == 1) {
								ToastUtils.showShort(ArmsUtils.getString(FeedbackActivity.this,R.string.submit_suggestion_success));

								setResult(DefaultConfig.RESULT_CODE_PROCESS_SUCCESS);
								finish();
							} else {
								ToastUtils.showShort(errorMsg);
							}
						} catch (JSONException e) {
							// A reply that is not valid JSON is only logged; no toast appears and
							// the form stays open.
							e.printStackTrace();
						}

					}

					@Override
					public void onError(Throwable e) {
						// A network or upload failure shows the exception message as a toast and
						// leaves the form open for another try.
						LogUtil.d("sendFeedback :" + e.getMessage());
						ToastUtils.showShort(e.getMessage());
					}

					@Override
					public void onComplete() {

					}
				});

	}

	/**
	 * Tag texts from the label reply, filled in refresh and shown by initRemarlable.
	 */
	private ArrayList<String> labeList=new ArrayList<>();

	/**
	 * Shows the tag row only for a non-null, non-empty list; otherwise hides it.
	 */
	private void initRemarlable(ArrayList<String> list) {
		if( list!=null&& list.size()>0 ) {
			flow_label.setVisibility(View.VISIBLE);
			TagAdapter tagAdapter = new TagAdapter(context);
			flow_label.setTagCheckedMode(0);
			flow_label.setAdapter(tagAdapter);
			flow_label.setOnTagClickListener((parent, view, position) -> {
				String value= cetFeedback.getText().toString();
				StringBuffer stringBuffer=new StringBuffer();
				stringBuffer.append(value);

				String tag=list.get(position);
				// Room left under maxLength; a longer tag is cut to fit. With 295 characters typed
				// and a 13-character tag, count is 5, so only the tag's first 5 characters are
				// appended.
				int count=maxLength-stringBuffer.length();
				if(count>=tag.length()){
					stringBuffer.append(tag);
				}else {
					stringBuffer.append(tag.substring(0,count));
				}

				cetFeedback.getEditText().setText(stringBuffer.toString());
				// Moves the cursor to the end so further typing continues after the appended tag.
				cetFeedback.getEditText().setSelection(stringBuffer.length());

			});
			tagAdapter.clearAndAddAll(list);
			tagAdapter.notifyDataSetChanged();
		}else{
			flow_label.setVisibility(View.GONE);
		}
	}

	/**
	 * Click body reached through FeedbackActivity$Invokeaa25d8ff68529db5e7713ca8cb4eb2d1. The back
	 * title finishes the activity; submit validates the form, builds the signed request, prepares
	 * the images and uploads.
	 */
	@AopKeep
	public final void onClick$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP(View v) {
		int id = v.getId();
		if (id == R.id.title_left) {
			finish();

		} else if (id == R.id.submit_btn) {
			String feedback = cetFeedback.getText().toString().trim();
			// Submitting needs text or at least one image; it stops with a prompt only when both
			// are missing.
			if (TextUtils.isEmpty(feedback) && Bimp.tempSelectBitmap.size() == 0) {
				ToastUtil.toastInfo(context, ArmsUtils.getString(this,R.string.please_input_suggestion));
				return;
			}


			// Payload fields: member, brand, trimmed text, OS release, device model and app
			// version name.
			HashMap<String, Object> hashMap = new HashMap<>();
			hashMap.put("memberId", memberId);
			hashMap.put("brandId", brandId);
			hashMap.put("content", feedback);
			hashMap.put("ver", android.os.Build.VERSION.RELEASE);
			hashMap.put("product", android.os.Build.MODEL);
			hashMap.put("appVer", AppUtils.getVerName(this));

			HashMap<String, String> paramsMap = new HashMap<>(3);
			// The payload travels only as the encrypted args string. RequestUtils computes sign
			// from the same map and the same timestamp sent as times, so both must use one time
			// value.
			String jsonStr = JSON.toJSONString(hashMap);
			String args = DESUtil.encrypt(jsonStr);
			paramsMap.put("args", args);

			long time = System.currentTimeMillis();
			paramsMap.put("times", time + "");
			String sign = RequestUtils.getSign(hashMap, time);

			paramsMap.put("sign", sign);
			ArrayList<File> list = new ArrayList<>();
			// Without images the request goes out at once with an empty file list.
			if (Bimp.tempSelectBitmap.size() > 0) {

				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {

					ImageItem tempItem = Bimp.tempSelectBitmap.get(i);
					// Each image is compressed, decoded and written back to a file; an empty
					// compressed path or a null bitmap at any step returns without sending.
					if (tempItem != null && !TextUtils.isEmpty(tempItem.imagePath)) {

						String imgPath = ImageUtil.compressImage(tempItem.imagePath);
						if (TextUtils.isEmpty(imgPath)) {
							return;
						}
						Bitmap bitmap = ImageUtil.getImage(imgPath);
						if (bitmap == null) {
							return;
						}

						File file = ImageUtil.saveBitmapFile(bitmap, imgPath);
						list.add(file);
						// The request is sent once a file has been built for each entry of
						// Bimp.tempSelectBitmap; with three images, the third file triggers it.
						if (list.size() == Bimp.tempSelectBitmap.size()) {

							sendFeedback(paramsMap, list);
							return;
						}
					}

				}
			}else {
				sendFeedback(paramsMap, list);
			}
		}
	}

	/**
	 * Click entry for this listener. It builds a join point naming ViewOnClickCut, the View
	 * argument and a void return. It hands the join point the Invoke object that calls
	 * onClick$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP, where the handling lives.
	 */
	@Override
	@AopKeep
	public void onClick(View v) {
		AndroidAopJoinPoint point = new AndroidAopJoinPoint(FeedbackActivity.class, this, "onClick",
				"onClick$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP");
		point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
		point.setArgClasses(new Class[]{View.class});
		point.setParamNames(new String[]{"v"});
		point.setReturnClass(void.class);
		point.setArgs(new Object[]{v}, new FeedbackActivity$Invokeaa25d8ff68529db5e7713ca8cb4eb2d1());
		point.joinPointExecute(null);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera file path across recreation; onCreate reads it back.
		if (imageFile != null) {
			outState.putString("imageFile", imageFile.getPath());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Receives API results: params[0] is the request id and params[1] the reply JSON string. Id 1
	 * is the form-settings reply; id 2 is a submit reply, handled like sendFeedback's onNext.
	 */
	@Override
	public void refresh(Object... params) {
		super.refresh(params);
		int id = (int) params[0];
		if (id == 1) {
			JSONObject jsonObj = null;
			if (params.length > 0 && params[1] != null && (params[1] instanceof String)) {
				String s = params[1].toString();
				try {
					jsonObj = new JSONObject(s);
					String errorMsg = jsonObj.optString("errorMsg");
					int code = jsonObj.optInt("code");
					JSONArray arrayTag=jsonObj.optJSONArray("data");
					if (code == 1) {

						// RichTextWrapHelper turns the hint into content posted to liveData. The
						// observer, tied to this activity's lifecycle, shows the web view and
						// loads that content as text/html.
						String hint = jsonObj.optString("hint");

						MutableLiveData liveData = new MutableLiveData<String>();
						liveData.observe(this,html -> {
							webView.setVisibility(View.VISIBLE);
							webView.loadDataWithBaseURL(null, (String) html, "text/html", "utf-8", null);
						});

						RichTextWrapHelper.INSTANCE.loadRichText(this,hint,liveData);

						// Image limit: an empty value or "null" keeps the current limit, and
						// negatives are ignored. "3" sets the limit to 3; "0" hides the upload
						// title and the grid.
						String number = jsonObj.optString("opinionImgQty");
						if(!TextUtils.isEmpty(number) && !number.equals("null")) {
							int i = Integer.valueOf(number);
							if(i >=0) {
								uploadImgNumber = i;
							}
						}

						tv_upload_image_title.setVisibility(uploadImgNumber>0?  View.VISIBLE: View.GONE);
						gridView.setVisibility(uploadImgNumber>0?  View.VISIBLE: View.GONE);
						if(uploadImgNumber > 0) {
							// The title reads upload_image2 + limit + upload_image3, and the
							// adapter gets the same limit before redrawing.
							tv_upload_image_title.setText(ArmsUtils.getString(context, R.string.upload_image2) + uploadImgNumber +ArmsUtils.getString(context, R.string.upload_image3));
							adapter.setUploadImgNumber(uploadImgNumber);
							adapter.update();
						}

						// Each data entry adds its msgDesc, passed through
						// StringUtils.replaceWrap; empty ones are skipped.
						for(int i=0;arrayTag!=null && i<arrayTag.length();i++){
							JSONObject jsonObject=arrayTag.optJSONObject(i);
							String tag=jsonObject.optString("msgDesc");
							if( ! TextUtils.isEmpty(tag)){
								labeList.add(StringUtils.replaceWrap(tag));
							}
						}
						initRemarlable(labeList);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}else if(id == 2){
			String errorMsg = "";
			JSONObject jsonObj = null;
			if (params.length > 0 && params[1] != null && (params[1] instanceof String)) {
				String s = params[1].toString();
				try {
					jsonObj = new JSONObject(s);
					errorMsg = jsonObj.optString("errorMsg");
					int code = jsonObj.optInt("code");
					if (code == 1) {
						ToastUtil.toastInfo(context, ArmsUtils.getString(this,R.string.submit_suggestion_success));

						setResult(DefaultConfig.RESULT_CODE_PROCESS_SUCCESS);
						finish();

					} else {
						ToastUtil.toastInfo(this, errorMsg);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Most images the form accepts; starts at 1 and is replaced by the server's opinionImgQty in
	 * refresh.
	 */
	private int uploadImgNumber = 1;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the camera permission request is handled, and only grantResults[0] is checked.
		if ((grantResults.length > 0) && requestCode ==CAMERA_STORAGE_REQUEST_CODE) {
			switch (grantResults[0]) {
				//同意权限
				case PackageManager.PERMISSION_GRANTED:
					// Granted: go straight to the camera.
					photo();
					break;
				//拒绝权限
				case PackageManager.PERMISSION_DENIED:
					// Denied: if the check now reports the permission as held, it asks again;
					// otherwise a camera_reminder toast tells the user.
					boolean hasPermission = PermissionUtils.checkHasPermission(this, Manifest.permission.CAMERA);
					if (hasPermission) {
						PermissionUtils.checkPermissionArray(this, new String[]{Manifest.permission.CAMERA}, CAMERA_STORAGE_REQUEST_CODE);
					} else {
						ToastUtil.toastInfo(context,  ArmsUtils.getString(this,R.string.camera_reminder));
					}
					break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches no child view consumed close the keyboard before normal handling.
		closeSoftInput();
		return super.onTouchEvent(event);
	}

	/**
	 * Paired with hideLoading around sendFeedback; hideLoading cancels through
	 * CustomProgressDialog's static call, so no dialog reference is kept here.
	 */
	public void showLoading() {
		CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this,R.string.now_loading)).show();
	}

	public void hideLoading() {
		CustomProgressDialog.cancelDialog();
	}

	/**
	 * Camera option body: closes the popup first. Below API 23 it calls photo directly, since
	 * runtime permissions start at 23. Otherwise it requests CAMERA when missing, and photo then
	 * runs from onRequestPermissionsResult once granted.
	 */
	@AopKeep
	public final void _lambda$initPopWindow$2$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP(View view) {
		popWindow.dismiss();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			photo();
		} else {
			boolean hasPermission = PermissionUtils.checkHasPermission(FeedbackActivity.this, Manifest.permission.CAMERA);
			if (!hasPermission) {
				PermissionUtils.checkPermissionArray(FeedbackActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_STORAGE_REQUEST_CODE);
			}else {
				photo();
			}
		}
	}

	/**
	 * Listener bound to the camera option. It dispatches through a join point naming
	 * ViewOnClickCut and reaches the body via
	 * FeedbackActivity$Invokea84c8eeaadd162b3cd03a22aaaffff71.
	 */
	@AopKeep
	private void _lambda$initPopWindow$2(View view) {
		AndroidAopJoinPoint point = new AndroidAopJoinPoint(FeedbackActivity.class, this, "lambda$initPopWindow$2",
				"lambda$initPopWindow$2$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP");
		point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
		point.setArgClasses(new Class[]{View.class});
		point.setParamNames(new String[]{"arg0"});
		point.setReturnClass(void.class);
		point.setArgs(new Object[]{view}, new FeedbackActivity$Invokea84c8eeaadd162b3cd03a22aaaffff71());
		point.joinPointExecute(null);
	}


	/**
	 * Album option body: opens ACTION_GET_CONTENT for images; the pick returns with ALBUM_PICTURE
	 * to onActivityResult.
	 */
	@AopKeep
	public final void _lambda$initPopWindow$3$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP(View view) {
		popWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, ALBUM_PICTURE);
		popWindow.dismiss();
	}

	/**
	 * Listener bound to the album option; reaches the body via
	 * FeedbackActivity$Invoke258350937524b21f6343c749d20a851a.
	 */
	@AopKeep
	private void _lambda$initPopWindow$3(View view) {
		AndroidAopJoinPoint point = new AndroidAopJoinPoint(FeedbackActivity.class, this, "lambda$initPopWindow$3",
				"lambda$initPopWindow$3$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP");
		point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
		point.setArgClasses(new Class[]{View.class});
		point.setParamNames(new String[]{"arg0"});
		point.setReturnClass(void.class);
		point.setArgs(new Object[]{view}, new FeedbackActivity$Invoke258350937524b21f6343c749d20a851a());
		point.joinPointExecute(null);
	}


	/**
	 * Cancel body: only closes the popup, and the dismiss listener then restores the window alpha.
	 */
	@AopKeep
	public final void _lambda$initPopWindow$4$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP(View view) {
		popWindow.dismiss();
	}

	/**
	 * Listener bound to the cancel option; reaches the body via
	 * FeedbackActivity$Invoke86d74cad42322624952410127db3e97c.
	 */
	@AopKeep
	private void _lambda$initPopWindow$4(View view) {
		AndroidAopJoinPoint point = new AndroidAopJoinPoint(FeedbackActivity.class, this, "lambda$initPopWindow$4",
				"lambda$initPopWindow$4$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP");
		point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
		point.setArgClasses(new Class[]{View.class});
		point.setParamNames(new String[]{"arg0"});
		point.setReturnClass(void.class);
		point.setArgs(new Object[]{view}, new FeedbackActivity$Invoke86d74cad42322624952410127db3e97c());
		point.joinPointExecute(null);
	}


}
