/*
 * Holds the Context given at construction and exposes nothing else.
 */
package us.valtelor.down.common.data.repository.browser;

import android.content.Context;

public class BrowserRepository {

    private Context context;

    public BrowserRepository(Context context) {
        this.context = context;
    }
}
