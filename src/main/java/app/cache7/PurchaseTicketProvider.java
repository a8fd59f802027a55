package app.cache7;

/** A key/value item of the sync answer with its action. */
public interface PurchaseTicketProvider {
    String getKey();

    String getValue();

    int getAction();
}
