package com.ixsarex.language.stdlib.lang.canvas;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.awt.Color;

public class ClearBuffer implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // Fills the canvas white and keeps the current colour for later drawing.
        Color color = CreateCanvasCommand.graphics.getColor();
        CreateCanvasCommand.graphics.setColor(Color.WHITE);
        CreateCanvasCommand.graphics.fillRect(0, 0, CreateCanvasCommand.image.getWidth(), CreateCanvasCommand.image.getHeight());
        CreateCanvasCommand.graphics.setColor(color);
    }
}
