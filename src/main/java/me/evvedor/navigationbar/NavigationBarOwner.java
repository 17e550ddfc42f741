package me.evvedor.navigationbar;

/**
 * A screen that carries a navigation bar; NavigationBarActivity is one.
 */
public interface NavigationBarOwner {
}
