/*
 * Read-only holder of one food type's id and name; nothing in this class assigns either field, so
 * both stay null unless filled from outside.
 */
package alsarex.com.menumodule.menu.selectfood.dao;

/**
 * A food type (appFoodType/foodTypeList.do).
 */
public class FoodTypeDao {
    private Integer id;
    private String tName;

    public Integer getId() {
        return id;
    }

    public String getTName() {
        return tName;
    }
}
