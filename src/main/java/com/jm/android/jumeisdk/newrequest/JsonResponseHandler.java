package com.jm.android.jumeisdk.newrequest;

import com.jm.android.jumeisdk.request.action.ActionResolver;
import com.jm.android.jumeisdk.request.action.RequestAction;

import org.json.JSONObject;

/**
 * Target of a parsed response: the envelope's code, message and action. Subclasses read their
 * data from the same JSON.
 */
public class JsonResponseHandler {

    /**
     * Marks the object a response was parsed for, handed back with the parsed handler.
     */
    public interface RequestInfo {
    }

    protected int code;
    private String message;
    private RequestAction action;
    private RequestInfo requestInfo;

    public void parse(JSONObject jsonObject) {
        code = jsonObject.optInt("code");
        message = jsonObject.optString("message");
        action = ActionResolver.resolve(jsonObject.optString("action"));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RequestAction getAction() {
        return action;
    }

    public void setAction(RequestAction action) {
        this.action = action;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
