/*
 * Holds one item as a drawable-style image id paired with a name.
 */
package com.ob7.animals;

public class Arms {
    public int imageAr;
    public String nomAr;

    public Arms(Integer image, String nom) {
        this.imageAr = image;
        this.nomAr = nom;
    }
}
