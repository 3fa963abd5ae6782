/*
 * Runs a full-screen QR-code scanner built on the HMS scan kit RemoteView, which is created only
 * after the camera permission is granted and then receives its lifecycle calls from this activity.
 * Decoded values, from the live camera or from an image picked in the album, go to the open
 * scanResult, which pauses continuous scanning and the brightness timer. While scanning, a
 * java.util.Timer samples the camera preview every second and changes the tip text when the
 * picture is too dark and the flash is off. One main-looper handler carries both the deferred
 * RemoteView pause and release and the five-minute "no QR code" dialog, so clearing it in one path
 * cancels the others. Pausing defers stopping the camera by remoteViewReleaseDelayMs, so a quick
 * resume can cancel the stop.
 */
package com.joe.ricepon.function.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.mitador.ricepon.app.annotation.ClickLimit
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.huawei.hms.scankit.ProviderRemoteView
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.common.BaseActivity
import com.joe.ricepon.function.dialog.CommonDialog
import com.joe.ricepon.function.dialog.NoSupportDialog
import com.joe.ricepon.util.PhotoActionHelper
import com.joe.ricepon.util.StatusBarCompatUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Open so a subclass can override scanResult and act on the decoded text; the base version only
 * stops scanning.
 */
open class ScanActivity : BaseActivity() {
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvTips: TextView by lazy { findViewById(R.id.tv_tips) }

