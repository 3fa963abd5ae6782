/*
 * Shows a form for a new receipt address or for editing one, depending on the "type" extra, where
 * 1 means edit. onCreate reads the extras, registers MyReceiver for area updates, builds the views
 * and then fills them. The area is picked in TakeawayAddressActivity behind a coarse-location
 * check, or pushed in by broadcast. Saving validates with checkInput and calls UserAPI add or
 * update with tag 0. Deleting confirms through CommonDialog and calls delete with tag 1. refresh
 * switches on that tag to read the JSON reply. On success it sets a result and finishes.
 */
package com.joe.ricepon.function.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mitador.ricepon.mvp.my.ui.widget.NoEmojiClearEditText;
import com.mitador.ricepon.mvp.takefood.ui.activity.TakeawayAddressActivity;
import com.mitador.ricepon.util.PhoneHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.HKCityFirstModel;
import com.joe.ricepon.entity.HKCitySecondModel;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.util.CompatUtil;
import com.joe.ricepon.util.PermissionUtils;
import com.joe.ricepon.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class AddOrEditReceiptAddressActivity extends BaseActivity implements View.OnClickListener {

    private Button sure_btn;
    private NoEmojiClearEditText input_consignee;
    private NoEmojiClearEditText input_mobile;
    private RadioGroup radioGroup;
    private TextView choose_area;
    private NoEmojiClearEditText input_street_address;
    private CheckBox is_default;
    private RadioButton man;
    private RadioButton lady;
    /**
     * Built only on the first initView call and reused afterwards, so the theme color is read
     * once.
     */
    private GradientDrawable mGrad = null;
    /**
     * 0 means no choice yet, 1 man and 2 lady. The value is sent as a string in the save request.
     */
    private int sexType = 0;
    /**
     * 1 means edit mode, which adds the delete action and uses updateReceiptAddress. Any other
     * value means add mode.
     */
    private int type;
    private Context mContext;
    private ReceiptAddressInfo address;
    private String consignee;
    private String mobile;
    private String currentAddress;
    private String street_address;
    /**
     * Sent with the save request as 0 or 1. The checkbox listener keeps it in step with
     * is_default.
     */
    private int isDefault = 0;
    private UserAPI api;
    private int memberId;
    private CommonDialog dialog;
    /**
     * Set from the current address just before the delete dialog opens. Both the delete request
     * and the delete result read it.
     */
    private String deleId;
    /**
     * With value 1, initView pre-checks is_default and a successful save returns result code 100
     * instead of RESULT_OK.
     */
    private int fromType;
    /**
     * Request code for the area picker. The permission path uses the literal 1, which matches it.
     */
    private final int CITY_REQUEST_CODE = 1;
    private MyReceiver receiver; //广播
    public static final String UPDATE_CITY_ACTION_NAME = "com.joe.ricepon.function.personal.address.city_refresh";  //广播名称
    /**
     * Filled either by initAddress from the edited address or by MyReceiver. The same applies to
     * hkCitySecond.
     */
    public HKCityFirstModel hkCityFirst = null;
    public HKCitySecondModel hkCitySecond = null;

    @Override
    public void initView() {
        super.initView();
        // type is read in onCreate before initView is called, so this branch sees the real mode.
        if (type == 1) {
            this.setRightText(getString(R.string.delete));
            title_right.setOnClickListener(this);
        } else {
            this.displayRight();
        }
        input_consignee = findViewById(R.id.input_consignee);
        input_mobile = findViewById(R.id.input_mobile);
        input_street_address = findViewById(R.id.input_street_address);
        radioGroup = findViewById(R.id.radioGroup);
        man = findViewById(R.id.man);
        lady = findViewById(R.id.lady);
        choose_area = findViewById(R.id.choose_area);
        is_default = findViewById(R.id.is_default);
        sure_btn = findViewById(R.id.sure_btn);
        choose_area.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        // Corner radius 9 is in pixels, because GradientDrawable.setCornerRadius takes pixels.
        if (mGrad == null) {
            mGrad = new GradientDrawable();
            mGrad.setColor(getThemeColor());
            mGrad.setCornerRadius(9);
        }
        sure_btn.setBackground(mGrad);
        // Calling setChecked on man or lady elsewhere also fires this listener, so sexType follows
        // every programmatic check as well.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioBtn();
            }
        });
        // setChecked(true) in initView, onCreate and initAddress fires this listener too, which
        // sets isDefault to 1.
        is_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });
        if (fromType == 1) {
            is_default.setChecked(true);
        }
    }

    /**
     * These static accessors take the activity and expose private state. DeleteListener and
     * MyReceiver reach the api, deleId and the area view through them.
     */
    public static UserAPI getApi(AddOrEditReceiptAddressActivity view) {
        return view.api;
    }

    public static TextView getChooseArea(AddOrEditReceiptAddressActivity view) {
        return view.choose_area;
    }

    public static void setIsDefault(AddOrEditReceiptAddressActivity view, int isDefault) {
        view.isDefault = isDefault;
    }

    public static CommonDialog getDialog(AddOrEditReceiptAddressActivity view) {
        return view.dialog;
    }

    public static void onRadioGroupChanged(AddOrEditReceiptAddressActivity view) {
        view.selectRadioBtn();
    }

    public static String getDeleId(AddOrEditReceiptAddressActivity view) {
        return view.deleId;
    }

    /**
     * If no button is checked, the id is -1 and sexType keeps its previous value.
     */
    private void selectRadioBtn() {
        int id = radioGroup.getCheckedRadioButtonId();
        if (id == R.id.man) {
            sexType = 1;
        } else if (id == R.id.lady) {
            sexType = 2;
        }
    }

    /**
     * The one permission checked before opening the area picker.
     */
    private String[] needPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    // Click handling is routed through the AOP join point to the cut matched below
    @Override
    @AopKeep
    public void onClick(View view) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(AddOrEditReceiptAddressActivity.class, this, "onClick",
                "onClick$$2789901e0cb6719ed943b1aef46db3ed$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new AddOrEditReceiptAddressActivity$Invoke5c1b962247b138a8c12e300ef8496947());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$2789901e0cb6719ed943b1aef46db3ed$$AndroidAOP(View view) {
        // One dispatch handles the delete action, the area field and the save button, all of which
        // register this activity as their listener.
        int viewId = view.getId();
        if (viewId == R.id.top_right_linear) { // 删除
            // Only edit mode gets an address from the intent. Without one, tapping delete does
            // nothing.
            if (address != null) {
                deleId = address.getId();
                deleteAddressDialog();
            }
        } else if (viewId == R.id.choose_area) { //地址
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, a false result stops here. The picker is then opened from
                // onRequestPermissionsResult once request code 1 is granted.
                if (!PermissionUtils.checkPermissionArray(this, needPermissions, 1)) {
                    return;
                }
            }
            Intent intent = new Intent();
            // The current address is passed so the picker can start from it. It may be null in add
            // mode.
            intent.putExtra("addressInfo", address);
            switchToActivityForResult(TakeawayAddressActivity.class, intent, CITY_REQUEST_CODE);
        } else if (viewId == R.id.sure_btn) {
            if (checkInput()) {
                String location = "";
                // Builds "longitude,latitude", for example longitude 114.17 and latitude 22.32
                // give "114.17,22.32". Without an address, an empty string is sent.
                if (address != null) {
                    location = address.getLongitude() + "," + address.getLatitude();
                } else {
                    location = "";
                }
                // The update path dereferences address, so edit mode relies on the intent or the
                // picker having supplied one.
                if (type == 1) {
                    api.updateReceiptAddress(address.getId(), "" + memberId, isDefault, consignee, mobile, "" + sexType, 2, currentAddress, street_address, location, true, ArmsUtils.getString(this, R.string.please_wait), this, 0);
                } else {
                    api.addReceiptAddress("" + memberId, isDefault, consignee, mobile, "" + sexType, 2, currentAddress, street_address, location, true, ArmsUtils.getString(this, R.string.please_wait), this, 0);
                }
            }
        }
    }

    /**
     * Continues the area-picker flow that started on the choose_area click when request code 1
     * comes back.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, as on a cancelled request, leaves the screen unchanged.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.putExtra("addressInfo", address);
                    switchToActivityForResult(TakeawayAddressActivity.class, intent, 1);
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    boolean flag = PermissionUtils.checkHasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (flag) {
                        PermissionUtils.checkPermissionArray(this, needPermissions, 1);
                    } else {
                        ToastUtil.toastInfo(mContext, ArmsUtils.getString(this, R.string.get_location_permission_hint));
                    }
                }
            }
        }
    }

    /**
     * Trims all four inputs into the fields the save request sends. These fields are updated even
     * when validation fails.
     */
    public boolean checkInput() {
        consignee = input_consignee.getText().toString().trim();
        mobile = input_mobile.getText().toString().trim();
        currentAddress = choose_area.getText().toString().trim();
        street_address = input_street_address.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.please_input_consignee_name));
            return false;
        }
        // Any feedback for a rejected phone number is left to PhoneHelper, because nothing is
        // toasted here.
        if (!PhoneHelper.INSTANCE.checkPhone(mobile, null)) {
            return false;
        }
        // The area is checked before the street, so when both are empty only the area prompt
        // shows.
        if (TextUtils.isEmpty(currentAddress) || TextUtils.isEmpty(street_address)) {
            if (TextUtils.isEmpty(currentAddress)) {
                ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.please_input_consignee_address));
                return false;
            } else if (TextUtils.isEmpty(street_address)) {
                ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.please_input_consignee_detailed_address));
                return false;
            }
        }
        return true;
    }

    /**
     * params[0] is the request tag, 0 for add or update and 1 for delete, matching the last
     * argument of the UserAPI calls. params[1] is the reply body. A body that is not a String is
     * ignored.
     */
    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        int type_value = (int) params[0];
        switch (type_value) {
            case 0:
                if (params.length > 0) {
                    Object json = params[1];
                    if (json != null && json instanceof String) {
                        try {
                            JSONObject jsonObject = new JSONObject(json.toString());
                            // optInt gives 0 when "code" is missing, so such a reply counts as a
                            // failure.
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("errorMsg");
                            // The errorMsg is shown whether or not the save succeeded.
                            ToastUtil.toastInfo(mContext, msg);
                            if (code == 1) {
                                Intent intent = new Intent();
                                if (fromType == 1) {
                                    jsonObject.optString("id");
                                    setResult(100, intent);
                                } else {
                                    intent.putExtra("type", 0);
                                    setResult(RESULT_OK, intent);
                                }
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 1:
                // On delete success, the caller gets type 1 and the deleted id. On failure, only
                // the message is toasted.
                if (params.length > 0) {
                    Object json = params[1];
                    if (json != null && json instanceof String) {
                        try {
                            JSONObject jsonObject = new JSONObject(json.toString());
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("errorMsg");
                            if (code == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("type", 1);
                                intent.putExtra("addressId", deleId);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.toastInfo(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and any picker result other than RETURN_CURRENT_ADDRESS_SUCCESS,
        // are ignored.
        if (requestCode == CITY_REQUEST_CODE&&resultCode ==TakeawayAddressActivity.RETURN_CURRENT_ADDRESS_SUCCESS) {
            // Replacing address here means a later save takes its coordinates, and in edit mode
            // its id, from the picked address.
            address = (ReceiptAddressInfo) data.getSerializableExtra("addressInfo");
            choose_area.setText(address.getCurrentAddress());
        }
    }
    /**
     * The order matters. mContext and the extras are set before initView, which branches on type
     * and fromType. The views exist before initAddress or the defaults fill them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_receipt_address);
        mContext = this;
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_CITY_ACTION_NAME);
        receiver = new MyReceiver();
        // Paired with unregisterReceiver in onDestroy.
        CompatUtil.registerBroadcastReceiver(this, receiver,filter,null);

        // Falls back to 0 when no member id is stored. It is sent as a string with each save.
        memberId = (int) SPUtils.get(this, "memberId", 0);
        api = new UserAPI();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        fromType = intent.getIntExtra("fromType", 0);
        initView();
        if (type == 1) {
            setTitle(ArmsUtils.getString(this, R.string.modify_address));
            address = (ReceiptAddressInfo) intent.getSerializableExtra("Address");
            initAddress(address);
        } else {
            setTitle(ArmsUtils.getString(this, R.string.add_address));
            int addressCount = intent.getIntExtra("addressCount", 0);
            // When the user has no addresses yet, the first one is pre-marked as default.
            if (addressCount == 0) {
                is_default.setChecked(true);
            }
            // 回显电话号码
            String loginTel = (String) SPUtils.get(mContext, "phone", "");
            if (!TextUtils.isEmpty(loginTel)) {
                input_mobile.setText(loginTel);
            }
            // Add mode starts with man selected. Setting sexType directly keeps it at 1 even
            // before the radio listener fires.
            sexType = 1;
            man.setChecked(true);
        }
    }

    //初始化地址信息
    private void initAddress(ReceiptAddressInfo info) {
        // Reads the sex from the address field rather than info. onCreate sets both to the same
        // object just before calling this.
        input_consignee.setText(info.getReceiver());
        input_mobile.setText(info.getPhone());
        if (!TextUtils.isEmpty(info.getCurrentAddress())) {
            choose_area.setText(info.getCurrentAddress());
        } else {
            // With no stored current address, the area text is built from the Tw city name
            // followed by the Tw area name.
            choose_area.setText(info.getCityTw()+info.getAreaTw());
        }

        input_street_address.setText(info.getAddress());
        // The city models are built only when some area text exists, and their ids come from the
        // numeric city and area.
        if(!TextUtils.isEmpty(choose_area.getText())){
            hkCityFirst = new HKCityFirstModel();
            hkCityFirst.setId(""+info.getCity());
            hkCityFirst.setNameCn(info.getCityCn());
            hkCityFirst.setNameEn(info.getCityEn());
            hkCityFirst.setNameTw(info.getCityTw());
            hkCitySecond = new HKCitySecondModel();
            hkCitySecond.setId(""+info.getArea());
            hkCitySecond.setNameCn(info.getAreaCn());
            hkCitySecond.setNameEn(info.getAreaEn());
            hkCitySecond.setNameTw(info.getAreaTw());
        }
        if (address.getSex() == 1) {
            sexType = 1;
            man.setChecked(true);
        } else if (address.getSex() == 2) {
            sexType = 2;
            lady.setChecked(true);
        }
        // Any value other than 1 is stored as 0, so isDefault stays binary.
        isDefault = info.getIsdefault();
        if (isDefault == 1) {
            is_default.setChecked(true);
        } else {
            isDefault = 0;
            is_default.setChecked(false);
        }
    }

    /**
     * Opens the confirmation for deleting the address whose id was just stored in deleId.
     */
    public void deleteAddressDialog() {
        dialog = new CommonDialog(mContext, R.style.dialog_style, 0, 0, new DeleteListener());
        // show() is called before the title and message are set. CommonDialog's own code decides
        // whether its views exist before show.
        dialog.show();
        dialog.setTitle(ArmsUtils.getString(this, R.string.delete_receipt_address));
        dialog.setContext(ArmsUtils.getString(this, R.string.is_not_delete_receipt_address));
    }

    /**
     * Handles both dialog buttons. Its click is routed through a join point the same way as the
     * activity's click.
     */
    public class DeleteListener implements View.OnClickListener {

        // Click handling is routed through the AOP join point to the cut matched below
        @Override
        @AopKeep
        public void onClick(View v) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(DeleteListener.class, this, "onClick",
                    "onClick$$ba12ee1ad5433f90eed2ac752de015c6$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v},
                    new AddOrEditReceiptAddressActivity$DeleteListener$Invoke8439cf88d3b0385627bf13e5a6b53139());
            point.joinPointExecute(null);
        }

        @AopKeep
        public final void onClick$$ba12ee1ad5433f90eed2ac752de015c6$$AndroidAOP(View v) {
            // Any button closes the dialog. Only txt_yes sends the delete request, with tag 1 so
            // the reply lands in refresh case 1.
            dialog.dismiss();
            if (v.getId() == R.id.txt_yes) {
                AddOrEditReceiptAddressActivity.getApi(AddOrEditReceiptAddressActivity.this).delReceiptAddress(getDeleId(AddOrEditReceiptAddressActivity.this), true, getResources().getString(R.string.please_wait), AddOrEditReceiptAddressActivity.this, 1);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second onDestroy from unregistering the same receiver
        // twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Receives the chosen city and area, stores both models and writes their combined name into
     * the area field.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(UPDATE_CITY_ACTION_NAME)) {
                hkCityFirst = (HKCityFirstModel) intent.getSerializableExtra("cityfirst");
                hkCitySecond = (HKCitySecondModel) intent.getSerializableExtra("citySecond");
                String strInfo;
                // An extra that is missing defaults to 2, which falls to the Tw names. For
                // example, first name "A" and second name "B" show as "AB".
                int language = intent.getIntExtra("languageType", 2);
                if (language == 0) {  //中文
                    strInfo = hkCityFirst.getNameCn() + hkCitySecond.getNameCn();
                } else if (language == 1) { //英文
                    strInfo = hkCityFirst.getNameEn() + hkCitySecond.getNameEn();
                } else {
                    strInfo = hkCityFirst.getNameTw() + hkCitySecond.getNameTw();
                }
                getChooseArea(AddOrEditReceiptAddressActivity.this).setText(strInfo);
            }

        }
    }

}
