/*
 * Hosts the four main tabs (home, category, cart, user) as fragments in one container, showing one
 * and hiding the others as the tab bar reports selections. onCreate adds or restores the fragments
 * by tag, picks the first tab from the router URI in the launch intent, builds the promo dialog
 * presenter, and registers the login and cart receivers that onDestroy unregisters. currentTab is
 * the shared state: switchTab writes it, and the screen URL, page name and login callback read it.
 * onNewIntent repeats tab selection and the promo request for intents sent to the running
 * instance, and exiting takes two back presses within two seconds.
 */
package com.renrafen.mall.home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.buyflow.fragment.shopcar.ShopCartFragment;
import com.renrafen.mall.category.fragment.CategoryListFragment;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.R2;
import com.renrafen.mall.home.callback.PromoDialogPresenter;
import com.renrafen.mall.home.callback.StartupManager;
import com.renrafen.mall.home.fragment.HomeFragment;
import com.renrafen.mall.mvp.TabViewProvider;
import com.renrafen.mall.protocol.receiver.CartQuantityChangeReceiver;
import com.renrafen.mall.protocol.receiver.LoginStatusReceiver;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.tabbar.TabBar;
import com.renrafen.mall.uiwidget.tabbar.TabBarData;
import com.renrafen.mall.uiwidget.util.StatusBarUtils;
import com.renrafen.mall.usercenter.fragment.UserHomeFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * The main activity.
 */
