package ui.edit.listener;

import android.view.View;

/**
 * Click listener of the binding classes: reports a click to its handler together with the source
 * id it was created with, so one handler can tell its views apart.
 */
public final class ClickListener implements View.OnClickListener {

  public interface ClickHandler {
    void onClickAction(int sourceId, View view);
  }

  private final ClickHandler handler;
  private final int sourceId;

  public ClickListener(ClickHandler handler, int sourceId) {
    this.handler = handler;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    handler.onClickAction(sourceId, view);
  }
}
