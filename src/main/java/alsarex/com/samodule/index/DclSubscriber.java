/*
 * Receives the parsed pending-task counts from a successful getTaskCount request and passes them
 * to the owning fragment, which draws its summary rows from them.
 */
package alsarex.com.samodule.index;

import com.xy.commonlib.http.RxSubscribe;

import alsarex.com.samodule.index.tab.org.dao.DclDao;

class DclSubscriber extends RxSubscribe<DclDao> {
    final SAMainFragment fragment;

    DclSubscriber(SAMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(DclDao dclDao) {
        fragment.fillDclItems(dclDao);
    }
}
