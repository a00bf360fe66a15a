/*
 * Value holder that NavDrawerListAdapter reads for one drawer row; there are no setters, so the
 * values are fixed at construction, and the two-argument constructor keeps the defaults of a
 * hidden counter reading "0".
 */
package info.androidhive.slidingmenu.model;

/**
 * One row of the navigation drawer: a title, an icon and an optional counter.
 */
public class NavDrawerItem {

    private String title;
    private int icon;
    /**
     * Kept as a String because the adapter hands it straight to TextView.setText.
     */
    private String count = "0";
    private boolean isCounterVisible = false;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public NavDrawerItem(String title, int icon, boolean isCounterVisible, String count) {
        this.title = title;
        this.icon = icon;
        this.isCounterVisible = isCounterVisible;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    public boolean getCounterVisibility() {
        return isCounterVisible;
    }
}
