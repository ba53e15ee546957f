/*
 * DDHttp calls onReply with the raw body on the main thread, and calls onError itself when no
 * reply arrives. onReply reads code and chooses either onSuccess, with data deserialized into T,
 * or onFail, with the server's msg.
 */
package com.alsavo.http.data;

import com.alsavo.http.NetCode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;

/**
 * Takes a reply {"code":0,"msg":"","data":{...}}: code 0 gives data as T, another code a failure.
 */
public abstract class ObjectRCB<T> {
	protected abstract void onSuccess(T bean);

	protected abstract void onFail(int code, String msg);

	public abstract void onError(NetCode netCode);

	public void onReply(String reply) {
		JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
		// A body that is not a JSON object, or that lacks code, throws here instead of reaching
		// onFail or onError.
		int code = json.get("code").getAsInt();
		if (code == 0) {
			// T is read from the subclass that fixes it, as in new
			// ObjectRCB<SeekhelpCommentBean>() {...}; a raw subclass has no ParameterizedType
			// superclass, and the cast throws ClassCastException.
			onSuccess(new Gson().<T>fromJson(json.get("data"),
					((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]));
		} else {
			// A non-zero code needs a msg string in the reply.
			onFail(code, json.get("msg").getAsString());
		}
	}
}
