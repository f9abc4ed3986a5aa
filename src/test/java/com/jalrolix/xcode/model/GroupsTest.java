package com.jalrolix.xcode.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A group as the server sends it in its JSON replies. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @Test
    public void readsServerGroupAndFallsBackPerKey() throws Exception {
        Groups group = new Groups(new JSONObject("{\"id\":\"12\",\"name\":\"Nhóm Bạn\",\"phone_number\":\"0912\",\"type\":2}"));
        assertEquals("12", group.getGroupId());
        assertEquals("Nhóm Bạn", group.getName());
        assertEquals("nhom ban", group.getNormalizedName());
        assertEquals("0912", group.getPhoneNumber());
        assertEquals(2, group.getType());

        Groups bare = new Groups(new JSONObject("{\"name\":null,\"type\":\"x\"}"));
        assertEquals("0", bare.getGroupId());
        assertEquals("", bare.getName());
        assertNull(bare.getNormalizedName());
        assertEquals(2, bare.getType());
        assertEquals(1, new Groups(new JSONObject("{}")).getType());
    }
}
