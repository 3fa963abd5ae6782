/*
 * Runs a prize-wheel game screen. It loads a game by brand or by game id and styles the wheel and
 * start button from the rule type, free spins and points. It then spins the wheel to the segment
 * given in the game data and asks the presenter to check the win. Requests go out through
 * mPresenter, and answers return through the returnGameData, returnPlayGameData, returnCheckWiner
 * and returnWinningRecordCount callbacks. These rewrite the shared fields that onClick and the
 * spin animation read. Each check-winner answer reloads the game, and a countdown clock grants one
 * more free spin when it ends.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerRouletteComponent;
import com.mitador.ricepon.di.module.RouletteModule;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.game.contract.RouletteContract;
import com.mitador.ricepon.mvp.game.model.bean.CheckWiner;
import com.mitador.ricepon.mvp.game.model.bean.GameData;
import com.mitador.ricepon.mvp.game.model.bean.GameList;
import com.mitador.ricepon.mvp.game.model.bean.PlayGame;
import com.mitador.ricepon.mvp.game.presenter.RoulettePresenter;
import com.mitador.ricepon.mvp.game.ui.widget.CenterImageDialog;
import com.mitador.ricepon.mvp.game.ui.widget.CustomDigitalClock;
import com.mitador.ricepon.mvp.game.ui.widget.DisplayGamePrizeDialog;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;

/**
 * View side of RouletteContract: the presenter calls the return* methods with server answers, and
 * the start button's state is rebuilt from them each time.
 */
@Deprecated
public class RouletteActivity extends ISupportActivity<RoulettePresenter> implements RouletteContract.View {

    /**
     * Rule-type codes, compared against ruleType from the game data and passed to
     * setLayoutStateByLotteryType; FREE_LOTTERY is also written into type when the countdown ends.
     */
    public static final int INTEGRAL_LOTTERY = 4;
    public static final int FREE_LOTTERY = 1;
    public static final int INTEGRAL_AND_COUNTDOWN_LOTTERY = 2;
    public static final int COUNTDOWN_LOTTERY = 3;
    FrameLayout game_layout;
    ImageView game_bgimg;
    ImageView imageyingying;
    RoundButton btn_begin;

    LinearLayout title_bar_layout;
    LinearLayout top_left_linear;
    TextView tvTitle;
    TextView tv_title_right_icon1;
    TextView tv_title_right_icon2;

    LinearLayout ll_countdown;//是否显示时间倒计时
    TextView tv_countdown_desc;
    CustomDigitalClock tc_countdown;
    TextView tv_available_integral;
    ImageView mImglunpan;
    private String imgUrl;
    /**
     * winId and type come from the last game data and are sent back by checkWiner.
     */
    private int winId;
    /**
     * One-based index of the winning wheel segment from the game data; startTurnAnim maps it to an
     * angle range.
     */
    private int win = 0;
    /**
     * Number of wheel segments, taken from the size of the game detail list; 0 makes startTurnAnim
     * do nothing.
     */
    private int sum = 0;
    private int points;
    private String winprizeDesc;
    private String winUrl;
    private String tAndC;
    private int type;
    /**
     * Free spins left; while above 0 the start button spins at once without spending points. The
     * countdown end adds one locally, and each game reload replaces it with the server value.
     */
    private int freeCredit = 0;
    private int gameId;
    private int brandId;
    /**
     * Rule type from the game data (one of the four constants), which picks the button text,
     * whether a countdown is requested and which dialog a press opens.
     */
    private int ruleType;
    private int refillsType;
    private GameList.DataBean mGameListBean;
    private int jPushGameId;
    private String gameType;
    private String gameDesc;
    /**
     * Points one spin costs; compared with points before an integral spin is allowed.
     */
    private int usePoints;
    private CenterImageDialog dialog;
    private int freeCount;

    /**
     * True until the handler first fires; stops onClick from starting a second ThreadShow.
     */
    private boolean show = true;
    /**
     * Guards addClockListener so the clock gets its listener only once, although
     * returnPlayGameData calls it on every answer.
     */
    private boolean isAddCustom = false;
    /**
     * 0：按品牌获取游戏 1：按游戏列表项获取游戏
     */
    private int fromType = 1;
    private ObjectAnimator anim;

