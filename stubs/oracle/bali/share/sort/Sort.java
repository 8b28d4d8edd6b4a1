/*
 * Stand-in for the shared sort utility: sorts the first n entries of an int array.
 */
package oracle.bali.share.sort;

import java.util.Arrays;

public class Sort
{
    /**
     * Sorts a[0..n-1] in place, ascending or descending.
     */
    public static void qSort(int[] a, int n, boolean ascending)
    {
        Arrays.sort(a, 0, n);
        if (!ascending)
        {
            for (int i = 0, j = n - 1; i < j; i++, j--)
            {
                int t = a[i];
                a[i] = a[j];
                a[j] = t;
            }
        }
    }
}
