package com.kk.cocolauncher;

import java.text.Collator;
import java.util.Comparator;

/**
 * Sorts apps by title in the locale's order.
 */
class AppTitleComparator implements Comparator<AppInfo> {
    final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppInfo a, AppInfo b) {
        return collator.compare(a.title.toString(), b.title.toString());
    }
}
