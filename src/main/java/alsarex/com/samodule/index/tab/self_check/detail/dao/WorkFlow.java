/*
 * Only getters exist, with no setters or constructor, so the fields are filled only by reflective
 * deserialization and stay null when the server leaves them out.
 */
package alsarex.com.samodule.index.tab.self_check.detail.dao;

import java.io.Serializable;

/**
 * One step of an approval workflow, as the server sends it in workFlowList.
 */
public class WorkFlow implements Serializable {
    private String userName;
    private String positionName;
    private String operateTime;
    private String mark;

    public String getUserName() { return userName; }
    public String getPositionName() { return positionName; }
    public String getOperateTime() { return operateTime; }
    public String getMark() { return mark; }
}
