/*
 * Reverses the order of the whitespace-separated items in the first argument and puts the result
 * into the buffer.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReverseListCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        List<String> itemList = Arrays.asList(args[0].split("\\s+"));
        // Arrays.asList is backed by the split array, so reversing it in place works. "a b c"
        // becomes "c b a ", with a trailing space.
        Collections.reverse(itemList);
        String reversed = "";
        for (String s : itemList) {
            reversed += s + " ";
        }
        env.setBufferVariable(reversed);
    }
}
