/*
 * Runs the held function on dialog cancellation. When no function was supplied, the cancel event
 * is silently ignored.
 */
package listeners;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {

  public final Function0<?> callback;

  public ProgressCancelListener(Function0<?> callback) {
    this.callback = callback;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    if (callback != null) {
      callback.invoke();
    }
  }

}
