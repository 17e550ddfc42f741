/*
 * Runs social login for a login or register page: it loads the server's login config, starts
 * Facebook or Google sign-in, and exchanges the resulting id and token with the server. Facebook
 * results return through the CallbackManager registered on the shared LoginManager, and Google
 * results return through the activity under request code 9000. Both flows therefore depend on the
 * page forwarding onActivityResult to handleActivityResult. Both also converge on
 * loginWithThirdParty, which either opens the bind-phone page or reports success or failure to the
 * view. Logout is reachable without an instance through the static Companion.
 */
package com.renrafen.mall.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.login.R;
import com.renrafen.mall.login.api.ApiPath;
import com.renrafen.mall.login.bean.LoginConfigBean;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.login.util.LoginSessionManager;
import com.renrafen.mall.login.view.LoginStateView;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: Login Presenter with social account.
 */

@NBSInstrumented
public class SocialLoginPresenter<T extends LoginStateView> extends BasePresenter<T> {

    /**
     * A static holder, so logout can be called with no presenter or view.
     */
    public static final Companion Companion = new Companion();

    /**
     * Non-null means the Facebook callback is registered. startFacebookLogin and
     * handleActivityResult both depend on this.
     */
    private CallbackManager callbackManager;

    /**
     * Created lazily on the first Google tap by initGoogleClient, then reused for later taps.
     */
    private GoogleSignInClient googleSignInClient;

    public SocialLoginPresenter(T view) {
        super(view);
    }

