package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.PositionMapper;

/**
 * Maps every position to the same value, the white color resource, so every index passed in gets
 * white.
 */
final class GroupColorProvider implements PositionMapper {
    final HomeGroupActivity activity;
    
    GroupColorProvider(HomeGroupActivity act) {
        activity = act;
    }
    
    @Override
    public int getPosition(int i) {
        return activity.getResources().getColor(R.color.white);
    }
}
