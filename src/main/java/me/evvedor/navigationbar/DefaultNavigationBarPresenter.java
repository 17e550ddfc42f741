package me.evvedor.navigationbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a NavigationBarView above the activity's content; its up item goes back.
 */
public class DefaultNavigationBarPresenter implements NavigationBarPresenter {

    private final Activity activity;
    private NavigationBarView navigationBar;

    public DefaultNavigationBarPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        navigationBar = new NavigationBarView(activity);
        navigationBar.getUpItem().view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        navigationBar.getTitleView().setText(activity.getTitle());
    }

    /**
     * The bar goes into the content's parent, just before the content view, so a later
     * setContentView keeps it.
     */
    @Override
    public void attach(NavigationBarOwner owner) {
        View content = activity.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) content.getParent();
        parent.addView(navigationBar, parent.indexOfChild(content),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        navigationBar.getTitleView().setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(activity.getText(titleId));
    }
}
