/*
 * Orders apps by ascending sortKey using compareValues, which places null keys first.
 */
package unnamed

import com.torritor.period.bmob.model.BmobMyApp

class AppNameComparator : Comparator<BmobMyApp> {
    override fun compare(o1: BmobMyApp, o2: BmobMyApp): Int {
        return compareValues(o1.sortKey, o2.sortKey)
    }
}
