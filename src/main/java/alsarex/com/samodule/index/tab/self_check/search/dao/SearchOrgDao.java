/*
 * Holds one organisation's numeric id and name behind getters only, and is Serializable, so a
 * found organisation can be put in an Intent or Bundle.
 */
package alsarex.com.samodule.index.tab.self_check.search.dao;

import java.io.Serializable;

/**
 * An organisation found by the org search (org/orglist.do, login/searchOrgName.do).
 */
public class SearchOrgDao implements Serializable {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
