/*
 * Passes the first argument to DiskUtilities.loadFromDisk. The environment and any further
 * arguments go unused.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.test.util.DiskUtilities;

public class ImportCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        DiskUtilities.loadFromDisk(args[0]);
    }
}
