package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;

import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ContactNameComparator;

/** The contact lists' order by name (ContactNameComparator). */
@RunWith(RobolectricTestRunner.class)
public class ContactOrderTest {

    @Test
    public void contactWithoutNameComesFirstWhateverTheStartingOrder() {
        ContactObject anna = new ContactObject("1", "anna", "0901", null);
        ContactObject nameless = new ContactObject("2", null, "0902", null);
        ContactObject bob = new ContactObject("3", "Bob", "0903", null);
        for (List<ContactObject> start : Arrays.asList(Arrays.asList(anna, nameless, bob), Arrays.asList(bob, anna, nameless))) {
            List<ContactObject> contacts = new ArrayList<>(start);
            Collections.sort(contacts, new ContactNameComparator());
            assertEquals(Arrays.asList(nameless, anna, bob), contacts);
        }
    }
}
