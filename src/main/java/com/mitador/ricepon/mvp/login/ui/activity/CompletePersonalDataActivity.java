/*
 * Collects a new member's sex, birthday and name into a registration request passed in by Intent,
 * and sends it through the presenter. The register button is enabled only while checkFinish holds.
 * Sex taps and the birthday picker update the shared registerReqBean and re-run that check. On
 * success the screen stores login flags in SharedPreferences and sends broadcasts. It then opens
 * either the brand member-card web page or the already-member screen, and closes itself once the
 * latter returns LOGIN_RESULT_CODE.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.LoginDataUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerCompletePersonalDataActivityComponent;
import com.mitador.ricepon.mvp.guidance.ui.activity.AlreadyVipActivity;
import com.mitador.ricepon.mvp.login.contract.CompletePersonalDataContract;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.RegisterReqBean;
import com.mitador.ricepon.mvp.login.presenter.CompletePersonalDataPresenter;
import com.mitador.ricepon.mvp.login.ui.widget.BirthdayBottomSheetDialog;
import com.mitador.ricepon.mvp.login.utils.BlurHelper;
import com.mitador.ricepon.mvp.login.utils.DateUtil;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.mitador.ricepon.mvp.my.ui.widget.NoEmojiEditText;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.commonwidget.dialog.LoadingDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CompletePersonalDataActivity extends ISupportActivity<CompletePersonalDataPresenter>
    implements CompletePersonalDataContract.View {

  NoEmojiEditText edName;
  TextView tvBirthday;
  RoundButton btnRegister;
  CheckedTextView tvSexBoy;
  CheckedTextView tvSexGirl;
  ImageView ivSex;
  ImageView ivBlur;

  /**
   * Single request object for the whole screen: the sex, birthday and name handlers write into it,
   * the presenter sends it, and registerSuccess reads its phone back.
   */
  private RegisterReqBean registerReqBean;
  /**
   * Used only to parse the fixed lower bound of the birthday range.
   */
  private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    bindView();
    registerReqBean = getIntent().getParcelableExtra("registerReqBean");
    // Falls back to an empty request so the setters below and in the click handlers never hit
    // null.
    if (registerReqBean==null){
      registerReqBean = new RegisterReqBean();
    }
    // Defaults to 1, the same value the boy option sets, so checkFinish's sex test already passes
    // and only a birthday is needed to enable registering.
    registerReqBean.setSex(1);
    initView();
  }

  private void bindView() {
    edName = findViewById(R.id.ed_name);
    tvBirthday = findViewById(R.id.tv_birthday);
    btnRegister = findViewById(R.id.btn_register);
    tvSexBoy = findViewById(R.id.tv_sex_boy);
    tvSexGirl = findViewById(R.id.tv_sex_girl);
    ivSex = findViewById(R.id.iv_sex);
    ivBlur = findViewById(R.id.iv_blur);
    findViewById(R.id.iv_left_back).setOnClickListener(this::onClick);
    ivSex.setOnClickListener(this::onClick);
    findViewById(R.id.iv_camera).setOnClickListener(this::onClick);
    findViewById(R.id.tv_click_to_setting_avatar).setOnClickListener(this::onClick);
    tvSexBoy.setOnClickListener(this::onClick);
    tvSexGirl.setOnClickListener(this::onClick);
    btnRegister.setOnClickListener(this::onClick);
    tvBirthday.setOnClickListener(this::onClick);
    findViewById(R.id.iv_date).setOnClickListener(this::onClick);
  }

  private void initView() {
    // Posting defers the blur until ivBlur has gone through layout, so the screen capture of
    // view_bg is taken at real size.
    ivBlur.post(() -> {
      View rootView = findViewById(R.id.view_bg);
      BlurHelper.INSTANCE.blurViewFromScreenCapture(ivBlur, rootView);
    });
  }

  @Override
  public void initTopBar() {
    View rootView = findViewById(R.id.include_title);
    ((ConstraintLayout.LayoutParams) rootView.getLayoutParams()).topMargin = StatusBarUtil.getStatusBarHeight(this);
    rootView.requestLayout();
  }

  @Override
  public void initTheme() {
    // The button starts disabled; only checkFinish turns it on.
    changeBtnStyle(btnRegister, false);
  }

  private void changeBtnStyle(RoundButton btnRegister, boolean canClick) {
    btnRegister.setClickable(canClick);
    btnRegister.setEnabled(canClick);
    // Disabled state is grey 128,128,128 at alpha 153 (60% opaque); the enabled colour is the
    // inherited themeColor.
    btnRegister.setSolidColors(canClick ? themeColor : Color.argb(153, 128, 128, 128));
  }

  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_left_back) {
      killMyself();
    } else if (id == R.id.iv_sex || id == R.id.iv_camera || id == R.id.tv_click_to_setting_avatar) {
      // avatar clicks are ignored
    } else if (id == R.id.tv_sex_boy) {
      LoganManager.wb_login(TAG, "點擊性別-男");
      registerReqBean.setSex(1);
      // checkFinish reads only registerReqBean, so calling it before the checked states change
      // does not affect its result.
      checkFinish();
      tvSexBoy.setChecked(true);
      tvSexGirl.setChecked(false);
      ivSex.setImageResource(R.drawable.ic_boy);
    } else if (id == R.id.tv_sex_girl) {
      LoganManager.wb_login(TAG, "點擊性別-女");
      registerReqBean.setSex(2);
      checkFinish();

      tvSexBoy.setChecked(false);
      tvSexGirl.setChecked(true);
      ivSex.setImageResource(R.drawable.ic_girl);
    } else if (id == R.id.tv_birthday || id == R.id.iv_date) {
      LoganManager.wb_login(TAG, "點擊生日");
      showBirthdayDialog();
    } else if (id == R.id.btn_register) {
      // Re-validates on click, which also refreshes the button style before sending.
      if (!checkFinish()) return;
      register();
    }
  }

  @ClickLimit(limit = 600)
  private void register() {
    LoganManager.wb_login(TAG, "點擊註冊");
    // The name is trimmed but isn't part of checkFinish, so an empty name can be sent.
    registerReqBean.setMemberName(edName.getText().toString().trim());

    mPresenter.register(registerReqBean);
  }


  @ClickLimit(limit = 600)
  @SuppressLint("DefaultLocale")
  private void showBirthdayDialog() {
    // Stays an empty list if building the range throws, and the dialog is still shown.
    List<DateUtil.DateBean> dateBeans = new ArrayList<>(216);
    try {
      Calendar cal = Calendar.getInstance();
      // The upper bound is today's month and day with the year reduced by 18. For example, year Y
      // gives Y-18 with the same month and day.
      cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 18);
      // The range runs from 1900-01-01 (the format gives "1900-01-01") to that bound, grouped by
      // year, then month, then day.
      dateBeans = DateUtil.getInstance().parseDate(
          sdf.parse((String.format("%1$d-%2$02d-%3$02d",
              1900,
              1,
              1))),
          cal.getTime()
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
    BirthdayBottomSheetDialog birthdayBottomSheetDialog =
        new BirthdayBottomSheetDialog(this, dateBeans);
    // An effectively final copy so the lambda can capture the list, since dateBeans is reassigned
    // above.
    List<DateUtil.DateBean> dateBeanList = dateBeans;
    // choosePosition holds three indexes: year in the list, month within that year, and day within
    // that month.
    birthdayBottomSheetDialog.setOnConfirmListener(choosePosition -> {
      if (choosePosition == null) return;
      String year = dateBeanList.get(choosePosition.get(0)).getKey();
      String month = dateBeanList.get(choosePosition.get(0)).getValues().get(choosePosition.get(1)).getKey();
      // Pads single-digit parts, e.g. "3" becomes "03", so the text matches yyyy-MM-dd.
      if (2 > month.length()) {
        month = "0" + (month);
      }
      String day = dateBeanList.get(choosePosition.get(0)).getValues().get(choosePosition.get(1)).getValues().get(choosePosition.get(2));
      if (2 > day.length()) {
        day = "0" + (day);
      }
      tvBirthday.setText(String.format("%1$s-%2$s-%3$s",
          year,
          month,
          day));
      // The request stores exactly the displayed text.
      registerReqBean.setBirthday(tvBirthday.getText().toString());
      LoganManager.wb_login(TAG, String.format("選擇生日:%s", tvBirthday.getText().toString()));
      checkFinish();
    });
    LoganManager.wb_login(TAG, "顯示選擇生日彈窗");
    birthdayBottomSheetDialog.show();
  }

  private boolean checkFinish() {
    // Complete when sex is 1 or 2 and a birthday is set.
    boolean isFinish = (1 == registerReqBean.getSex() || 2 == registerReqBean.getSex()) && !TextUtils.isEmpty(registerReqBean.getBirthday());
    changeBtnStyle(btnRegister, isFinish);
    return isFinish;
  }

  @Override
  public void initStatusBar(@Nullable ImmersionBar immersionBar) {
    if (immersionBar != null) {
      immersionBar
          .autoDarkModeEnable(true)
          .fitsSystemWindows(false)
          .statusBarDarkFont(false)
          .transparentStatusBar()
          .init();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_complete_personal_data;
  }

  @Override
  public void showLoading() {
    CustomProgressDialog.createDialog(this)
        .setMessage(ArmsUtils.getString(this, R.string.now_loading))
        .show();
  }

  @Override
  public void hideLoading() {
    CustomProgressDialog.cancelDialog();
  }

  public void showLoading(String message) {
    if (message != null) {
      // Not an override; a null message falls back to the dialog's default text.
      LoadingDialog.showDialogForLoading(this, message, true);
    } else {
      LoadingDialog.showDialogForLoading(this);
    }
  }

  @Override
  public void showMessage(@NonNull String message) {
    ToastUtils.showShort(message);
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
    // Fails on a null intent before anything is started.
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  @Override
  public void killMyself() {
    finish();
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    // Builds the component from the app component and this view, then injects mPresenter.
    DaggerCompletePersonalDataActivityComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  //************************************ view interface ************************************

  @Override
  public void registerSuccess(MemberInfoBean response) {
    // Tells listeners of UPDATE_SCANORDER_STATE (type 0) that a login happened.
    LoganManager.w_broadcast(TAG + " UPDATE_SCANORDER_STATE");
    Intent broadcast = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
    broadcast.putExtra("type", 0);
    sendBroadcast(broadcast);
    // The phone is stored under two keys, and islogin is marked true.
    SPUtils.put(this, "phone", registerReqBean.getPhone());
    SPUtils.put(this, "registerMobile", registerReqBean.getPhone());
    SPUtils.put(this, "islogin", true);
    // Member data is saved only when the response carries member info.
    if (response.getMemberInfo() != null) {
      LoginDataUtil.saveUserData(this, response);
    }

    // joindBrand is stored as an int, and 1 selects the join-brand flow. That branch resets
    // islogin to false and opens the web page with brandId and memberId from prefs (0 when
    // absent), without finishing this screen.
    boolean joindBrand = (int) SPUtils.get(this, "joindBrand", 0) == 1;
    if (joindBrand) {
      SPUtils.put(this, "islogin", false);
      JoinMemberCardWebActivity.enterActivity(this, String.valueOf((int) SPUtils.get(this, "brandId", 0)), String.valueOf((int) SPUtils.get(this, "memberId", 0)), 0, null, null);
    } else {
      // Request code 0 ties this launch to the check in onActivityResult.
      setResult(DefaultConfig.LOGIN_RESULT_CODE);
      sendBroadcast(new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST"));
      LoganManager.wb_login(TAG, "跳轉到已經成為會員頁面");
      startActivityForResult(new Intent(this, AlreadyVipActivity.class), 0);
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a return from AlreadyVipActivity with LOGIN_RESULT_CODE passes the result on and closes
    // this screen.
    if (requestCode == 0 && DefaultConfig.LOGIN_RESULT_CODE == resultCode) {
      setResult(DefaultConfig.LOGIN_RESULT_CODE);
      finish();
    }
  }
}
