/*
 * Holds an image URL and an integer state as a plain mutable bean with getters and setters and no
 * checks on either value.
 */
package alsarex.com.samodule.index.tab.self_check.adapter.dao;

public class ImageDao {

    private String imageurl;
    private int state;

    public String getImageurl() {
        return imageurl;
    }

    public int getState() {
        return state;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setState(int state) {
        this.state = state;
    }
}
