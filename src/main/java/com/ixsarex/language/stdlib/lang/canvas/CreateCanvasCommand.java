package com.ixsarex.language.stdlib.lang.canvas;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * The canvas command. This is used to create the canvas window.
 */

public class CreateCanvasCommand implements Function {
    /**
     * Shared by all canvas commands; it is null until the canvas command runs, and each later run
     * replaces it.
     */
    public static JFrame jFrame;
    /**
     * The canvas keeps its drawing in this image; color, plotpoint and clearBuffer draw on it
     * through the one shared graphics, which keeps the current colour.
     */
    public static BufferedImage image;
    public static Graphics2D graphics;
    private static List<CanvasPoint> canvasPointList = new ArrayList<>();

    @Override
    public void run(Environment env, String[] args) {
        // args[0] is the window title; args[1] and args[2] give the width and height.
        int sizeX = Integer.parseInt(args[1]);
        int sizeY = Integer.parseInt(args[2]);

        System.out.println("creating canvas");
        jFrame = new JFrame(args[0]);
        jFrame.setSize(sizeX, sizeY);
        jFrame.setLocationRelativeTo(null);
        jFrame.setVisible(true);
        jFrame.setResizable(false);
        // The frame must be visible before creating the strategy; two buffers allow page flipping.
        jFrame.createBufferStrategy(2);


        // The canvas starts white.
        image = new BufferedImage(sizeX, sizeY, BufferedImage.TYPE_INT_RGB);
        graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, sizeX, sizeY);

        // Later drawing on this graphics defaults to black.
        graphics.setColor(Color.BLACK);

        // This thread copies the image onto the back buffer and presents it about every 32 ms,
        // until a later canvas replaces this window.
        JFrame frame = jFrame;
        new Thread(() -> {
            while (frame == jFrame) {
                Graphics buffer = frame.getBufferStrategy().getDrawGraphics();
                buffer.drawImage(image, 0, 0, null);
                buffer.dispose();
                frame.getBufferStrategy().show();
                try {
                    Thread.sleep(32);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop keeps running.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void addCanvasPoint(CanvasPoint canvasPoint) {
        canvasPointList.add(canvasPoint);
    }
}
