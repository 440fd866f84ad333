/*
 * javax.inject Provider that builds a React Native view manager chosen by kind. Every get() call
 * constructs a fresh manager, so nothing is cached or shared between callers.
 */
package react.views;

import com.facebook.react.views.debuggingoverlay.DebuggingOverlayManager;
import com.facebook.react.views.drawer.ReactDrawerLayoutManager;
import com.facebook.react.views.image.ReactImageManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.progressbar.ReactProgressBarViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.facebook.react.views.scroll.ReactScrollViewManager;
import com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager;
import com.facebook.react.views.switchview.ReactSwitchManager;
import com.facebook.react.views.text.ReactRawTextManager;
import com.facebook.react.views.text.ReactTextViewManager;
import com.facebook.react.views.text.ReactVirtualTextViewManager;
import com.facebook.react.views.text.frescosupport.FrescoBasedReactTextInlineImageViewManager;
import com.facebook.react.views.textinput.ReactTextInputManager;
import com.facebook.react.views.unimplementedview.ReactUnimplementedViewManager;
import com.facebook.react.views.view.ReactViewManager;

import javax.inject.Provider;

public final class ViewManagerProvider implements Provider {
    /**
     * Fixed at construction, so one provider always yields the same manager type.
     */
    public final int kind;

    public ViewManagerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Kinds 0 through 15 each name one manager, and any other value, negative ones included,
        // falls to the default; a provider built with 10 returns a new ReactViewManager on each
        // call, and one built with 9 returns a ReactTextViewManager.
        switch (kind) {
            // Changing a number here changes which manager every existing user of that kind
            // receives.
            case 0:
                return new ReactDrawerLayoutManager();
            case 1:
                return new ReactScrollViewManager();
            case 2:
                return new ReactSwitchManager();
            case 3:
                return new SwipeRefreshLayoutManager();
            case 4:
                return new FrescoBasedReactTextInlineImageViewManager();
            case 5:
                return new ReactImageManager();
            case 6:
                return new ReactModalHostManager();
            case 7:
                return new ReactRawTextManager();
            case 8:
                return new ReactTextInputManager();
            case 9:
                return new ReactTextViewManager();
            case 10:
                return new ReactViewManager();
            case 11:
                return new ReactVirtualTextViewManager();
            case 12:
                return new ReactUnimplementedViewManager();
            case 13:
                return new ReactHorizontalScrollViewManager();
            case 14:
                return new ReactHorizontalScrollContainerViewManager();
            case 15:
                return new ReactProgressBarViewManager();
            // Kind 16 and every other unmatched value produce DebuggingOverlayManager, so a
            // mistyped kind yields that manager and raises no error.
            default:
                return new DebuggingOverlayManager();
        }
    }
}
