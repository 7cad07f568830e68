// Stand-in for tamir7 Contacts' entry point: initialize once with a context, then query the address book.
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Query getQuery() {
        if (context == null) throw new IllegalStateException("Contacts library not initialized");
        return new Query(context);
    }
}