@NBSInstrumented
public class HomeActivity extends BaseActivity
        implements
        TabViewProvider,
        TabBar.OnTabBarSelectListener {

    /**
     * Time of the last back press in milliseconds; zero means the back key has not been pressed
     * yet.
     */
    private long lastBackPressTime = 0;
    /**
     * True until the first onResume ends; switchTab reads it so the tab chosen during onCreate
     * does not send a second screen-view event.
     */
    private boolean firstResume = true;
    /**
     * Tag of the visible tab, one of "home", "cate", "cart" or "user"; it starts as "home" before
     * any tab has been switched.
     */
    private String currentTab = "home";

    @BindView(R2.id.tabbar)
    TabBar mTabBar;

    /**
     * 要改变占位的控件
     */
    @BindView(R2.id.header)
    View mHeaderView;

    /**
     * Tab tag to fragment instance, filled once by initFragments with either restored or newly
     * added fragments.
     */
    private Map<String, Fragment> fragments;
    /**
     * Created in onCreate after the first tab has been selected; loginReceiver and requestTaskData
     * both use it, so neither may run before it is set.
     */
    private PromoDialogPresenter homeController;

    /**
     * Writes the new cart quantity as text into the badge of the "cart" tab.
     */
    private CartQuantityChangeReceiver cartReceiver = new CartQuantityChangeReceiver() {

        @Override
        protected void onQuantityChanged(int quantity, Intent intent) {
            mTabBar.drawTabBadge("cart", String.valueOf(quantity));
        }
    };

    private LoginStatusReceiver loginReceiver = new LoginStatusReceiver() {
        @Override
        protected void onLoggedIn(Context context, Intent intent) {
            // After login, asks for the promo dialog; only when no dialog was shown and the user
            // tab is current does the user fragment get the chance to show its notice, so two
            // popups do not appear together.
            homeController.requestPromoDialog(new PromoDialogPresenter.ResultCallback() {
                @Override
                public void onResult(boolean showed) {
                    if (!showed && "user".equals(currentTab)) {
                        Fragment fragment = fragments.get(currentTab);
                        if (fragment != null && fragment instanceof UserHomeFragment) {
                            ((UserHomeFragment) fragment).maybeShowNotice();
                        }
                    }
                }
            });
        }

        @Override
        protected void onLoggedOut(Context context, Intent intent) {
            // On logout, removes the per-user data: two history flags, every saved cart selection,
            // and the cart count stored in the settings store.
            PreferenceHelper.getInstance().remove("help_open_fanli_in_history");
            PreferenceHelper.getInstance().remove("new_commer_fanli_in_history");

            //往期数据清除
            SharedPreferences preferences = context.getSharedPreferences("shopcart_choose", Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.apply();
            }

            SettingsStore store = new SettingsStore(context);
            store.setKey(SettingsUris.SettingKey.AMBER);
            store.putInt("KEY_SHOPCARTNUM", 0);
        }
    };

    /**
     * Static flag that is true from the end of onCreate until onDestroy finishes, readable without
     * a reference to the activity.
     */
    public static boolean isAlive;

    /**
     * Handles a back press using lastBackPressTime. Example: a first press at 10000 ms stores the
     * time and shows the toast; a press at 11500 ms is 1500 ms later, which is under 2000, so the
     * activity finishes; a press at 12500 ms instead would show the toast again and restart the
     * window from 12500.
     */
    private void initProgressView() {
        long currentTime = System.currentTimeMillis();
        if (lastBackPressTime == 0) {
            lastBackPressTime = currentTime;
            ToastUtils.showShortResource(R.string.press_the_return_key_again_to_exit);
        } else {
            if (currentTime - lastBackPressTime < 2000) {
                finish();
            } else {
                ToastUtils.showShortResource(R.string.press_the_return_key_again_to_exit);
                lastBackPressTime = currentTime;
            }
        }
    }

    /**
     * Creates the four fragments and pairs each with a tag by array position, so both arrays must
     * keep the same order.
     */
    private void initFragments() {
        fragments = new HashMap<>(4);
        Fragment[] fragmentArray = new Fragment[]{
                new HomeFragment(),
                new CategoryListFragment(),
                new ShopCartFragment(),
                new UserHomeFragment()
        };
        String[] tags = new String[]{
                "home",
                "cate",
                "cart",
                "user"
        };
        try {
            for (int i = 0; i < fragmentArray.length; i++) {
                Fragment fragment = fragmentArray[i];
                // After the activity is recreated, the FragmentManager may already hold a fragment
                // under this tag; that one is reused and hidden, and the new instance is dropped,
                // so no duplicate is added to the container.
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tags[i]);
                if (restored != null) {
                    getSupportFragmentManager().beginTransaction().hide(restored).commitAllowingStateLoss();
                    fragments.put(tags[i], restored);
                    continue;
                }
                addFragment(tags[i], fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The route's raw uri from the intent's extras, or null when there is none. */
    private String schemeUriFromIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return null;
        }
        Object rawUri = getIntent().getExtras().get("_ROUTER_RAW_URI_KEY_");
        // String.valueOf turns an extra of any type into text.
        return rawUri == null ? null : String.valueOf(rawUri);
    }

    /**
     * Picks the tab from the router URI. The substring checks run in order and the first match
     * wins; with no URI the home tab is picked, and a URI that matches none of the four leaves the
     * selection unchanged.
     */
    private void selectTabFromIntent() {
        String schemeUri = schemeUriFromIntent();
        if (!TextUtils.isEmpty(schemeUri)) {
            if (schemeUri.contains("ambermall://page/newhome")) {
                mTabBar.tabClicked("home");
            } else if (schemeUri.contains("ambermall://page/shopping-cart")) {
                mTabBar.tabClicked("cart");
            } else if (schemeUri.contains("ambermall://page/mine")) {
                mTabBar.tabClicked("user");
            } else if (schemeUri.contains("ambermall://page/category")) {
                mTabBar.tabClicked("cate");
            }
        } else {
            mTabBar.tabClicked("home");
        }
    }

    /**
     * Passes the "task_id" extra (null when the intent has none) to the promo presenter; onCreate
     * passes true and onNewIntent passes false.
     */
    private void requestTaskData(boolean willShow) {
        String inviteCode = getIntent().getStringExtra("task_id");
        homeController.showPromo(inviteCode, willShow);
    }

    @Override
    public String getScreenUrl() {
        // Maps the tab tag to an index and then to a fragment class name; the two steps agree
        // (cart is 1, category is 2), and an unknown tag falls through to the home fragment's
        // name.
        int tabIndex = -1;
        switch (currentTab) {
            case "home":
                tabIndex = 0;
                break;
            case "cate":
                tabIndex = 2;
                break;
            case "cart":
                tabIndex = 1;
                break;
            case "user":
                tabIndex = 3;
                break;
        }
        switch (tabIndex) {
            case 0:
                return HomeFragment.class.getCanonicalName();

            case 1:
                return ShopCartFragment.class.getCanonicalName();

            case 2:
                return CategoryListFragment.class.getCanonicalName();

            case 3:
                return UserHomeFragment.class.getCanonicalName();
            default:
                return HomeFragment.class.getCanonicalName();
        }
    }

    @Override
    public String getPageName() {
        // Uses the same tag-to-index mapping as getScreenUrl, but only indexes 1 and 3 replace the
        // default: "cart" gives "shop_cart", "user" gives "user_center", and every other tag gives
        // "home_main".
        String pageName = "home_main";
        int tabIndex = -1;
        switch (currentTab) {
            case "home":
                tabIndex = 0;
                break;
            case "cate":
                tabIndex = 2;
                break;
            case "cart":
                tabIndex = 1;
                break;
            case "user":
                tabIndex = 3;
                break;
        }
        switch (tabIndex) {
            case 0:
                pageName = "home_main";
                break;
            case 1:
                pageName = "shop_cart";
                break;
            case 3:
                pageName = "user_center";
                break;
        }
        return pageName;
    }

    /**
     * 两秒内连按两次返回键才退出
     */
    @Override
    public void onBackPressed() {
        initProgressView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(HomeActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Sets a translucent pixel format on the window before the content view is inflated.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_mall_main);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTranslucent(this);
            StatusBarUtils.setColor(this, 0, Color.DKGRAY);
        }
        // The fragments must be in the FragmentManager before selectTabFromIntent runs, because
        // switchTab finds them by tag.
        initFragments();

        // The listener is in place before selectTabFromIntent calls tabClicked.
        mTabBar.setOnTabBarSelectListener(this);

        selectTabFromIntent();

        // 初始化控制器
        homeController = new PromoDialogPresenter(this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the promo dialog closes, refreshes the home fragment only while it is
                // attached, which keeps it from working on a fragment that has no host.
                HomeFragment fragment = (HomeFragment) fragments.get("home");
                if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
                    fragment.refreshUserState();
                }
            }
        });
        requestTaskData(true);

        // 注册接收器
        LoginStatusReceiver.register(getContext(), loginReceiver);
        CartQuantityChangeReceiver.register(getContext(), cartReceiver);
        isAlive = true;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // 解注册接收器
        LoginStatusReceiver.unregister(this, loginReceiver);
        CartQuantityChangeReceiver.unregister(this, cartReceiver);
        // Cancels any startup image download still running before the activity is torn down.
        StartupManager.cancelImageDownload();
        super.onDestroy();
        isAlive = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so schemeUriFromIntent and requestTaskData read
        // the new intent and not the launch one.
        setIntent(intent);

        selectTabFromIntent();
        String schemeUri = schemeUriFromIntent();

        // The promo request runs again only for an intent with no URI or a URI for the new home
        // page, and is passed false in place of onCreate's true.
        if (TextUtils.isEmpty(schemeUri) || (!TextUtils.isEmpty(schemeUri) && schemeUri.contains("ambermall://page/newhome"))) {
            requestTaskData(false);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(HomeActivity.class.getName());
        super.onResume();
        // Fetches the static config on every resume until StartupManager reports it loaded.
        if (!StartupManager.configLoaded) {
            StartupManager.fetchStaticConf();
        }
        firstResume = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onTabBarSelected(TabBarData data) {
        switchTab(data.type);
    }

    /**
     * Adds the fragment hidden, then runs executePendingTransactions at once so that a
     * findFragmentByTag call in switchTab can already see it under its tag.
     */
    private void addFragment(@NonNull String tag, @NonNull Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment, tag).hide(fragment);
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        fragments.put(tag, fragment);
    }

    /**
     * Shows the fragment with this tag and hides any visible one. When no fragment has the tag,
     * currentTab is left unchanged and only the header is reset.
     */
    private void switchTab(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            // Read before currentTab changes, so the referrer is the screen URL of the tab being
            // left.
            String referer = getScreenUrl();

            // current visible tab
            currentTab = tag;

            // Re-selecting the visible tab updates currentTab and returns early, so no
            // transaction, screen event or header change happens.
            if (fragment.isVisible()) {
                return;
            }
            for (Fragment currentFragment : fragments.values()) {
                if (currentFragment != null && currentFragment.isVisible()) {
                    transaction.hide(currentFragment);
                }
            }
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();

            // 首次不重复上传
            if (!firstResume) {
                // Tab switches made before the first onResume ends are not reported, so the first
                // screen is not counted twice.
                trackScreenView();
                AnalyticsEventBuilder.trackScreenView(this, getScreenUrl(), referer);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Clears the header's tag and padding first so the status bar offset is not added more
            // than once; only non-home tabs get that offset again.
            mHeaderView.setTag(null);
            mHeaderView.setPadding(0, 0, 0, 0);
            if (!"home".equals(tag)) {
                StatusBarUtils.fitStatusBar(mHeaderView);
            }
        }
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public View getTabView(String type) {
        return mTabBar.getTabView(type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The instrumentation hooks here and in the lifecycle methods below bracket or precede the
        // super calls and do not change the default behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, HomeActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(HomeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(HomeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(HomeActivity.class.getName());
        super.onStop();
    }
}
