/*
 * Has only getters, so its values come from parsing. getItemList hands out the object's own list,
 * which may be null, and changes made through it alter this object.
 */
package alsarex.com.samodule.index.tab.self_check.detail.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A check project of a detail with the items found under it.
 */
public class Classify implements Serializable {
    private Integer id;
    private String name;
    private ArrayList<Item> itemList;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public ArrayList<Item> getItemList() { return itemList; }
}
