package com.jalrolix.xcode.contactslist.ui;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.TabColorizer;

/**
 * Every tab gets the same white indicator, whatever its position.
 */
final class TabColorProvider implements TabColorizer {
	final ContactHomeFragment fragment;

	TabColorProvider(final ContactHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getIndicatorColor(int position) {
		return fragment.getResources().getColor(R.color.white);
	}
}
