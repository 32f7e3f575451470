package com.ixsarex.language.stdlib.lang.canvas;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.awt.Color;

public class ColorCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // args[0] is a packed 0xRRGGBB integer; new Color(int) ignores alpha.
        int i = Integer.parseInt(args[0]);
        System.out.println("setting color to: " + i);
        // The canvas must exist first, since its graphics is null until then.
        CreateCanvasCommand.graphics.setColor(new Color(i));
    }
}
