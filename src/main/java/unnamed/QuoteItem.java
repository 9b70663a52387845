package unnamed;

/** A more-apps entry as the save screen names it: the same entry as AppItem. */
public class QuoteItem extends AppItem {
}
