/*
 * Plain data holder for one row: a contact, or a header when viewType is 1.
 */
package app.sms.contact.select;

public class ContactItem {
    public String name;
    public boolean selected;
    public String phoneNumber;
    public String indexLetter;
    public int viewType; // 1 = pinyin header, otherwise contact
}
