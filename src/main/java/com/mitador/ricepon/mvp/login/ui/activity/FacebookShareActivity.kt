/*
 * Shares a link to Facebook from a short-lived screen. toShare passes the URL, after
 * ShareHelper.getUrl, as the "url" extra. onCreate then builds the callback manager, reads the
 * extra, registers the dialog callback and tries the share, so the callback manager must exist
 * before the dialog is set up. The dialog's callbacks only fire once onActivityResult forwards
 * results to the callback manager. Each reported outcome shows a toast and then closes the screen.
 */
package com.mitador.ricepon.mvp.login.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.util.ShareHelper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R

class FacebookShareActivity : AppCompatActivity() {
	private val tag = FacebookShareActivity::class.java.simpleName
	private lateinit var shareUrl: String
	private lateinit var shareDialog: ShareDialog
	private lateinit var callbackManager: CallbackManager
	
	//初始化分享
	private fun initFacebookShareDialog() {
		shareDialog = ShareDialog(this)
		// The three callback outcomes and an unsupported dialog all route through showMessage, so
		// the activity finishes whatever Facebook reports.
		shareDialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result?> {
			override fun onSuccess(result: Sharer.Result?) {
				LoganManager.wb_share(tag, "facebook分享,成功")
				showMessage(ArmsUtils.getString(this@FacebookShareActivity, R.string.ssdk_oks_share_completed))
			}
			
			override fun onCancel() {
				LoganManager.wb_share(tag, "facebook分享,取消")
				showMessage(ArmsUtils.getString(this@FacebookShareActivity, R.string.ssdk_oks_share_canceled))
			}
			
			override fun onError(error: FacebookException) {
				LoganManager.wb_share(tag, "facebook分享,失敗," + error.toString())
				error.printStackTrace()
				showMessage(ArmsUtils.getString(this@FacebookShareActivity, R.string.ssdk_oks_share_failed))
			}
		})
	}
	
	private fun shareFacebook() {
		if (ShareDialog.canShow(ShareLinkContent::class.java)) {
			val linkContent = ShareLinkContent.Builder().setContentUrl(Uri.parse(this.shareUrl)).build()
			// This sets the behavior on the LoginManager singleton, so it stays in effect for
			// later logins in the process, not just this share.
			LoginManager.getInstance().loginBehavior = LoginBehavior.NATIVE_ONLY
			LoganManager.wb_share(tag, "facebook分享開始")
			shareDialog.show(linkContent)
			return
		} else {
			LoganManager.wb_share(tag, "facebook分享,失敗,不支持facebook鏈接分享")
			showMessage(ArmsUtils.getString(this@FacebookShareActivity, R.string.ssdk_oks_share_failed))
		}
	}
	
	/**
	 * The finish here is what ends the screen; an outcome that never reaches this method leaves
	 * the activity open.
	 */
	private fun showMessage(msg: String) {
		ToastUtils.showShort(msg)
		this@FacebookShareActivity.finish()
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Without this forwarding, callbackManager never receives the dialog's result and none of
		// the callbacks in initFacebookShareDialog run.
		callbackManager.onActivityResult(requestCode, resultCode, data)
	}
	
	companion object {
		@JvmStatic
		fun toShare(context: Context, url: String?) {
			val newUrl = ShareHelper.getUrl(url)
			val intent = Intent(context, FacebookShareActivity::class.java)
			intent.putExtra("url", newUrl)
			context.startActivity(intent)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		callbackManager = CallbackManager.Factory.create()
		// The !! throws if the extra is missing or null, and this runs before the runCatching
		// guard, so that failure is not turned into a toast.
		shareUrl = intent.getStringExtra("url")!!
		initFacebookShareDialog()
		// Any exception thrown while building or showing the share is logged and handled like a
		// failed share: failure toast, then finish.
		runCatching {
			LoganManager.wb_share(tag, "facebook分享")
			shareFacebook()
		}.onFailure {
			LoganManager.wb_share(tag, "facebook分享,失敗" + it.toString())
			it.printStackTrace()
			showMessage(ArmsUtils.getString(this@FacebookShareActivity, R.string.ssdk_oks_share_failed))
		}
	}
	
	override fun onDestroy() {
		LoginManager.getInstance().unregisterCallback(callbackManager)
		super.onDestroy()
	}
}
