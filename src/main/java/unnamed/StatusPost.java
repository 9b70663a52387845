package unnamed;

import java.io.Serializable;

/** A status text as the reader pages through it. */
public interface StatusPost extends Serializable {
    String getText();
}
