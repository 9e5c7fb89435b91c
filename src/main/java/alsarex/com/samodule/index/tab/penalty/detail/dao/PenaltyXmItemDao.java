/*
 * Holds one penalty question. id identifies a saved question, the a-prefixed amounts are
 * comma-separated option lists, and the unprefixed amounts are the values picked, as the edit
 * screen reads them.
 */
package alsarex.com.samodule.index.tab.penalty.detail.dao;

import java.io.Serializable;
import java.util.ArrayList;

import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile;

/** One question of a penalty: its item, remark, photos, the amounts picked and the amounts to pick from. */
public class PenaltyXmItemDao implements Serializable {
    public Integer id;
    public Integer safetyPenaltyId;
    public String safetyPenaltyName;
    public String submitMark;
    public String aProfitAmount;
    public String aManagerAmount;
    public String profitAmount;
    public String managerAmount;
    public ArrayList<SubmitFile> submitFiles;
}
