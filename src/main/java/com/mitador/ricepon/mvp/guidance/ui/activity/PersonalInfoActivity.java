/*
 * Walks the user through a two-page profile setup inside one FrameLayout: a nickname and sex page,
 * then a birthday page, swapped in with slide animations. onCreate inflates both pages, wires the
 * first one, and registers the page-switching listener. The birthday page's next button calls
 * submitInfo, which sends the collected nickname, sex and birthday through UserAPI with request
 * tag 0. The result returns through refresh, which saves the values to SPUtils on success and
 * opens MainActivity. Either page's skip button bypasses submission, going to GuideActivity or
 * MainActivity depending on the isFirstIntoApp flag.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.guidance.mvp.utils.PopSexHelper;
import com.mitador.ricepon.mvp.guidance.utils.PopBirthHelper;
import com.mitador.ricepon.mvp.my.ui.widget.NoEmojiClearEditText;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:完善用户资料页面 包括昵称、性别和生日
 */
public class PersonalInfoActivity extends BaseActivity {

    private ImageView ivBack;
    private NoEmojiClearEditText nameTv;
    private TextView sexTv;
    private TextView tvBirth;
    private TextView tvNext;

    private PopBirthHelper popBirthHelper;

    /**
     * Stays null until a date is picked, so submitInfo uses null to mean no birthday chosen.
     */
    private String birthDay;
    private String userNmae;
    /**
     * Sex code sent to the server: 1 for list index 0 and 2 for index 1; the default 1 matches the
     * first entry that initInfoView displays.
     */
    private int sex = 1;
    /**
     * Index into sexList of the last choice, reapplied to sexTv each time the sex picker opens.
     */
    private int selectItem = 0;
    private List<String> sexList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // The order of these two entries fixes the index-to-code mapping in selectSex.
        sexList.add(getString(R.string.man));
        sexList.add(getString(R.string.lady));
        View view_info = LayoutInflater.from(PersonalInfoActivity.this).inflate(R.layout.activity_guide_personal_info, null);
        View view_birthday = LayoutInflater.from(PersonalInfoActivity.this).inflate(R.layout.activity_guide_birthday, null);
        FrameLayout fl = findViewById(R.id.content_fl);
        fl.addView(view_info);
        Animation rightInAnim = AnimationUtils.loadAnimation(PersonalInfoActivity.this, R.anim.guide_right_in);
        Animation leftOutAnim = AnimationUtils.loadAnimation(PersonalInfoActivity.this, R.anim.guide_left_out);
        Animation rightOutAnim = AnimationUtils.loadAnimation(PersonalInfoActivity.this, R.anim.guide_right_out);
        Animation leftInAnim = AnimationUtils.loadAnimation(PersonalInfoActivity.this, R.anim.guide_left_in);

