/*
 * Turns the history spinner's selected row into ContactHistoryFragment.filterMode, which
 * loadCallHistory uses to choose call log or SMS entries, and reloads the list.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;
import android.widget.AdapterView;

final class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ContactHistoryFragment fragment;

    FilterSpinnerListener(ContactHistoryFragment contactHistoryFragment) {
        fragment = contactHistoryFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // Rows 0 to 5 map to the same mode number; any other position keeps the previous mode but
        // can still trigger a reload.
        if (position == 0) {
            fragment.filterMode = 0;
        } else if (position == 1) {
            fragment.filterMode = 1;
        } else if (position == 2) {
            fragment.filterMode = 2;
        } else if (position == 3) {
            fragment.filterMode = 3;
        } else if (position == 4) {
            fragment.filterMode = 4;
        } else if (position == 5) {
            fragment.filterMode = 5;
        }
        // While the page is hidden, only the mode is stored, and the next load uses it.
        if (fragment.visibleToUser) {
            ContactHistoryFragment.reloadContacts(fragment);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {

    }
}