    /**
     * 是否正在转动
     */
    private boolean startTurn = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRouletteComponent
                .builder()
                .appComponent(appComponent)
                .rouletteModule(new RouletteModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initTheme() {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_roulette;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // bindView must come first because every later step touches views, and initIntent must
        // precede the requests because it sets fromType, brandId and jPushGameId that they send.
        bindView();
        initIntent();
        initView2();
        initWinningRecordCount();
        initGameData();
    }

    private void bindView() {
        title_bar_layout = (LinearLayout) findViewById(R.id.title_bar_layout);
        top_left_linear = (LinearLayout) findViewById(R.id.top_left_linear);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_title_right_icon1 = (TextView) findViewById(R.id.title_right);
        tv_title_right_icon2 = (TextView) findViewById(R.id.icon_left);

        tv_available_integral = (TextView) findViewById(R.id.tv_available_integral);
        game_layout = (FrameLayout) findViewById(R.id.game_layout);
        imageyingying = (ImageView) findViewById(R.id.imageyingying);
        game_bgimg = (ImageView) findViewById(R.id.game_bgimg);
        mImglunpan = (ImageView) findViewById(R.id.lunpan);

        ll_countdown = (LinearLayout) findViewById(R.id.ll_countdown);
        tv_countdown_desc = (TextView) findViewById(R.id.tv_countdown_desc);
        tc_countdown = (CustomDigitalClock) findViewById(R.id.tc_countdown);

        btn_begin = (RoundButton) findViewById(R.id.btn_begin);

        // All four listeners route to the single onClick, which dispatches on the view id.
        top_left_linear.setOnClickListener(this::onClick);
        tv_title_right_icon1.setOnClickListener(this::onClick);
        tv_title_right_icon2.setOnClickListener(this::onClick);
        btn_begin.setOnClickListener(this::onClick);
    }

    /**
     * 初使化view
     */
    private void initView2() {
        // Initial state before any data: countdown hidden, imageyingying shown and the button not
        // clickable until returnGameData enables it.
        ll_countdown.setVisibility(View.GONE);
        imageyingying.setVisibility(View.VISIBLE);
        btn_begin.setClickable(false);
        btn_begin.setSolidColors(Color.parseColor("#FF9933"));
        tc_countdown.setClockStyle();
    }

    private void initGameData() {
        // fromType 0 loads by brandId; 1 loads by jPushGameId, the id of the game list item passed
        // in the intent.
        if (fromType == 0) {
            getGameByBrandId();
        } else if (fromType == 1) {
            getGameById();
        }
    }

    private void addClockListener(CustomDigitalClock clock) {
        if (isAddCustom) {
            return;
        }
        // When the countdown ends the member gains one free spin locally, the button is re-enabled
        // with the new count, and the game is reloaded so the server values replace the local
        // ones.
        clock.setClockListener(new CustomDigitalClock.ClockListener() {
            @Override
            public void timeEnd() {
                imageyingying.setVisibility(View.GONE);
                ll_countdown.setVisibility(View.GONE);
                freeCredit++;
                btn_begin.setClickable(true);
                btn_begin.setText(ArmsUtils.getString(RouletteActivity.this,
                        R.string.game_remaining_times_) + freeCredit);
                // The spin this grants is sent to checkWiner as a free-lottery spin.
                type = FREE_LOTTERY;
                initGameData();
            }

            @Override
            public void remainFiveMinutes() {

            }
        });

        isAddCustom = true;
    }

    private void getGameByBrandId() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("brandId", brandId);
        mPresenter.getGameByBrandId(map);
    }

