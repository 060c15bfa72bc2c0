/*
 * Holds the six views of the About screen's layout. The constructor sets each one once, and the
 * fields are final, so callers read them directly and never reassign them.
 */
package about;

/** View binding of activity_about. */
public final class ActivityAboutBinding {
    public final Object root;
    public final Object hsdiPrivacy;
    public final Object logo;
    public final Object version;
    public final Object legalInformation;
    public final Object userAgreement;

    public ActivityAboutBinding(Object root, Object hsdiPrivacy, Object logo, Object version, Object legalInformation, Object userAgreement) {
        this.root = root;
        this.hsdiPrivacy = hsdiPrivacy;
        this.logo = logo;
        this.version = version;
        this.legalInformation = legalInformation;
        this.userAgreement = userAgreement;
    }
}
