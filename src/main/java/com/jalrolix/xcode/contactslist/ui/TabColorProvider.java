/*
 * Colors every tab of ContactHomeFragment's SlidingTabLayout white, whatever the position, using
 * the fragment's resources.
 */
package com.jalrolix.xcode.contactslist.ui;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.PositionMapper;

final class TabColorProvider implements PositionMapper {
	final ContactHomeFragment fragment;

	TabColorProvider(final ContactHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getPosition(int position) {
		return fragment.getResources().getColor(R.color.white);
	}
}
