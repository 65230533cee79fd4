package br.com.nordatix.acsmobile.utils;

import android.graphics.Bitmap;

/**
 * Tile of the home grid: its picture and caption. The third argument is not kept: the grid adapter
 * picks the screen by position, and HomeActivity passes null.
 */
public class Item {
    private Bitmap image;
    private String title;

    public Item(Bitmap image, String title, Class<?> destino) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
