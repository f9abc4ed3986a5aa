/*
 * Sorts contacts in descending order of their number string, parsed as a long, so the largest
 * value comes first.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.Comparator;

final class ContactDateComparator implements Comparator<ContactObject> {
    final ContactHistoryFragment owner;

    private ContactDateComparator(ContactHistoryFragment owner) {
        this.owner = owner;
    }

    /**
     * The byte argument only selects this package-visible constructor, and its value is ignored.
     */
    ContactDateComparator(ContactHistoryFragment owner, byte unused) {
        this(owner);
    }

    /**
     * For numbers "5" and "9" this returns 1, so "9" sorts before "5". A number string that
     * Long.valueOf cannot parse throws NumberFormatException out of the sort.
     */
    public final int compare(ContactObject paramContact1,
                             ContactObject paramContact2) {
        long l1 = Long.valueOf(paramContact1.getNumber()).longValue();
        long l2 = Long.valueOf(paramContact2.getNumber()).longValue();
        if (l1 < l2) {
            return 1;
        }
        if (l1 > l2) {
            return -1;
        }
        return 0;
    }
}
