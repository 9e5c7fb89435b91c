/*
 * Read-only holder of one food variety's id and name, as listed inside FoodTypeResp.
 */
package alsarex.com.menumodule.menu.selectfood.dao;

public class FoodVarietyResp1 {
    private Integer id;
    private String fName;

    public Integer getId() {
        return id;
    }

    public String getFName() {
        return fName;
    }
}
