package com.ixsarex.language.test;

public class ECompare {
    public static void main(String[] args) {
        while(true) {
            long startTime = System.currentTimeMillis();
            double e = 1.0;
            // Adds 1/k! for k 17 down to 1 on top of the starting 1.0. For example, k 3 gives
            // 3*2*1 = 6 and adds 1/6.
            for(double k = 17; k > 0; k--) {
                double n = k, result = n;

                while(n > 1) {
                    n--;
                    result *= n;
                }

                e += 1.0 / result;
            }System.out.println(e);
            // Runs forever, printing the sum and the milliseconds taken each round.
            System.out.println(System.currentTimeMillis() - startTime);
        }
    }
}
