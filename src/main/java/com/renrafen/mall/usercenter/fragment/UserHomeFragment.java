/*
 * Shows the user-center home screen: a header with login state and avatar, a list of
 * server-defined panels, an HTML footer and a notice dialog that appears at most once until
 * logout. onViewCreated binds the widgets, asks the presenter for the cached profile and registers
 * a login-status receiver, which onDestroyView unregisters. Each resume or unhide calls loadData,
 * which reveals the progress view and asks the presenter to fetch; the presenter answers through
 * showUserHome, showUserInfo and showFanLiNotice. Lifecycle methods are wrapped in NBS
 * instrumentation calls that mark the start and end of each phase.
 */
package com.renrafen.mall.usercenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.protocol.receiver.LoginStatusReceiver;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.presenter.UserHomePresenter;
import com.renrafen.mall.usercenter.bean.home.FanLiNoticeDialogBean;
import com.renrafen.mall.usercenter.bean.home.UserHomeBean;
import com.renrafen.mall.usercenter.bean.home.UserInfo;
import com.renrafen.mall.usercenter.view.UserHomeView;
import com.renrafen.mall.usercenter.view.mine.BalancePanelHolder;
import com.renrafen.mall.usercenter.view.mine.FanLiNoticeDialog;
import com.renrafen.mall.usercenter.view.mine.FanliPanelHolder;
import com.renrafen.mall.usercenter.view.mine.ListPanelHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.HashMap;
import java.util.Iterator;

