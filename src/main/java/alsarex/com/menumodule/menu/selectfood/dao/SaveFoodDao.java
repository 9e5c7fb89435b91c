/*
 * Read-only holder of a saved food's id and name together with its type's id and name; no code
 * here assigns any of the four fields.
 */
package alsarex.com.menumodule.menu.selectfood.dao;

/**
 * The food saved by appFoodType/save.do, with its type.
 */
public class SaveFoodDao {
    private Integer id;
    private String fname;
    private Integer tid;
    private String tname;

    public Integer getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public Integer getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }
}
