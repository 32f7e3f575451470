/*
 * Holds a mutable pair of integer coordinates, which CreateCanvasCommand collects in its point
 * list.
 */
package com.ixsarex.language.stdlib.lang.canvas;

public class CanvasPoint {
    public int x;
    public int y;

    public CanvasPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
