package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoveCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // Removes the first args[1] from the list in variable args[0]: "x y z" less "y" gives "x z".
        List<String> items = new ArrayList<>(Arrays.asList(env.getVar(args[0]).split("\\s+")));
        items.remove(args[1]);
        env.putVar(args[0], String.join(" ", items));
    }
}
