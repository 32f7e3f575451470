package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReverseListCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        String[] splito = args[0].split("\\s+");
        List<String> better = Arrays.asList(splito);
        // asList is backed by splito, so this reverses splito in place too.
        Collections.reverse(better);
        Object[] reversed = better.toArray();
        String[] newArray = new String[splito.length];
        String ns = "";
        int i = 0;
        for (Object s : reversed) {
            newArray[i] = (String) s;
            // The result keeps a trailing space: "a b c" gives "c b a ".
            ns += s + " ";
            i++;
        }
        env.setBufferVariable(ns);
    }
}
