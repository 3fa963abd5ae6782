/*
 * Presenter for RestaurantActivity that owns the cart's selected-food list, builds and shows a
 * bottom-sheet cart view, and clears the cart through FoodManager and the choose-meal fragment. It
 * also sends the favourite, QR scan and takeaway-limit requests. Each request runs on the io
 * scheduler, delivers on the main thread, is bound to the view's lifecycle and sends errors to
 * mErrorHandler. A reply counts as success only when its code equals "1". The constructor needs
 * only the model and view. The injected fields are set after construction by the factory or
 * members injector, and onDestroy sets them to null.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mitador.ricepon.app.manage.FoodManager;
import com.mitador.ricepon.app.utils.ScanDataUtil;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.mitador.ricepon.mvp.home.contract.RestaurantContract;
import com.mitador.ricepon.mvp.home.model.bean.CollecteState;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.adapter.CartSelectFoodAdapter;
import com.mitador.ricepon.mvp.home.ui.fragment.ChooseMealFragment;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.view.MaxHeightListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RestaurantPresenter extends BasePresenter<RestaurantContract.Model, RestaurantContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    /**
     * Cart contents. expand passes this same list object to the adapter when it first builds the
     * sheet, and clearFood empties it in place. setSelecteFoods only replaces this field.
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mSelectedFoods;
    private RestaurantActivity restaurantActivity;
    private CartSelectFoodAdapter mCartSelectFoodAdapter;
    /**
     * Sheet layout that expand inflates once and reuses on later calls. selected_food_list, clear
     * and mCartSelectFoodAdapter are assigned in the same branch, so all four stay null until the
     * first expand.
     */
    private View view;
    private MaxHeightListView selected_food_list;
    private ImageView clear;
    /**
     * 是否二维码信息接口成功
     */
    public boolean isGetScanByIdSuccess = false;

    @Inject
    public RestaurantPresenter(RestaurantContract.Model model, RestaurantContract.View rootView) {
        super(model, rootView);
        // The view must be a RestaurantActivity, or this cast throws ClassCastException while the
        // presenter is being built.
        this.restaurantActivity = (RestaurantActivity) rootView;
        mSelectedFoods = new ArrayList<>();
    }

    /**
     * Null until expand has built the sheet at least once.
     */
    public CartSelectFoodAdapter getCartSelectFoodAdapter() {
        return mCartSelectFoodAdapter;
    }

    public RxErrorHandler getErrorHandler() {
        return mErrorHandler;
    }

    public void setSelecteFoods(ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> selecteFoods) {
        this.mSelectedFoods = selecteFoods;
    }

    public ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> getSelecteFoods() {
        return mSelectedFoods;
    }

    public MaxHeightListView getSelected_food_list() {
        return selected_food_list;
    }

    @AopKeep
    public final void lambda$expand$0$$278a9f23025b74ef300fcf6debe019f3$$AndroidAOP(View v) {
        restaurantActivity.clearDialog();
    }

    @AopKeep
    public final void lambda$expand$1$$278a9f23025b74ef300fcf6debe019f3$$AndroidAOP(View v) {
        restaurantActivity.clearDialog();
    }

    // 点击事件交给 ViewOnClickCut 切面处理后再执行
    @AopKeep
    private void _lambda$expand$0(View v) {
        // The join point names the original lambda and the body method. The invoker passed to
        // setArgs is what finally calls the body, so it must target the same method named here.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RestaurantPresenter.class, this, "lambda$expand$0",
                "lambda$expand$0$$278a9f23025b74ef300fcf6debe019f3$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new RestaurantPresenter$Invoke4cfa0eb9573e50a0dcb3b3837b9565fe());
        // Passing null runs the call without an outer proceed object. The matched ViewOnClickCut
        // then handles the click before the body runs.
        point.joinPointExecute(null);
    }

    // 点击事件交给 ViewOnClickCut 切面处理后再执行
    @AopKeep
    private void _lambda$expand$1(View v) {
        // Same setup as the tv_clear join point, but it names the second lambda and uses the clear
        // icon's invoker.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RestaurantPresenter.class, this, "lambda$expand$1",
                "lambda$expand$1$$278a9f23025b74ef300fcf6debe019f3$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new RestaurantPresenter$Invoke63e86b48931d2bb3b207622669baf594());
        point.joinPointExecute(null);
    }

    /**
     * 展开已选餐品
     */
    public void expand() {
        if (!restaurantActivity.isIs_showDetailed()) {
            restaurantActivity.setIs_showDetailed(true);
            if (view == null) {
                // Inflated with no parent, because the finished view is handed to
                // showWithSheetView below.
                view = LayoutInflater.from(restaurantActivity).inflate(R.layout.food_shopping_cart_layout, null);
                selected_food_list = view.findViewById(R.id.selected_food_list);
                view.findViewById(R.id.left_line).setBackgroundColor(mRootView.getThemeColor());

                clear = view.findViewById(R.id.clear);

                // Inside the anonymous listeners, this would mean the listener, so the presenter
                // is captured here to reach its private click wrappers.
                RestaurantPresenter _this = this;
                view.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { _this._lambda$expand$0(v); }
                });
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { _this._lambda$expand$1(v); }
                });
                // Caps the list at half the screen height using integer division. For example, a
                // returned height of 1921 gives a cap of 960.
                selected_food_list.setListViewHeight(ScreenUtils.getScreenHeight(restaurantActivity) / 2);

                // The adapter gets the current mSelectedFoods object and the theme colour. Later
                // changes to that list show up only after a notify call.
                mCartSelectFoodAdapter = new CartSelectFoodAdapter(restaurantActivity, selected_food_list, mSelectedFoods, mRootView.getThemeColor());
                selected_food_list.setAdapter(mCartSelectFoodAdapter);
            }
            restaurantActivity.showWithSheetView(view);
            // Refreshes on every showing, so foods added while the sheet was hidden appear when it
            // opens again.
            mCartSelectFoodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the cart and clears the stored foods for the view's menu type and restaurant id. For
     * menu types other than 1, it then reloads the choose-meal fragment's lists.
     */
    public void clearFood() {
        // Cleared in place rather than replaced, so the adapter that shares this list sees it
        // empty.
        mSelectedFoods.clear();
        if (mCartSelectFoodAdapter != null)
            mCartSelectFoodAdapter.notifyDataSetChanged();

        FoodManager.clearFoodsFromMenuType(mRootView.getMenuType(), mRootView.getRestaurantId());

        // Menu type 1 stops here, after the stored foods are cleared, and skips the fragment
        // refresh.
        if (mRootView.getMenuType() == 1) {
            return;
        }

        // Anything thrown during the fragment refresh is caught and ignored, so clearFood always
        // returns normally once storage is cleared.
        try {
            ChooseMealFragment fragment = restaurantActivity.getChooseMealsFragment();
            // The refresh runs only while the fragment exists and is attached. Its presenter first
            // reloads the saved foods, then rebuilds the food list and the last-selection list, in
            // that order.
            if (fragment != null && fragment.isAdded()) {
                ChooseMealPresenter presenter = fragment.getChooseMealPresenter();
                if (presenter != null) {
                    presenter.getLastSaveFoodsByMenuType(mRootView.getMenuType());
                    presenter.initFoodList();
                    presenter.initLastSelectFoodList();
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Sorts the given list in place by ascending getPosition. For example, positions 3, 1, 2
     * become 1, 2, 3. Collections.sort is stable, so equal positions keep their order.
     */
    public void sortFood(ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mFoodLists) {
        Collections.sort(mFoodLists, new Comparator<RestaurantInfoAndFood.FoodBean.FoodsBean>() {
            @Override
            public int compare(RestaurantInfoAndFood.FoodBean.FoodsBean o1, RestaurantInfoAndFood.FoodBean.FoodsBean o2) {
                // Compares with greater-than and less-than instead of subtracting, so very large
                // or very small positions cannot overflow the result.
                if (o1.getPosition() > o2.getPosition()) {
                    return 1;
                }
                if (o1.getPosition() < o2.getPosition()) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * 增加收藏事件
     * @param params
     */
    public void addCollecte(HashMap<String, Object> params) {
        mModel.addCollecte(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose respose) {
                        // Calling equals on the literal keeps a null code from throwing; a null
                        // code falls into the error branch.
                        if ("1".equals(respose.getCode())) {
                            if (restaurantActivity.isCollecte()) {
                                // 取消收藏成功
                                restaurantActivity.setCollecte(false);
                                mRootView.showMessage(ArmsUtils.getString(restaurantActivity, R.string.cancel_success));
                            }
                            else {
                                // 收藏成功
                                restaurantActivity.setCollecte(true);
                                mRootView.showMessage(ArmsUtils.getString(restaurantActivity, R.string.collection_success));
                            }
                            restaurantActivity.updateCollectionState();
                        }
                        else {
                            mRootView.showMessage(respose.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 删除收藏事件
     */
    public void delCollecte(HashMap<String, Object> params) {
        mModel.delCollecte(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseRespose respose) {
                        if ("1".equals(respose.getCode())) {
                            if (restaurantActivity.isCollecte()) {
                                // 取消收藏成功
                                restaurantActivity.setCollecte(false);
                                mRootView.showMessage(ArmsUtils.getString(restaurantActivity, R.string.cancel_success));
                            }
                            else {
                                // 收藏成功
                                restaurantActivity.setCollecte(true);
                                mRootView.showMessage(ArmsUtils.getString(restaurantActivity, R.string.collection_success));
                            }
                            restaurantActivity.updateCollectionState();
                        }
                        else {
                            mRootView.showMessage(respose.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取收藏餐厅状态
     */
    public void getCollecteState(HashMap<String, Object> params) {
        mModel.getCollecteState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CollecteState>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CollecteState state) {
                        if ("1".equals(state.getCode())) {
                            // 获取是否收藏餐厅信息接口成功
                            if (state.getCount() > 0) {
                                // 是已收藏的
                                restaurantActivity.setCollecte(true);
                            }
                            else {
                                // 不是已收藏
                                restaurantActivity.setCollecte(false);
                            }
                            restaurantActivity.updateCollectionState();
                        }
                    }
                });
    }

    /**
     * 获取扫码信息
     * @param QRCodeValue 二维码value
     */
    public void getScanById(String QRCodeValue) {
        // The initial capacity of 2 matches the two entries put below.
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("memberId", SApplication.getInstance().getMemberId());
        params.put("qrcode", QRCodeValue);
        mModel.getScanById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ScanQRInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ScanQRInfo code) {
                        if ("1".equals(code.getCode())) {
                            // 获取二维码内容接口成功
                            SApplication.isUpdateScanOrderState = true;
                            ScanDataUtil.saveScanData(mApplication, code);
                            isGetScanByIdSuccess = true;
                            restaurantActivity.initShareScanCode();
                        }
                        else {
                            // The subscriber captures params, so the failure log shows the exact
                            // request. A message is shown only when the error text is non-empty.
                            LoganManager.w_code(TAG, "獲取二維碼信息接口(scan/getScanById)請求 , " + "請求參數params: " + params + " , errorMsg:" + code.getErrorMsg());
                            if (!TextUtils.isEmpty(code.getErrorMsg()))
                                mRootView.showMessage(code.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 检查是否有外卖功能受限, 给出提示
     * @param params
     */
    public void checkOrderLimit(HashMap<String, Object> params) {
        mModel.checkOrderLimit(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CheckTakeawayOrderLimit>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CheckTakeawayOrderLimit code) {
                        if ("-1".equals(code.getCode()) && code.getData() != null) {
                            // 外卖功能受限, 显示受限提示
                            restaurantActivity.showTakeawayFeatureLimitLayout();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the injected references are set to null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
