package br.com.nordatix.acsmobile.utils;

import android.graphics.Bitmap;

/**
 * Tile of the home grid: its picture and caption, and the screen it opens (the grid adapter picks
 * the screen by position, so HomeActivity passes null).
 */
public class Item {
    private Bitmap image;
    private String title;
    private Class<?> destino;

    public Item(Bitmap image, String title, Class<?> destino) {
        this.image = image;
        this.title = title;
        this.destino = destino;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
