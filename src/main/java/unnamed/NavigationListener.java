package unnamed;

/**
 * Told which drawer row was tapped; the position is the row's index in the list the drawer shows.
 */
public interface NavigationListener {
    void onNavItemClick(int position);
}