    private val ivLine: ImageView by lazy { findViewById(R.id.iv_line) }
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }
    private val ivLight: ImageView by lazy { findViewById(R.id.iv_light) }
    /**
     * Hidden by the two-second countdown started in initView.
     */
    internal val ivQrcode: ImageView by lazy { findViewById(R.id.iv_qrcode) }

    private val flScanView: FrameLayout by lazy { findViewById(R.id.fl_scan_view) }
    private val cvLight: CardView by lazy { findViewById(R.id.cv_light) }
    private val cvAlbum: CardView by lazy { findViewById(R.id.cv_album) }

    /**
     * Shared length of one cycle of the scan-line translate and alpha animations, 3 s.
     */
    private val animationDuration = 3000L

    /**
     * Null until initScanView runs after the camera permission is granted, so every ?. call made
     * before then does nothing. The delayed release in onDestroy sets it back to null.
     */
    var remoteView: RemoteView? = null
    /**
     * Rebuilt on read because a cancelled Timer cannot schedule again; stopTimer sets it to null,
     * so the next startTimer gets a fresh one.
     */
    private var timer: Timer? = null
        get() {
            if (field == null) {
                field = Timer()
            }
            return field
        }

    /**
     * Camera-permission dialog, built once and reused by showNoCameraPermissionDialog.
     */
    private var dialog: CommonDialog? = null
    /**
     * Gates startTimer: without the permission no RemoteView exists, so brightness sampling is
     * never scheduled.
     */
    private var isHasCameraPermission = false
    private var noSupportDialog: NoSupportDialog? = null
    /**
     * Holds the savedInstanceState from onCreate so initScanView can still receive it after the
     * asynchronous permission result.
     */
    private var pendingPermissionSavedState: Bundle? = null
    /**
     * A grant builds the scanner. A denial asks again while the system still allows a rationale;
     * otherwise (denied with don't ask again) it shows the dialog that lets the user leave.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                isHasCameraPermission = true
                LoganManager.w_scan("有相機權限")
                initScanView(pendingPermissionSavedState)
            } else {
                LoganManager.w_scan("拒絕相機權限")
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    reqCameraPermission(pendingPermissionSavedState)
                } else {
                    LoganManager.w_scan("不再詢問相機權限")
                    showNoCameraPermissionDialog()
                }
            }
        }

    /**
     * Adds the status-bar inset to the title's top margin. The margin from before any inset is
     * stored once in a view tag, so repeated dispatches compute original plus inset instead of
     * stacking: with an original 16px and a 24px bar, every pass targets 40px and only the first
     * one changes the layout.
     */
    private fun applyScanTitleInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(tvTitle) { view, windowInsets ->
            val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Layout params without margins leave the view untouched and pass the insets on.
            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@setOnApplyWindowInsetsListener windowInsets
            val originalTopMargin = view.getTag(R.id.status_bar_compact_original_margin_top) as? Int
                ?: layoutParams.topMargin.also {
                    view.setTag(R.id.status_bar_compact_original_margin_top, it)
                }
            val targetTopMargin = originalTopMargin + statusBarHeight
            // Skipping an equal value avoids a relayout on every dispatch.
            if (layoutParams.topMargin != targetTopMargin) {
                layoutParams.topMargin = targetTopMargin
                view.layoutParams = layoutParams
            }
            windowInsets
        }
        // Asks for a dispatch so the listener runs even if insets were already delivered.
        ViewCompat.requestApplyInsets(tvTitle)
    }

    /**
     * 2秒後隱藏QR-Code圖示的計時器
     */
    private var countDownTimer: android.os.CountDownTimer? = null

    /**
     * 相簿
     */
    private val REQ_CODE_ALBUM = 1002

    /**
     * When the Android 15+ helper reports that it handled the bar, the ImmersionBar setup is
     * skipped. Otherwise the bar is made transparent with light icons and the content is drawn
     * under it.
     */
    override fun initStatusBar(immersionBar: ImmersionBar?) {
        if (StatusBarCompatUtils.applyAndroid15PlusTransparentStatusBar(this, immersionBar, false, false)) {
            return
        }
        immersionBar?.transparentBar()
            ?.statusBarDarkFont(false)
            ?.fitsSystemWindows(false)
            ?.init()

    }

    /**
     * Handles the album pick started by clickAlbum. Only the request code and a non-null intent
     * are checked. The image is then decoded to a Bitmap and passed to the scan kit's photo-mode
     * QR decoder. When no code is found, nothing is shown and scanning stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 相簿
        if (REQ_CODE_ALBUM == requestCode && data != null) {
            val selectedImage = data.data
            val message = String.format("掃碼頁面 onActivityResult, requestCode==REQ_CODE_ALBUM, uri=%s", selectedImage)
            LoganManager.w_scan(message)

            if (selectedImage != null) {
                // use closes the stream. A null stream or undecodable data gives null and ends the
                // handling.
                val bitmap: Bitmap? = contentResolver.openInputStream(selectedImage)?.use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).setPhotoMode(true).create()
                    val result = ScanUtil.decodeWithBitmap(this, bitmap, options)

                    if (result != null && result.isNotEmpty()) {
                        // Shows the no-code dialog; the second call then dismisses and replaces it
                        // and re-arms the five-minute delay. When the first dialog's dismiss
                        // listener fires, it restarts the timer and resumes scanning.
                        showNoQrCodeDialog(true)
                        showNoQrCodeDialog(false)

                        // Only the first decoded code is used.
                        this.scanResult(result[0].originalValue)
                    }

                    // The full-size decoded image is freed here because nothing else keeps it.
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
            }

        }
    }

    /**
     * Scales to exactly width x height with separate factors per axis, ignoring the aspect ratio:
     * a 1080x1920 frame gets factors 100/1080 and 100/1920 and becomes about 100x100.
     */
    private fun Bitmap.compress(width: Int, height: Int): Bitmap {
        val matrix = Matrix()
        matrix.postScale(width.toFloat() / this.width, height.toFloat() / this.height)
        return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, false)
    }

    /**
     * Mean weighted luma over all pixels, from 0 to 255. Summing in an Int holds for the 100x100
     * bitmaps passed here (at most 255 x 10,000). A pixel of (100, 150, 50) gives 21.26 + 107.28 +
     * 3.61 = 132.
     */
    private fun Bitmap.getAverageBrightness(): Int {
        var sum = 0
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = getPixel(x, y)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                // 使用簡單的光照方程式
                val brightness = (0.2126 * red + 0.7152 * green + 0.0722 * blue).toInt()
                sum += brightness
            }
        }
        return sum / (width * height)
    }

    private fun getViewShot(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        val drawingCache = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return drawingCache
    }

    
    
    /**
     * Deferred onPause/onStop of the RemoteView, posted by onPause. onResume removes it when the
     * activity returns within the delay.
     */
    private var remoteViewPauseRunnable: Runnable? = null
    /**
     * Set once that deferred call has run, so onDestroy does not pause and stop the RemoteView a
     * second time.
     */
    private var remoteViewPausedAndStopped = false

    /**
     * Stops the timers and clears everything on the handler, including the five-minute dialog,
     * then posts the RemoteView release remoteViewReleaseDelayMs later.
     */
    override fun onDestroy() {
        stopTimer()
        countDownTimer?.cancel()
        countDownTimer = null

        remoteViewPauseRunnable?.let { handler.removeCallbacks(it) }
        remoteViewPauseRunnable = null
        handler.removeCallbacksAndMessages(null)
        // The view and the stopped flag are captured before the post because it runs after
        // super.onDestroy. The weak reference lets it clear remoteView without keeping the
        // activity alive.
        val weakActivity = WeakReference(this)
        val capturedRemoteView = remoteView
        val alreadyStopped = remoteViewPausedAndStopped
        handler.postDelayed({
            // Failures from the scan kit are printed and do not stop remoteView from being
            // cleared.
            runCatching {
                if (!alreadyStopped) {
                    capturedRemoteView?.pauseContinuouslyScan()
                    capturedRemoteView?.onPause()
                    capturedRemoteView?.onStop()
                }
                capturedRemoteView?.onDestroy()
            }.onFailure {
                it.printStackTrace()
            }
            weakActivity.get()?.remoteView = null
        }, remoteViewReleaseDelayMs)
        super.onDestroy()
    }

    /**
     * Continuous scanning stops at once, but the heavier RemoteView onPause/onStop waits
     * remoteViewReleaseDelayMs. A pause followed by a resume within 200 ms therefore leaves the
     * camera running.
     */
    override fun onPause() {
        super.onPause()
        stopAnim()
        stopTimer()
        runCatching {
            remoteView?.pauseContinuouslyScan()
        }.onFailure {
            it.printStackTrace()
        }
        // Only one pending pause runnable exists at a time.
        remoteViewPauseRunnable?.let { handler.removeCallbacks(it) }
        val weakActivity = WeakReference(this)
        // Captured now so the runnable stops the view that was active when the pause began.
        val capturedRemoteView = remoteView
        remoteViewPauseRunnable = Runnable {
            val activity = weakActivity.get() ?: return@Runnable
            activity.remoteViewPauseRunnable = null
            runCatching {
                capturedRemoteView?.onPause()
                capturedRemoteView?.onStop()
                activity.remoteViewPausedAndStopped = true
            }.onFailure {
                it.printStackTrace()
            }
        }
        handler.postDelayed(remoteViewPauseRunnable!!, remoteViewReleaseDelayMs)
    }

    /**
     * Cancels a pending deferred stop and clears the stopped flag before resuming the RemoteView,
     * so a later onDestroy knows it must pause and stop the view itself. The timer restarts only
     * when the permission was granted.
     */
    override fun onResume() {
        super.onResume()

        remoteViewPauseRunnable?.let { handler.removeCallbacks(it) }
        remoteViewPauseRunnable = null
        remoteViewPausedAndStopped = false
        startAnim()
        runCatching {
            remoteView?.onResume()
            remoteView?.resumeContinuouslyScan()
        }.onFailure {
            it.printStackTrace()
        }
        startTimer()
    }

    /**
     * Turns on a hardware layer for the whole window on screens where width x height x refresh
     * rate reaches 470,000 and the density is at least 240 dpi. For example, 1080 x 1920 at 60 Hz
     * gives 124,416,000.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // 像素乘刷新率不低於470000且DPI不低於240時開啟硬體加速
            val defaultDisplay = windowManager.defaultDisplay
            val size = Point()
            defaultDisplay.getSize(size)
            // 60 Hz is assumed below API 23, or when Display.getMode is missing at runtime.
            var refreshRate = 60.0f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    refreshRate = defaultDisplay.mode.refreshRate
                } catch (re: NoSuchMethodError) {
                }
            }

            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            val currentPixelCount = size.x * size.y * refreshRate
            if (currentPixelCount >= 470000.0f && dm.densityDpi >= 240) {
                window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }
    }

    /**
     * Called from onCreate after the permission request, so the scanner may not exist yet. It also
     * sets the rounded tip background, wires the buttons, starts the countdown that hides the QR
     * icon and arms the five-minute no-code dialog.
     */
    override fun initView() {
        // 系統狀態欄
        val layoutParams: ViewGroup.MarginLayoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        // Records the layout's margin before it is overwritten, so applyScanTitleInsets later adds
        // the inset to that value and not to the status-bar height set here.
        if (tvTitle.getTag(R.id.status_bar_compact_original_margin_top) == null) {
            tvTitle.setTag(R.id.status_bar_compact_original_margin_top, layoutParams.topMargin)
        }
        layoutParams.topMargin = QMUIDisplayHelper.getStatusBarHeight(this)
        tvTitle.layoutParams = layoutParams

        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.setColor(ArmsUtils.getColor(this, R.color.color_6d))
        backgroundDrawable.cornerRadius = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_4).toFloat()
        tvTips.background = backgroundDrawable

        ivBack.setOnClickListener {
            finish()
        }
        cvLight.setOnClickListener {
            switchLight()
        }

        cvAlbum.setOnClickListener {
            clickAlbum()
        }

        countDownTimer?.cancel()
        // The weak reference keeps the countdown from holding a finished activity; a destroyed
        // activity ignores onFinish.
        val weakActivity = WeakReference(this)
        // 2000 ms in total with a 1000 ms tick that does nothing; only onFinish matters.
        countDownTimer = object : CountDownTimer(2000L, 1000L) {
            override fun onFinish() {
                weakActivity.get()?.takeUnless { it.isDestroyed }?.ivQrcode?.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        countDownTimer?.start()

        // 5分鐘後仍未識別到QR-Code則顯示提示彈窗
        showNoQrCodeDialog()
    }

    
    /**
     * Delay between the immediate pause of continuous scanning and the RemoteView's own
     * onPause/onStop/onDestroy.
     */
    private val remoteViewReleaseDelayMs = 200L
    /**
     * Main-thread handler shared by the deferred RemoteView calls and the five-minute dialog, so
     * clearing it in one path clears the others.
     */
    private val handler by lazy { Handler(mainLooper) }

    @ClickLimit(limit = 1000L)
    @AopKeep
    private fun clickAlbum() {
        LoganManager.w_scan("點擊相冊")
        // The picked image returns through onActivityResult under REQ_CODE_ALBUM.
        startActivityForResult(PhotoActionHelper.createPickImageIntent(null), REQ_CODE_ALBUM)
    }

    /**
     * 顯示無QR-Code dialog
     *
     * @param showNow 是否立即顯示dialog(有的話不要依照時間停止掃碼, 顯示的話也當下立即停止掃碼)
     */
    private fun showNoQrCodeDialog(showNow: Boolean = false) {
        val weakActivity = WeakReference(this)
        // A dialog that is showing is dismissed first, which fires its dismiss listener; a hidden
        // one is simply replaced. Each call builds a new dialog whose dismiss listener restarts
        // the timer and resumes scanning.
        noSupportDialog?.let {
            if (it.isShowing && !this.isFinishing && !this.isDestroyed) {
                it.dismiss()
                noSupportDialog = null
            }
        }

        val dialog = NoSupportDialog(this, ArmsUtils.getString(this, R.string.scan_qr_no_code))
        noSupportDialog = dialog

        dialog.setOnDismissListener {
            val activity = weakActivity.get() ?: return@setOnDismissListener
            if (activity.isDestroyed) return@setOnDismissListener
            LoganManager.w_scan("隱藏未識別到QR-Code提示彈窗, 繼續掃碼")
            activity.startTimer()
            activity.remoteView?.resumeContinuouslyScan()
        }

        // Immediate mode stops sampling and scanning and shows the dialog now.
        if (showNow) {
            LoganManager.w_scan("顯示未識別到QR-Code提示彈窗, 停止掃碼, 等待後續操作")
            stopTimer()
            remoteView?.pauseContinuouslyScan()
            dialog.show()

        } else {
            // Deferred mode drops every message on the handler, including an earlier five-minute
            // post and any pending RemoteView pause runnable, then posts a show after 300,000 ms.
            // The delayed show reads noSupportDialog at that moment, so it shows the dialog from
            // the latest call.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                val activity = weakActivity.get() ?: return@postDelayed
                if (activity.isDestroyed || activity.isFinishing) return@postDelayed
                LoganManager.w_scan("5min後到了, 顯示未識別到QR-Code提示彈窗, 停止掃碼, 等待後續操作")
                activity.stopTimer()
                activity.remoteView?.pauseContinuouslyScan()
                activity.noSupportDialog?.show()
            }, 1000L * 60 * 5)
        }
    }

    /**
     * The RemoteView gets onStart directly; its onStop comes from the deferred runnable set up in
     * onPause.
     */
    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    /**
     * Sampling stops here as well as in onPause.
     */
    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    /**
     * The layout is set first so the lazy view lookups resolve. The permission request can build
     * the scanner synchronously when the permission is already granted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        applyScanTitleInsets()

        reqCameraPermission(savedInstanceState)
        initView()
    }

    /**
     * The dialog is built once. Its no button finishes the activity; any other button only
     * dismisses it.
     */
    private fun showNoCameraPermissionDialog() {
        LoganManager.w_scan("無相機權限提示彈窗")
        if (dialog == null) {
            dialog = CommonDialog(this, R.style.dialog_style, 1, 0, object : CommonDialog.OnCloseListener {
                override fun onClick(v: View?) {
                    dialog?.dismiss()

                    val viewId = v?.id
                    when(viewId) {
                        R.id.txt_no -> {
                            finish()
                        }
                    }
                }
            })
        }
        // The texts are set after show, on the same instance each time.
        dialog?.show()
        dialog?.setContext(resources.getString(R.string.authorize_camera))
        dialog?.setLeft(resources.getString(R.string.sure))

        // Returns true for the back key's ACTION_UP, so that event is consumed by this listener.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
        }
    }

    /**
     * Stores the state for the launcher callback. It then builds the scanner at once if the
     * permission is already granted; otherwise it launches the system request, whose answer lands
     * in requestCameraPermissionLauncher.
     */
    private fun reqCameraPermission(savedInstanceState: Bundle?) {
        pendingPermissionSavedState = savedInstanceState
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val hasPermission = permission == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            isHasCameraPermission = true
            LoganManager.w_scan("有相機權限")
            initScanView(savedInstanceState)

        } else {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    
    /**
     * Creates a continuous, QR-only RemoteView whose scan box covers the whole screen. It forwards
     * onCreate with the saved state, adds the view full-size into flScanView and starts brightness
     * sampling.
     */
    private fun initScanView(savedInstanceState: Bundle?) {
        LoganManager.w_scan("初始化RemoteView")
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val mScanBoundingBox = Rect()
        mScanBoundingBox.left = 0
        mScanBoundingBox.right = screenWidth
        mScanBoundingBox.top = 0
        mScanBoundingBox.bottom = screenHeight
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(mScanBoundingBox).setContinuouslyScan(true).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build()
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val weakActivity = WeakReference(this)
        // Only the first result of each callback is passed on, and only to an activity that is not
        // destroyed.
        remoteView?.setOnResultCallback {
            if (it.isNotEmpty()) {
                weakActivity.get().takeUnless { activity -> activity == null || activity.isDestroyed }?.scanResult(it[0].originalValue)
            }
        }

        flScanView.addView(remoteView, params)
        startTimer()
    }

    @ClickLimit(limit = 400L)
    @AopKeep
    private fun switchLight() {
        LoganManager.w_scan("點擊閃光燈")
        // lightStatus is read before toggling. On means the switch turns the light off, so the off
        // colors are applied (color_6f card, white icon); otherwise the on colors are applied
        // (white card, color_6f icon). A null remoteView takes the on-color branch without
        // toggling anything.
        val isLight = remoteView?.lightStatus
        if (isLight == true) {
            remoteView?.switchLight()
            cvLight.setCardBackgroundColor(ArmsUtils.getColor(this, R.color.color_6f))
            ivLight.setColorFilter(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            remoteView?.switchLight()
            cvLight.setCardBackgroundColor(ArmsUtils.getColor(this, R.color.white))
            ivLight.setColorFilter(ArmsUtils.getColor(this, R.color.color_6f), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Downscales to 100x100 before averaging, so the pixel loop makes 10,000 reads whatever the
     * preview size. An average of 127 against the default 128 counts as too dark.
     */
    private fun isFlashNeeded(bitmap: Bitmap, brightnessThreshold: Int = 128): Boolean {
        // 這裡假定圖片的亮度不足 brightnessThreshold 代表光線太暗
        val compressedBitmap = bitmap.compress(100, 100)
        val averageBrightness = compressedBitmap.getAverageBrightness()

        if (!compressedBitmap.isRecycled) {
            compressedBitmap.recycle()
        }

        return averageBrightness < brightnessThreshold
    }

    /**
     * Built on read because a TimerTask can be scheduled only once; stopTimer clears it together
     * with the timer. run executes on the Timer thread.
     */
    private var timerTask: TimerTask? = null
        get() {
            if (field == null) {
                field = object : TimerTask() {
                    override fun run() {
                        if (this@ScanActivity.isDestroyed) return
                        val weakActivity = WeakReference(this@ScanActivity)
                        // With no scanner there is nothing to sample.
                        val currentRemoteView = remoteView ?: return
                        runCatching {
                            // Reads the preview by walking the scan kit's view tree: first child
                            // ProviderRemoteView, then its first FrameLayout, then that layout's
                            // first TextureView. A missing level ends the pass; a child of another
                            // type throws a cast exception, which runCatching prints.
                            val providerRemoteView = currentRemoteView.getChildAt(0) as ProviderRemoteView? ?: return@runCatching
                            val childFrameLayout = providerRemoteView.getChildAt(0) as FrameLayout? ?: return@runCatching
                            val childTextureView = childFrameLayout.getChildAt(0) as TextureView? ?: return@runCatching
                            if (childTextureView.bitmap == null) return@runCatching
                            val bitmap = childTextureView.bitmap!!
                            val needFlash = isFlashNeeded(bitmap)
                            val flashStatus = currentRemoteView.lightStatus
                            // The tip text is changed on the UI thread. The dark-scene tip shows
                            // only while the flash is off.
                            runOnUiThread {
                                val activity = weakActivity.get() ?: return@runOnUiThread
                                if (activity.isDestroyed) return@runOnUiThread
                                activity.tvTips.text = if (needFlash && !flashStatus) {
                                    ArmsUtils.getString(activity, R.string.scan_light_is_too_dim)
                                } else {
                                    ArmsUtils.getString(activity, R.string.scan_qr_code_tips)
                                }
                            }
                        }.onFailure { it.printStackTrace() }

                    }
                }
            }
            return field
        }

    /**
     * Always stops first, so at most one schedule is live. The task runs 500 ms after the start
     * and then every 1000 ms.
     */
    private fun startTimer() {
        stopTimer()

        if (isHasCameraPermission) {
            timer?.schedule(timerTask, 500, 1000)
        }
    }

    /**
     * Nulling both fields makes the getters build a new Timer and TimerTask on the next
     * startTimer.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
        timerTask = null
    }

    /**
     * Moves the scan line down by 60 times its own height while it fades from full to half
     * opacity, repeating every 3 s. AnimationSet(true) makes both animations share one
     * interpolator.
     */
    private fun startAnim() {
        val translateAnim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 60.0f
        )
        translateAnim.duration = animationDuration
        translateAnim.repeatCount = Animation.INFINITE

        val alphaAnim = AlphaAnimation(1.0f, 0.5f)
        alphaAnim.duration = animationDuration
        alphaAnim.repeatCount = Animation.INFINITE

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnim)
        animationSet.addAnimation(alphaAnim)

        ivLine.startAnimation(animationSet)
    }

    private fun stopAnim() {
        // Cancels whatever animation is attached; onResume builds a new one through startAnim.
        ivLine.animation?.cancel()
    }

    /**
     * Base handling of a decoded value from the camera or the album. It re-arms the five-minute
     * dialog, stops sampling and pauses continuous scanning. In this class scanning resumes when
     * the no-code dialog is dismissed or on the next onResume.
     */
    open fun scanResult(qrCode: String) {
        LoganManager.w_scan("scan result:$qrCode")
        showNoQrCodeDialog()
        LoganManager.w_scan("已經掃碼成功->停止掃碼, 等待後續操作")
        stopTimer()
        remoteView?.pauseContinuouslyScan()
    }
}
