/*
 * Puts into the buffer the item at a given index of a whitespace-separated list, which is passed
 * directly as the first argument.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class ElemCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        try {
            String var = args[0];
            String[] values = var.split("\\s+");
            // The index is parsed as a double and then truncated, so "1.9" on "a b c" picks "b". A
            // non-numeric index is caught by the general handler.
            env.setBufferVariable(values[(int) Double.parseDouble(args[1])]);
        } catch (IndexOutOfBoundsException in) {
            System.err.println("Index out of bounds!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
