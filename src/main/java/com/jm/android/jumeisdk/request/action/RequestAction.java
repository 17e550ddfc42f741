package com.jm.android.jumeisdk.request.action;

/**
 * What the "action" field of a response asks the app to do.
 */
public enum RequestAction {
    LOGOUT, LOGIN, FORCE_DIALOG, FORCE_TOAST
}
