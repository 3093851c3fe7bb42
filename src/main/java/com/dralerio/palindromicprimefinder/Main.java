/*
 * Reads the digit length, thread count and timeout in seconds from the command line and rejects
 * bad values with a message. It then races that many independent finders for a random palindromic
 * prime of that length, printing the first one found or a fallback message when none finished in
 * time.
 */
package com.dralerio.palindromicprimefinder;

import com.dralerio.racerunner.Runner;

import java.util.ArrayList;
import java.util.Collection;

public class Main {
    
    /**
     * A prime above 10 ends in 1, 3, 7 or 9. Because the number is a palindrome, its first digit
     * matches its last, so this also keeps a leading zero out.
     */
    private static final Character[] endDigits = {'1', '3', '7', '9'};
    private static final Character[] innerDigits = {'1', '2', '3', '4', '5',
            '6', '7', '8', '9', '0'};

    public static void main(String[] args) throws Exception {

        if (args.length < 3) {
            System.out.println("Usage: java -jar PalindromicPrimeFinder.jar <length> <n_threads> <timeout>");
            return;
        }

        int length = Integer.parseInt(args[0]);
        // The generator builds outward from one middle digit, so only odd lengths fit. For
        // example, length 5 is a middle digit, one inner pair and one end pair.
        if (length < 3 || length % 2 == 0) {
            System.out.println("Length has to be an odd number >= 3.");
            return;
        }

        int n_threads = Integer.parseInt(args[1]);
        if (n_threads < 1) {
            System.out.println("The number of threads must be >= 1.");
            return;
        }

        int timeout = Integer.parseInt(args[2]);
        if (timeout < 1) {
            System.out.println("The timeout must be >= 1.");
            return;
        }

        Collection<PalindromicPrimeFinder> finders = new ArrayList<PalindromicPrimeFinder>(n_threads);
        for (int i = 0; i < n_threads; i++) {
            finders.add(new PalindromicPrimeFinder(endDigits, innerDigits, length));
        }
        Runner runner = new Runner(finders, timeout);
        runner.run();

        // The cast holds because only finders were handed to the runner.
        PalindromicPrimeFinder winner = (PalindromicPrimeFinder) runner.getWinner();
        if (winner != null) {
            System.out.println(winner.getResult());
        } else {
            System.out.println("No palindromic prime found. Sorry :(");
        }
        
    }

}
