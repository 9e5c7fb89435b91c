/*
 * When the org switch request succeeds, closes the org popup and shows the chosen org's name on
 * the fragment. It writes that choice to UserPrefs and then refreshes the fragment. The org
 * identity and position fields come from the org passed to the constructor, while every permission
 * flag and the user type come from the response.
 */
package alsarex.com.samodule.index;

import android.content.Context;

import com.xy.commonlib.http.RxSubscribe;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.views.popup.CenterDimPopup;

import alsarex.com.samodule.index.tab.org.dao.OrgDao;

class OrgSelectSubscriber extends RxSubscribe<OrgDao> {
    final CenterDimPopup dialog;
    final OrgDao org;
    final SAMainFragment fragment;

    OrgSelectSubscriber(SAMainFragment fragment, Context context, CenterDimPopup dialog, OrgDao org){
        super(context);
        this.fragment = fragment;
        this.dialog = dialog;
        this.org = org;
    }

    @Override
    protected void onSuccess(OrgDao data) {
        // Dismissing first closes the popup that OrgListSubscriber passed along before the prefs
        // and view change.
        dialog.dismiss();
        fragment.userTypeTv.setText(org.getOrgName());
        UserPrefs.setOrgId(org.getOrgId());
        UserPrefs.setOrgName(org.getOrgName());
        UserPrefs.setPositionKey(org.getPositionKey());
        UserPrefs.setPositionName(org.getPositionName());
        // From here on, the values come from the server response, not from the tapped list entry.
        UserPrefs.setInspectionAuth(data.getInspectionAuth());
        UserPrefs.setXycheckAuth(data.getXycheckAuth());
        UserPrefs.setFastcheckAuth(data.getFastcheckAuth());
        UserPrefs.setSelfcheckAuth(data.getSelfcheckAuth());
        UserPrefs.setSafetypenaltyAuth(data.getSafetypenaltyAuth());
        UserPrefs.setSpecialpenaltyAuth(data.getSpecialpenaltyAuth());
        UserPrefs.setFoodreleaseAuth(data.getFoodreleaseAuth());
        UserPrefs.setEmployeeAuth(data.getEmployeeAuth());
        UserPrefs.setQxhjsbAuth(data.getQxhjsbAuth());
        UserPrefs.setUserType(data.getUserType());
        // Runs last, so anything the refresh reads from UserPrefs already holds the new org and
        // permissions.
        fragment.refresh();
    }
}
