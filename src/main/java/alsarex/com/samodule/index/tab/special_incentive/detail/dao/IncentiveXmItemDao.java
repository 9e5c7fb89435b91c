/*
 * Carries one question of a special incentive. Its ids are boxed Integers that may be null, and
 * the score is kept as text, so callers parse it themselves. Photos are a list of SubmitFile
 * entries. It is Serializable with plain getters and setters, so it can travel in an Intent and be
 * filled field by field.
 */
package alsarex.com.samodule.index.tab.special_incentive.detail.dao;

import java.io.Serializable;
import java.util.ArrayList;

import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile;

/** One question of a special incentive: its item, remark, deduction score and photos. */
public class IncentiveXmItemDao implements Serializable {
    private Integer id;
    private Integer specialPenaltyId;
    private String specialPenaltyName;
    private String submitMark;
    private String score;
    private ArrayList<SubmitFile> submitFiles;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getSpecialPenaltyId() { return specialPenaltyId; }
    public void setSpecialPenaltyId(Integer specialPenaltyId) { this.specialPenaltyId = specialPenaltyId; }
    public String getSpecialPenaltyName() { return specialPenaltyName; }
    public void setSpecialPenaltyName(String specialPenaltyName) { this.specialPenaltyName = specialPenaltyName; }
    public String getSubmitMark() { return submitMark; }
    public void setSubmitMark(String submitMark) { this.submitMark = submitMark; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public ArrayList<SubmitFile> getSubmitFiles() { return submitFiles; }
    public void setSubmitFiles(ArrayList<SubmitFile> submitFiles) { this.submitFiles = submitFiles; }
}
