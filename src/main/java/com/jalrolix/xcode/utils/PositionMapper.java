/*
 * Contract for turning one integer position into another; each implementer decides the mapping.
 */
package com.jalrolix.xcode.utils;

public interface PositionMapper {
    int getPosition(int position);
}
