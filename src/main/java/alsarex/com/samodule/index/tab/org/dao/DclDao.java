/*
 * Holds a flat set of int counters in five groups, one per prefix: inspection, selfcheck and
 * xycheck each have a total plus False, Stay and TrueOne to TrueFour counts, while safePenal and
 * special have only False, Stay and True counts and no total. It does no storage access or
 * computation of its own. Callers fill it through the setters and read it back through the
 * getters. Every counter starts at 0 until set, and nothing links the counters, so the object
 * holds whatever values were last written.
 */
package alsarex.com.samodule.index.tab.org.dao;

/**
 * Plain mutable bean with the no-argument constructor Java supplies. It defines no equals,
 * hashCode or toString, so two instances with identical counts are still distinct objects and
 * print in the default Object form.
 */
public class DclDao {
    private int inspectionCount;//总数
    private int inspectionFalseCount; //不合格数
    /**
     * Stay and the numbered True counts sit beside the total and the False count, but nothing here
     * requires the parts to add up to inspectionCount; a caller that needs that must check it
     * itself.
     */
    private int inspectionStayCount;
    private int inspectionTrueFourCount;
    private int inspectionTrueOneCount;
    private int inspectionTrueThreeCount;
    private int inspectionTrueTwoCount;

    /**
     * The safePenal group has no total field, so a caller wanting one must add
     * safePenalFalseCount, safePenalStayCount and safePenalTrueCount itself, for example 2, 1 and
     * 5 giving 8; int addition wraps past Integer.MAX_VALUE.
     */
    private int safePenalFalseCount;
    private int safePenalStayCount;
    private int safePenalTrueCount;

    /**
     * The selfcheck group mirrors the inspection group field for field: a total, a False count, a
     * Stay count and four numbered True counts. Code handling one group can follow the same shape
     * for the other.
     */
    private int selfcheckCount;
    private int selfcheckFalseCount;
    private int selfcheckStayCount;
    private int selfcheckTrueFourCount;
    private int selfcheckTrueOneCount;
    private int selfcheckTrueThreeCount;
    private int selfcheckTrueTwoCount;


    /**
     * The special group, like safePenal, carries only False, Stay and True counts and no total.
     */
    private int specialFalseCount;
    private int specialStayCount;
    private int specialTrueCount;

    /**
     * The xycheck group repeats the seven-field shape of the inspection and selfcheck groups.
     */
    private int xycheckCount;
    private int xycheckFalseCount;
    private int xycheckStayCount;
    private int xycheckTrueFourCount;
    private int xycheckTrueOneCount;
    private int xycheckTrueThreeCount;
    private int xycheckTrueTwoCount;

    /**
     * Each getter returns the stored int unchanged and has no side effects, so a value never set
     * reads as 0 and cannot be told apart from an explicit zero.
     */
    public int getInspectionCount() {
        return inspectionCount;
    }

    public int getInspectionFalseCount() {
        return inspectionFalseCount;
    }

    public int getInspectionStayCount() {
        return inspectionStayCount;
    }

    public int getInspectionTrueFourCount() {
        return inspectionTrueFourCount;
    }

    public int getInspectionTrueOneCount() {
        return inspectionTrueOneCount;
    }

    public int getInspectionTrueThreeCount() {
        return inspectionTrueThreeCount;
    }

    public int getInspectionTrueTwoCount() {
        return inspectionTrueTwoCount;
    }

    public int getSafePenalFalseCount() {
        return safePenalFalseCount;
    }

    public int getSafePenalStayCount() {
        return safePenalStayCount;
    }

    public int getSafePenalTrueCount() {
        return safePenalTrueCount;
    }

    public int getSelfcheckCount() {
        return selfcheckCount;
    }

    public int getSelfcheckFalseCount() {
        return selfcheckFalseCount;
    }

    public int getSelfcheckStayCount() {
        return selfcheckStayCount;
    }

    public int getSelfcheckTrueFourCount() {
        return selfcheckTrueFourCount;
    }

    public int getSelfcheckTrueOneCount() {
        return selfcheckTrueOneCount;
    }

    public int getSelfcheckTrueThreeCount() {
        return selfcheckTrueThreeCount;
    }

    public int getSelfcheckTrueTwoCount() {
        return selfcheckTrueTwoCount;
    }

    public int getSpecialFalseCount() {
        return specialFalseCount;
    }

    public int getSpecialStayCount() {
        return specialStayCount;
    }

    public int getSpecialTrueCount() {
        return specialTrueCount;
    }

    public int getXycheckCount() {
        return xycheckCount;
    }

