/*
 * Five-method interface mapping views to ints and indices to views.
 */
package v6;

import android.view.View;

public interface y0_2 {

    int c(View view);

    int d();

    int h();

    View k(int index);

    int m(View view);
}