        // initInfoView must run before the next line, because that is where tvNext is assigned.
        initInfoView(view_info);
        // Only a non-empty nickname moves to the birthday page; otherwise a toast asks for one and
        // the info page stays.
        tvNext.setOnClickListener(view -> {
            if (nameTv.getText() != null && !nameTv.getText().toString().isEmpty()) {
                userNmae = nameTv.getText().toString();

                view_info.startAnimation(leftOutAnim);
                fl.removeAllViews();
                view_birthday.startAnimation(rightInAnim);
                fl.addView(view_birthday);
                // The back listener is reassigned on every forward move and slides the info page
                // back in. The entered nickname stays in its field and is read again on the next
                // forward move.
                ivBack.setOnClickListener(clickView -> {
                    view_birthday.startAnimation(rightOutAnim);
                    fl.removeAllViews();
                    view_info.startAnimation(leftInAnim);
                    fl.addView(view_info);
                });
                tvBirth.requestFocus();
                tvBirth.setOnClickListener(v -> {
                    // The birthday popup and its callback are created on the first tap only, then
                    // reused on later taps.
                    if (popBirthHelper == null) {
                        popBirthHelper = new PopBirthHelper(PersonalInfoActivity.this);
                        popBirthHelper.setBirthSelectCallback((year, month, day) -> {
                            // Strips the year and day unit strings from the picker values before
                            // formatting. The stored birthDay is the formatted text shown, not the
                            // raw picker values.
                            tvBirth.setText(String.format(getString(R.string.format_birthday),
                                    year.replace(getString(R.string.year), ""),
                                    month,
                                    day.replace(getString(R.string.day), "")));
                            birthDay = tvBirth.getText().toString();
                        });
                    }
                    popBirthHelper.show(getWindow().getDecorView());
                });
            } else
                ToastUtils.showShort(getString(R.string.please_fill_in_the_nickname));
        });
        // This runs after the listener above is registered but before any click can happen, so
        // ivBack and tvBirth are set by the time that listener uses them.
        initBirthView(view_birthday);
    }

    /**
     * 初始化生日选择
     */
    public void initBirthView(View view) {
        ivBack = view.findViewById(R.id.guide_birthday_back);
        tvBirth = view.findViewById(R.id.guide_personal_birthday_tv);
        // This next button shares its id with the info page's button, so mOnclickListener sends it
        // to submitInfo. The info page's own button is instead handled by the lambda in onCreate.
        view.findViewById(R.id.guide_personal_next_tv).setOnClickListener(mOnclickListener);
        view.findViewById(R.id.guide_personal_skip).setOnClickListener(mOnclickListener);
    }

    /**
     * 初始化信息填写
     */
    public void initInfoView(View view) {
        nameTv = view.findViewById(R.id.guide_personal_name_et);
        sexTv = view.findViewById(R.id.guide_personal_sex_tv);
        tvNext = view.findViewById(R.id.guide_personal_next_tv);

        sexTv.setText(sexList.get(0));
        sexTv.setOnClickListener(mOnclickListener);
        view.findViewById(R.id.guide_personal_skip).setOnClickListener(mOnclickListener);
    }

    /**
     * 性别
     */
    private void selectSex() {
        // A new picker is built on every tap. Its listener updates both selectItem and the sex
        // code, so the two stay in step.
        PopSexHelper popSexHelper = new PopSexHelper(PersonalInfoActivity.this);
        sexTv.setText(sexList.get(selectItem));

        popSexHelper.setLoopListener(selectIndex -> {
            sexTv.setText(sexList.get(selectIndex));
            selectItem = selectIndex;
            sex = selectIndex == 0 ? 1 : 2;
        });
        popSexHelper.setListData(sexList);
        popSexHelper.show(getWindow().getDecorView());
    }

    /**
     * 跳过
     */
    private void skip() {
            // Reads true when the flag has never been stored, so a first-time user is sent to
            // GuideActivity.
            boolean isFirst = (boolean) SPUtils.get(PersonalInfoActivity.this, "isFirstIntoApp", true);
            if (isFirst) {
                Intent intent = new Intent();
                intent.setClass(PersonalInfoActivity.this, GuideActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(PersonalInfoActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Home_Default_Function", 5);
                startActivity(intent);
            }
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        // params[0] is the request tag; 0 matches the final argument passed to updateUserInfo in
        // submitInfo, and params[1] holds the JSON response text.
        if ((int) params[0] == 0) {
            String response = params[1].toString();
            try {
                JSONObject jObj = new JSONObject(response);
                int code = jObj.optInt("code");
                String msg = jObj.optString("errorMsg");
                // The profile is saved locally only when the response code is 1; any other code
                // shows errorMsg as a toast and leaves the user on the page.
                if (code == 1) {
                    SPUtils.put(PersonalInfoActivity.this, "birthday", birthDay);
                    SPUtils.put(PersonalInfoActivity.this, "sex", String.valueOf(sex));
                    SPUtils.put(PersonalInfoActivity.this, "memberName", userNmae);
                    Intent intent = new Intent(PersonalInfoActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Home_Default_Function", 5);
                    startActivity(intent);
                } else
                    ToastUtils.show(msg, 500);

            } catch (JSONException e) {
                // A malformed response is only logged: nothing is saved and no message is shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * 提交保存用户资料
     */
    private void submitInfo() {
        // The nickname is already guaranteed non-empty by the page switch, so only the birthday
        // needs checking here.
        if (birthDay == null)
            ToastUtils.showShort(getString(R.string.please_select_date_of_birth));
        else {
            new UserAPI().updateUserInfo(SApplication.getInstance().getMemberId() + "", userNmae, "", birthDay, sex + "", 0, true, "", PersonalInfoActivity.this, 0);
        }
    }

    public
    View.OnClickListener mOnclickListener = view -> {
        int id = view.getId();
        if (id == R.id.guide_personal_skip) {
            skip();
        } else if (id == R.id.guide_personal_sex_tv) {
            selectSex();
        } else if (id == R.id.guide_personal_next_tv) {
            submitInfo();
        }
    };
}
