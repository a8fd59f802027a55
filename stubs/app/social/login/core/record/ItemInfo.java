// Stands in for the record item of the account SDK's third-party binding store, which is not part of this build.
package app.social.login.core.record;

/** A stored third-party sign-in record: its platform type and code. */
public class ItemInfo {
    public int type;
    public String code;
}
