/*
 * Writes the floating-point remainder of the first argument divided by the second into the buffer,
 * so 7.5 and 2 give 1.5.
 */
package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class ModCommand implements Function {

    @Override
    public void run(Environment env, String[] args) {
        env.setBufferVariable(Double.parseDouble(args[0]) % Double.parseDouble(args[1]));
    }

}
