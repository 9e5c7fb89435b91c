/*
 * Read-only holder of one food type's id and name together with the varieties of that type, each
 * variety a FoodVarietyResp1.
 */
package alsarex.com.menumodule.menu.selectfood.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * A food type with its varieties (appFoodType/foodTypeAndVarietyList.do).
 */
public class FoodTypeResp {
    private Integer id;
    private String tName;
    /**
     * Starts as an empty list, so a new instance returns an empty list rather than null; the
     * getter hands out this same mutable list, not a copy.
     */
    private List<FoodVarietyResp1> varietyDetailList = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public String getTName() {
        return tName;
    }

    public List<FoodVarietyResp1> getVarietyDetailList() {
        return varietyDetailList;
    }
}
