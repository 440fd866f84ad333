/*
 * Adapts an RxJava Consumer to TransactionNoteView: each emitted note goes to a static handler
 * together with the Kotlin callback stored at construction.
 */
package group.flowbird.mpp.views;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class TransactionNoteConsumer
  implements Consumer
{
  public final Function1 callback;

  public TransactionNoteConsumer(Function1 function1)
  {
    this.callback = function1;
  }

  @Override
  public final void accept(Object note)
  {
    TransactionNoteView.onNoteEmitted(note, this.callback);
  }
}
