/*
 * Holds one penalty item as parsed from the server; it is Serializable so it can be put into an
 * Intent or Bundle.
 */
package alsarex.com.samodule.index.tab.penalty.xm.dao;

import java.io.Serializable;

/** A penalty item of safetypenalty/safetypenaltylist.do; the amounts are comma lists such as "10,20,50". */
public class PenaltyXMDao implements Serializable {
    public Integer id;
    public String name;
    public String profitAmount;
    public String managerAmount;

    /**
     * Returns the boxed id, which is null when no id was set.
     */
    public Integer getId() {
        return id;
    }
}