    public int getXycheckFalseCount() {
        return xycheckFalseCount;
    }

    public int getXycheckStayCount() {
        return xycheckStayCount;
    }

    public int getXycheckTrueFourCount() {
        return xycheckTrueFourCount;
    }

    public int getXycheckTrueOneCount() {
        return xycheckTrueOneCount;
    }

    public int getXycheckTrueThreeCount() {
        return xycheckTrueThreeCount;
    }

    public int getXycheckTrueTwoCount() {
        return xycheckTrueTwoCount;
    }

    /**
     * Each setter overwrites one counter with the argument as given and checks nothing. Negative
     * values are kept, repeated calls keep only the last value, and setting one counter never
     * updates a related total.
     */
    public void setInspectionCount(int inspectionCount) {
        this.inspectionCount = inspectionCount;
    }

    public void setInspectionFalseCount(int inspectionFalseCount) {
        this.inspectionFalseCount = inspectionFalseCount;
    }

    public void setInspectionStayCount(int inspectionStayCount) {
        this.inspectionStayCount = inspectionStayCount;
    }

    public void setInspectionTrueFourCount(int inspectionTrueFourCount) {
        this.inspectionTrueFourCount = inspectionTrueFourCount;
    }

    public void setInspectionTrueOneCount(int inspectionTrueOneCount) {
        this.inspectionTrueOneCount = inspectionTrueOneCount;
    }

    public void setInspectionTrueThreeCount(int inspectionTrueThreeCount) {
        this.inspectionTrueThreeCount = inspectionTrueThreeCount;
    }

    public void setInspectionTrueTwoCount(int inspectionTrueTwoCount) {
        this.inspectionTrueTwoCount = inspectionTrueTwoCount;
    }

    public void setSafePenalFalseCount(int safePenalFalseCount) {
        this.safePenalFalseCount = safePenalFalseCount;
    }

    public void setSafePenalStayCount(int safePenalStayCount) {
        this.safePenalStayCount = safePenalStayCount;
    }

    public void setSafePenalTrueCount(int safePenalTrueCount) {
        this.safePenalTrueCount = safePenalTrueCount;
    }

    public void setSelfcheckCount(int selfcheckCount) {
        this.selfcheckCount = selfcheckCount;
    }

    public void setSelfcheckFalseCount(int selfcheckFalseCount) {
        this.selfcheckFalseCount = selfcheckFalseCount;
    }

    public void setSelfcheckStayCount(int selfcheckStayCount) {
        this.selfcheckStayCount = selfcheckStayCount;
    }

    public void setSelfcheckTrueFourCount(int selfcheckTrueFourCount) {
        this.selfcheckTrueFourCount = selfcheckTrueFourCount;
    }

    public void setSelfcheckTrueOneCount(int selfcheckTrueOneCount) {
        this.selfcheckTrueOneCount = selfcheckTrueOneCount;
    }

    public void setSelfcheckTrueThreeCount(int selfcheckTrueThreeCount) {
        this.selfcheckTrueThreeCount = selfcheckTrueThreeCount;
    }

    public void setSelfcheckTrueTwoCount(int selfcheckTrueTwoCount) {
        this.selfcheckTrueTwoCount = selfcheckTrueTwoCount;
    }

    public void setSpecialFalseCount(int specialFalseCount) {
        this.specialFalseCount = specialFalseCount;
    }

    public void setSpecialStayCount(int specialStayCount) {
        this.specialStayCount = specialStayCount;
    }

    public void setSpecialTrueCount(int specialTrueCount) {
        this.specialTrueCount = specialTrueCount;
    }

    public void setXycheckCount(int xycheckCount) {
        this.xycheckCount = xycheckCount;
    }

    public void setXycheckFalseCount(int xycheckFalseCount) {
        this.xycheckFalseCount = xycheckFalseCount;
    }

    public void setXycheckStayCount(int xycheckStayCount) {
        this.xycheckStayCount = xycheckStayCount;
    }

    public void setXycheckTrueFourCount(int xycheckTrueFourCount) {
        this.xycheckTrueFourCount = xycheckTrueFourCount;
    }

    public void setXycheckTrueOneCount(int xycheckTrueOneCount) {
        this.xycheckTrueOneCount = xycheckTrueOneCount;
    }

    public void setXycheckTrueThreeCount(int xycheckTrueThreeCount) {
        this.xycheckTrueThreeCount = xycheckTrueThreeCount;
    }

    public void setXycheckTrueTwoCount(int xycheckTrueTwoCount) {
        this.xycheckTrueTwoCount = xycheckTrueTwoCount;
    }


}
