/*
 * Carries a list row's fields as public mutable values. Only id has a getter, and Serializable
 * lets a row go into an Intent or Bundle extra.
 */
package alsarex.com.samodule.index.tab.special_incentive.list.dao;

import java.io.Serializable;

/** One row of the special incentive list. */
public class Data implements Serializable {
    public int id;
    public String customerName;
    public String checkTime;
    public String checkDept;
    public int submitStatus;
    public int itemNum;
    public String totalScore;

    public int getId() {
        return id;
    }
}
