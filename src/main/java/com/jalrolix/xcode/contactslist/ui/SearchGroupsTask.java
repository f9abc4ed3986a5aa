/*
 * Filters the fragment's groups against a search query off the main thread, then shows the matches
 * in the fragment's adapter. doInBackground fills the fragment's filteredGroups list and sets
 * isSearchRunning. onPostExecute reads that flag again, so if it has been cleared in the meantime,
 * the full list is restored instead of the results.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;
import android.os.AsyncTask;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.StringNormalizer;
import com.jalrolix.xcode.model.Groups;

import java.util.Iterator;

final class SearchGroupsTask extends AsyncTask {
    final GroupsFragment owner;

    private SearchGroupsTask(GroupsFragment owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String[] queries = (String[])params;
        this.owner.isSearchRunning = true;
        // The shared result list is emptied first so that matches from an earlier search do not
        // linger.
        this.owner.filteredGroups.clear();
        String query = queries[0];
        StringNormalizer normalizer = StringNormalizer.getInstance();
        String normalizedQuery = normalizer.removeAccents(query);
        // Words are split on single spaces. For example, the query "team a" gives ["team", "a"]; a
        // group whose normalized name is "team alpha" contains both, so matches reaches 2 and the
        // group is kept. An empty word from a double space is found in every name.
        String[] words = normalizedQuery.split(" ");
        if(this.owner.groups != null && this.owner.groups.size() > 0) {
            Iterator iterator =  this.owner.groups.iterator();

            while(iterator.hasNext()) {
                Groups group = (Groups)iterator.next();
                String name = group.getNormalizedName();
                int matches = 0;

                for(int i = 0; i < words.length; ++i) {
                    // A group with a null normalized name never counts a match.
                    if(name != null && name.indexOf(words[i]) >= 0) {
                        ++matches;
                    }
                }

                // A group matches only if every word of the query is found in its name.
                if(matches == words.length) {
                    this.owner.filteredGroups.add(group);
                }
            }
        }

        return this.owner.filteredGroups;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if(!this.owner.isSearchRunning) {
            this.owner.adapter.setSectionsEnabled(false);
            this.owner.searchBackIcon.setVisibility(View.INVISIBLE);
            this.owner.adapter.setItems(this.owner.groups);
            this.owner.adapter.notifyDataSetChanged();
        } else {
            this.owner.isSearching = true;
            this.owner.searchBackIcon.setVisibility(View.VISIBLE);
            this.owner.adapter.setSectionsEnabled(true);
            // No matches shows the no_data text and hides the refresh layout that holds the list.
            if(this.owner.filteredGroups != null && this.owner.filteredGroups.size() > 0) {
                this.owner.errorText.setVisibility(View.GONE);
                this.owner.refreshLayout.setVisibility(View.VISIBLE);
                this.owner.adapter.setItems(this.owner.filteredGroups);
                this.owner.adapter.notifyDataSetChanged();
            } else {
                this.owner.errorText.setText(this.owner.appContext.getResources().getString(R.string.no_data));
                this.owner.errorText.setVisibility(View.VISIBLE);
                this.owner.refreshLayout.setVisibility(View.GONE);
            }
        }

    }

    SearchGroupsTask(GroupsFragment owner, byte unused) {
        this(owner);
    }
}
