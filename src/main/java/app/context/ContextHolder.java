/*
 * Wraps a Context in a public final field so it can be passed along as one value.
 */
package app.context;

import android.content.Context;

public final class ContextHolder {

  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
