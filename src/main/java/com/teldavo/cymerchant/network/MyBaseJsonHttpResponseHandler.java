/*
 * Turns an HTTP reply into the subclass's bean with one shared Gson, shows a toast on failure, and
 * dismisses an optional progress dialog when the request ends.
 */
package com.teldavo.cymerchant.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

/** Parses the reply with Gson into the subclass's type argument and dismisses the request's dialog. */
public abstract class MyBaseJsonHttpResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {

	private static final Gson gson = new Gson();

	protected Context context;

	private ProgressDialog pd;

	public MyBaseJsonHttpResponseHandler(Context context) {
		this.context = context;
	}

	public void setPdDismiss(ProgressDialog pd) {
		this.pd = pd;
	}

	@Override
	protected T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
		if (isFailure) {
			// A failed reply's body is not parsed, so onFailure receives a null errorResponse.
			return null;
		}
		// The bean type is read from the runtime class's direct generic superclass, so an
		// anonymous subclass of MyBaseJsonHttpResponseHandler<Foo> yields Foo; a class whose
		// superclass carries no type argument fails this cast.
		Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		return gson.fromJson(rawJsonData, type);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse) {
		Toast.makeText(context, "网络连接失败, 请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}
}
