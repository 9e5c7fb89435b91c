/*
 * Holds the data for one grid cell: a title as text or as a string resource id, an icon resource
 * id, an optional activity class to open, and a position. Each constructor fills a different set
 * of fields. Any field it does not set stays null or 0 until a setter runs.
 */
package alsarex.com.samodule.index.model;

public class GridItem {
    private String title;
    private int titleRes;
    private int iconRes;
    private Class<?> target;
    private int position;

    public GridItem() {

    }

    public void setTarget(Class<?> target) {
        this.target = target;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Sets a text title. titleRes stays 0, and position stays 0 until setPosition is called.
     */
    public GridItem(String title, int iconRes, Class<?> target) {
        this.iconRes = iconRes;
        this.title = title;
        this.target = target;
    }

    public int getPosition() {
        return position;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Class<?> getTarget() {
        return target;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves target null, so GridAdapter treats a tap on this cell as doing nothing, and title
     * stays null.
     */
    public GridItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    /**
     * Sets the title only as a resource id, so getTitle returns null unless setTitle is called.
     */
    public GridItem(int iconRes, int titleRes, Class<?> target) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.target = target;
    }
}
