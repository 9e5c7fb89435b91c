/*
 * A mutable bean for one problem. Every field is a boxed type with a getter and a setter, so any
 * of them, including the numbers, may be null and must be checked before unboxing. The photo lists
 * are stored and returned as the same ArrayList objects, so changes made through a getter's list
 * change the item.
 */
package alsarex.com.samodule.index.tab.self_check.detail.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A problem found under a standard: the server's fields, plus pid/pname (the project) set by the
 * client.
 */
public class Item implements Serializable {
    private Integer id;
    private String name;
    /**
     * A Double rather than an Integer, so fractional scores survive parsing.
     */
    private Double score;
    private Integer importantLevel;
    private Integer severityLevel;
    private Integer changeStatus;
    private Integer checkClassifyItemId;
    private String submitMark;
    private String changeMark;
    private ArrayList<SubmitFile> submitFiles;
    /**
     * Holds ChangeFile entries, each with an id and a url, while submitFiles holds SubmitFile
     * entries.
     */
    private ArrayList<ChangeFile> changeFiles;
    private Integer pid;
    private String pname;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Double getScore() { return score; }
    public void setScore(Double score) { this.score = score; }
    public Integer getImportantLevel() { return importantLevel; }
    public void setImportantLevel(Integer importantLevel) { this.importantLevel = importantLevel; }
    public Integer getSeverityLevel() { return severityLevel; }
    public void setSeverityLevel(Integer severityLevel) { this.severityLevel = severityLevel; }
    public Integer getChangeStatus() { return changeStatus; }
    public void setChangeStatus(Integer changeStatus) { this.changeStatus = changeStatus; }
    public Integer getCheckClassifyItemId() { return checkClassifyItemId; }
    public void setCheckClassifyItemId(Integer checkClassifyItemId) { this.checkClassifyItemId = checkClassifyItemId; }
    public String getSubmitMark() { return submitMark; }
    public void setSubmitMark(String submitMark) { this.submitMark = submitMark; }
    public String getChangeMark() { return changeMark; }
    public void setChangeMark(String changeMark) { this.changeMark = changeMark; }
    public ArrayList<SubmitFile> getSubmitFiles() { return submitFiles; }
    public void setSubmitFiles(ArrayList<SubmitFile> submitFiles) { this.submitFiles = submitFiles; }
    public ArrayList<ChangeFile> getChangeFiles() { return changeFiles; }
    public void setChangeFiles(ArrayList<ChangeFile> changeFiles) { this.changeFiles = changeFiles; }
    public Integer getPid() { return pid; }
    public void setPid(Integer pid) { this.pid = pid; }
    public String getPname() { return pname; }
    public void setPname(String pname) { this.pname = pname; }
}
