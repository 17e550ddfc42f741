/*
 * Base activity that builds a DefaultNavigationBarPresenter for itself in onCreate, initialises
 * and attaches it, then mirrors every setTitle call into it.
 */
package me.evvedor.navigationbar;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

public abstract class NavigationBarActivity extends FragmentActivity implements NavigationBarOwner {
    private NavigationBarPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarPresenter presenter = new DefaultNavigationBarPresenter(this);
        presenter.init();
        presenter.attach(this);
        // The field is set only after init and attach. Both setTitle overrides dereference it, so
        // they rely on onCreate having completed.
        this.presenter = presenter;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        presenter.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        presenter.setTitle(titleId);
    }

}
