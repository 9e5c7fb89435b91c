/*
 * Immutable pairing of a food with its type, each given as an id and a name; the four values are
 * fixed at construction and can only be read afterwards.
 */
package alsarex.com.menumodule.menu.selectfood.dao;

/**
 * A food found by name, with its type (appFoodType/foodTypeAndVariety.do).
 */
public class SearchFoodDao {
    private Integer fId;
    private String fName;
    private Integer tId;
    private String tName;

    /**
     * Stores the arguments exactly as given, with no checks, so any of the four may be null.
     */
    public SearchFoodDao(Integer fId, String fName, Integer tId, String tName) {
        this.fId = fId;
        this.fName = fName;
        this.tId = tId;
        this.tName = tName;
    }

    public Integer getFId() {
        return fId;
    }

    public String getFName() {
        return fName;
    }

    public Integer getTId() {
        return tId;
    }

    public String getTName() {
        return tName;
    }
}