    private void getGameById() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("gameId", jPushGameId);
        mPresenter.getGameById(map);
    }

    private void initWinningRecordCount() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("brandId", brandId);
        mPresenter.getWinningRecordCount(map);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Missing extra means 0, so the brand path is the default.
        fromType = intent.getIntExtra("fromType", 0);
        if (fromType == 1) {
            // With fromType 1 the "GameListBean" extra supplies both the brand and the game id,
            // and mGameListBean is later read for the title.
            mGameListBean = (GameList.DataBean) intent.getSerializableExtra("GameListBean");
            brandId = mGameListBean.getBrandId();
            jPushGameId = mGameListBean.getId();
        } else {
            brandId = intent.getIntExtra("brandId", 0);
        }
    }

    /**
     * The end time is now + 2000 ms + |time|, so time = 60000 gives an end time 62000 ms from
     * now.
     */
    private long getCountdownEndTime(long time) {
        long delay = 1000 * 2 + Math.abs(time);
        return System.currentTimeMillis() + delay;
    }

    private void checkWiner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("gameId", gameId);
        map.put("winId", winId);
        map.put("type", type);
        mPresenter.checkWiner(map);
    }

    /**
     * The answer arrives in returnPlayGameData, which starts or hides the countdown.
     */
    private void playGame(int gameId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("gameId", gameId);
        mPresenter.playGame(map);
    }

    /**
     * Empty or null colour and URLs leave the current background and wheel image as they are.
     */
    private void updateView(String bgColor, String bgImgUrl, String wheelImgUrl, int availablePoints, int costPoints) {
        if (bgColor != null && !bgColor.equals("")) {
            game_layout.setBackgroundColor(Color.parseColor(bgColor));
        }
        if (bgImgUrl != null && !bgImgUrl.equals("")) {
            ImageLoader.getInstance().displayImage(bgImgUrl, game_bgimg);
        }
        if (wheelImgUrl != null && !wheelImgUrl.equals("")) {
            Glide.with(this).load(wheelImgUrl).into(mImglunpan);
            imageyingying.setVisibility(View.GONE);
        }
        // The first chain sets the button from free spins and rule type; the second chain below
        // can then re-enable it. Example: ruleType 2, 50 points, cost 30 gives a grey button here,
        // then orange and clickable below because 50 >= 30.
        if (freeCredit > 0) {
            setLayoutStateByLotteryType(FREE_LOTTERY, true,
                    ArmsUtils.getString(this, R.string.game_remaining_times_) + freeCredit);
        } else if (freeCredit == 0 && ruleType == FREE_LOTTERY) {
            imageyingying.setVisibility(View.VISIBLE);
            setLayoutStateByLotteryType(FREE_LOTTERY, false,
                    ArmsUtils.getString(this, R.string.game_remaining_times_) + "0");
        } else if (freeCredit == 0 && ruleType == INTEGRAL_AND_COUNTDOWN_LOTTERY) {
            setLayoutStateByLotteryType(INTEGRAL_AND_COUNTDOWN_LOTTERY, false,
                    ArmsUtils.getString(this, R.string.integral) + costPoints + "/"
                            + ArmsUtils.getString(this, R.string.public_bout));
            // Without network the method returns early, skipping the points label and title below.
            if (!DeviceUtils.netIsConnected(this)) {
                ToastUtils.showShort(R.string.response_error_network_unavailable);
                return;
            }
            // Countdown-based rules ask for the countdown state so returnPlayGameData can show the
            // timer or set the final button state.
            playGame(gameId);
        } else if (freeCredit == 0 && ruleType == COUNTDOWN_LOTTERY) {
            setLayoutStateByLotteryType(COUNTDOWN_LOTTERY, false,
                    ArmsUtils.getString(this, R.string.game_remaining_times_) + freeCredit);
            if (!DeviceUtils.netIsConnected(this)) {
                ToastUtils.showShort(R.string.response_error_network_unavailable);
                return;
            }
            playGame(gameId);
        } else if (freeCredit == 0 && ruleType == INTEGRAL_LOTTERY) {
            imageyingying.setVisibility(View.VISIBLE);
            setLayoutStateByLotteryType(INTEGRAL_LOTTERY, true,
                    ArmsUtils.getString(this, R.string.game_use_points_buy) + freeCredit);
        } else {
            // Reached when freeCredit is negative or the rule type is not one of the four
            // constants.
            btn_begin.setText(ArmsUtils.getString(this, R.string.integral) + costPoints + "/"
                    + ArmsUtils.getString(this, R.string.public_bout));
            btn_begin.setClickable(true);
        }
        if (freeCredit > 0) {
            btn_begin.setSolidColors(Color.parseColor("#FF9933"));
            btn_begin.setClickable(true);
            imageyingying.setVisibility(View.GONE);
        } else if ((ruleType == INTEGRAL_AND_COUNTDOWN_LOTTERY || ruleType == INTEGRAL_LOTTERY)
                && availablePoints >= costPoints) {
            btn_begin.setSolidColors(Color.parseColor("#FF9933"));
            btn_begin.setClickable(true);
            imageyingying.setVisibility(View.VISIBLE);
        }
        // Shown for every rule type, but setLayoutStateByLotteryType hides it for free and
        // countdown rules.
        tv_available_integral.setText(getString(R.string.roulette_your_points, availablePoints));
        // The title comes from the loaded game when loading by brand, otherwise from the list item
        // passed in the intent.
        if (fromType == 0) {
            tvTitle.setText(gameDesc);
        } else {
            tvTitle.setText(mGameListBean.getGameDesc());
        }
    }

    @Override
    public void returnGameData(GameData gameData) {
        int code = gameData.getCode();
        int total = gameData.getTotal();
        // code 1 with total 1 is the only case that loads a game; total 0 closes the screen once
        // the dialog is confirmed, and other answers leave the wheel disabled.
        if (code == 1) {
            if (total == 1) {
                win = gameData.getWin();
                winId = gameData.getWinId();
                type = gameData.getType();
                // Enabled here so a usable button exists even if the game bean is null; updateView
                // may disable it again.
                btn_begin.setClickable(true);
                imageyingying.setVisibility(View.GONE);
                winprizeDesc = gameData.getWinprizeDesc();
                winUrl = gameData.getWinUrl();
                GameData.MemberBean memberBean = gameData.getMember();
                points = memberBean.getPoints();
                freeCount = memberBean.getFreeCount();
                freeCredit = memberBean.getFreeCredit();
                gameId = memberBean.getGameId();

                tv_available_integral.setText(getString(R.string.roulette_your_points, points));
                GameData.GameBean gameBean = gameData.getGame();
                if (gameBean != null) {
                    String bgColor = gameBean.getBgColor();
                    String bgImgUrl = gameBean.getBgImgurl();
                    imgUrl = gameBean.getImgUrl();
                    gameBean.getEndDate();
                    gameDesc = gameBean.getGameDesc();
                    gameBean.getStartDate();
                    gameBean.getStartFreeCredit();
                    gameBean.getIsEnable();
                    ruleType = gameBean.getRuleType();
                    refillsType = gameBean.getRefillsType();
                    gameType = gameBean.getGameType();
                    tAndC = gameBean.getTAndC();
                    usePoints = gameBean.getUsePoints();
                    // The number of detail entries is the segment count used to aim the spin.
                    sum = gameBean.getGameDetail().size();
                    updateView(bgColor, bgImgUrl, imgUrl, points, usePoints);
                }
            } else if (total == 0) {
                // Confirming this dialog finishes the activity, because no game is active.
                new QMUIDialog.MessageDialogBuilder(this).
                        setTitle(ArmsUtils.getString(this, R.string.prompt))
                        .setMessage(ArmsUtils.getString(this, R.string.game_not_activity_ome_back_later))
                        .addAction(ArmsUtils.getString(this, R.string.confirm), new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                killMyself();
                            }
                        })
                        .create(R.style.DialogTheme2).show();
                mImglunpan.setImageResource(R.drawable.dalunpan);
                btn_begin.setText(ArmsUtils.getString(this, R.string.game_event_over));
                btn_begin.setClickable(false);
                imageyingying.setVisibility(View.VISIBLE);
                btn_begin.setVisibility(View.GONE);
                btn_begin.setSolidColors(Color.parseColor("#FF9933"));
            }
        } else {
            if (total == 0) {
                new QMUIDialog.MessageDialogBuilder(this).
                        setTitle(ArmsUtils.getString(this, R.string.prompt))
                        .setMessage(ArmsUtils.getString(this, R.string.game_not_activity_ome_back_later))
                        .addAction(ArmsUtils.getString(this, R.string.confirm), new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                killMyself();
                            }
                        })
                        .create(R.style.DialogTheme2).show();
                mImglunpan.setImageResource(R.drawable.dalunpan);
                btn_begin.setText(ArmsUtils.getString(this, R.string.game_event_over));
                btn_begin.setClickable(false);
                imageyingying.setVisibility(View.VISIBLE);
                btn_begin.setVisibility(View.GONE);
                btn_begin.setSolidColors(Color.parseColor("#FF9933"));
            } else {
                mImglunpan.setImageResource(R.drawable.dalunpan);
                btn_begin.setClickable(false);
                imageyingying.setVisibility(View.VISIBLE);
                btn_begin.setSolidColors(Color.parseColor("#FF9933"));
            }
        }
    }

    /**
     * Shows the prize dialog on code 1, otherwise the error message with a dialog that closes the
     * screen on confirm.
     */
    @Override
    public void returnCheckWiner(CheckWiner checkWiner) {
        int code = checkWiner.getCode();
        if (code == 1) {
            new DisplayGamePrizeDialog(this, false,
                    checkWiner.getWinprizeDesc(), gameId, checkWiner.getWinId(),
                    checkWiner.getType(), checkWiner.getWinUrl()).show();
        } else {
            new QMUIDialog.MessageDialogBuilder(this).
                    setMessage(checkWiner.getErrorMsg())
                    .addAction(ArmsUtils.getString(this, R.string.confirm), new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            killMyself();
                        }
                    })
                    .setCancelable(true)
                    .create(R.style.DialogTheme2).show();
        }
        // Always reloads the game so freeCredit, points and the next win come from the server
        // after a spin.
        initGameData();
    }

    @Override
    public void returnPlayGameData(PlayGame playGame) {
        int time = playGame.getTime();
        String desc = playGame.getDesc();
        // A positive time starts the clock at now + 2000 + time. Zero or less hides it and sets
        // the button for the countdown rules.
        if (time > 0) {
            long countdownEndTime = getCountdownEndTime(time);
            tc_countdown.setEndTime(countdownEndTime);
            tv_countdown_desc.setText(desc);
            tc_countdown.setVisibility(View.VISIBLE);
            tv_countdown_desc.setVisibility(View.VISIBLE);
        } else {
            tc_countdown.setVisibility(View.GONE);
            tv_countdown_desc.setVisibility(View.GONE);
            if (ruleType == COUNTDOWN_LOTTERY) {
                setLayoutStateByLotteryType(ruleType, false,
                        ArmsUtils.getString(this, R.string.game_remaining_times_) + "0");
            } else if (ruleType == INTEGRAL_AND_COUNTDOWN_LOTTERY) {
                // The button is clickable only when the stored points cover one spin; for example
                // 20 points against a cost of 30 leaves it grey.
                if (points >= usePoints) {
                    setLayoutStateByLotteryType(ruleType, true,
                            ArmsUtils.getString(this, R.string.integral) + usePoints + "/"
                                    + ArmsUtils.getString(this, R.string.public_bout));
                } else {
                    setLayoutStateByLotteryType(ruleType, false,
                            ArmsUtils.getString(this, R.string.integral) + usePoints + "/"
                                    + ArmsUtils.getString(this, R.string.public_bout));
                }
            }
        }
        // Registered on every answer, but the isAddCustom flag makes only the first call take
        // effect.
        addClockListener(tc_countdown);
    }


    @Override
    public void returnWinningRecordCount(int allRecordCount) {
        // Switches to the second record icon as soon as at least one winning record exists.
        if (allRecordCount > 0) {
            tv_title_right_icon2.setBackgroundResource(R.drawable.game_prize_record2);
        }
    }

    @AopKeep
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_linear) {
            // Back in the title bar stops the animation and the clock and drops a pending
            // check-winner request before finishing, so no callback reaches a closed screen.
            if (anim != null) {
                anim.cancel();
                anim = null;
            }
            if (tc_countdown != null) {
                tc_countdown.destroyTimer();
                tc_countdown = null;
            }
            mPresenter.disposableCheckWiner();
            killMyself();
        } else if (id == R.id.title_right) {
            // Terms and the winning records open only while the wheel is not spinning.
            if (!startTurn) {
                WebActivity.startWebActivity_title_content(this,
                        ArmsUtils.getString(this, R.string.game_terms_conditions), tAndC, 0, true);
            }
        } else if (id == R.id.icon_left) {
            if (!startTurn) {
                WinningRecordActivity.startWinningRecordActivity(this, brandId, gameId);
            }
        } else if (id == R.id.btn_begin) {
            if (!DeviceUtils.netIsConnected(this)) {
                ToastUtils.showShort(R.string.response_error_network_unavailable);
                return;
            }
            // Any non-zero free-spin count spins at once with the win and sum from the last game
            // data; the button turns grey and stays unclickable until the animation ends.
            if (freeCredit != 0) {
                btn_begin.setClickable(true);
                imageyingying.setVisibility(View.GONE);
                btn_begin.setSolidColors(Color.parseColor("#cccccc"));
                btn_begin.setClickable(false);
                startTurnAnim(win, sum);
            } else {
                if (ruleType == FREE_LOTTERY) {
                    btn_begin.setClickable(true);
                    dialog = new CenterImageDialog(this,
                            ArmsUtils.getString(this, R.string.game_run_out), cancelListener,
                            false);
                    dialog.show();
                    // The thread is started only until the handler first runs and sets show to
                    // false.
                    if(show){
                        new Thread(new ThreadShow()).start();
                    }
                } else if (ruleType == INTEGRAL_AND_COUNTDOWN_LOTTERY
                        || ruleType == INTEGRAL_LOTTERY) {
                    btn_begin.setClickable(true);
                    imageyingying.setVisibility(View.VISIBLE);
                    dialog = new CenterImageDialog(this,
                            ArmsUtils.getString(this, R.string.roulette_whether_consume)
                                    + usePoints + ArmsUtils.getString(this,
                                    R.string.roulette_points_complete_game), comfirmlistener,
                            true);
                    dialog.show();
                } else {
                    btn_begin.setClickable(false);
                    imageyingying.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 开始转动游戏
     */
    public void startTurnAnim(int winSegment, int segmentCount) {

        if (segmentCount != 0) {
            // Each segment spans 360 / segmentCount degrees, and 20 degrees are kept off each
            // edge. Example: winSegment 3 of 8 gives low 2*360/8+20 = 110 and high 3*360/8-20 =
            // 115. Integer division applies, so uneven counts round down.
            int lowAngle = (winSegment - 1) * 360 / segmentCount + 20;
            int highAngle = winSegment * 360 / segmentCount - 20;
            // A random angle inside the segment plus 2880 degrees (eight full turns); rotation
            // always starts from 0, so the wheel restarts from its base position.
            float endRotation = (float) (lowAngle + Math.random() * (highAngle - lowAngle) + 2880.0);
            anim = ObjectAnimator.ofFloat(mImglunpan, "rotation", 0f, endRotation);
            anim.setInterpolator(new DecelerateInterpolator(0.7f));
            anim.setDuration(4000);
            anim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                    // startTurn blocks the title-bar links while spinning and is cleared on end or
                    // cancel.
                    startTurn = true;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        imageyingying.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startTurn = false;
                    LogUtil.d("onAnimationEnd ");
                    // btn_begin is checked because the animation can end after teardown.
                    if (btn_begin != null) {
                        btn_begin.setClickable(true);
                        btn_begin.setSolidColors(Color.parseColor("#FF9933"));
                        // freeCredit has not been lowered locally, so the count shown is a guess;
                        // for example, with 1 free spin left the test 1-1 <= 0 shows "0". The
                        // reload after checkWiner brings the real value.
                        if (freeCredit - 1 <= 0) {
                            btn_begin.setText(ArmsUtils.getString(RouletteActivity.this,
                                    R.string.game_remaining_times_) + "0");
                        } else {
                            btn_begin.setText(ArmsUtils.getString(RouletteActivity.this,
                                    R.string.game_remaining_times_) + freeCredit);
                        }
                    }
                    // The result is checked only after the spin finishes, so the prize dialog
                    // appears when the wheel stops.
                    checkWiner();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    startTurn = false;
                }
            });
            anim.start();
            // Set after start so the button is grey and blocked for the whole spin.
            btn_begin.setClickable(false);
            btn_begin.setSolidColors(Color.parseColor("#cccccc"));
        }
    }

    /**
     * Clickable sets both the colour and the clickability. The switch shows or hides the countdown
     * row and the points label per rule type. An empty buttonText keeps the current button text.
     */
    private void setLayoutStateByLotteryType(int alllotteryType, boolean Clickable, String buttonText) {
        if (Clickable) {
            btn_begin.setSolidColors(Color.parseColor("#FF9933"));
            btn_begin.setClickable(true);
        } else {
            btn_begin.setSolidColors(Color.parseColor("#cccccc"));
            btn_begin.setClickable(false);
        }
        switch (alllotteryType) {
            case FREE_LOTTERY:
                ll_countdown.setVisibility(View.GONE);
                tv_available_integral.setVisibility(View.GONE);
                break;
            case INTEGRAL_AND_COUNTDOWN_LOTTERY:
                // refillsType 3 hides the countdown row even for this rule.
                if (refillsType == 3) {
                    ll_countdown.setVisibility(View.GONE);
                } else {
                    ll_countdown.setVisibility(View.VISIBLE);
                }
                // A cost below 1 hides both the button and the points label.
                if (usePoints < 1) {
                    btn_begin.setVisibility(View.GONE);
                    tv_available_integral.setVisibility(View.GONE);
                } else {
                    btn_begin.setVisibility(View.VISIBLE);
                    tv_available_integral.setVisibility(View.VISIBLE);
                }
                imageyingying.setVisibility(View.VISIBLE);
                break;
            case COUNTDOWN_LOTTERY:
                ll_countdown.setVisibility(View.VISIBLE);
                tv_available_integral.setVisibility(View.GONE);
                imageyingying.setVisibility(View.VISIBLE);
                break;
            // No default case: an unknown type changes only the colour, clickability and text.
            case INTEGRAL_LOTTERY:
                ll_countdown.setVisibility(View.GONE);
                tv_available_integral.setVisibility(View.VISIBLE);
                break;
        }

        if (!TextUtils.isEmpty(buttonText)) {
            btn_begin.setText(buttonText);
        }
    }

    /**
     * Handles the two buttons of the points-confirmation dialog shown for integral rules; the
     * cancel and sure ids come from that dialog's layout.
     */
    public View.OnClickListener comfirmlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.cancel) {
                dialog.cancel();
                imageyingying.setVisibility(View.VISIBLE);
            } else if (id == R.id.sure) {
                // points and usePoints are the values from the last game data, not a fresh server
                // balance.
                if (points < usePoints) {
                    btn_begin.setClickable(true);
                    imageyingying.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(ArmsUtils.getString(RouletteActivity.this,
                            R.string.you_insufficient));
                    dialog.cancel();
                } else {
                    // Returning here leaves the dialog open, so the user can try again.
                    if (!DeviceUtils.netIsConnected(RouletteActivity.this)) {
                        ToastUtils.showShort(R.string.response_error_network_unavailable);
                        return;
                    }
                    startTurnAnim(win, sum);
                    imageyingying.setVisibility(View.GONE);
                    ll_countdown.setVisibility(View.GONE);
                    dialog.cancel();
                }
            }
        }
    };

    /**
     * Only the sure button closes the run-out dialog; other ids are ignored.
     */
    public View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sure) {
                dialog.cancel();
            }
        }
    };

    @Override
    public void initTopBar() {
        // With fromType 1 mGameListBean must have been set by initIntent; with fromType 0 the
        // title is whatever gameDesc holds at that moment.
        if (fromType == 0) {
            tvTitle.setText(gameDesc);
        } else {
            tvTitle.setText(mGameListBean.getGameDesc());
        }
        tv_title_right_icon1.setBackgroundResource(R.drawable.ic_rule);
        tv_title_right_icon2.setBackgroundResource(R.drawable.game_prize_record);
        title_bar_layout.setBackgroundColor(themeColor);
    }

    // 每隔5秒通知handler关闭对话框并禁用按钮，直到页面销毁
    public class ThreadShow implements Runnable {
        @Override
        public void run() {
            // isDestroyed is checked once every 5 seconds, so the thread can outlive the activity
            // by up to one sleep. It keeps posting after the first message, and each message
            // cancels whatever dialog the field then holds.
            while (!isDestroyed()) {
                try {
                    Thread.sleep(5000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Created without a looper argument, so it runs on the thread that builds the activity, which
     * lets handleMessage touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Closes the dialog and leaves the button unclickable but orange; setting show to
                // false stops onClick from starting another thread.
                dialog.cancel();
                btn_begin.setClickable(false);
                btn_begin.setSolidColors(Color.parseColor("#FF9933"));
                show = false;
            }
        }

    };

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

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown also closes the loading dialog and stops the animation and the clock.
        hideLoading();
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
        if (tc_countdown != null) {
            tc_countdown.destroyTimer();
            tc_countdown = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same cleanup as the title-bar back button, but also passes the
        // event on to the superclass.
        if (keyCode == event.KEYCODE_BACK) {
            if (anim != null) {
                anim.cancel();
                anim = null;
            }
            if (tc_countdown != null) {
                tc_countdown.destroyTimer();
                tc_countdown = null;
            }
            mPresenter.disposableCheckWiner();
            finish(); // Activity退出方法
        }
        return super.onKeyDown(keyCode, event);
    }
}
