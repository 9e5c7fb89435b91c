/*
 * Groups the full list of food types, each with its varieties, with a separate list of food ids
 * kept as strings.
 */
package alsarex.com.menumodule.menu.selectfood.dao;

import java.util.ArrayList;

/**
 * Every food type with its varieties, and the ids of the foods on the customer's menu of the week
 * before.
 */
public class TypeFoodWithBeforeWeekDao {
    private ArrayList<FoodTypeResp> foodTypeDetailModel = new ArrayList<>();
    /**
     * These ids are Strings while FoodVarietyResp1 ids are Integer, so matching them needs a
     * conversion; both lists start empty and the getters return them directly.
     */
    private ArrayList<String> lastWeekList = new ArrayList<>();

    public ArrayList<FoodTypeResp> getFoodTypeDetailModel() {
        return foodTypeDetailModel;
    }

    public ArrayList<String> getLastWeekList() {
        return lastWeekList;
    }
}
