/*
 * Its id and name are stamped on a tapped standard as pid and pname, and itemList is what the
 * standards view lists.
 */
package alsarex.com.samodule.index.tab.self_check.jcxm.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A check project of the item catalogue with its standards.
 */
public class ResultObject implements Serializable {
    private Integer id;
    private String name;
    private ArrayList<ItemX> itemList;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public ArrayList<ItemX> getItemList() { return itemList; }
}
