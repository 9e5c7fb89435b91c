/*
 * Every field is boxed or a reference, so anything missing from the response stays null.
 * SAXmInnerListAdapter writes pid and pname at the tap. The modify screen copies only id (as
 * checkClassifyItemId), name, pid, pname and score into a new Item, so the problem fields start
 * empty there.
 */
package alsarex.com.samodule.index.tab.self_check.jcxm.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A check standard of the item catalogue (itemlist.do), with the project it was picked under
 * (pid/pname) and, in a draft, the problem written for it.
 */
public class ItemX implements Serializable {
    private Integer id;
    private String name;
    private Integer pid;
    private String pname;
    /**
     * Carried onto the problem; the form subtracts the sum of its problems' scores from 100.
     */
    private Double score;
    /**
     * Only the value 1 shows the standard's saCheckXmTxIv icon in the catalogue; null or any other
     * value hides it.
     */
    private Integer existLast;
    private Integer importantLevel;
    private String submitMark;
    private Integer severityLevel;
    private Integer changeStatus;
    private ArrayList<String> fileNameList;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getPid() { return pid; }
    public void setPid(Integer pid) { this.pid = pid; }
    public String getPname() { return pname; }
    public void setPname(String pname) { this.pname = pname; }
    public Double getScore() { return score; }
    public void setScore(Double score) { this.score = score; }
    public Integer getExistLast() { return existLast; }
    public void setExistLast(Integer existLast) { this.existLast = existLast; }
    public Integer getImportantLevel() { return importantLevel; }
    public void setImportantLevel(Integer importantLevel) { this.importantLevel = importantLevel; }
    public String getSubmitMark() { return submitMark; }
    public void setSubmitMark(String submitMark) { this.submitMark = submitMark; }
    public Integer getSeverityLevel() { return severityLevel; }
    public void setSeverityLevel(Integer severityLevel) { this.severityLevel = severityLevel; }
    public Integer getChangeStatus() { return changeStatus; }
    public void setChangeStatus(Integer changeStatus) { this.changeStatus = changeStatus; }
    public ArrayList<String> getFileNameList() { return fileNameList; }
    public void setFileNameList(ArrayList<String> fileNameList) { this.fileNameList = fileNameList; }
}
