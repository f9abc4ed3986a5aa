package com.jalrolix.xcode.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.contactslist.ui.ContactCallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22, J23: the dial pad types a number, suggests contacts whose number holds it, and calls; a touch on it hides the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class ContactCallFragmentTest {
    private HomeActivity home;
    private View pad;
    private String anna;
    private String bob;

    @Before
    public void setUp() throws Exception {
        Phonebook.reset();
        Phonebook.syncPromptShown(true);
        Host.signedIn(RuntimeEnvironment.getApplication());
        anna = Host.newPhone();
        bob = Host.newPhone();
        Phonebook.contact("Anna", anna);
        Phonebook.contact("Bob", bob);
        home = Phonebook.openContacts(false);
        ((ViewPager) home.findViewById(R.id.pagerHomeContact)).setCurrentItem(4);
        pad = Phonebook.page(home, ContactCallFragment.class).getView();
    }

    private EditText field() {
        return pad.findViewById(R.id.contact_layout_editxt_search_call);
    }

    private void dial(String digits) {
        for (char c : digits.toCharArray()) {
            pad.findViewById(home.getResources().getIdentifier("dial_pad_" + c, "id", home.getPackageName())).performClick();
        }
    }

    @Test
    public void keysTypeAndDeleteAndCallButtonCalls() {
        dial("0123");
        assertEquals("0123", field().getText().toString());
        pad.findViewById(R.id.dial_pad_back).performClick();
        assertEquals("012", field().getText().toString());
        pad.findViewById(R.id.dial_pad_back).performLongClick();
        assertEquals("", field().getText().toString());
        dial("0987654321");
        pad.findViewById(R.id.dial_pad_call).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0987654321", call.getDataString());
    }

    @Test
    public void typedDigitsSuggestContactsAndPickOneToCall() {
        Spinner suggestions = pad.findViewById(R.id.contact_callfragment_spinner_suggest);
        int n = 0;
        while (anna.charAt(n) == bob.charAt(n)) n++;
        String common = bob.substring(0, n);   // both numbers start so
        // the contacts load in the background: retype until the suggestions show
        assertTrue(Host.await(() -> {
            pad.findViewById(R.id.dial_pad_back).performLongClick();
            dial(bob);
            return suggestions.getVisibility() == View.VISIBLE;
        }, 10000));
        assertEquals(1, suggestions.getAdapter().getCount());
        assertEquals("Bob " + bob, suggestions.getAdapter().getItem(0).toString());
        pad.findViewById(R.id.dial_pad_back).performLongClick();
        dial(common);
        assertEquals(2, suggestions.getAdapter().getCount());
        suggestions.getOnItemSelectedListener().onItemSelected(suggestions, null, 1, 1);
        String picked = suggestions.getAdapter().getItem(1).toString();
        TextView name = pad.findViewById(R.id.contact_call_textname_full);
        TextView number = pad.findViewById(R.id.contact_call_phone_full);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(picked, name.getText() + " " + number.getText());
        assertEquals(View.GONE, field().getVisibility());
        pad.findViewById(R.id.dial_pad_call).performClick();
        assertEquals("tel:" + number.getText(), shadowOf(home).getNextStartedActivity().getDataString());

        // cleared, then digits no contact holds: the suggestions hide and the pad lays out
        pad.findViewById(R.id.dial_pad_back).performLongClick();
        dial("999999999999"); // longer than any number
        assertEquals(View.INVISIBLE, suggestions.getVisibility());
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 100, 40);
    }

    @Test
    public void aTouchOnThePadHidesTheKeyboard() {
        Host.openKeyboard(field());
        assertTrue(Host.keyboardOpen());
        pad.findViewById(R.id.contact_layout_id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(Host.keyboardOpen());
    }
}
