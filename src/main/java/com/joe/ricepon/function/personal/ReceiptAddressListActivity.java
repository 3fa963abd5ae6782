/*
 * Shows the member's delivery addresses and lets the user pick, set as default, add or delete one,
 * with fromType from the intent deciding what a tap does. Each server call goes through UserAPI
 * with a request code, and its answer comes back in refresh: 0 loads the list, 1 confirms a delete
 * or a default change, and 3 returns a delivery-fee check. addressList and mSelectedStatusList are
 * used index by index, so the status list is rebuilt after each load and loses the same index on
 * each removal. Clicks on the add row, the back arrow and the delete dialog go through an
 * AndroidAopJoinPoint to the ViewOnClickCut cut, and an invoker class then calls the real body.
 */
package com.joe.ricepon.function.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.mvp.takefood.ui.activity.ComfirmTakeawayOrderActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.personal.adapter.ReceiptAddressListAdapter;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城配送地址
 */
public class ReceiptAddressListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private Context mContext;
    private ListView address_list;
    private LinearLayout add_address;
    private ArrayList<ReceiptAddressInfo> addressList;
    private ReceiptAddressListAdapter adapter;
    private Gson gson;
    private UserAPI api;
    MyAppToolbar toolbar;
    /**
     * Page number sent with every list request; nothing here changes it, so each load asks for
     * page 1.
     */
    private int pageIndex = 1;
    /**
     * Set once the add/edit screen returns without type 1; after that, each list response clears
     * the old rows before adding the new ones, so a reload does not duplicate entries.
     */
    private boolean isRefresh = false;
    /**
     * memberId is read from SPUtils in onCreate; currentPosition is the row that a request-code-3
     * response updates.
     */
    private int memberId, currentPosition; //正在操作的地址所在列表中的位置
    /**
     * Ids sent in the last default-change and delete requests; refresh code 1 matches the response
     * against one of them, as isDelete says.
     */
    private String updataId, deleId;
    /**
     * 0 returns the tapped address at once, 1 checks the delivery range first, and any other value
     * makes a tap set the default address.
     */
    private int fromType = 0; //跳转来源
    /**
     * Read only when fromType is 1; a list response that contains this id sets that row as the
     * pending result.
     */
    private String addressId = "";
    private CommonDialog dialog;
    private boolean isDelete = false; //是否删除
    private List<String> mSelectedStatusList = new ArrayList<>(); //超出配送范围的地址为false，其他为true，格式是：地址ID_是否选中，例如：21345345_false
    /**
     * Set by the first back; after that, an out-of-range address is still returned and the screen
     * finished instead of only showing a toast, and onKeyDown passes later presses to the default
     * handling.
     */
    private boolean isBackAction = false;

    /**
     * Must run after mContext is set, because the adapter is built with it; later code edits the
     * two lists given to the adapter in place and calls notifyDataSetChanged.
     */
    @Override
    public void initView() {
        super.initView();
        toolbar = (MyAppToolbar) findViewById(R.id.toolbar_title_receipt_adress);
        // The back arrow goes to the join-point wrapper _lambda$initView$0, not straight to
        // onBackMethod.
        toolbar.initDefault(this, getThemeColor(), getString(R.string.receipt_address)).setLeftOnclickListenter(this::_lambda$initView$0);
        address_list = (ListView) findViewById(R.id.address_list);
        add_address = (LinearLayout) findViewById(R.id.add_address);
        addressList = new ArrayList<>();
        adapter = new ReceiptAddressListAdapter(mContext, addressList, mSelectedStatusList);
        address_list.setAdapter(adapter);

        add_address.setOnClickListener(this);
        address_list.setOnItemClickListener(this);
        address_list.setOnItemLongClickListener(this);
    }

    /**
     * Body that the back-arrow invoker reaches once the cut lets the call through.
     */
    @AopKeep
    public final void lambda$initView$0$$9a761e2ada261d423168b6c85a982b05$$AndroidAOP(View v) {
        onBackMethod();
    }

    //标题栏返回点击，经由ViewOnClickCut切面执行
    @AopKeep
    private void _lambda$initView$0(View v) {
        // The first name is the method the cut sees, the second is the body the invoker calls; the
        // arg classes, param names and return class below describe that signature to the cut.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(ReceiptAddressListActivity.class, this, "lambda$initView$0", "lambda$initView$0$$9a761e2ada261d423168b6c85a982b05$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{v}, new ReceiptAddressListActivity$Invoke82a86fa5043d23457bce6b71d3f96ac0());
        joinPoint.joinPointExecute(null);
    }

    /**
     * Order matters: mContext is set before initView, and api is created after initView but before
     * getReceiptAddressList, which uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_address);
        mContext = this;

        Intent intent = getIntent();
        fromType = intent.getIntExtra("fromType", 0);
        if(fromType == 1) {
            // Read only for fromType 1; otherwise addressId stays the empty string.
            addressId = intent.getStringExtra("addressId");
        }

        // 0 is passed as the default, and the result is cast to int.
        memberId = (int) SPUtils.get(this, "memberId", 0);
        initView();
        api = new UserAPI();
        gson = new Gson();

        getReceiptAddressList();
    }

    /**
     * Handles the add/edit screen's answer: type 1 reports a deleted address by id, which is
     * applied locally; any other RESULT_OK reloads the whole list with isRefresh on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            int type = data.getIntExtra("type", 0);

            if (type == 1) {
                String id = data.getStringExtra("addressId");
                if (!TextUtils.isEmpty(id)) {
                    ReceiptAddressInfo receiptAddressInfo = null;
                    // Removing at i and breaking at once keeps the index valid, and both lists
                    // lose the same index; if the removed row was the default and rows remain, the
                    // new first row becomes the default, so deleting the default row 0 of three
                    // makes the old row 1 the default.
                    for (int i = 0; i < addressList.size(); i++) {
                        receiptAddressInfo = addressList.get(i);
                        if (receiptAddressInfo.getId().equals(id)) {
                            addressList.remove(i);
                            mSelectedStatusList.remove(i);
                            if (receiptAddressInfo.getIsdefault() == 1 && addressList.size() > 0) {
                                addressList.get(0).setIsdefault(1);
                            }

                            // Runs after the removal, so it sees the shortened list.
                            EditAddressForOrderConfir(receiptAddressInfo);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                isRefresh = true;
                getReceiptAddressList();
            }
        }
    }

    @AopKeep
    public final void onClick$$9a761e2ada261d423168b6c85a982b05$$AndroidAOP(View v) {
        // Opens the add screen with request code 1 and passes the current count as addressCount.
        if (v.getId() == R.id.add_address) {
                Intent intent = new Intent(ReceiptAddressListActivity.this, AddOrEditReceiptAddressActivity.class);
                intent.putExtra("addressCount", addressList.size());
                startActivityForResult(intent, 1);
        }
    }

    //点击事件经由ViewOnClickCut切面执行
    @Override
    @AopKeep
    public void onClick(View v) {
        // Same join-point pattern as the back arrow, aimed at this activity's click body.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(ReceiptAddressListActivity.class, this, "onClick", "onClick$$9a761e2ada261d423168b6c85a982b05$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{v}, new ReceiptAddressListActivity$Invokeddfad8bca85f975a3789cc81eb3f0c0d());
        joinPoint.joinPointExecute(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored first because the fee answer in refresh code 3 reads it later.
        currentPosition = position;
        if (fromType == 0) {
            setResultAndFinish(addressList.get(position));
        } else if(fromType == 1) {
            //选择地址就查询配送范围
            queryScope(position);
        } else {
            ReceiptAddressInfo info = addressList.get(position);
            //是默认地址的不用处理
            if (info.getIsdefault() != 1) {
                updataId = info.getId();
                isDelete = false;
                // Request code 1 routes the answer to refresh; isDelete false makes that branch
                // change default flags instead of removing a row.
                api.updateReceiptAddress(updataId + "", memberId + "", 1, "", "", "", 2, "", "", "", true, ArmsUtils.getString(this, R.string.please_wait), this, 1);
            }
        }
    }

    private void getReceiptAddressList() {
        // Request code 0 routes the answer to the list branch of refresh.
        api.getReceiptAddressList(0, memberId + "", pageIndex, true, ArmsUtils.getString(this, R.string.now_loading), this, 0);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only remembers the id and opens the confirmation; the delete request is sent from
        // DeleteListener; returning true consumes the long press.
        ReceiptAddressInfo info = addressList.get(position);
        if (info != null) {
            deleId = info.getId();
            isDelete = true;
            deleteAddressDialog();
        }
        return true;
    }

    public void deleteAddressDialog() {
        // A new dialog is built each time and kept in dialog so that DeleteListener can dismiss
        // it.
        dialog = new CommonDialog(mContext, R.style.dialog_style, 0, 1, new DeleteListener());
        dialog.show();
        dialog.setContext(ArmsUtils.getString(this, R.string.is_not_delete_receipt_address));
    }

    /**
     * Inner class so it can use the activity's dialog, api and deleId; its click goes through the
     * same join-point pattern.
     */
    public class DeleteListener implements View.OnClickListener {
        @AopKeep
        public final void onClick$$8bf8a09f0cccb6ee2283a54b3a886dce$$AndroidAOP(View v) {
            // Either button dismisses; only txt_yes sends the delete, with request code 1, the
            // same code as the default change.
            dialog.dismiss();
            if (v.getId() == R.id.txt_yes) {
                    api.delReceiptAddress(deleId, true, getResources().getString(R.string.please_wait), ReceiptAddressListActivity.this, 1);
            }
        }

        //点击事件经由ViewOnClickCut切面执行
        @Override
        @AopKeep
        public void onClick(View v) {
            AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(DeleteListener.class, this, "onClick", "onClick$$8bf8a09f0cccb6ee2283a54b3a886dce$$AndroidAOP");
            joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            joinPoint.setArgClasses(new Class[]{View.class});
            joinPoint.setParamNames(new String[]{"v"});
            joinPoint.setReturnClass(void.class);
            joinPoint.setArgs(new Object[]{v}, new ReceiptAddressListActivity$DeleteListener$Invoke488d4dd8ede41de137da2cb73597e2e4());
            joinPoint.joinPointExecute(null);
        }
    }

    /**
     * Receives the API answers: params[0] is read as the request code passed with the calls above,
     * and params[1] as the JSON text.
     */
    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        if ((int) (params[0]) == 0) {
            if (params.length > 0) {
                if (params[1] != null && params[1] instanceof String) {
                    try {
                        // Clears before parsing, so a reload replaces the rows; on the first load
                        // isRefresh is false and the list is still empty.
                        if (isRefresh && addressList.size() > 0) {
                            addressList.clear();
                        }
                        String json = params[1].toString();
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.optInt("code");
                        String errorMsg = jsonObject.optString("errorMsg");
                        // code 1 means success; any other code shows errorMsg as a toast.
                        if (code == 1) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            ReceiptAddressInfo receiptAddressInfo = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                receiptAddressInfo = gson.fromJson(jsonArray.optString(i), ReceiptAddressInfo.class);
                                addressList.add(receiptAddressInfo);
                            }

                            // Server rows are filtered first, then the status list is rebuilt from
                            // what is left, so both lists line up index by index.
                            if (addressList.size() >= 1) {
                                filterOldAddressList(addressList);
                                initAddressListSelectedStatus();

                                // For fromType 1, the row whose id equals addressId becomes the
                                // pending result, so its fresh server data goes back even if the
                                // user just leaves.
                                if (fromType == 1) {
                                    for (int i = 0; i < addressList.size(); i++) {
                                        if (addressList.get(i).getId().equals(addressId)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("address", addressList.get(i));
                                            setResult(DefaultConfig.RESULT_CODE_PROCESS_SUCCESS, intent);
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.toastInfo(mContext, errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ((int) (params[0]) == 1) {   //删除和设置地址
            if (params.length > 0) {
                if (params[1] != null && params[1] instanceof String) {
                    try {
                        String json = params[1].toString();
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.optInt("code");
                        String errorMsg = jsonObject.optString("errorMsg");
                        if (code == 1) {
                            if (addressList != null && addressList.size() > 0) {
                                // isDelete, set by the last tap or long press, tells which request
                                // this response answers.
                                if (isDelete) {
                                    ReceiptAddressInfo info = null;
                                    for (int i = 0; i < addressList.size(); i++) {
                                        info = addressList.get(i);
                                        if (info.getId().equals(deleId)) {
                                            // Same removal as in onActivityResult, keeping both
                                            // lists index-aligned.
                                            addressList.remove(i);
                                            mSelectedStatusList.remove(i);
                                            if (info.getIsdefault() == 1 && addressList.size() > 0) {
                                                addressList.get(0).setIsdefault(1);
                                            }

                                            EditAddressForOrderConfir(info);
                                            break;
                                        }
                                    }
                                } else {
                                    ReceiptAddressInfo info = null;
                                    // Only the row with updataId ends up as default; for ids A
                                    // (default), B and C with updataId C, the flags become A 0, B
                                    // 0, C 1.
                                    for (int i = 0; i < addressList.size(); i++) {
                                        info = addressList.get(i);
                                        if (info.getId().equals(updataId)) {
                                            info.setIsdefault(1);
                                        } else {
                                            info.setIsdefault(0);
                                        }
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.toastInfo(mContext, errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ((int) (params[0]) == 3) {   //查询配送费
            if (params.length > 0) {
                if (params[1] != null && params[1] instanceof String) {
                    // isSuccess on the parsed fee answer marks whether the address is in range.
                    TakeawayDeliveryFee takeawayDeliveryFee = JsonUtils.parseObject(params[1].toString(), TakeawayDeliveryFee.class);

                    //在配送范围内就直接返回结果
                    addressList.get(currentPosition).setScope(takeawayDeliveryFee.isSuccess());
                    // In range: the static flag and MyOrderManager get the address, then the
                    // result is set and the screen closes.
                    if(takeawayDeliveryFee.isSuccess()) {
                        ComfirmTakeawayOrderActivity.switch_address_from_comfirm_page = true;
                        MyOrderManager.getInstance().setAddressInfo(addressList.get(currentPosition));
                        setResultAndFinish(addressList.get(currentPosition));
                    } else {
                        // Out of range: the row's status becomes id_false, so queryScope skips the
                        // fee check for it next time.
                        setAddressItemSelectedStatus(currentPosition, false);
                        adapter.notifyDataSetChanged();
                        // After a back press the address is returned anyway; after a plain tap
                        // only a toast is shown and the screen stays open.
                        if(isBackAction) {
                            ComfirmTakeawayOrderActivity.switch_address_from_comfirm_page = true;
                            MyOrderManager.getInstance().setAddressInfo(addressList.get(currentPosition));
                            setResultAndFinish(addressList.get(currentPosition));
                        } else {
                            ToastUtil.toastInfo(mContext, getString(R.string.delivery_is_out_of_range));
                        }
                    }
                }
            }
        }
    }

    /**
     * Static read access to api, deleId and dialog for code that holds an activity reference.
     */
    public static UserAPI getApi(ReceiptAddressListActivity activity) {
        return activity.api;
    }

    public static String getDeleId(ReceiptAddressListActivity activity) {
        return activity.deleId;
    }

    public static CommonDialog getDialog(ReceiptAddressListActivity activity) {
        return activity.dialog;
    }

    private void onBackMethod() {
        // Set before anything else, so queryScope and the code-3 branch return the address even
        // when it is out of range.
        isBackAction = true;
        if (addressList == null) {
            return;
        }

        // With exactly one address, the screen finishes from the request-code-3 response or from
        // queryScope, not here.
        if(addressList.size() == 1) {
            //如果列表地址只有一个需要查范围
            currentPosition = 0;
            queryScope(currentPosition);
        } else {
            // With no addresses, the order manager's address is cleared before finishing; with two
            // or more, finish keeps whatever result was set earlier.
            if(addressList.isEmpty()) {
                MyOrderManager.getInstance().setAddressInfo(null);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a back has started the single address's range query, a further press leaves by
        // the default handling, so a query that fails cannot hold the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBackAction) {
            onBackMethod();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts only when fromType is 1, after info has been removed from addressList. An empty list
     * gives RESULT_CODE_PROCESS_FAIL; a deleted default gives the new first row; deleting the
     * caller's chosen address gives whichever row is default; deleting any other address leaves
     * the result as it was.
     */
    private void EditAddressForOrderConfir(ReceiptAddressInfo info) {
        if (fromType == 1) {
            if (addressList.size() < 1) {
                setResult(DefaultConfig.RESULT_CODE_PROCESS_FAIL);
            } else {
                ReceiptAddressInfo tempInfo;
                if (info.getIsdefault() == 1) {
                    // Row 0 was just made the default by the caller, so it is the new default.
                    tempInfo = addressList.get(0);
                } else if (info.getId().equals(addressId)) {
                    tempInfo = null;
                    for (int i = 0; i < addressList.size(); i++) {
                        ReceiptAddressInfo item = addressList.get(i);
                        if (item.getIsdefault() == 1) {
                            tempInfo = item;
                            break;
                        }
                    }
                } else {
                    tempInfo = null;
                }

                if (tempInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("address", tempInfo);
                    setResult(DefaultConfig.RESULT_CODE_PROCESS_SUCCESS, intent);
                }
            }
        }
    }

    /**
     * Walks backwards, so removing at i does not shift the rows still to be checked; it edits the
     * given list in place.
     */
    private List<ReceiptAddressInfo> filterOldAddressList(List<ReceiptAddressInfo> addressList) {
        for (int i = addressList.size() - 1; i >= 0; i--) {
            ReceiptAddressInfo info = addressList.get(i);
            if (info != null) {
                if (info.getType() == 2) {
                    // The non-short-circuit | checks both fields; if either is empty the row is
                    // removed, and a row whose map is the text (null),(null) goes too, as does any
                    // row with a type other than 2, while null entries are kept.
                    if (TextUtils.isEmpty(info.getDimensionMap()) | TextUtils.isEmpty(info.getCurrentAddress())) {
                        addressList.remove(i);
                    } else if (info.getDimensionMap().equals("(null),(null)")) {
                        addressList.remove(i);
                    }
                } else {
                    addressList.remove(i);
                }
            }
        }
        return addressList;
    }

    /**
     * Splitting the status on the underscore gives the id and the flag; a row flagged false is
     * known to be out of range and skips the server, being returned only after a back press, while
     * other rows get a fee check answered in refresh code 3.
     */
    private void queryScope(int currentSelectedPosition){
        if(mSelectedStatusList != null && !Boolean.parseBoolean(mSelectedStatusList.get(currentSelectedPosition).split("_")[1])) {
            if(isBackAction) {
                ComfirmTakeawayOrderActivity.switch_address_from_comfirm_page = true;
                MyOrderManager.getInstance().setAddressInfo(addressList.get(currentSelectedPosition));
                setResultAndFinish(addressList.get(currentSelectedPosition));
            }
            return;
        }
        ReceiptAddressInfo info = addressList.get(currentSelectedPosition);
        queryDeliveryFee(info.getId());
    }

    /**
     * Each row starts as id_true; only a failed fee check sets one to false.
     */
    private void initAddressListSelectedStatus(){
        mSelectedStatusList.clear();
        for(int i = 0; i < addressList.size(); i++) {
            ReceiptAddressInfo   receiptAddressInfo = addressList.get(i);
            mSelectedStatusList.add(receiptAddressInfo.getId() + "_true");
        }
    }

    /**
     * Replaces only the flag after the underscore and keeps the id; positions past the end of the
     * list are ignored.
     */
    private void setAddressItemSelectedStatus(int position, boolean isSelected){
        if(mSelectedStatusList != null && mSelectedStatusList.size() > position) {
            mSelectedStatusList.set(position, mSelectedStatusList.get(position).split("_")[0] + "_" +isSelected);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each path that returns a picked address ends here, with the address under the key address
     * and RESULT_CODE_PROCESS_SUCCESS.
     */
    private void setResultAndFinish(ReceiptAddressInfo info) {
        Intent intent = new Intent();
        intent.putExtra("address", info);
        setResult(DefaultConfig.RESULT_CODE_PROCESS_SUCCESS, intent);
        finish();
    }

    private void queryDeliveryFee(String addressId) {
        // Request code 3 routes the answer to the fee branch of refresh; the server root comes
        // from SApplication.
        api.queryDeliveryFee(SApplication.getNoApiRootServerAddress(), addressId, true, ArmsUtils.getString(this, R.string.now_loading), this, 3);
    }

}
