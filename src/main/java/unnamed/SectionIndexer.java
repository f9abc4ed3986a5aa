package unnamed;

import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.contactslist.util.StringNormalizer;

import java.util.List;
import java.util.Locale;

/**
 * Groups a contact list, in the order given, into sections by the first letter of each name
 * (accents removed, upper case; anything else goes under "#"). A row starts a section when its
 * letter differs from the row above. The sort key names the order the list is in; the sections
 * follow that order as it is.
 */
public final class SectionIndexer {
    private final List contacts;

    public SectionIndexer(List contacts, String sortKey) {
        this.contacts = contacts;
    }

    public final String getSectionTitle(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        String first = StringNormalizer.getInstance().removeAccents(name.trim().substring(0, 1))
                .toUpperCase(Locale.getDefault());
        return Character.isLetter(first.charAt(0)) ? first : "#";
    }

    public final boolean isFirstInSection(int position) {
        if (position == 0) {
            return true;
        }
        String current = getSectionTitle(((ContactObject) contacts.get(position)).getContactName());
        String previous = getSectionTitle(((ContactObject) contacts.get(position - 1)).getContactName());
        return !current.equals(previous);
    }

    public final boolean isSectionStart(int position) {
        return isFirstInSection(position);
    }
}