    /**
     * The callback is registered on the process-wide LoginManager, so a successful Facebook login
     * passes its user id and access token to this presenter's loginWithThirdParty as "facebook".
     */
    private void registerFacebookCallback() {
        // Callback registration
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginWithThirdParty("facebook", loginResult.getAccessToken().getUserId(), loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                ToastUtils.showLong(ResourceUtils.getString(R.string.cancel_logon));
            }

            @Override
            public void onError(FacebookException e) {
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * Asks Google for an ID token tied to the default_web_client_id resource plus the email; that
     * ID token is later sent as access_token.
     */
    private void initGoogleClient() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getContext().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(getContext(), options);
    }

    /**
     * The analytics event fires before the client exists, so every tap is counted even if sign-in
     * never starts. The result comes back under request code 9000, which must match the check in
     * handleActivityResult.
     */
    public final void startGoogleSignIn(Activity activity) {
        AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forClickMaterial(getContext());

        eventBuilder.putString("page_type", "user_login");
        eventBuilder.putString("material_id", "login_google");
        eventBuilder.putString("material_name", "login_google");

        eventBuilder.track();

        if (googleSignInClient == null) {
            initGoogleClient();
        }

        if (googleSignInClient != null) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, 9000);
        }
    }

    /**
     * Called by the login and register pages once their views are bound: the login config decides
     * which social buttons, forms and links they show.
     */
    public final void initSocialLogin() {
        loadLoginConfig();
    }

    /**
     * Sends no parameters. Failure and error only end the waiting state, so the view keeps its
     * default layout. On success, responseData.data goes to showLoginConfig unchecked, so the view
     * must accept null.
     */
    public final void loadLoginConfig() {
        mView.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setPath(ApiPath.TYPE_LOGIN_CONFIG.getPath());
        request.setData(new ApiResponseData<>(LoginConfigBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<LoginConfigBean>>() {
            @Override
            public void onFailure(ApiResponseData<LoginConfigBean> responseData) {
                mView.onConfirm();
            }

            @Override
            public void onSuccess(ApiResponseData<LoginConfigBean> responseData) {
                mView.onConfirm();

                mView.showLoginConfig(responseData.data);
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                mView.onConfirm();
            }
        });
        request.send();
    }

    /**
     * Same analytics pattern as the Google button, tracked before any sign-in work begins.
     */
    public final void startFacebookLogin(Activity activity) {
        AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forClickMaterial(getContext());

        eventBuilder.putString("page_type", "user_login");
        eventBuilder.putString("material_id", "login_facebook");
        eventBuilder.putString("material_name", "login_facebook");

        eventBuilder.track();

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A missing, expired or removed-marker token triggers a logOut first, so the next call
        // starts a fresh login instead of reusing a stale session; any exception from logOut is
        // ignored.
        if (accessToken == null || accessToken.isExpired() || accessToken.toString().contains("ACCESS_TOKEN_REMOVED")) {
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception ignored) {
            }
        }

        // Registers at most once per presenter, so repeated taps do not stack callbacks on
        // LoginManager.
        if (callbackManager == null) {
            registerFacebookCallback();
        }

        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[]{"email", "public_profile"}));
    }

    /**
     * Meant for page teardown; it does nothing when no Facebook login was ever started on this
     * presenter.
     */
    public final void unregisterFacebookCallback() {
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
    }

    /**
     * Facebook gets first claim on every result. Code 9000 is treated as Google's, and any other
     * code returns false so the caller can handle it. For example, result 9001 from the bind-phone
     * page returns false unless Facebook claims it.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null && callbackManager.onActivityResult(requestCode, resultCode, data)) {
            mView.onConfirm();
            return true;
        } else if (requestCode == 9000) {
            mView.onConfirm();
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
            return true;
        } else {
            return false;
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; that case only prints
     * the trace, with no toast and no login call. onConfirm has already run in
     * handleActivityResult.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            loginWithThirdParty("google", account.getId(), account.getIdToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type becomes site_name, and id and token are wrapped as a JSON string in ext_info. The same
     * two keys are what BindMobilePresenter later forwards from relate_info.
     */
    private void loginWithThirdParty(String type, String id, String token) {
        mView.onDismiss2();

        // info
        JSONObject info = new JSONObject();
        try {
            info.put("ext_uid", id);
            // JSONObject.put declares a checked exception, so a failure here is swallowed and
            // sends whatever keys were added.
            info.put("access_token", token);
        } catch (Exception ignored) {
        }

        // params
        Map<String, String> params = new HashMap<>();
        params.put("site_name", type);
        params.put("ext_info", NBSJSONObjectInstrumentation.toString(info));

        RequestBuilder request = new RequestBuilder();
        request.setPath(ApiPath.TYPE_EXT_LOGIN.getPath());
        request.setParams(params);
        request.setData(new ApiResponseData<>(LoginResultBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<LoginResultBean>>() {
            @Override
            public void onFailure(ApiResponseData<LoginResultBean> responseData) {
                mView.onConfirm();

                mView.onLoginFailed();

                String toast = responseData.message;
                if (toast == null) {
                    toast = mView.getContext().getString(R.string.logon_failure);
                }
                ToastUtils.showShort(toast);
            }

            @Override
            public void onSuccess(ApiResponseData<LoginResultBean> responseData) {
                mView.onConfirm();

                // A bind_mobile block takes precedence over account_info, so the user must bind a
                // phone before login completes, even if account info is present.
                if (responseData.data != null && responseData.data.getBind_mobile() != null) {
                    openBindMobilePage(responseData.data.getBind_mobile());
                } else if (responseData.data != null && responseData.data.getAccount_info() != null) {
                    // The account name is empty for social logins, which saveLoginUser treats as
                    // nothing to remember.
                    mView.onLoginSuccess("", responseData.data.getAccount_info());
                } else {
                    mView.onLoginFailed();
                    ToastUtils.showShortResource(R.string.logon_failure);
                }
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                mView.onConfirm();

                mView.onLoginFailed();

                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }

    /**
     * BindMobile has to stay Serializable for putSerializable. The page opens with request code
     * 9001, which handleActivityResult here does not handle.
     */
    private void openBindMobilePage(LoginResultBean.BindMobile bindMobile) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bind_mobile", bindMobile);
        AmberRouteBuilder routeBuilder = AmberRouteBuilder.open("ambermall://page/login/bind_phone");
        routeBuilder.putExtras(bundle);
        routeBuilder.setRequestCode(9001);
        routeBuilder.start(mView.getContext());
    }

    /**
     * Always stores the session. The last-login account is written only when non-empty, so social
     * logins keep the previous value. account must be non-null, since isEmpty is called on it
     * directly.
     */
    public final void saveLoginUser(String account, LoginResultBean.AccountInfo accountInfo) {
        LoginSessionManager.instance.login(accountInfo);

        // Record current user to local cache
        if (!account.isEmpty()) {
            PreferenceHelper.getInstance().putString("last_login_user", account);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Exiting an account
         */
        public final void logout(PipeCallback<Boolean> callback) {
            RequestBuilder request = new RequestBuilder();
            request.setPath(ApiPath.TYPE_LOGOUT.getPath());
            request.setData(new ApiResponseData<>(LoginResultBean.class));
            request.setCallback(new LogoutCallback(callback));
            request.send();
        }
    }
}
