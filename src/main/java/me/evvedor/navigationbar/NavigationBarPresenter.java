package me.evvedor.navigationbar;

/**
 * Creates a screen's navigation bar, puts it on the screen and keeps its title.
 */
public interface NavigationBarPresenter {
    void init();

    void attach(NavigationBarOwner owner);

    void setTitle(CharSequence title);

    void setTitle(int titleId);
}
