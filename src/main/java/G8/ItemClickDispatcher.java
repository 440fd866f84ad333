/*
 * Routes an adapter item click to one of four handlers chosen by kind, each casting the shared
 * target to its expected type. Kind 0 opens an attachment from the report screen, and kinds 1 and
 * 2 forward the click to the widget that was clicked. Any kind above 2 drives the material
 * auto-complete field's selection.
 */
package G8;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.L;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.client.view.activity.ReportActivity;
import group.flowbird.mobile.feedback.sdk.client.view.activity.ScreenshotAnnotatorActivity;
import group.flowbird.mobile.feedback.sdk.client.view.activity.VideoActivity;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    // selects which target type and behaviour this listener serves
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                ReportActivity target0 = (ReportActivity) target;
                // The position indexes the attachment adapter directly. An image opens the
                // annotator for a result with request code 100, a video opens the player with the
                // attachment under INTENT_KEY_ATTACHMENT, and any other file does nothing.
                FileAttachment file = target0.attachmentAdapter.getItem(position);
                if (file.isImage()) {
                    target0.startActivityForResult(ScreenshotAnnotatorActivity.newStartIntent(target0, file), 100);
                } else if (file.isVideo()) {
                    Intent videoIntent = new Intent(target0, VideoActivity.class);
                    videoIntent.putExtra("INTENT_KEY_ATTACHMENT", file);
                    target0.startActivity(videoIntent);
                }
                break;
            case 1:
                onSpinnerPopupItemClick(target, view, position);
                break;
            case 2:
                onSearchSuggestionClick(target, position);
                break;
            default:
                onAutoCompleteItemClick(target, view, position, id);
                break;
        }
    }

    /**
     * Selects the position on Q, then replays the click through Q only if Q has an item click
     * listener, taking the item id for that position from K; the target is dismissed in both
     * cases.
     */
    private final void onSpinnerPopupItemClick(Object target, View view, int position) {
        L target0 = (L) target;

        target0.Q.setSelection(position);
        if (target0.Q.getOnItemClickListener() != null) {
            target0.Q.performItemClick(view, position, target0.K.getItemId(position));
        }

        target0.dismiss();
    }

    private final void onSearchSuggestionClick(Object target, int position) {
        SearchView target0 = (SearchView) target;
        target0.g(position);
    }

    private final void onAutoCompleteItemClick(Object target, View view, int position, long id) {
        MaterialAutoCompleteTextView target0 = (MaterialAutoCompleteTextView) target;

        Object selectedItem;
        // A negative position means no row was given, so the item is taken from e's current
        // selection instead of the adapter.
        if (position < 0) {
            selectedItem = target0.e.getSelectedItem();
        } else {
            selectedItem = target0.getAdapter().getItem(position);
        }

        MaterialAutoCompleteTextView.a(target0, selectedItem);
        AdapterView.OnItemClickListener listener = target0.getOnItemClickListener();
        // When the view is null or the position is negative, all three click arguments are
        // replaced with e's selected view, position and id, so the listener never gets a
        // half-filled call; e's list view is passed as the parent.
        if (listener != null) {
            if (view == null || position < 0) {
                view = target0.e.getSelectedView();
                position = target0.e.getSelectedItemPosition();
                id = target0.e.getSelectedItemId();
            }
            listener.onItemClick(target0.e.getListView(), view, position, id);
        }
        // Runs whether or not a listener was set.
        target0.e.dismiss();
    }
}
