package core.frame.mvp.tool.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * The tab host's fragment switcher. Each tab fragment is added once and then only hidden and
 * shown, so it keeps its state while another tab is in front.
 */
public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Shows the clazz fragment in containerId (made with its no-argument constructor and tagged
     * with the class name the first time) and hides the other fragments of that container. The
     * change is committed at once.
     */
    public static void replace(FragmentManager fm, int containerId, Class<?> clazz) {
        String tag = clazz.getName();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment target = fm.findFragmentByTag(tag);
        if (target == null) {
            try {
                target = (Fragment) clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Can't create the fragment " + tag, e);
            }
            transaction.add(containerId, target, tag);
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != target && fragment.getId() == containerId) {
                transaction.hide(fragment);
            }
        }
        transaction.show(target);
        transaction.commitNowAllowingStateLoss();
    }
}
