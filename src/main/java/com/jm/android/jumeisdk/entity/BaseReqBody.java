/*
 * Base for request bodies: each owns a BaseReq envelope, kept out of JSON so serialization does
 * not loop back through it, and serializes by first making itself that envelope's body.
 */
package com.jm.android.jumeisdk.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseReqBody {
	
	@JSONField(serialize = false, deserialize = false)
	protected BaseReq mReq = new BaseReq();

	@JSONField(serialize = false, deserialize = false)
	public String toJsonString() {
		mReq.body = this;
		return mReq.toJsonString();
	}

	@JSONField(serialize = false, deserialize = false)
	public BaseReq getBaseReq() {
		return mReq;
	}

}
