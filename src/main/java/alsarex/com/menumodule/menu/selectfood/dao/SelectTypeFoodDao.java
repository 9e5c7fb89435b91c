/*
 * Mutable holder of a type and a food, each as an id and a name, with every value kept as a
 * String; unlike the other holders here, every field has a setter, so callers build and change it
 * one field at a time.
 */
package alsarex.com.menumodule.menu.selectfood.dao;

public class SelectTypeFoodDao {
    /**
     * The ids are Strings here while the other holders use Integer ids, so matching them against
     * each other needs a conversion.
     */
    private String typeid;
    private String typename;
    private String foodid;
    private String foodname;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getFoodid() {
        return foodid;
    }

    public void setFoodid(String foodid) {
        this.foodid = foodid;
    }

    public String getFoodname() {
        return foodname;
    }

    public void setFoodname(String foodname) {
        this.foodname = foodname;
    }
}
