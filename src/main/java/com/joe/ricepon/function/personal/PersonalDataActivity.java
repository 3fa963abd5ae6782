/*
 * Shows the signed-in member's profile from values cached in SPUtils (phone, name, email,
 * birthday, sex, head image) and sends each row tap to an editing screen or an inline dialog. A
 * new head image comes from the camera or gallery through a popup, is cropped in ClipActivity, and
 * is then uploaded with UserAPI. Sex and birthday changes are sent with updateUserInfo. Both kinds
 * of request pass this activity and a tag (1 for the upload, 0 for updates), and the JSON reply
 * comes back through refresh, which switches on that tag. modifyType records which field is
 * pending, so refresh knows whether to commit or roll back the sex or the birthday. After other
 * edit screens return, onActivityResult reloads every row from the cache.
 */
package com.joe.ricepon.function.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.login.ui.widget.BirthdayBottomSheetDialog;
import com.mitador.ricepon.mvp.login.utils.DateUtil;
import com.mitador.ricepon.mvp.my.ui.activity.ModifyPasswordActivity;
import com.mitador.ricepon.mvp.my.ui.activity.ModifyPhoneActivity;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.clip.ClipActivity;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.DateTimePickerDialog;
import com.joe.ricepon.function.dialog.RadioChooseDialog;
import com.joe.ricepon.util.ImageTools;
import com.joe.ricepon.util.ImageUtil;
import com.joe.ricepon.util.PermissionUtils;
import com.joe.ricepon.util.PhotoActionHelper;
import com.joe.ricepon.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Implements OnClickListener so bindView can register the activity itself on every profile row,
 * and onClick tells rows apart by view id.
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the image chain: a gallery pick and a camera capture both open the crop
     * screen, and its result comes back as IMAGE_COMPLETE.
     */
    public static final int PHOTOZOOM = 1008; // 相册
    public static final int PHOTOTAKE = 1009; // 拍照
    public static final int IMAGE_COMPLETE = 1010; // 修改头像
    /**
     * Extra keys for PersonalDataModifyActivity: MODIFY_TYPE is 1 for the name and 2 for the
     * email, and OLD_DATA carries the trimmed text shown now.
     */
    public static final String MODIFY_TYPE = "modifyType";
    public static final String OLD_DATA = "old_data";
    /**
     * File the camera writes into. It is set in openCamera and read again when PHOTOTAKE returns,
     * because the capture result is taken from this file and not from the returned intent.
     */
    private File imageFile;
    private Context mContext;
    MyAppToolbar toolbar;

    ImageView mHead;
    TextView mTvMobile;
    TextView mTvName;
    TextView mTvEmail;
    TextView mTvBirthday;
    TextView mTvSex;
    private PopupWindow popWindow;
    private LayoutInflater layoutInflater;
    private TextView photograph;
    private TextView albums;
    private TextView cancel;
    /**
     * Used only to parse the 1900-01-01 lower bound of the birthday picker.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private DateTimePickerDialog dialog;
    private RadioChooseDialog sexDialog;
    private UserAPI api;
    /**
     * Read once in onCreate and sent as a string with every update and upload.
     */
    private int memberId;
    /**
     * An empty mobile marks an unregistered member: the phone, password and address rows then open
     * LoginOrRegisterActivity instead of their editors.
     */
    private String mobile;
    private int queryType = 1;

    /**
     * Also set to 0 when the cached sex is neither "1" nor "2". The sex dialog preselects this
     * value.
     */
    private int sexType = 1;            //1:男  2:女

    private final String MAN = "1";
    private final String WOMAN = "2";

    private CommonDialog birthdayDialog;

    /**
     * Set just before each updateUserInfo call, so the type-0 reply in refresh updates or restores
     * the right row.
     */
    private int modifyType = 0;     //1表示修改性别 2表示修改生日
    private final int UPDATE_HEADER = 1001;
    /**
     * Child-screen request codes. onActivityResult treats all of them like its default case and
     * reloads the rows from SPUtils.
     */
    private final int UPDATE_CELL_PHONE = 1002;
    private final int UPDATE_NAME = 1003;
    private final int UPDATE_EMAIL = 1005;
    private final int UPDATE_BIRTHDAY = 1006;
    private final int UPDATE_SEX = 1007;
    private final int REGISTER = 1011;

    private final int UPDATE_ADDRESS = 1013;

    /**
     * Pending birthday in yyyy-MM-dd form. It is written to SPUtils on a code-1 reply and then
     * emptied, and it is kept after a code-3 reply so the confirmation dialog can send it again.
     */
    private String birthday = "";

    //修改生日框失败时，恢复数据用
    private String oldBirthday = "";

    private final int CAMERA_STORAGE_REQUEST_CODE = 0x04;

    /**
     * Caches the row views and registers this activity for taps. onCreate calls it before initView
     * and initUserInfo, which both use these fields.
     */
    private void bindView() {
        toolbar = findViewById(R.id.title_bar_presonal);
        mTvMobile = findViewById(R.id.mobile_tv);
        mTvName = findViewById(R.id.name_tv);
        mTvEmail = findViewById(R.id.email_tv);
        mTvBirthday = findViewById(R.id.birthday_tv);
        mTvSex = findViewById(R.id.sex_tv);
        mHead = findViewById(R.id.head);

        findViewById(R.id.head).setOnClickListener(this);
        findViewById(R.id.mobile_layout).setOnClickListener(this);
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.email_layout).setOnClickListener(this);
        findViewById(R.id.birthday_layout).setOnClickListener(this);
        findViewById(R.id.sex_layout).setOnClickListener(this);
        findViewById(R.id.login_pwd_layout).setOnClickListener(this);

        findViewById(R.id.receipt_address_layout).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presonal_data);
        mContext = this;

        // Taken before any view work; every later UserAPI call sends this id.
        memberId = SApplication.getInstance().getMemberId();

        bindView();
        initView();
        initUserInfo();

        // api and layoutInflater are first used only from taps and results, so creating them after
        // the views are filled is enough.
        api = new UserAPI();
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void initView() {
        super.initView();
        // Back arrow closes the screen; the title bar uses the theme color and the personal-data
        // title.
        toolbar
                .setLeftImg(com.jaydenxiao.common.R.drawable.icon_return)
                .setTitleBarBg(getThemeColor())
                                .setLeftOnclickListenter(v -> {
                    finish();
                })
                .setCenterText(ArmsUtils.getString(this, R.string.personal));
    }

    /**
     * Fills the text rows from SPUtils. A value that TextUtil counts as empty, null or undefined
     * is shown as blank, and sexType is synced to the cached sex.
     */
    private void initUserInfo() {

        setHead();

        // Trimmed so a cached value made only of spaces counts as empty in the mobile checks in
        // onClick.
        mobile = ((String) SPUtils.get(this, "phone", "")).trim();

        String name = (String) SPUtils.get(this, "memberName", "");
        String email = (String) SPUtils.get(this, "email", "");
        String receivingTime = (String) SPUtils.get(this, "birthday", "");
        String sex = (String) SPUtils.get(this, "sex", "");

        if (TextUtil.isEmptyOrNullOrUndefined(mobile)) {
            mTvMobile.setText("");
        } else {
            mTvMobile.setText(mobile);
        }

        if (TextUtil.isEmptyOrNullOrUndefined(name)) {
            mTvName.setText("");
        } else {
            mTvName.setText(name);
        }

        if (TextUtil.isEmptyOrNullOrUndefined(email)) {
            mTvEmail.setText("");
        } else {
            mTvEmail.setText(email);
        }

        if (TextUtil.isEmptyOrNullOrUndefined(receivingTime)) {
            mTvBirthday.setText("");
        } else {
            mTvBirthday.setText(receivingTime);
        }

        // "2" shows girl, "1" shows boy, and any other value, including empty, shows the
        // confidentiality text with sexType 0.
        if (WOMAN.equals(sex)) {
            mTvSex.setText(ArmsUtils.getString(this, R.string.girl));
            sexType = 2;
        } else if (MAN.equals(sex)) {
            mTvSex.setText(ArmsUtils.getString(this, R.string.boy));
            sexType = 1;
        } else {
            mTvSex.setText(ArmsUtils.getString(this, R.string.confidentiality));
            sexType = 0;
        }
    }

    /**
     * Picks the avatar in this order: the cached headImg URL, then a boy or girl drawable by
     * cached sex, then the profile background resource.
     */
    private void setHead() {
        String headImg = (String) SPUtils.get(this, "headImg", "");

        //没有头像地址时，按性别显示默认头像
        if (TextUtils.isEmpty(headImg)) {
            // The default "0" means no sex is cached, which falls to the last branch.
            String sex = (String) SPUtils.get(this, "sex", "0");
            if (TextUtils.equals("1", sex)) {
                Glide.with(this).load(R.drawable.ic_boy).into(mHead);
            } else if (TextUtils.equals("2", sex)) {
                Glide.with(this).load(R.drawable.ic_girl).into(mHead);
            } else {
                mHead.setBackgroundResource(R.drawable.icn_profile_pic);
            }

        } else {
            // The profile icon shows while loading and also replaces an image that fails to load.
            Glide.with(this).load(headImg).error(R.drawable.icn_profile_pic).placeholder(R.drawable.icn_profile_pic).into(mHead);
        }
    }

    @Override
    @ClickLimit(limit = 600)
    public void onClick(View v) {
        if (v.getId() == R.id.head) {
            showPopupWindow(mHead);
        } else if (v.getId() == R.id.mobile_layout) {
            // A known mobile opens the phone editor with the old number; otherwise the user
            // registers first with fromType 1.
            if (!TextUtils.isEmpty(mobile)) {
                Intent intent = new Intent();
                intent.putExtra("oldMobile", mobile);
                switchToActivityForResult(ModifyPhoneActivity.class, intent, UPDATE_CELL_PHONE);
            } else {
                Intent intent = new Intent();
                intent.putExtra("fromType", 1);
                switchToActivityForResult(LoginOrRegisterActivity.class, intent, REGISTER);
            }
        } else if (v.getId() == R.id.name_layout) {
            Intent intent = new Intent();
            intent.putExtra(MODIFY_TYPE, 1);
            // The editor receives the name as displayed, so blank stands for an empty or undefined
            // cached value.
            intent.putExtra(OLD_DATA, mTvName.getText().toString().trim());
            switchToActivityForResult(PersonalDataModifyActivity.class, intent, UPDATE_NAME);
        } else if (v.getId() == R.id.email_layout) {
            Intent intent = new Intent();
            intent.putExtra(MODIFY_TYPE, 2);
            intent.putExtra(OLD_DATA, (mTvEmail.getText().toString().trim()));
            switchToActivityForResult(PersonalDataModifyActivity.class, intent, UPDATE_EMAIL);
        } else if (v.getId() == R.id.birthday_layout) {
            showBirthdayDialog();
        } else if (v.getId() == R.id.sex_layout) {
            showChooseSexDialog();
        } else if (v.getId() == R.id.login_pwd_layout) {
            // The password editor needs a registered mobile. Without one, the same register flow
            // as the phone row starts.
            if (TextUtils.isEmpty(mobile)) {
                Intent intent = new Intent();
                intent.putExtra("fromType", 1);
                switchToActivityForResult(LoginOrRegisterActivity.class, intent, REGISTER);
            } else {
                switchToActivity(ModifyPasswordActivity.class);
            }

        } else if (v.getId() == R.id.receipt_address_layout) {

            // Without a mobile, login starts under UPDATE_ADDRESS, and its return only reloads the
            // rows.
            if (!TextUtils.isEmpty(mobile)) {
                switchToActivity(ReceiptAddressListActivity.class);
            } else {
                Intent intent = new Intent();
                switchToActivityForResult(LoginOrRegisterActivity.class, intent, UPDATE_ADDRESS);
            }
        }
    }

    /**
     * The popup is inflated and wired once, then reused; its window options and the dismiss
     * listener are applied again on every show.
     */
    private void showPopupWindow(View parent) {
        if (popWindow == null) {
            View view = layoutInflater.inflate(R.layout.pop_select_photo, null);

            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            initPop(view);
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A non-null background lets taps outside the popup dismiss it on older Android versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the whole window to 0.4 while the popup is up; the dismiss listener restores 1.
        darkenBackground(0.4f);
        popWindow.setOnDismissListener(() -> darkenBackground(1f));
    }

    /**
     * Wires the three popup choices. Each choice dismisses the popup first, and that dismissal
     * also restores the window brightness.
     */
    public void initPop(View view) {
        photograph = view.findViewById(R.id.photograph);//拍照
        albums = view.findViewById(R.id.albums);//相册
        cancel = view.findViewById(R.id.cancel);//取消

        photograph.setOnClickListener(view1 -> {
            popWindow.dismiss();
            // Without camera permission a request is made instead, and onRequestPermissionsResult
            // opens the camera once it is granted.
            if (!PermissionUtils.checkHasPermission(this, Manifest.permission.CAMERA)) {
                //申请相机权限
                PermissionUtils.checkPermissionArray(this, new String[]{Manifest.permission.CAMERA}, CAMERA_STORAGE_REQUEST_CODE);
            } else {
                openCamera();
            }
        });

        albums.setOnClickListener(view12 -> {
            popWindow.dismiss();
            // The picked image returns under PHOTOZOOM and is sent on to the crop screen.
            startActivityForResult(PhotoActionHelper.createPickImageIntent(null), PHOTOZOOM);
        });

        cancel.setOnClickListener(v -> popWindow.dismiss());
    }

    /**
     * Creates a new target file and exposes it through FileProvider. The authority is the package
     * name plus ".fileprovider", which must match the provider declared for the app. EXTRA_OUTPUT
     * makes the camera write the full image into that file.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFile = ImageTools.createImageFile(this);
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.putExtra("orientation", 0);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTOTAKE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results lead to the crop screen, the crop result is uploaded, and
        // every other code reloads the rows.
        switch (requestCode) {
            case PHOTOZOOM: // 相册
                // A cancelled pick stops here, but super.onActivityResult still runs after the
                // switch.
                if (resultCode != RESULT_OK)
                    break;
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri != null) {
                    // The content Uri is copied into a File, and a file Uri of that copy is passed
                    // as the parcelable "path" extra for cropping.
                    File file = ImageUtil.uriToFileApiQ(this, uri);
                    Intent intent = new Intent(this, ClipActivity.class);
                    intent.putExtra("path", Uri.fromFile(file));
                    startActivityForResult(intent, IMAGE_COMPLETE);
                }
                break;
            case PHOTOTAKE:
                if (resultCode != RESULT_OK)
                    break;
                // imageFile is only set by openCamera, so the null check covers a capture result
                // that arrives with no file prepared.
                if (imageFile != null) {
                    Uri uri2 = Uri.fromFile(imageFile);
                    Intent intent = new Intent(this, ClipActivity.class);
                    intent.putExtra("path", uri2);
                    intent.putExtra("mode", 1);  //专门为拍照传过来的照片设置了此模式
                    startActivityForResult(intent, IMAGE_COMPLETE);
                }
                break;
            // The crop screen returns its output as a plain path string. The resultCode is not
            // checked; a missing intent or path means nothing is uploaded.
            case IMAGE_COMPLETE:
                if (data != null) {
                    String path = data.getStringExtra("path");

                    if (path != null) {
                        File file = new File(path);
                        // Upload tag 1 sends the reply to the second branch of refresh. The local
                        // bitmap is shown at once, before the server replies.
                        api.uploadMemberImg(memberId, file, true, ArmsUtils.getString(this, R.string.please_wait), this, 1);
                        Bitmap bm = ImageUtil.getLoacalBitmap(path);
                        mHead.setImageBitmap(bm);
                    }
                }
                break;
            case UPDATE_CELL_PHONE:
            case UPDATE_NAME:
            case UPDATE_EMAIL:
            case REGISTER:
            case UPDATE_ADDRESS:
            // Covers the listed child screens and any other request code, such as a cancelled
            // crop, by reloading all rows from SPUtils.
            default:

                initUserInfo();

                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        int type = (int) params[0];

        switch (type) {
            case 0:
                if (params[1] == null || !(params[1] instanceof String)) {
                    return;
                }
                String result0 = params[1].toString();
                try {
                    JSONObject jsonObj = new JSONObject(result0);
                    String msg = jsonObj.optString("errorMsg");
                    int flag = jsonObj.optInt("code");


                    // On success the pending value is cached. For sex, setHead runs again because
                    // the default avatar depends on sex.
                    if (flag == 1) {
                        ToastUtil.toastInfo(this, msg);

                        if (modifyType == 1) {
                            SPUtils.put(this, "sex", sexType + "");
                            setHead();
                        } else if (modifyType == 2) {
                            SPUtils.put(this, "birthday", birthday);
                            mTvBirthday.setText(birthday);
                            birthday = "";
                        }

                        // Tells other listeners, under this tag, that the cached user info
                        // changed.
                        EventBus.getDefault().post("123","update_user_info_change_event");

                    } else if (flag == 3) {
                        // The server message goes into a confirm dialog; birthday stays set so
                        // that confirming can resend it.
                        changesBirthdayDialog(msg);
                    } else {
                        ToastUtil.toastInfo(this, msg);
                        // The row already shows the new choice, so on failure it is reset from the
                        // cached value, as initUserInfo does.
                        if (modifyType == 1) {
                            String sex = (String) SPUtils.get(this, "sex", "");
                            if (WOMAN.equals(sex)) {
                                mTvSex.setText(ArmsUtils.getString(this, R.string.girl));
                                sexType = 2;
                            } else if (MAN.equals(sex)) {
                                mTvSex.setText(ArmsUtils.getString(this, R.string.boy));
                                sexType = 1;
                            } else {
                                mTvSex.setText(ArmsUtils.getString(this, R.string.confidentiality));
                                sexType = 0;
                            }
                        } else if (modifyType == 2) {
                            // This local shadows the field, so the pending birthday field keeps
                            // its value after a failure.
                            String birthday = (String) SPUtils.get(this, "birthday", "");
                            mTvBirthday.setText(birthday);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:

                // Upload reply. Its message is shown for every code, not only on success.
                if (params[1] == null || !(params[1] instanceof String)) {
                    return;
                }
                String result = params[1].toString();

                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String msg = jsonObj.optString("errorMsg");
                    int flag = jsonObj.optInt("code");

                    ToastUtil.toastInfo(this, msg);

                    if (flag == 1) {
                        String headImg = jsonObj.optString("headImg");
                        // Gives the caller USER_RESULT_CODE so it knows the avatar changed.
                        setResult(DefaultConfig.USER_RESULT_CODE);
                        SPUtils.put(mContext, "headImg", headImg);
                        // Replaces the local preview with the uploaded URL just cached.
                        setHead();

                        EventBus.getDefault().post("123","update_user_info_change_event");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, as when the request is interrupted, is ignored.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case CAMERA_STORAGE_REQUEST_CODE:
                    // On denial, the request repeats only if checkHasPermission now reports the
                    // camera permission; otherwise a reminder toast is shown.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (PermissionUtils.checkHasPermission(this, Manifest.permission.CAMERA)) {
                            PermissionUtils.checkPermissionArray(this, new String[]{Manifest.permission.CAMERA}, CAMERA_STORAGE_REQUEST_CODE);
                        } else {
                            ToastUtil.toastInfo(mContext, ArmsUtils.getString(this, R.string.camera_reminder));
                        }
                    }
                    break;
            }
        }
    }

    @ClickLimit(limit = 600)
    private void showBirthdayDialog() {
        // Saved before any change so a cancelled code-3 confirmation can restore it.
        oldBirthday = mTvBirthday.getText().toString();
        // Starts empty, so if building the range throws, the dialog still opens with no dates.
        List<DateUtil.DateBean> list = new ArrayList<>(216);
        try {
            Calendar calendarAge = Calendar.getInstance();
            // The range ends at the current date with the year lowered by 18, and starts at
            // 1900-01-01.
            calendarAge.set(Calendar.YEAR, calendarAge.get(Calendar.YEAR) - 18);
            list = DateUtil.getInstance().parseDate(sdf.parse(String.format("%1$d-%2$02d-%3$02d", 1900, 1, 1)), calendarAge.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BirthdayBottomSheetDialog dialog = new BirthdayBottomSheetDialog(this, list);
        final List<DateUtil.DateBean> dateList = list;
        // positions holds year, month and day indexes into the nested date list; a null means
        // nothing was chosen.
        dialog.setOnConfirmListener(positions -> {
            if (positions == null)
                return;
            String year = dateList.get(positions.get(0)).getKey();

            String month = dateList.get(positions.get(0)).getValues().get(positions.get(1)).getKey();
            // Single digits are zero-padded, so year 1990, month "3" and day "5" give
            // "1990-03-05".
            if (2 > month.length()) month = "0" + month;

            String day = dateList.get(positions.get(0)).getValues().get(positions.get(1)).getValues().get(positions.get(2));
            if (2 > day.length()) day = "0" + day;
            mTvBirthday.setText(String.format("%1$s-%2$s-%3$s", year, month, day));
            birthday = mTvBirthday.getText().toString();
            modifyType = 2;
            // The first attempt passes 1 in the sixth argument, and the resend after the code-3
            // confirmation passes 0. Tag 0 sends the reply to refresh.
            api.updateUserInfo(memberId + "", "", "", birthday, "", 1, true, "", this, 0);

        });
        dialog.show();
    }

    //性别选择框
    public void showChooseSexDialog() {
        // Opens with the current sexType preselected and hides the confidentiality choice after
        // showing.
        sexDialog = new RadioChooseDialog(this, R.style.addialog,
                sexType, sexDialogListener);
        sexDialog.show();
        sexDialog.setRbRonfidentialityShow(View.GONE);
    }

    public View.OnClickListener sexDialogListener = v -> {

        if (v.getId() == R.id.txt_yes) {
            if (sexDialog != null) {
                sexDialog.dismiss();

                // The row shows the choice at once; refresh restores it from SPUtils if the server
                // rejects it.
                sexType = sexDialog.getRadioType();

                if (sexType == 2) {
                    mTvSex.setText(ArmsUtils.getString(this, R.string.girl));
                } else if (sexType == 1) {
                    mTvSex.setText(ArmsUtils.getString(this, R.string.boy));
                } else {
                    mTvSex.setText(ArmsUtils.getString(this, R.string.confidentiality));
                }

                modifyType = 1;

                // The sex goes as "1" or "2" in the fifth argument, with the birthday left empty.
                api.updateUserInfo(memberId + "", "", "", "", sexType + "", 0, true, "", this, 0);
            }
        }
    };

    /**
     * Changes the alpha of the whole activity window. FLAG_DIM_BEHIND is added on each call and
     * never cleared.
     */
    private void darkenBackground(Float bgcAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Handles confirmation from the DateTimePickerDialog field with the same birthday request as
     * the picker sheet, using getDate(1) as the value.
     */
    public View.OnClickListener dialogListener = v -> {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (v.getId() == R.id.txt_yes) {
            birthday = dialog.getDate(1);
            modifyType = 2;

            api.updateUserInfo(memberId + "", "", "", birthday, "", 1, true, "", this, 0);

        }
    };

    /**
     * Shows the server's code-3 message with cancel and confirm buttons; the texts are set after
     * show.
     */
    public void changesBirthdayDialog(String content) {
        birthdayDialog = new CommonDialog(mContext, R.style.dialog_style,
                0, 0, birthdayDialogListener);

        birthdayDialog.show();

        birthdayDialog.setContext(content);
        birthdayDialog.setLeft(ArmsUtils.getString(mContext, R.string.cancel));
        birthdayDialog.setRight(ArmsUtils.getString(mContext, R.string.sure));
    }

    public View.OnClickListener birthdayDialogListener = v -> {
        birthdayDialog.dismiss();

        if (v.getId() == R.id.txt_yes) {
            // Resends the same pending birthday with 0 in the sixth argument. The reply again goes
            // through refresh with tag 0.
            modifyType = 2;

            api.updateUserInfo(memberId + "", "", "", birthday, "", 0, true, "", this, 0);
        } else if (v.getId() == R.id.txt_no) {
            // If there was no earlier birthday, the rejected date is cleared from the screen.
            if (!TextUtils.isEmpty(oldBirthday)) {
                //再把界面显示的新生日置为原来
                mTvBirthday.setText(oldBirthday);
            } else {
                mTvBirthday.setText("");
            }
        }
    };
}
