/*
 * Sends the app's HTTP requests through one shared static AsyncHttpClient and hands each outcome
 * back to the screen, fragment or dialog that asked for it. Every request method first calls
 * initClient, which builds the client once. It then either copies the caller's map into plain
 * params or turns it into an encrypted "args" field plus a "times" timestamp and, in most
 * overloads, a "sign" from buildSign. get, post, post2 and postjson stamp identity and device
 * headers on the shared client and dispatch the call. The handlers show and cancel a progress
 * dialog around each call and route the result to the caller's refresh.
 */
package com.joe.ricepon.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;

import com.alibaba.fastjson.JSON;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.logan.LoganManager;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.common.BaseDialog;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.common.BaseFragmentActivity;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.nearby.ConfirmOrderForScanActivity;

import com.joe.ricepon.util.DESUtil;
import com.joe.ricepon.util.FcmHelper;
import com.joe.ricepon.util.MD5;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.Header;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Subclasses inherit the instance request methods. The transport helpers and the client are
 * static, so every subclass instance shares one client and the headers last set on it.
 */
public abstract class BaseAPI {

	/**
	 * HttpClient
	 **/
	public static AsyncHttpClient client;
	/**
	 * The request methods compare httpMethod to this constant with a case-sensitive equals. Any
	 * other value, including "post" in lowercase, takes the GET branch. A null httpMethod throws
	 * before any dispatch.
	 */
	public static final String HTTPMETHOD_POST = "POST";
	public static final String HTTPMETHOD_GET = "GET";
	/**
	 * Builds the absolute URL, optionally swaps a substring, sets the headers and issues a GET.
	 * The client must already be built by initClient, and params must be non-null because the log
	 * line calls params.toString().
	 */
	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler,String... replace) {
		int appuid = SApplication.getInstance().getMemberId();
		String aurl=getAbsoluteUrl(url);
		// Substitution applies only when replace holds exactly two non-empty strings. For example,
		// {"/v1/", "/v2/"} turns a URL ending in /v1/list into one ending in /v2/list. A
		// one-element array, or an empty second string, leaves the URL unchanged. String.replace
		// swaps every occurrence, not just the first.
		if(replace!=null&&replace.length==2&&!TextUtils.isEmpty(replace[0])&&!TextUtils.isEmpty(replace[1])){
			aurl=aurl.replace(replace[0],replace[1]);
		}
		// Headers are set on the shared static client rather than on a single request, so they
		// belong to the client's state. The member id is read on every call, so uid and base_uid
		// follow whoever is logged in at dispatch time.
		client.addHeader("secretKey","YOUR_SECRET_KEY");
		client.addHeader("encrypt","1");
		client.addHeader("apptype","2");
		client.addHeader("uid",""+appuid);
		client.addHeader("base_uid",""+appuid);
		client.addHeader("appinfo",SApplication.VerName);
		client.addHeader("appVersion",""+SApplication.VerCode);
		client.addHeader("mobielModel", Build.MODEL);
		client.addHeader("mobileVersion",android.os.Build.VERSION.RELEASE);
		client.addHeader("mobileToken", RequestUtils.getMobileToken(SApplication.context));
		client.addHeader("token", FcmHelper.INSTANCE.getToken());
		client.get(aurl, params, responseHandler);
		// The dispatch is asynchronous, so this log line records the request before any response
		// has arrived.
		LoganManager.w_network("request:"+aurl+"\nparams:"+params.toString());
	}

	/**
	 * Plain concatenation with no separator handling, so any slash between base and path must come
	 * from one of the two strings. The base is fetched on every call, so a changed server address
	 * takes effect on the next request.
	 */
	public static String getAbsoluteUrl(String relativeUrl) {
		return SApplication.modifyServerAddress() + relativeUrl;
	}

	/**
	 * Same URL building, substitution and headers as get, sent as a form POST. The mobile token is
	 * read once into a local before the headers are set.
	 */
	public static void post(final String url, RequestParams params, AsyncHttpResponseHandler responseHandler,String... replace) {
		int appuid = SApplication.getInstance().getMemberId();
		String aurl=getAbsoluteUrl(url);
		if(replace!=null&&replace.length==2&&!TextUtils.isEmpty(replace[0])&&!TextUtils.isEmpty(replace[1])){
			aurl=aurl.replace(replace[0],replace[1]);
		}
		String smobileToken=RequestUtils.getMobileToken(SApplication.context);
		client.addHeader("secretKey","YOUR_SECRET_KEY");
		client.addHeader("encrypt","1");
		client.addHeader("apptype","2");
		client.addHeader("uid",""+appuid);
		client.addHeader("base_uid",""+appuid);
		client.addHeader("appinfo",SApplication.VerName);
		client.addHeader("appVersion",""+SApplication.VerCode);
		client.addHeader("mobielModel", Build.MODEL);
		client.addHeader("mobileVersion",android.os.Build.VERSION.RELEASE);
		client.addHeader("mobileToken", smobileToken);
		client.addHeader("token", FcmHelper.INSTANCE.getToken());
		client.post(aurl, params, responseHandler);
		LoganManager.w_network("request url:  " + aurl + " params:" + params.toString());
	}
	/**
	 * Unlike post, the url is used exactly as passed, with no server prefix and no substitution,
	 * so callers must pass a full URL. The POST branch of request2 dispatches through here.
	 */
	public static void post2(final String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		int appuid = SApplication.getInstance().getMemberId();
		String smobileToken=RequestUtils.getMobileToken(SApplication.context);
		client.addHeader("secretKey","YOUR_SECRET_KEY");
		client.addHeader("encrypt","1");
		client.addHeader("apptype","2");
		client.addHeader("uid",""+appuid);
		client.addHeader("base_uid",""+appuid);
		client.addHeader("appinfo",SApplication.VerName);
		client.addHeader("appVersion",""+SApplication.VerCode);
		client.addHeader("mobielModel", Build.MODEL);
		client.addHeader("mobileVersion",android.os.Build.VERSION.RELEASE);
		client.addHeader("mobileToken", smobileToken);
		client.addHeader("token", FcmHelper.INSTANCE.getToken());
		client.post(url, params, responseHandler);
		LoganManager.w_network("request url:  " + url + " params:" + params.toString());
	}
	/**
	 * Posts a prepared entity with content type application/json, which needs a Context for the
	 * call. It sets the same headers as post except base_uid, and it writes nothing to the network
	 * log.
	 */
	public static void postjson(Context context,String url, StringEntity params, AsyncHttpResponseHandler responseHandler,String... replace) {
		String aurl=getAbsoluteUrl(url);
		if(replace!=null&&replace.length==2&&!TextUtils.isEmpty(replace[0])&&!TextUtils.isEmpty(replace[1])){
			aurl=aurl.replace(replace[0],replace[1]);
		}
		client.addHeader("secretKey","YOUR_SECRET_KEY");
		client.addHeader("encrypt","1");
		client.addHeader("apptype","2");
		client.addHeader("uid",""+SApplication.getInstance().getMemberId());
		client.addHeader("appinfo",SApplication.VerName);
		client.addHeader("appVersion",""+SApplication.VerCode);
		client.addHeader("mobielModel", Build.MODEL);
		client.addHeader("mobileVersion",android.os.Build.VERSION.RELEASE);
		client.addHeader("mobileToken", RequestUtils.getMobileToken(SApplication.context));
		client.addHeader("token", FcmHelper.INSTANCE.getToken());
		client.post(context,aurl, params,"application/json", responseHandler);
	}
	/**
	 * Sorts the map keys with a TreeSet and concatenates the key=value pairs with no separator. It
	 * then appends the login token and the timestamp and returns the MD5 of the whole string. For
	 * {b=2, a=1}, token t and timestamp 1000, the digested text is "a=1b=2token=ttimes=1000". With
	 * no login token the result is an empty string, so that empty value is what goes out as sign.
	 * A null value prints as "null", and a null map throws NullPointerException at addAll.
	 */
	public final String buildSign(Map<String, Object> keyMap, long timestamp) {
		String token = SApplication.getInstance().getLoginToken();
		Set<String> keySet = new TreeSet<String>();
		keySet.addAll(keyMap.keySet());
		StringBuffer sb = new StringBuffer();
		for (String key : keySet) {
			sb.append(key).append("=").append(keyMap.get(key) + "");
		}
		// logged before the login token is appended
		String unsignedStr = sb.toString();
		String result = "";
		if (!TextUtils.isEmpty(token)) {
			// The timestamp here must be the same value the caller puts into the "times" param,
			// since both travel with the request.
			sb.append("token=" + token);
			sb.append("times=" + timestamp);
			result = MD5.GetMD5Code(sb.toString());
		}
		LoganManager.w_network(String.format("bufferStr=====> %s", unsignedStr));
		return result;
	}


	/**
	 * Builds the shared client only while it is null, so the first call from any instance sets it
	 * up for all of them. HTTPS uses the socket factory on DefaultConfig.HTTPS_PORT and HTTP uses
	 * port 80. The timeout is 15000 ms, which is 15 seconds. If construction throws, the exception
	 * is printed, client stays null and the next call tries again.
	 */
	public final void initClient(){
		// The if governs the whole try statement, so nothing is rebuilt once client exists.
		if (client==null)
		try {
			SSLSocketFactory sf = new SSLSocketFactory((KeyStore) null);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("https", sf, DefaultConfig.HTTPS_PORT));
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			client = new AsyncHttpClient(schemeRegistry);
			client.setTimeout(15000);
		} catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | KeyManagementException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a request and reports the result to the activity. With replace given, the map is
	 * sent as plain params; otherwise it is encrypted and signed.
	 * @param mapRequest
	 */
	public void request(final String url, HashMap<String, Object> mapRequest, String httpMethod,
						final  boolean showProgress, final String text, final BaseActivity activity, final int requestType,String... replace) {
		initClient();
		RequestParams params = new RequestParams();
		// Plain params are used only when replace has at least one element and the map is
		// non-empty. A one-element replace therefore switches to plain params, but get and post
		// still leave the URL alone, because substitution needs exactly two strings. An empty map
		// with replace falls through to the encrypted form.
		if (replace!=null&&replace.length>0 && mapRequest != null && mapRequest.size() > 0) {
			for(Map.Entry<String, Object> entry:mapRequest.entrySet()){
				params.put(entry.getKey(),entry.getValue());
			}
		}else {
			// The encrypted form sends args (the DES-encrypted JSON of the map), times (the
			// current epoch milliseconds) and sign (built from the same map and timestamp). Any
			// exception here reports ERROR with requestType to the activity and returns, so
			// nothing is sent.
			try {
				String arg = JSON.toJSONString(mapRequest);
				params.put("args", DESUtil.encrypt(arg));
				long timestamp = System.currentTimeMillis();
				params.put("times", "" + timestamp);
				String sign =buildSign(mapRequest, timestamp);
				params.put("sign", sign);
			} catch (Exception e) {
				e.printStackTrace();
				activity.refresh(DefaultConfig.ERROR, requestType);
				return;
			}
		}

		if (httpMethod.equals(HTTPMETHOD_POST)) {
			// The replace array is passed on to post, so the same two strings that chose plain
			// params also drive the URL substitution.
			post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					activity.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// onFinish runs after both success and failure, so canSubmitOrder is set back
					// to true however the POST ends.
					if(activity instanceof ConfirmOrderForScanActivity){
						((ConfirmOrderForScanActivity) activity).canSubmitOrder=true;
					}
					// Dialog calls are wrapped in try blocks, so a failure to show or cancel the
					// dialog is printed and does not reach the handler's caller.
					if (showProgress) {
						try {
							CustomProgressDialog.cancelDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					ConfirmOrderForScanActivity activi=null;
					// While this POST is in flight the order screen's canSubmitOrder stays false.
					// The same screen is also handed to the progress dialog through
					// setConfirmOrderForScanActivity.
					if(activity instanceof ConfirmOrderForScanActivity) {
						activi=((ConfirmOrderForScanActivity) activity);
						((ConfirmOrderForScanActivity) activity).canSubmitOrder=false;
					}
					if (showProgress) {
						try {
							CustomProgressDialog c=CustomProgressDialog.createDialog(activity).setMessage(text);
							if (activi!=null)
								c.setConfirmOrderForScanActivity(activi);
							c.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// Only status 200 is read as data; any other status passed to onSuccess
					// reports ERROR. The body is decoded as UTF-8 and parsed as a JSON object.
					// optInt yields 0 when "code" is absent, so only an explicit TOKEN_INVILD
					// takes the one-argument refresh, and every other code hands the raw body on
					// with requestType.
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								activity.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								activity.refresh(requestType, result);
							}
						} catch (Exception ex) {
							// A JsonSyntaxException shows a parsing-error toast without calling
							// refresh. Every other exception, such as a body that is not a JSON
							// object, reports ERROR. The log line after the catch runs either way
							// and holds whatever text was decoded.
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								activity.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			},replace);
		} else {
			get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// Transport failures report ERROR with requestType. The GET branch mirrors the
					// POST one but never touches canSubmitOrder.
					activity.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (showProgress) {
						try {
							CustomProgressDialog.cancelDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (showProgress) {
						try {
							CustomProgressDialog.createDialog(activity).setMessage(text).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								activity.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								activity.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								activity.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			},replace);
		}
	}

	/**
	 * Always encrypts and signs, and takes no replace argument. POST goes through post2, which
	 * uses url without the server prefix, while GET goes through get, which adds it. So a POST url
	 * must already be absolute and a GET url must be relative.
	 */
	public void request2(final String url, HashMap<String, Object> mapRequest, String httpMethod,
						final  boolean showProgress, final String text, final BaseActivity activity, final int requestType) {
		initClient();
		RequestParams params = new RequestParams();
		// As in the BaseActivity request, an encryption or signing failure reports ERROR to the
		// activity and returns without sending.
		try {
			String arg = JSON.toJSONString(mapRequest);
			params.put("args", DESUtil.encrypt(arg));
			long timestamp = System.currentTimeMillis();
			params.put("times", "" + timestamp);
			String sign =buildSign(mapRequest, timestamp);
			params.put("sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
			activity.refresh(DefaultConfig.ERROR, requestType);
			return;
		}
		if (httpMethod.equals(HTTPMETHOD_POST)) {
			post2(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					activity.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// Same canSubmitOrder handling as request: false in onStart, back to true in
					// onFinish after either outcome.
					if(activity instanceof ConfirmOrderForScanActivity){
						((ConfirmOrderForScanActivity) activity).canSubmitOrder=true;
					}
					if (showProgress) {
						try {
							CustomProgressDialog.cancelDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					ConfirmOrderForScanActivity activi=null;
					if(activity instanceof ConfirmOrderForScanActivity) {
						activi=((ConfirmOrderForScanActivity) activity);
						((ConfirmOrderForScanActivity) activity).canSubmitOrder=false;
					}
					if (showProgress) {
						try {
							CustomProgressDialog c=CustomProgressDialog.createDialog(activity);
							c.setMessage(text);
							if (activi!=null)
								c.setConfirmOrderForScanActivity(activi);
							c.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// Status, code and exception handling match the BaseActivity request exactly.
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								activity.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								activity.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								activity.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			});
		} else {
			get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// The GET branch of request2 shows and cancels the dialog only when
					// showProgress is set, and reports results as the POST branch does.
					activity.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (showProgress) {
						try {
							CustomProgressDialog.cancelDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (showProgress) {
						try {
							CustomProgressDialog.createDialog(activity).setMessage(text).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								activity.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								activity.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								activity.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			});
		}
	}


	/**
	 * A POST whose outcome reaches no caller. It sends args and times but no sign, ignores
	 * failures and only logs a 200 body. If encryption throws, the exception is printed and the
	 * POST still goes out with whichever params were added before it, possibly none.
	 */
	public void requestExit(final String url, HashMap<String, Object> mapRequest) {
		initClient();
		RequestParams params = new RequestParams();
		try {
			String arg = JSON.toJSONString(mapRequest);
			params.put("args", DESUtil.encrypt(arg));
			long timestamp = System.currentTimeMillis();
			params.put("times", "" + timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No replace is passed, so the URL is always the server base plus url.
		post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Log.d("params", params.toString());
				String result = "";
				if (statusCode == 200) {
					try {
						result = new String(responseBody, "UTF-8");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					LoganManager.w_network("result === >> " + url + "==== " + result);
				}
			}
		});
	}

	/**
	 * Posts a prepared JSON entity through postjson. Failures and the response body are ignored,
	 * and on status 200 only a fixed message after the url goes to the network log. onFinish does
	 * not call super.
	 */
	public void requestForJsonByPost(Context context, final String url, StringEntity stringEntity,String... replace) {
		initClient();
		// The replace strings go to postjson, which applies the same exactly-two-strings
		// substitution rule as get and post.
		postjson(context,url, stringEntity, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200) {
					LoganManager.w_network("result === >> " + url + "==== \u5954\u6f70\u65e5\u8a8c\u4e0a\u50b3\u6210\u529f");
				}
			}
		},replace);
	}


	/**
	 * Uploads the given params as they are, without encryption or signing.
	 * @param url
	 * @param params
	 * @param showProgress
	 * @param text
	 * @param activity
	 * @param requestType
	 */
	public void requestUploadFile(final String url, RequestParams params,
						final  boolean showProgress, final String text, final BaseActivity activity, final int requestType) {
		// Dispatched through post without replace, so the URL is the server base plus url. The
		// handlers mirror the BaseActivity request but leave canSubmitOrder alone, and params are
		// not logged on success.
		initClient();
		post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				activity.refresh(DefaultConfig.ERROR, requestType);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (showProgress) {
					try {
						CustomProgressDialog.cancelDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onStart() {
				super.onStart();
				if (showProgress) {
					try {
						CustomProgressDialog.createDialog(activity).setMessage(text).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = "";
				// Same 200, TOKEN_INVILD and exception routing as the other request handlers.
				if (statusCode == 200) {
					try {
						result = new String(responseBody, "UTF-8");
						JSONObject o = new JSONObject(result);
						int code = o.optInt("code");
						if (code == DefaultConfig.TOKEN_INVILD) {
							activity.refresh(DefaultConfig.TOKEN_INVILD);
						} else {
							activity.refresh(requestType, result);
						}
					} catch (Exception ex) {
						if(ex instanceof JsonSyntaxException){
							ToastUtils.showShort(R.string.response_error_data_parsing_error);
						} else {
							activity.refresh(DefaultConfig.ERROR, requestType);
						}
						ex.printStackTrace();
					}
					LoganManager.w_network("result === >> " + url + "==== " + result);
				} else {
					activity.refresh(DefaultConfig.ERROR, requestType);
				}
			}
		});
	}

	/**
	 * Sends a request and reports the result to the activity. With replace given, the map is
	 * sent as plain params; otherwise it is encrypted and signed. Failed scan checks are not reported on POST.
	 * @param mapRequest
	 * @param activity
	 */

	public void  request(final String url, HashMap<String, Object> mapRequest, String httpMethod,
						 final  boolean showProgress, final String text, final BaseFragmentActivity activity, final int requestType,String... replace) {

		// A null map is replaced by an empty one first. Unlike the BaseActivity overload, plain
		// params are therefore chosen whenever replace is non-empty, even for an empty map, and
		// the encrypted path never receives null.
		initClient();
		RequestParams params = new RequestParams();
		if (mapRequest == null) {
			mapRequest = new HashMap<String, Object>();
		}
		if (replace!=null&&replace.length>0) {
			for(Map.Entry<String, Object> entry:mapRequest.entrySet()){
				params.put(entry.getKey(),entry.getValue());
			}
		}else {
			// An encryption or signing failure is only printed here. No ERROR is reported, and the
			// request still goes out with whichever of args, times and sign were added before the
			// exception.
			try {
				String arg = JSON.toJSONString(mapRequest);
				params.put("args", DESUtil.encrypt(arg));
				long timestamp = System.currentTimeMillis();
				params.put("times", "" + timestamp);
				String sign =buildSign(mapRequest, timestamp);
				params.put("sign", sign);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (httpMethod.equals(HTTPMETHOD_POST)) {
			post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// The match is against the relative url exactly, including the trailing
					// question mark. For that url, a transport failure or a non-200 status on POST
					// is not reported, but a parse failure after a 200 still reports ERROR.
					if (!url.equals("scan/checkScan?")){
						activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (showProgress) {
						try {
							CustomProgressDialog.cancelDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (showProgress) {
						try {
							CustomProgressDialog.createDialog(activity).setMessage(text).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								activity.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								activity.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								activity.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						if (!url.equals("scan/checkScan?"))
							activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			},replace);
		} else {
			get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// A GET failure is also logged through LogUtil when the error carries a
					// non-empty message. ERROR is reported either way.
					if(error != null && !TextUtils.isEmpty(error.getMessage()))
						LogUtil.e("onFailure === >> " + url + "==== " + error);
					activity.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (showProgress) {
						try {
							CustomProgressDialog.cancelDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (showProgress) {
						try {
							CustomProgressDialog.createDialog(activity).setMessage(text).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// Unlike the POST branch, this handler does not log params before reading the
					// body.
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								activity.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								activity.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								activity.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			},replace);
		}
	}

	/**
	 * Sends an encrypted, signed request and reports the result to the fragment.
	 * @param mapRequest
	 * @param activity
	 */
	public void  request(final String url, HashMap<String, Object> mapRequest, String httpMethod,
						 final  boolean showProgress, final String text, final BaseFragment activity, final int requestType) {
		// Encrypts and signs, and on failure reports ERROR to the fragment and returns without
		// sending. Neither dispatch passes replace, so the URL is always the server base plus url.
		initClient();
		RequestParams params = new RequestParams();
		try {
			String arg = JSON.toJSONString(mapRequest);
			params.put("args", DESUtil.encrypt(arg));
			long timestamp = System.currentTimeMillis();
			params.put("times", "" + timestamp);
			String sign =buildSign(mapRequest, timestamp);
			params.put("sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
			activity.refresh(DefaultConfig.ERROR, requestType);
			return;
		}

		if (httpMethod.equals(HTTPMETHOD_POST)) {
			post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					activity.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// onFinish cancels the progress dialog whether or not showProgress was set,
					// while onStart shows one only when it is set.
					try {
						CustomProgressDialog.cancelDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (showProgress) {
						try {
							// The dialog is created on the fragment's host activity, taken from
							// getActivity() at the moment the request starts.
							CustomProgressDialog.createDialog(activity.getActivity()).setMessage(text).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params ==>", params.toString());
					String result = "";
					Log.d("statusCode ==> ", statusCode+"");
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								activity.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								activity.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								activity.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			});
		} else {
			get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// The failure log line runs the status code straight into the url with no
					// separator, followed by the error on its own line.
					LoganManager.w_network("onFailure === >> statusCode\uff1a" + statusCode + url + "==== \n--------ERROR:" + error);
					activity.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					try {
						CustomProgressDialog.cancelDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (showProgress) {
						try {
							CustomProgressDialog.createDialog(activity.getActivity()).setMessage(text).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								activity.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								activity.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								activity.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						activity.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			});
		}
	}

	/**
	 * Results go to dialog's refresh, while the separate Context is used only to show the progress
	 * dialog and must be a ComponentActivity. A different Context makes the cast throw inside the
	 * try, so the exception is printed and the request goes ahead without a progress dialog.
	 */
	public void  request(final String url, HashMap<String, Object> mapRequest, String httpMethod,
						 final  boolean showProgress, final String text, final BaseDialog dialog, final Context activity, final int requestType) {
		initClient();
		RequestParams params = new RequestParams();
		// An encryption or signing failure reports ERROR to the dialog and returns without
		// sending.
		try {
			String arg = JSON.toJSONString(mapRequest);
			params.put("args", DESUtil.encrypt(arg));
			long timestamp = System.currentTimeMillis();
			params.put("times", "" + timestamp);
			String sign =buildSign(mapRequest, timestamp);
			params.put("sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
			dialog.refresh(DefaultConfig.ERROR, requestType);
			return;
		}

		if (httpMethod.equals(HTTPMETHOD_POST)) {
			post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					dialog.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (showProgress) {
						try {
							CustomProgressDialog.cancelDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (showProgress) {
						try {
							CustomProgressDialog.createDialog((ComponentActivity) activity).setMessage(text).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params", params.toString());
					String result = "";
					// Status, code and exception routing match the other overloads, with dialog
					// taking the activity's place.
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								dialog.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								dialog.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								dialog.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						dialog.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			});
		} else {
			get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					dialog.refresh(DefaultConfig.ERROR, requestType);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (showProgress) {
						try {
							CustomProgressDialog.cancelDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (showProgress) {
						try {
							CustomProgressDialog.createDialog((ComponentActivity) activity).setMessage(text).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
							JSONObject o = new JSONObject(result);
							int code = o.optInt("code");
							if (code == DefaultConfig.TOKEN_INVILD) {
								dialog.refresh(DefaultConfig.TOKEN_INVILD);
							} else {
								dialog.refresh(requestType, result);
							}
						} catch (Exception ex) {
							if(ex instanceof JsonSyntaxException){
								ToastUtils.showShort(R.string.response_error_data_parsing_error);
							} else {
								dialog.refresh(DefaultConfig.ERROR, requestType);
							}
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					} else {
						dialog.refresh(DefaultConfig.ERROR, requestType);
					}
				}
			});
		}
	}

	/**
	 * A variant whose outcome reaches no caller. With a non-empty replace and a non-empty map, the
	 * entries are sent plain. Otherwise the map is encrypted into args with times, but no sign is
	 * added. An encryption failure is printed and the request is still sent.
	 */
	public void request(final String url, HashMap<String, Object> mapRequest, String httpMethod,
						String... replace) {
		initClient();
		RequestParams params = new RequestParams();
		if (replace!=null&&replace.length>0 && mapRequest != null && mapRequest.size() > 0) {
			for(Map.Entry<String, Object> entry:mapRequest.entrySet()){
				params.put(entry.getKey(),entry.getValue());
			}
		}else {
			try {
				String arg = JSON.toJSONString(mapRequest);
				params.put("args", DESUtil.encrypt(arg));
				long timestamp = System.currentTimeMillis();
				params.put("times", "" + timestamp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Both branches ignore failures and only write a 200 body to the network log. The replace
		// array is passed on for the usual two-string URL substitution.
		if (httpMethod.equals(HTTPMETHOD_POST)) {
			post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}

				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					}
				}
			},replace);
		} else {
			get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}

				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d("params", params.toString());
					String result = "";
					if (statusCode == 200) {
						try {
							result = new String(responseBody, "UTF-8");
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						LoganManager.w_network("result === >> " + url + "==== " + result);
					}
				}
			},replace);
		}
	}


	/**
	 * Callback type with a single method that receives one message string.
	 */
	public interface MessageListener {
		void OnMessageGet(String message);
	}

}
