/*
 * Finds a child view by id and caches it in a SparseArray stored as the row view's tag, so later
 * binds of a recycled row skip the search. The row's tag must not hold anything else.
 */
package com.dalberix.simu.ui.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    public static <T extends View> T findCachedView(View view, int resId) {
        SparseArray<View> cache = (SparseArray<View>) view.getTag();
        if (cache == null) {
            cache = new SparseArray<View>();
            view.setTag(cache);
        }

        View target = cache.get(resId);
        // An id that is not found is stored as null and looked up again on the next call.
        if (target == null) {
            target = view.findViewById(resId);
            cache.put(resId, target);
        }
        return (T) target;
    }
}
