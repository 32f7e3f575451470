/*
 * Raises the first argument to the power of the second with Math.pow and writes the double into
 * the buffer.
 */
package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class PowCommand implements Function {

    @Override
    public void run(Environment env, String[] args) {
        env.setBufferVariable(Math.pow(Double.parseDouble(args[0]), Double.parseDouble(args[1])));
    }
}
