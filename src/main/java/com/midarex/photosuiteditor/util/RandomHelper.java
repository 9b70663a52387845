/*
 * Returns a random int between min and max, both included; for example, 3 and 5 give 3, 4 or 5.
 */
package com.midarex.photosuiteditor.util;

import java.util.Random;

public class RandomHelper {

    public int nextRandomInt(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

}
