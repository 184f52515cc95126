/*
 * Shows one HTML page in a WebView, with its address passed in through the fragment arguments
 * under "url". newInstance stores the address and onCreate reads it back into url. onCreateView
 * inflates the layout and enables the options menu. onViewCreated binds webViewLower, turns off
 * long-press and haptic feedback, and loads the page. Menu items then change the text zoom or swap
 * the page between its plain and "y" variants; both need webViewLower set and url non-null.
 */
package app.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alrizo.cacgo.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebPageFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    /**
     * Address of the page currently shown. It starts from the "url" argument and is rewritten by
     * the language item. It stays null when no arguments were set.
     */
    public String url;
    /**
     * Set in onViewCreated. Every use throws UninitializedPropertyAccessException while it is
     * still null.
     */
    public WebView webViewLower;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.url = arguments.getString("url");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // The language item toggles the page variant and the zoom items adjust text zoom. Any
        // other id changes nothing.
        if (itemId != R.id.language) {
            if (itemId == R.id.zoom_in) {
                WebView webView = this.webViewLower;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
                    throw null;
                }
                WebSettings settings = webView.getSettings();
                Intrinsics.checkNotNullExpressionValue(settings, "webViewLower.settings");
                // Text zoom is a percentage, so each tap adds 10 points; for example, 100 becomes
                // 110.
                settings.setTextZoom(settings.getTextZoom() + 10);
            } else if (itemId == R.id.zoom_out) {
                WebView webView = this.webViewLower;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
                    throw null;
                }
                WebSettings settings = webView.getSettings();
                Intrinsics.checkNotNullExpressionValue(settings, "webViewLower.settings");
                // Each tap removes 10 points; for example, 110 goes back to 100.
                settings.setTextZoom(settings.getTextZoom() - 10);
            }
        } else {
            // Switch between the page and its "y" variant
            String pageUrl = this.url;
            Intrinsics.checkNotNull(pageUrl);
            // A case-sensitive match on "y.htm" at the end marks the variant page.
            if (StringsKt.endsWith(pageUrl, "y.htm", false)) {
                String variantUrl = this.url;
                Intrinsics.checkNotNull(variantUrl);
                // replace changes every occurrence; for example, "lessony.htm" becomes
                // "lesson.htm".
                this.url = StringsKt.replace(variantUrl, "y.htm", ".htm", false);
            } else {
                String baseUrl = this.url;
                Intrinsics.checkNotNull(baseUrl);
                // For example, "lesson.htm" becomes "lessony.htm". A url with no ".htm" is left
                // unchanged, and the same page reloads.
                this.url = StringsKt.replace(baseUrl, ".htm", "y.htm", false);
            }
            WebView webView = this.webViewLower;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
                throw null;
            }
            String switchedUrl = this.url;
            Intrinsics.checkNotNull(switchedUrl);
            // Reloading shows the switched page. The rewritten url also stays in the field, so the
            // next tap toggles back.
            webView.loadUrl(switchedUrl);
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View foundView = view.findViewById(R.id.webViewLower);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.webViewLower)");
        (this.webViewLower = (WebView) foundView).setLongClickable(false);
        WebView webView = this.webViewLower;
        if (webView != null) {
            webView.setOnLongClickListener(NoOpLongClickListener.INSTANCE);
            WebView hapticWebView = this.webViewLower;
            if (hapticWebView != null) {
                hapticWebView.setHapticFeedbackEnabled(false);
                WebView pageWebView = this.webViewLower;
                if (pageWebView != null) {
                    String pageUrl = this.url;
                    // Throws NullPointerException if the fragment was created without a url
                    // argument.
                    Intrinsics.checkNotNull(pageUrl);
                    pageWebView.loadUrl(pageUrl);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.action_menu, menu);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_lower_elementary, viewGroup, false);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * The url travels in the arguments Bundle that onCreate reads back. Fragment arguments are
     * kept when the fragment is recreated.
     */
    public static final WebPageFragment newInstance(String url) {
        WebPageFragment webPageFragment = new WebPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webPageFragment.setArguments(bundle);
        return webPageFragment;
    }
}