@NBSInstrumented
public final class UserHomeFragment
    extends BaseFragment<UserHomePresenter>
    implements UserHomeView {

  @BindView(2131427593)
  public ImageView mine_top_portrait_civ;

  @BindView(2131427594)
  public TextView mine_top_register_login_tv;

  @BindView(2131427599)
  public TextView more_top_nick_name_tv;

  @BindView(R.id.footer)
  public TextView footerView;
  @BindView(2131427449)
  public LinearLayout content_list;
  /**
   * Reacts to login broadcasts: a login reloads the page, while a logout resets the header and
   * dialog before reloading.
   */
  private final LoginStatusReceiver loginStatusReceiver = new LoginStatusReceiver() {
    @Override protected void onLoggedIn(Context context, Intent intent) {
      loadData();
    }

    // Clears the header to the logged-out state first, so the old nickname and avatar are not left
    // on screen while the reload runs.
    @Override protected void onLoggedOut(Context context, Intent intent) {
      showUserInfo((UserInfo) null);
      // dismiss is wrapped in try/catch so that a failure while closing the window cannot stop the
      // logout handling that follows.
      if (fanLiNoticeDialog != null && fanLiNoticeDialog.isShowing()) {
        try {
          fanLiNoticeDialog.dismiss();
        } catch (Exception ignore) {
        }
      }
      // Dropping the reference lets showFanLiNotice and maybeShowNotice create a fresh dialog for
      // the next login.
      fanLiNoticeDialog = null;
      // The reload waits 1000 ms and is posted through a view, so it runs on the main thread after
      // the logout broadcast has been handled.
      getMine_top_register_login_tv().postDelayed(() -> loadData(), 1000L);
    }
  };

  @BindView(2131427651)
  public View mProgressView;
  private FanLiNoticeDialog fanLiNoticeDialog;
  private HashMap viewCache;

  /**
   * Shows the progress view and then starts the fetch; showUserHome hides the progress view again
   * when the result arrives.
   */
  private final void loadData() {
    onDismiss2();
    this.presenter.fetchUserHome();
  }

  public final TextView getMine_top_register_login_tv() {
    return this.mine_top_register_login_tv;
  }

  /**
   * Hides the footer when there is no footer text or it is empty. Otherwise the text is parsed as
   * HTML; for example "<b>Note</b>" is shown as bold "Note".
   */
  private final void updateFooter(UserHomeBean homeBean) {
    CharSequence footer_after;
    if (homeBean != null && homeBean.getFooter() != null) {
      UserHomeBean.Footer footer = homeBean.getFooter();
      footer_after = footer != null ? footer.getFooter_after() : null;
    } else {
      footer_after = null;
    }
    if (footer_after == null || footer_after.length() == 0) {
      this.footerView.setVisibility(View.GONE);
    } else {
      this.footerView.setVisibility(View.VISIBLE);
      UserHomeBean.Footer footer = homeBean.getFooter();
      // Reads the footer again from the bean; the checks above guarantee that homeBean and its
      // footer are non-null on this branch.
      Spanned markup = Html.fromHtml(footer.getFooter_after());

      this.footerView.setText(markup);
    }
  }

  @Override
  public UserHomePresenter createPresenter() {
    // The presenter keeps this fragment as its view and calls back into the show methods below.
    return new UserHomePresenter((UserHomeView) this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(UserHomeFragment.class.getName(),"com.renrafen.mall.usercenter.fragment.UserHomeFragment",container);
    // With no parent passed, the view is not attached here; the fragment manager attaches the
    // returned view itself.
    View view = inflater.inflate(R.layout.uc_home_layout, (ViewGroup) null);
    NBSFragmentSession.fragmentOnCreateViewEnd(UserHomeFragment.class.getName(),"com.renrafen.mall.usercenter.fragment.UserHomeFragment");
    return view;
  }

  @Override
  public void onDestroyView() {
    Context context = getContext();
    if (context != null) {
      // Undoes the registration made in onViewCreated, so broadcasts no longer reach a fragment
      // whose views are gone.
      LoginStatusReceiver.unregister(context, this.loginStatusReceiver);
    }

    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Showing the fragment again, such as on switching back to its tab, refreshes the data and may
    // fetch the notice dialog.
    if (!hidden) {
      loadData();
      maybeShowNotice();
    }
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(UserHomeFragment.class.getName(),"com.renrafen.mall.usercenter.fragment.UserHomeFragment");
    super.onResume();
    // A hidden fragment does not fetch on resume; onHiddenChanged does the fetch when it is shown.
    if (!this.isHidden()) {
      this.loadData();
    }
    NBSFragmentSession.fragmentSessionResumeEnd(UserHomeFragment.class.getName(),"com.renrafen.mall.usercenter.fragment.UserHomeFragment");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Binding must come first, because every line below uses the bound fields.
    ButterKnife.bind(this, view);
    // Starts with the progress view hidden; loadData reveals it when a fetch begins.
    this.mProgressView.setVisibility(View.GONE);
    view.findViewById(R.id.mine_top_setting_iv).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        NBSActionInstrumentation.onClickEventEnter(it, this);
        AmberRouteBuilder.open("ambermall://page/setting").start(UserHomeFragment.this.getActivity());
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Without a movement method, links in the HTML footer would be shown but would not respond to
    // taps.
    footerView.setMovementMethod(LinkMovementMethod.getInstance());
    // Lets the presenter fill in a stored profile before any network result arrives.
    presenter.loadCachedProfile();
    Context context = this.getContext();
    if (context != null) {
      LoginStatusReceiver.register(context, this.loginStatusReceiver);
    }

  }

  /**
   * Does nothing unless isViewActive() holds. A null bean only hides the progress view and leaves the
   * previous content in place.
   */
  @Override
  public void showUserHome(UserHomeBean bean) {
    if (!this.isViewActive()) {
      return;
    } else {
      onConfirm();
      if (bean != null) {
        // If the bean has no head_info, the header keeps whatever it showed before.
        if (bean.getHead_info() != null) {
          this.showUserInfo(bean.getHead_info().getUser_info());
        }

        // Clearing the list first means that each reload rebuilds the panels instead of adding
        // them below the old ones.
        this.content_list.removeAllViews();
        Iterable panels = bean.getPanels();
        if (panels != null) {
          Iterator iterator = panels.iterator();

          while (iterator.hasNext()) {

            UserHomeBean.Panel p = (UserHomeBean.Panel) iterator.next();
            String type = p.getType();
            // Panels with a null type or a type not listed below are skipped without adding any
            // view.
            if (type != null) {
              switch (type) {
                case "balance_banner":
                  // Each holder builds the view for one panel and adds it to content_list, so the
                  // panels appear in the order the bean lists them.
                  BalancePanelHolder balancePanelHolder = new BalancePanelHolder(this.presenter);
                  LinearLayout contentList = this.content_list;

                  balancePanelHolder.createPanelView(contentList, p);
                  break;
                case "balance_amount":
                  FanliPanelHolder panelHolder = new FanliPanelHolder(this.presenter);
                  contentList = this.content_list;

                  panelHolder.createPanelView(contentList, p);
                  break;
                // Both "sum_text" and "grid_icons" panels are built by ListPanelHolder.
                case "sum_text":
                case "grid_icons":
                  ListPanelHolder listPanelHolder = new ListPanelHolder(this.presenter);
                  contentList = this.content_list;

                  listPanelHolder.createPanelView(contentList, p);
                  break;
              }
            }
          }
        }

        // The footer is refreshed only when a bean arrived; a null bean leaves the old footer in
        // place.
        updateFooter(bean);
      }

    }
  }

  @Override
  public void showFanLiNotice(FanLiNoticeDialogBean bean) {
    // Creates a dialog only if none exists yet, the view is active and there is data, so repeated
    // calls show at most one dialog.
    if (this.fanLiNoticeDialog == null && this.isViewActive() && bean != null) {
      Context context = this.getContext();
      if (context != null) {
        this.fanLiNoticeDialog = new FanLiNoticeDialog(context);
        FanLiNoticeDialog dialog = this.fanLiNoticeDialog;

        // The dialog is filled with the bean's content before it is shown.
        dialog.showNotice(presenter, bean);
        dialog = this.fanLiNoticeDialog;

        dialog.show();
      }
    }
  }

  @Override
  public void showUserInfo(UserInfo userInfo) {
    // The login prompt and the nickname are shown in turn, so exactly one of them is visible.
    this.mine_top_register_login_tv.setVisibility(userInfo != null ? View.GONE : View.VISIBLE);
    this.more_top_nick_name_tv.setVisibility(userInfo != null ? View.VISIBLE : View.GONE);
    // Both avatar loads decode at this 72 dp size, converted to pixels.
    int avatarSize = DensityUtils.dpToPx(72.0F);
    if (userInfo != null) {
      this.more_top_nick_name_tv.setText(userInfo.nick_name);
      Context context = this.getContext();
      if (context != null) {
        // Loads the user's avatar cropped to a circle, with the default portrait icon shown while
        // it loads.
        RequestBuilder<?> requestBuilder = Glide.with(context).load(userInfo.avatar).override(avatarSize, avatarSize)
            .placeholder(R.drawable.uc_mine_portrait_icon).apply(RequestOptions.bitmapTransform(new CircleCrop()));

        requestBuilder.into(this.mine_top_portrait_civ);
      }

      // Once logged in, tapping the nickname or the portrait opens the user-info page.
      View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          NBSActionInstrumentation.onClickEventEnter(it, this);
          AmberRouteBuilder.open("ambermall://page/userinfo").start(UserHomeFragment.this.getActivity());
          NBSActionInstrumentation.onClickEventExit();
        }
      };

      this.more_top_nick_name_tv.setOnClickListener(listener);

      this.mine_top_portrait_civ.setOnClickListener(listener);
    }

    // When logged out, the portrait shows the default icon, and the portrait and the login prompt
    // both open the login page.
    if (userInfo == null) {
      Context context = this.getContext();
      if (context != null) {
        RequestBuilder<?> requestBuilder = Glide.with(context).load(Integer.valueOf(R.drawable.uc_mine_portrait_icon))
            .override(avatarSize, avatarSize).apply(RequestOptions.bitmapTransform(new CircleCrop()));

        requestBuilder.into(this.mine_top_portrait_civ);
      }

      View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          NBSActionInstrumentation.onClickEventEnter(it, this);
          AmberRouteBuilder.open("ambermall://page/login").start(UserHomeFragment.this.getActivity());
          NBSActionInstrumentation.onClickEventExit();
        }
      };

      this.mine_top_register_login_tv.setOnClickListener(listener);

      this.mine_top_portrait_civ.setOnClickListener(listener);
    }

  }

  @Override
  public void onConfirm() {
    // Hides the progress view; showUserHome calls this once a result arrives.
    this.mProgressView.setVisibility(View.GONE);
  }

  @Override
  public void onDismiss2() {
    // Shows the progress view; loadData calls this before each fetch.
    this.mProgressView.setVisibility(View.VISIBLE);
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  public final void maybeShowNotice() {
    // Asks the presenter for the notice only when no dialog has been created yet and the user is
    // logged in.
    if (fanLiNoticeDialog == null && UserSession.isLoggedIn(getContext())) {
      presenter.fetchFanLiDialog();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so that the instrumentation covers the whole creation
    // step.
    NBSTraceEngine.startTracingInFragment(UserHomeFragment.class.getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(UserHomeFragment.class.getName());
  }

  @Override
  public void onPause() {
    // Reports to the instrumentation whether the fragment was visible when it paused.
    NBSFragmentSession.getInstance().fragmentSessionPause(UserHomeFragment.class.getName(),this.isVisible());
    super.onPause();
  }

  @Override
  public void onStart() {
    // The start phase is reported before and after super.onStart, to the shared session and
    // through a static call.
    NBSFragmentSession.getInstance().fragmentSessionStarted(UserHomeFragment.class.getName(),"com.renrafen.mall.usercenter.fragment.UserHomeFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(UserHomeFragment.class.getName(),"com.renrafen.mall.usercenter.fragment.UserHomeFragment");
  }
}
