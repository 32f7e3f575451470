package com.ixsarex.language.stdlib.lang.canvas;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class PlotPointCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // args[0] and args[1] are X and Y; they are parsed as doubles, since arithmetic leaves
        // "50.0", and truncated. One pixel is drawn in the current colour.
        CanvasPoint point = new CanvasPoint((int) Double.parseDouble(args[0]), (int) Double.parseDouble(args[1]));
        CreateCanvasCommand.addCanvasPoint(point);
        CreateCanvasCommand.graphics.fillRect(point.x, point.y, 1, 1);
    }
}
