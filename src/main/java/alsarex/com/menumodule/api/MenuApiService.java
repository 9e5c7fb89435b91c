/*
 * Declares the menu module's server endpoints as Retrofit calls. Every method POSTs a RequestBody
 * built by the caller to a path under login, appFoodType or appFoodMenu. Each returns an RxJava
 * Observable that emits the server's DataResponse wrapper. The wrapped payload is one DAO, an
 * ArrayList of DAOs, or Void for the menu save, update and exam-submit calls. Nothing is sent
 * until the Observable is subscribed, so the caller decides threading and disposal.
 */
package alsarex.com.menumodule.api;

import com.xy.commonlib.http.dao.DataResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import alsarex.com.menumodule.AppConfig;
import alsarex.com.menumodule.menu.detail.dao.MMenuDetailDao;
import alsarex.com.menumodule.menu.list.dao.MMenuSideDao;
import alsarex.com.menumodule.menu.search.dao.MCustomerDao;
import alsarex.com.menumodule.menu.search.dao.MCustomerSideDao;
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao;
import alsarex.com.menumodule.menu.selectfood.dao.SaveFoodDao;
import alsarex.com.menumodule.menu.selectfood.dao.SearchFoodDao;
import alsarex.com.menumodule.menu.selectfood.dao.TypeFoodWithBeforeWeekDao;

public interface MenuApiService {

    public static final String BASE_URL = AppConfig.BASE_URL;

    /**
     * 食谱搜索人员
     */
    @POST("login/customerlistByNameForJsb.do")
    Observable<DataResponse<MCustomerSideDao>> getCustomerListByName(@Body RequestBody obj);

    /**
     * 判读是否可以保存食材种类
     */
    @POST("appFoodType/save.do")
    public Observable<DataResponse<SaveFoodDao>> saveFoodType(@Body RequestBody body);

    /**
     * 添加页面的食材列表数据接口
     */

    @POST("appFoodType/foodTypeAndVariety.do")
    public Observable<DataResponse<ArrayList<SearchFoodDao>>> getFoodTypeAndVariety(@Body RequestBody body);

    /**
     * 获取食材库食材
     */
    @POST("appFoodType/foodTypeAndVarietyList.do")
    Observable<DataResponse<TypeFoodWithBeforeWeekDao>> getFoodTypeAndVarietyList(@Body RequestBody obj);
    /**
     * 保存食谱
     */
    @POST("appFoodMenu/save.do")
    public Observable<DataResponse<Void>> saveMenu(@Body RequestBody body);
    /**
     * 获取食谱详情
     */

    @POST("appFoodMenu/detail.do")
    public Observable<DataResponse<MMenuDetailDao>> getMenuDetail(@Body RequestBody object);


    /**
     * 更新食谱
     */
    @POST("appFoodMenu/update.do")
    public Observable<DataResponse<Void>> updateMenu(@Body RequestBody obj);
    /**
     * 查询用户所在机构的客户列表
     */
    @POST("login/orgJsbCustomerlist.do")
    Observable<DataResponse<ArrayList<MCustomerDao>>> getOrgCustomerList(@Body RequestBody obj);

    /**
     * 获取食材种类
     */
    @POST("appFoodType/foodTypeList.do")
    public Observable<DataResponse<ArrayList<FoodTypeDao>>> getFoodTypeList(@Body RequestBody body);

    /**
     * Unlike getFoodTypeList, this wraps a single MMenuSideDao rather than an ArrayList, so the
     * returned items sit inside that object.
     */
    @POST("appFoodMenu/page.do")
    public Observable<DataResponse<MMenuSideDao>> getMenuPage(@Body RequestBody body);
    /**
     * 提交审核
     */
    @POST("appFoodMenu/examSubmit.do")
    public Observable<DataResponse<Void>> submitExam(@Body RequestBody body);


}
