/*
 * Drives the order review screen. It loads an order's dishes and a bank of review labels for each
 * star count, shows the labels that match the chosen rating, tracks which labels the user picks
 * and posts the finished review. The constructor keeps the view as an EvaluateActivity, which
 * supplies the order id, the stored rating and the listener hooks. initAdapter must run before the
 * label response arrives and before any rating change, because both paths use its adapters. Each
 * rating change rebuilds the label texts on a worker thread and swaps them into the tag adapter on
 * the main thread. submitComment turns the rating, the picked labels and the per-dish likes into
 * two JSON strings and posts them.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.EvaluateContract;
import com.mitador.ricepon.mvp.my.model.bean.Evaluate;
import com.mitador.ricepon.mvp.my.ui.activity.EvaluateActivity;
import com.mitador.ricepon.mvp.my.ui.adapter.FoodListAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.entity.ScanOrderFoodInfo;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;
import com.joe.ricepon.view.flow.FlowTagLayout;
import com.joe.ricepon.view.flow.OnTagSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：评论界面逻辑处理
 */
@ActivityScope
public class EvaluatePresenter extends BasePresenter<EvaluateContract.Model, EvaluateContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    private TagAdapter labeladapter;
    private FoodListAdapter foodListAdapter;
    /**
     * Label banks for one to five stars. They are filled from the server response and read when
     * the rating changes, and addStarLabel picks one bank by the exact star value.
     */
    private ArrayList<Evaluate.LabelsBean._$1Bean> star1Label = new ArrayList<>();
    private ArrayList<Evaluate.LabelsBean._$2Bean> star2Label = new ArrayList<>();
    private ArrayList<Evaluate.LabelsBean._$3Bean> star3Label = new ArrayList<>();       //一星到五星的标签库
    private ArrayList<Evaluate.LabelsBean._$4Bean> star4Label = new ArrayList<>();
    private ArrayList<Evaluate.LabelsBean._$5Bean> star5Label = new ArrayList<>();
    /**
     * The texts the tag adapter currently shows. Positions reported by the tag listener index into
     * this list, so it must be replaced at the same time as the adapter's data.
     */
    private ArrayList<String> labelList = new ArrayList<>();        //显示的labelList
    /**
     * The label texts the user has picked. The list is rebuilt on every selection change and sent
     * as the labels array.
     */
    private ArrayList<String> selectedLabelList = new ArrayList<>();
    /**
     * The order's dishes from the response. The list is handed to FoodListAdapter and read when
     * the per-dish part of the review is built.
     */
    private ArrayList<ScanOrderFoodInfo> foods = new ArrayList<>();

    /**
     * The same object as mRootView, kept with its concrete type for the order id, the rating and
     * the listener setters.
     */
    private EvaluateActivity evaluateActivity;

    @Inject
    public EvaluatePresenter(EvaluateContract.Model model, EvaluateContract.View rootView) {
        super(model, rootView);
        // The view passed in must be an EvaluateActivity, or this cast throws ClassCastException.
        evaluateActivity = (EvaluateActivity) rootView;
    }

    /**
     * Each adapter is created only once, so repeat calls change nothing.
     */
    public void initAdapter() {
        if (foodListAdapter == null) {
            foodListAdapter = new FoodListAdapter(mApplication, foods);
            mRootView.setFoodListAdapter(foodListAdapter);
        }
        if (labeladapter == null) {
            labeladapter = new TagAdapter(mApplication, 1);
            // labelList is empty at this point, since only the rating path fills it and that path
            // needs this adapter.
            labeladapter.clearAndAddAll(labelList);
            mRootView.setLabeladapter(labeladapter);
        }
    }

    public void initListener() {
        //标签流式布局的选项选中状态改变监听
        evaluateActivity.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // selectedList carries positions in labelList, so the picked texts are rebuilt
                // from scratch each time. For example, positions [0, 2] over labels [a, b, c] give
                // [a, c].
                if (selectedLabelList.size() > 0) {
                    selectedLabelList.clear();
                }
                StringBuffer sb = new StringBuffer();

                for (int i = 0; i < selectedList.size(); i++) {
                    selectedLabelList.add(labelList.get(selectedList.get(i)));
                    sb.append(labelList.get(selectedList.get(i)) + ",");
                }
            }
        });
        //评价星级监听
        evaluateActivity.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The rating is stored before any labels are loaded, because the worker's result is
            // dropped unless it still matches this stored value.
            evaluateActivity.setmRating(rating);
            // A rating of zero loads no labels; the bar is set back to one star instead.
            if (rating > 0) {
                addStarLabel(rating);
            } else if (rating <= 0) {
                //星级少于1星时，设置评价为1
                ratingBar.setRating(1);
            }
        });
    }

    //根据不同星级进行增加评论标签
    public void addStarLabel(float rating) {
        // Builds the label texts off the main thread into a local list that hides the field of the
        // same name, then applies them on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> labelList = new ArrayList<>();
                // Exact float comparisons pick the bank: 1.0 to 4.0 each match their own bank, and
                // any other value, such as 5.0 or 2.5, takes the five-star bank.
                if (rating == 1.0f) {
                    for (int i = 0; i < star1Label.size(); i++) {
                        labelList.add(star1Label.get(i).getName().toString());
                    }
                } else if (rating == 2.0f) {
                    for (int i = 0; i < star2Label.size(); i++) {
                        labelList.add(star2Label.get(i).getName().toString());
                    }
                } else if (rating == 3.0f) {
                    for (int i = 0; i < star3Label.size(); i++) {
                        labelList.add(star3Label.get(i).getName().toString());
                    }
                } else if (rating == 4.0f) {
                    for (int i = 0; i < star4Label.size(); i++) {
                        labelList.add(star4Label.get(i).getName().toString());
                    }
                } else {
                    for (int i = 0; i < star5Label.size(); i++) {
                        labelList.add(star5Label.get(i).getName().toString());
                    }
                }
                // The adapter copies the refilled list and is told to redraw, on the main thread.
                evaluateActivity.runOnUiThread(() -> {
                    // Drops a stale result. If the user moved from 2 to 4 stars before the 2-star
                    // thread finished, the stored rating is already 4, so the 2-star labels are
                    // not shown.
                    if (rating != evaluateActivity.getmRating()) {
                        return;
                    }
                    // EvaluatePresenter.this reaches the field behind the local list. The field
                    // changes together with the adapter so that tag positions still map to the
                    // right text.
                    EvaluatePresenter.this.labelList.clear();
                    EvaluatePresenter.this.labelList.addAll(labelList);
                    labeladapter.clearAndAddAll(labelList);
                    labeladapter.notifyDataSetChanged();
                });
            }
        }).start();
    }

    /* 提交评论 */
    public void submitComment(String recomment) {
        // Uses the rating stored by the rating listener, not a value read from the bar.
        String[] jsonArray = getSubmitCommentJson(evaluateActivity.getmRating(), recomment);
        // A null result means the JSON could not be built; then nothing is sent and no message is
        // shown.
        if (jsonArray != null) {
            HashMap<String, Object> params = new HashMap<>();
            // The order id is sent here as a string, while initCommentLabelList puts the raw
            // value.
            params.put("orderId", "" + evaluateActivity.getOrderId());
            params.put("restaurantComment", jsonArray[0]);      //整体评价内容
            params.put("detailComments", jsonArray[1]);         //各菜式评价内容
            submitComment(params);
        }
    }

    /* 请求订单及评论标签 */
    public void getOrderAndCommentLabel(HashMap<String, Object> params) {
        // With two subscribeOn calls, the one nearest the source wins. The request therefore runs
        // on the io scheduler, while doOnSubscribe sits below the main-thread subscribeOn and
        // shows loading on the main thread.
        mModel.getOrderAndCommentLabel(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())   // 开启Loading
                .subscribeOn(AndroidSchedulers.mainThread())    // 显示进度条在主线程
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> mRootView.hideLoading())  // 隐藏Loading
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                //  防止内存泄露(绑定生命周期)
                .subscribe(new ErrorHandleSubscriber<Evaluate>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Evaluate data) {
                        // Code "1" marks success. Any other code only shows the server's error
                        // message and leaves the lists unchanged.
                        if (data.getCode().equals("1")) {
                            mRootView.updateView(data);     //更改界面信息
                            if (data.getOrder() != null) {
                                if (data.getOrder().getFoodList() != null) {
                                    if (data.getOrder().getFoodList().size() > 0) {
                                        // Entries are appended to whatever the lists already hold,
                                        // and each null or empty part of the response is skipped.
                                        foods.addAll(data.getOrder().getFoodList());
                                    }
                                }
                            }
                            if (data.getLabels() != null) {
                                if (data.getLabels().get_$1() != null) {
                                    if (data.getLabels().get_$1().size() > 0)
                                        star1Label.addAll(data.getLabels().get_$1());
                                }
                                if (data.getLabels().get_$2() != null) {
                                    if (data.getLabels().get_$2().size() > 0)
                                        star2Label.addAll(data.getLabels().get_$2());
                                }
                                if (data.getLabels().get_$3() != null) {
                                    if (data.getLabels().get_$3().size() > 0)
                                        star3Label.addAll(data.getLabels().get_$3());
                                }
                                if (data.getLabels().get_$4() != null) {
                                    if (data.getLabels().get_$4().size() > 0)
                                        star4Label.addAll(data.getLabels().get_$4());
                                }
                                if (data.getLabels().get_$5() != null) {
                                    if (data.getLabels().get_$5().size() > 0)
                                        star5Label.addAll(data.getLabels().get_$5());
                                }
                            }
                            // Needs foodListAdapter from initAdapter. The label banks are used
                            // only later, when the rating changes, so the tag adapter is not
                            // refreshed here.
                            foodListAdapter.notifyDataSetChanged();
                        } else {
                            mRootView.showMessage(data.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * 提交评论
     */
    public void submitComment(HashMap<String, Object> params) {
        mModel.submitComment(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())  //隐藏进度
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用RXlifecycle,使subscription和activity一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose data) {
                        // The server's message is shown whether or not the code is "1"; only "1"
                        // calls submitCommentSuccess.
                        if (data.getCode().equals("1")) {
                            mRootView.submitCommentSuccess();
                        }
                        mRootView.showMessage(data.getErrorMsg());
                    }
                });
    }

    /**
     * Returns two strings: index 0 is the review of the whole order with labels, star and comment,
     * and index 1 is the array of per-dish reviews. On JSONException it returns null.
     */
    public String[] getSubmitCommentJson(float rating, String content) {
        String[] jsonArray = null;
        try {
            JSONObject firstJsonObject = new JSONObject();
            JSONArray labelJsonArray = new JSONArray();     //标签
            for (int x = 0; x < selectedLabelList.size(); x++) {
                labelJsonArray.put(selectedLabelList.get(x));
            }
            firstJsonObject.put("labels", labelJsonArray);
            // JSONObject.put takes a double, so the float rating is widened; for example, 4.0f is
            // stored as the double 4.0.
            firstJsonObject.put("star", rating);
            firstJsonObject.put("comment", content);
            JSONArray secondJsonArray = new JSONArray();    //菜品点赞评论
            for (int i = 0; i < foods.size(); i++) {
                ScanOrderFoodInfo item = foods.get(i);
                // A like value of -1 marks a dish with no rating, and that dish is left out. For
                // example, dishes with likes -1, 1 and 0 give two entries.
                if (item.getLikes() != -1) {  //非无评价
                    JSONObject jsonObject = new JSONObject();
                    // The dish's productId is sent under the key orderDetailId.
                    jsonObject.put("orderDetailId", item.getProductId());
                    jsonObject.put("likes", item.getLikes());
                    // A like value of 1 sends an empty comment; any other rated value sends the
                    // dish's typed text.
                    if (item.getLikes() == 1) {
                        jsonObject.put("comment", "");
                    } else {
                        jsonObject.put("comment", item.getEvaluateStr());
                    }
                    secondJsonArray.put(jsonObject);
                }
            }
            jsonArray = new String[2];
            jsonArray[0] = firstJsonObject.toString();
            jsonArray[1] = secondJsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Starts the load for the order the activity shows; the response fills foods and the label
     * banks.
     */
    public void initCommentLabelList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", evaluateActivity.getOrderId());
        getOrderAndCommentLabel(params);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then the injected references are cleared so the
        // presenter no longer holds the application or the handlers after the screen ends.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
