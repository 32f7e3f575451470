package com.ixsarex.language.test;

import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.test.util.DiskUtilities;

public class Testing {
    public static void main(String[] args) {
        FunctionGroup language = new FunctionGroup(System.out);

        // The clock starts before loading, since loadFromDisk also runs the script, so the
        // printed figure is the time it took.
        long startTime = System.currentTimeMillis();

        DiskUtilities.loadFromDisk("tests/SpeedTest.vol");

        System.out.println(System.currentTimeMillis() - startTime);
    }
}
