package unnamed;

/** A picture of a category list as the web service sends it: a PictureItem. */
public class PictureData extends PictureItem {
}
