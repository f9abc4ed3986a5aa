/*
 * Orders ContactObject instances by name, ignoring case by comparing upper-cased copies, so "bob"
 * and "Bob" compare equal and "Alice" sorts before "bob".
 */
package unnamed;

import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.Comparator;

/**
 * Raw Comparator, so both arguments are cast to ContactObject and any other type throws
 * ClassCastException.
 */
public  final class ContactNameComparator implements Comparator
{
  
  @Override
  public final int compare(Object arg0, Object arg1)
  {
    final ContactObject contactObject_1 = (ContactObject) arg0;
    final ContactObject contactObject_2 = (ContactObject) arg1;
    // Contacts without a name sort before named contacts; two unnamed contacts are equal.
    if((contactObject_1.getContactName() == null) || (contactObject_2.getContactName() == null))
      return (contactObject_1.getContactName() == null ? 0 : 1) - (contactObject_2.getContactName() == null ? 0 : 1);
    else
    {
      return contactObject_1.getContactName().toUpperCase().compareTo(contactObject_2.getContactName().toUpperCase());
    }
  }
}
