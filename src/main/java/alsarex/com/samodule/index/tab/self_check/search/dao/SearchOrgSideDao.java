/*
 * Pairs one page of SearchOrgDao entries with a total count; both are boxed or reference types, so
 * either may be null when the data leaves them out.
 */
package alsarex.com.samodule.index.tab.self_check.search.dao;

import java.util.ArrayList;

/**
 * One page of organisations found by name (login/searchOrgName.do).
 */
public class SearchOrgSideDao {
    private Integer total;
    private ArrayList<SearchOrgDao> list;

    public Integer getTotal() { return total; }
    public ArrayList<SearchOrgDao> getList() { return list; }
}
