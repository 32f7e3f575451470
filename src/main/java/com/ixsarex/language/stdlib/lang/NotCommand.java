/*
 * Negates the buffer: only "true", in any letter case, becomes "false". Anything else, including
 * empty text, becomes "true".
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class NotCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        if (env.getBufferVariable().equalsIgnoreCase("true")) {
            env.setBufferVariable("false");
        } else {
            env.setBufferVariable("true");
        }
    }
}
