package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A fragment transaction: g adds (op 1) or replaces (op 2) a fragment in a container, e commits.
 */
public final class BackStackRecord {
    public final FragmentTransaction transaction;
    /** The record's operations (Op), its state as BackStackRecordState saves it. */
    public final ArrayList ops = new ArrayList();
    public boolean onBackStack;
    public int transition;
    public String name;
    public int breadCrumbTitleRes;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbTitle;
    public int breadCrumbShortTitle;
    public CharSequence sharedElementNames;
    public ArrayList sharedElementSourceNamesList;
    public ArrayList sharedElementTargetNames;
    public boolean reorderingAllowed;

    public BackStackRecord(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public void g(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public int e() {
        return transaction.commit();
    }
}
