package com.ixsarex.language.test;

import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.test.util.DiskUtilities;

public class Testing {
    public static void main(String[] args) {
        FunctionGroup language = new FunctionGroup(System.out);

        DiskUtilities.loadFromDisk("tests/SpeedTest.vol");

        // The clock starts after loading, so load time is not included in the printed figure.
        long startTime = System.currentTimeMillis();

        System.out.println(System.currentTimeMillis() - startTime);
    }
}
