package com.ixsarex.language.test;

public class ECompare {
    public static void main(String[] args) {
        while(true) {
            long m = System.currentTimeMillis();
            double e = 1.0, x = 0;
            // Adds 1/var! for var 17 down to 1 on top of the starting 1.0. For example, var 3
            // gives 3*2*1 = 6 and adds 1/6.
            for(double var = 17; var > 0; var--) {
                double n = var, result = n;

                while(n > 1) {
                    n--;
                    result *= n;
                }

                x = result;
                e += (1.0 / x);
            }System.out.println(e);
            // Runs forever, printing the sum and the milliseconds taken each round.
            System.out.println(System.currentTimeMillis() - m);
        }
    }
}
